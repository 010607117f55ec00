package com.jcodecraeer.xrecyclerview;

/**
 * Stand-in for the XRecyclerView library's progress styles: the one style id that the app sets.
 * The stand-in draws the same plain bar for any style.
 */
public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
