/*
 * Label cell with a toggle image whose selected state is the switch value. Tapping the image flips
 * that state and then notifies a SwitchListener, while setSwitchSelected changes it without
 * notifying.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norbetro.floatingwindow.R;

public class SettingSwitchCell extends SettingLabeCell implements View.OnClickListener {
    /**
     * Assigned in bindViews during the base constructor, so it must keep no initializer, which
     * would run afterwards and reset it to null.
     */
    private ImageView switchView;
    private SwitchListener listener;

    public SettingSwitchCell(Context context) {
        this(context, null);
    }

    public SettingSwitchCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSwitchCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_setting_switch_cell, this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        switchView = findViewById(R.id.iv_widget);
        switchView.setOnClickListener(this);
    }

    /**
     * Does not call the listener, so setting the state from code triggers no callback.
     */
    public void setSwitchSelected(boolean selected) {
        switchView.setSelected(selected);
    }

    public boolean getSwitchSelected() {
        return switchView.isSelected();
    }

    public void setListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the callback, so the listener reads the new value through
        // getSwitchSelected.
        switchView.setSelected(!switchView.isSelected());
        if (listener != null) {
            listener.onSwitchChanged(this);
        }
    }

    public interface SwitchListener {
        void onSwitchChanged(SettingSwitchCell cell);
    }
}
