/*
 * Stacks three image views in a RelativeLayout: a cropped full-size background, a bar pinned to
 * the top and a bar pinned to the bottom. Each bar is full width, with its height taken from its
 * picture's aspect ratio. setThemeImages clears all three and then fills them from the files by
 * name.
 */
package com.norbetro.core.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.List;

/**
 * A chat theme drawn over the whole screen from the pictures of its folder: a file whose name
 * holds "top" is the title bar, one with "bottom" the tab bar at the foot, any other the
 * background.
 */
public class WXThemeView extends RelativeLayout {

    private final ImageView backgroundView;
    private final ImageView topView;
    private final ImageView bottomView;

    public WXThemeView(Context context) {
        super(context);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topView = createBar(context);
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topParams.addRule(ALIGN_PARENT_TOP);
        addView(topView, topParams);

        bottomView = createBar(context);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomView, bottomParams);
    }

    private static ImageView createBar(Context context) {
        ImageView bar = new ImageView(context);
        // With WRAP_CONTENT height, adjustViewBounds sizes the bar to the picture's aspect ratio
        // at full width, and FIT_XY then fills exactly those bounds.
        bar.setAdjustViewBounds(true);
        bar.setScaleType(ImageView.ScaleType.FIT_XY);
        return bar;
    }

    public void setThemeImages(List<File> images) {
        // Clearing first means a view with no matching file in the new list shows nothing instead
        // of the previous theme's picture.
        backgroundView.setImageDrawable(null);
        topView.setImageDrawable(null);
        bottomView.setImageDrawable(null);
        if (images == null) {
            return;
        }
        for (File image : images) {
            // Names are lowercased, so "Top.PNG" matches. "top" is tested before "bottom", so a
            // file named "topbottom.png" goes to the top bar.
            String name = image.getName().toLowerCase();
            ImageView target = name.contains("top") ? topView
                    : name.contains("bottom") ? bottomView : backgroundView;
            // A later file for the same view replaces an earlier one, so with two backgrounds the
            // one listed last wins. decodeFile returns null for an unreadable file, which leaves
            // that view empty.
            target.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        }
    }

    /**
     * The tab bar; its LayoutParams are RelativeLayout.LayoutParams.
     */
    public ImageView getBottomView() {
        return bottomView;
    }
}
