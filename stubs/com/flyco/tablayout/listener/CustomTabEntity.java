package com.flyco.tablayout.listener;

/**
 * Stand-in for the FlycoTabLayout library's tab entry: a title and two icon resources (0 for none),
 * one shown while the tab is selected, the other while it is not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
