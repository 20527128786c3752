/*
 * Pairs a resource type string with an int id; the id reads 0 when the link payload omits it,
 * because the field is a primitive.
 */
package com.norbetro.floatingwindow.bean.router;

/**
 * Payload of an opendetail:// link, parsed by fastjson. resType is "wallpaper" or "wxtheme".
 */
public class ResourceDetailBean {
    private String resType;
    private int resId;

    public ResourceDetailBean() {
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
