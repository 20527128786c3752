package com.norbetro.floatingwindow.util;

import android.widget.ImageView;

import com.bumptech.glide.c_2;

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
        com.bumptech.glide.e.e requestOptions = new com.bumptech.glide.e.e()
                .a(size)
                .b(size);
        if (!useCrossFade) {
            requestOptions.b(true);
        }
        c_2
                .b(imageView.getContext())
                .a(url)
                .a(new com.bumptech.glide.load.resource.b.c().a(new com.bumptech.glide.e.b.a_2.a_3().a(true)))
                .a(requestOptions)
                .a(imageView);
    }
}
