/*
 * Holds the image address for one card; subclasses add counts and still bind wherever this type is
 * expected.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

/**
 * View model of an image card. Created by reflection, so it keeps a public no-arg constructor.
 */
public class ImageCardViewInfo {
    private String iconUrl;

    public ImageCardViewInfo() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
