/*
 * Holds the single search keyword, null when the payload has no keyword field.
 */
package com.norbetro.floatingwindow.bean.router;

/**
 * Payload of a searchresource:// link, parsed by fastjson, e.g. {"keyword":"..."}.
 */
public class SearchBean {
    private String keyword;

    public SearchBean() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
