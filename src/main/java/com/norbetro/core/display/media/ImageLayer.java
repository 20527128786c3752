/*
 * Shows a still image. applyContent decodes the file to get its size, stores the width the image
 * has when scaled to screen height, and then loads the file into the view through Glide. That
 * width replaces screen width for layout and for the X offset.
 */
package com.norbetro.core.display.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.base.ViewLayer;
import com.norbetro.core.type.LayerType;

import java.math.BigDecimal;

/**
 * 图片
 */
public class ImageLayer extends ViewLayer<ImageView> {

    private int layerWidth = ScreenUtils.getScreenWidth();

    public ImageLayer(Context context, FrameLayout container) {
        super(context, LayerType.BackgroundImage, MAX_ALPHA_BACKGROUND);

        // Inflating against the container without attaching gives the view FrameLayout params, so
        // the base layout can size it before it is added.
        view = (ImageView) LayoutInflater.from(context).inflate(R.layout.background_image, container, false);

    }

    @Override
    protected void applyContent(FloatingLayerConfig config) {
        if (view == null || config == null) {
            return;
        }

        String srcPath = config.getSrcPath();
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        int bitmapHeight = bitmap.getHeight();
        BigDecimal decimal = new BigDecimal((float) getScreenHeight() / bitmapHeight);
        // Example: screen height 2340 and a 1000 x 2000 image give a ratio of 1.17 and a width of
        // 1170.
        layerWidth = (int)(bitmap.getWidth() * decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());

        // Both caches are skipped, so every load reads the file again.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(view.getContext())
                .load(srcPath)
                .apply(requestOptions)
                .into(view);
    }

    @Override
    public int getScreenWidth() {
        return this.layerWidth;
    }
}
