/*
 * Holds the page title and the address to show, each null when the payload omits that field.
 */
package com.norbetro.floatingwindow.bean.router;

/**
 * Payload of an openwebview:// link, parsed by fastjson.
 */
public class WebViewBean {
    private String title;
    private String url;

    public WebViewBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
