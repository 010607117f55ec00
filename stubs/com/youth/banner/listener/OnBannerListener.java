package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's tap listener: gets the index of the tapped picture.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
