package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the Banner library's page animations: the one the app sets. DepthPage: the page
 * that leaves to the right fades and shrinks in place while the next one slides over it.
 */
public class Transformer {
    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            boolean behind = position > 0 && position < 1;
            float scale = behind ? 0.75f + 0.25f * (1 - position) : 1;
            page.setAlpha(behind ? 1 - position : 1);
            page.setTranslationX(behind ? -position * page.getWidth() : 0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };
}
