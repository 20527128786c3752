package com.norbetro.floatingwindow.layout;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;

public class CellLayoutHelper {

    /**
     * 按 360:270 的宽高比设置高度
     */
    public static void applyCellLayout(final BaseViewHolder helper) {
        float width = ScreenUtils.getScreenWidth();
        // For example, a width of 1080 gives a height of 810. The int cast drops any fraction.
        float height = width / 360.0F * 270.0F ;
        helper.getView( R.id.cell_root ).setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ( int ) height) );
    }

}
