/*
 * Label cell that differs only in using view_setting_next_cell. The base bindViews still looks up
 * tv_label, so that layout must contain it or setting the label fails.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.norbetro.floatingwindow.R;

public class SettingNextCell extends SettingLabeCell {

    public SettingNextCell(Context context) {
        this(context, null);
    }

    public SettingNextCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingNextCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_setting_next_cell, this);
    }
}
