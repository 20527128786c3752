/*
 * Holds the title, body text and icon address of one push message row, each a string left null
 * until its setter runs.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

/**
 * View model of one push message row. Created by reflection, so it keeps a public no-arg
 * constructor.
 */
public class PushCellViewInfo {
    private String title;
    private String content;
    /**
     * An address to load, unlike AppCellViewInfo, which carries a ready Drawable.
     */
    private String iconUrl;

    public PushCellViewInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
