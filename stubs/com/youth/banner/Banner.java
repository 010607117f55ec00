/*
 * Shows the given pictures in a ViewPager. An optional bottom bar holds the current title and a
 * dot per picture, dimmed except the selected one. A Handler moves auto-play on, and detaching the
 * view stops it. start() builds the pages and dots from whatever the setters left, and restarts
 * the timer.
 */
package com.youth.banner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Banner library (1.x API): a ViewPager of ImageViews, each picture loaded
 * through the given ImageLoader. With style CIRCLE_INDICATOR_TITLE a bar along the bottom shows
 * the current title and a dot per picture (CIRCLE_INDICATOR: the dots alone). Auto-play moves on every delayTime ms (a Handler,
 * stopped when the view is detached). A tap goes to OnBannerListener; with lookBigPicture(true)
 * it also opens the pictures full screen at the tapped one (a tap there closes it). Call start()
 * after the setters.
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout bar;
    private final LinearLayout dots;
    private final TextView title;
    private final float density;
    private final Handler handler = new Handler();
    /**
     * Nothing here pauses auto-play while the user touches the pager, unlike the Banner library,
     * which stops it on touch down and resumes it on release.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The step from the last picture goes straight back to index 0, so the pager scrolls
            // backwards across every page. The Banner library instead adds wrap-around pages, so
            // the loop keeps moving forward.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            handler.postDelayed(this, delayTime);
        }
    };
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private boolean autoPlay = true;
    private boolean bigPicture;
    private int delayTime = 2000;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        int pad = dp(8);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        bar.setVisibility(GONE);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setSingleLine(true);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setBannerStyle(int style) {
        bar.setVisibility(style == BannerConfig.CIRCLE_INDICATOR_TITLE || style == BannerConfig.CIRCLE_INDICATOR ? VISIBLE : GONE);
        title.setVisibility(style == BannerConfig.CIRCLE_INDICATOR_TITLE ? VISIBLE : INVISIBLE);
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int gravity) {
        bar.removeView(dots);
        bar.addView(dots, gravity == BannerConfig.RIGHT ? 1 : 0);
    }

    public void lookBigPicture(boolean look) {
        bigPicture = look;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    /** Shows the pictures from the first one; may be called again with new pictures. */
    public void start() {
        handler.removeCallbacks(next);
        pager.setAdapter(new Pages(ImageView.ScaleType.CENTER_CROP, null));
        dots.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(4);
            dots.addView(dot, lp);
        }
        showPage(0);
        if (autoPlay && images.size() > 1) handler.postDelayed(next, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showPage(int position) {
        title.setText(titles != null && position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    private void showBigPicture(int position) {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager big = new ViewPager(getContext());
        big.setAdapter(new Pages(ImageView.ScaleType.FIT_CENTER, dialog));
        big.setCurrentItem(position);
        dialog.setContentView(big);
        dialog.show();
    }

    private int dp(int value) {
        return (int) (value * density);
    }

    /** One ImageView per picture; a tap closes closeOnTap if given, otherwise it is reported. */
    private class Pages extends PagerAdapter {
        private final ImageView.ScaleType scaleType;
        private final Dialog closeOnTap;

        Pages(ImageView.ScaleType scaleType, Dialog closeOnTap) {
            this.scaleType = scaleType;
            this.closeOnTap = closeOnTap;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(scaleType);
            if (imageLoader != null) imageLoader.displayImage(container.getContext(), images.get(position), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeOnTap != null) {
                        closeOnTap.dismiss();
                        return;
                    }
                    if (onBannerListener != null) onBannerListener.OnBannerClick(position);
                    if (bigPicture) showBigPicture(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
