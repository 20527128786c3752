/*
 * Two strings filled through setters when the group response is parsed, each null if the response
 * omits it.
 */
package com.norbetro.floatingwindow.bean.remote;

/**
 * The QQ group to join: a "join group" link prefix and the group key that completes it.
 */
public class QQGroupInfo {

    private String Url;
    private String Key;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }
}
