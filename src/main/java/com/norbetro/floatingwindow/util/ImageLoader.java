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
     * Shortcut that uses size 0 and enables cross-fade.
     */
    public static void loadImage(ImageView imageView, String url) {
        loadImageWithSize(imageView, url, 0);
    }

    public static void loadImageWithSize(ImageView imageView, String url, int size) {
        loadImageWithOptions(imageView, url, size, true);
    }

    /**
     * The same size is passed to both sizing options. An extra option is added only when
     * useCrossFade is false.
     */
    public static void loadImageWithOptions(ImageView imageView, String url, int size, boolean useCrossFade) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(size)
                .error(size);
        if (!useCrossFade) {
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
