/*
 * Holds two values that its setters fill from the version response: an int version code and the
 * APK address string.
 */
package com.norbetro.floatingwindow.bean.remote;

/**
 * The newest app version the content server offers: its version code and the address of its APK.
 */
public class AppVersionInfo {

    private int VersionCode;
    private String Cdn;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getCdn() {
        return Cdn;
    }

    public void setCdn(String Cdn) {
        this.Cdn = Cdn;
    }
}
