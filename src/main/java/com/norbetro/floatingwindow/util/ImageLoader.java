package com.norbetro.floatingwindow.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * 统一图片加载入口，封装 Glide 调用。
 */

public class ImageLoader {
    /**
     * Shortcut that uses no placeholder (resource 0) and allows loading from the network.
     */
    public static void loadImage(ImageView imageView, String url) {
        loadImageWithPlaceholder(imageView, url, 0);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderResId) {
        loadImageWithOptions(imageView, url, placeholderResId, true);
    }

    /**
     * The same drawable serves as placeholder and as error image. An extra option, loading from
     * the cache only, is added only when allowNetwork is false.
     */
    public static void loadImageWithOptions(ImageView imageView, String url, int placeholderResId, boolean allowNetwork) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId);
        if (!allowNetwork) {
            requestOptions.onlyRetrieveFromCache(true);
        }
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true)))
                .apply(requestOptions)
                .into(imageView);
    }
}
