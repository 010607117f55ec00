package com.youth.banner;

/**
 * Stand-in for the Banner library's BannerConfig: the style and indicator position that the app
 * sets.
 */
public class BannerConfig {
    /** Dots only, in a bar along the bottom. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Dots plus the current picture's title in a bar along the bottom. */
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    /** Dots at the right end of that bar. */
    public static final int RIGHT = 7;
}
