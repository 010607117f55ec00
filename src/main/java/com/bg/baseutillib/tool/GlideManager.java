/*
 * Loads images with Glide into an ImageView from urls, local files or resource ids; the avatar
 * variants crop the result to a circle. Each request takes the view's own context, so Glide
 * follows the lifecycle of that context.
 */
package com.bg.baseutillib.tool;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads pictures into image views: urls, local files and drawables; avatars cropped to a circle.
 */
public class GlideManager {

    public static void loadUrl(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** A url that may be empty or missing: nothing is shown then. */
    public static void loadUrln(String url, ImageView view) {
        // A null or empty url leaves whatever the view already shows. Nothing is cleared and no
        // placeholder is set.
        if (url != null && !url.isEmpty()) {
            loadUrl(url, view);
        }
    }

    public static void loadAvatarUrl(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadAvatarUrl(String url, ImageView view, int placeholder) {
        // The same resource fills the view while the image loads and after a failure.
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(view);
    }

    public static void loadFileUrl(String path, ImageView view) {
        // The path is read as a local file, not as a url.
        Glide.with(view.getContext()).load(new File(path)).into(view);
    }

    public static void loadAvatarFileUrl(String path, ImageView view) {
        Glide.with(view.getContext()).load(new File(path)).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /**
     * resId is a drawable resource id, not a url.
     */
    public static void loadDrawableUrl(int resId, ImageView view) {
        Glide.with(view.getContext()).load(resId).into(view);
    }
}
