/*
 * Three strings set through setters, each null until set; the address is the one value read back,
 * through getUrl.
 */
package com.norbetro.floatingwindow.bean.router;

/**
 * An APK to download: from the update check, or parsed by fastjson from a downloaddirectly:// link.
 */
public class DownloadApkBean {
    private String url;
    private String appName;
    private String pkgName;

    public DownloadApkBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
