/*
 * Carries the name, icon and selected flag shown for one app row; the icon is a ready Drawable,
 * not an address to load.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

import android.graphics.drawable.Drawable;

/**
 * View model of one app row. Created by reflection, so it keeps a public no-arg constructor.
 */
public class AppCellViewInfo {
    private String appName;
    private Drawable appIcon;
    /**
     * False by default, so a new row starts unselected until setSelect is called.
     */
    private boolean select;

    public AppCellViewInfo() {
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
