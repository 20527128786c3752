/*
 * White settings row with a text label. The constructor calls inflateLayout and then bindViews,
 * which subclasses override to use another layout or bind more views. It then reads the cellLabel
 * attribute into the label.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;

public class SettingLabeCell extends FrameLayout {
    private TextView labelView;

    public SettingLabeCell(Context context) {
        this(context, null);
    }

    public SettingLabeCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingLabeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        inflateLayout();
        // These overrides run inside the base constructor, before a subclass's field initializers,
        // so a field set in an override must have no initializer or it is reset afterwards.
        bindViews();

        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SettingLabelAttr, defStyleAttr, 0);
            // An absent attribute gives null, which shows as empty text; a cell built in code has
            // no attrs and stays empty until setLabel is called.
            String label = t.getString(R.styleable.SettingLabelAttr_cellLabel);
            labelView.setText(label);
            t.recycle();
        }
    }

    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_setting_label_cell, this);
    }

    protected void bindViews() {
        labelView = findViewById(R.id.tv_label);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setLabel(int labelResId) {
        labelView.setText(labelResId);
    }
}
