package com.norbetro.floatingwindow.remote.device;

/**
 * What the device shares with the content server: the secret that requests are signed with.
 */
public class DeviceInfo {
    /**
     * Compiled-in constant: the same value on every install, never changed at runtime.
     */
    private static final String SIGN_SECRET = "floatingwindow-content";

    /**
     * Returns that same constant on every call.
     */
    public static String getSignSecret() {
        return SIGN_SECRET;
    }
}
