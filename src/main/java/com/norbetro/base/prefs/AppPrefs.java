/*
 * Wraps the default SPUtils preferences in one typed getter and setter per setting, so every
 * reader uses the same key and default. The second argument of each getter is what a fresh install
 * reads, and every value persists across restarts. All keys live in the single file
 * SPUtils.getInstance() opens.
 */
package com.norbetro.base.prefs;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's settings, one key each, shared by the screens and the overlay service.
 */
public class AppPrefs {

    /**
     * These strings are the stored keys; renaming one makes existing installs read the default
     * again and leaves the old value orphaned.
     */
    private static final String VIDEO_VOICE = "VideoVoice";
    private static final String MULTI_EFFECT = "MultiEffect";
    private static final String STATE_BAR_MOVE_UP = "StateBarMoveUp";
    private static final String FULL_HEIGHT = "FullHeight";
    private static final String WX_THEME_MOVE_UP = "WxThemeMoveUp";
    private static final String WHITE_WALLPAPER = "WhiteWallpaper";
    private static final String FOREGROUND_SERVICE = "ForegroundService";
    private static final String UNREAD_PUSH_COUNT = "UnreadPushCount";
    private static final String PHONE_NUMBER = "PhoneNumber";
    private static final String LAST_USER_ID = "LastUserId";

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    /** 视频音效 */
    public static boolean getVideoVoice() {
        return sp().getBoolean(VIDEO_VOICE, false);
    }

    public static void setVideoVoice(boolean on) {
        sp().put(VIDEO_VOICE, on);
    }

    /** 多效叠加: when off, a scene keeps one layer */
    public static boolean getMultiEffect() {
        // Unlike every other flag here, this one defaults to true, so a fresh install allows
        // several layers per scene.
        return sp().getBoolean(MULTI_EFFECT, true);
    }

    public static void setMultiEffect(boolean on) {
        sp().put(MULTI_EFFECT, on);
    }

    /** Moves the overlay up by the status bar height */
    public static boolean isStateBarMoveUp() {
        return sp().getBoolean(STATE_BAR_MOVE_UP, false);
    }

    public static void setStateBarMoveUp(boolean on) {
        sp().put(STATE_BAR_MOVE_UP, on);
    }

    /** Overlay window as high as the screen instead of MATCH_PARENT */
    public static boolean isFullHeight() {
        return sp().getBoolean(FULL_HEIGHT, false);
    }

    public static void setFullHeight(boolean on) {
        sp().put(FULL_HEIGHT, on);
    }

    /** Lifts the WeChat theme's bottom bar by the navigation bar height */
    public static boolean isWxThemeMoveUp() {
        return sp().getBoolean(WX_THEME_MOVE_UP, false);
    }

    public static void setWxThemeMoveUp(boolean on) {
        sp().put(WX_THEME_MOVE_UP, on);
    }

    public static boolean getWhiteWallpaper() {
        return sp().getBoolean(WHITE_WALLPAPER, false);
    }

    public static void setWhiteWallpaper(boolean on) {
        sp().put(WHITE_WALLPAPER, on);
    }

    /**
     * FloatingService reads this at the start of every command and shows its ongoing notification
     * when it is true.
     */
    public static boolean isForegroundServiceEnabled() {
        return sp().getBoolean(FOREGROUND_SERVICE, false);
    }

    public static void setForegroundServiceEnabled(boolean on) {
        sp().put(FOREGROUND_SERVICE, on);
    }

    /**
     * Reads 0 on a fresh install; the setter stores any count it is given, with no bounds check.
     */
    public static int getUnreadPushCount() {
        return sp().getInt(UNREAD_PUSH_COUNT, 0);
    }

    public static void setUnreadPushCount(int count) {
        sp().put(UNREAD_PUSH_COUNT, count);
    }

    public static String getPhoneNumber() {
        // Reads the empty default when nothing has been stored, so callers get a non-null String
        // on a fresh install.
        return sp().getString(PHONE_NUMBER, "");
    }

    public static void setPhoneNumber(String phone) {
        sp().put(PHONE_NUMBER, phone);
    }

    /** An empty id means no auto-login */
    public static String getLastUserId() {
        return sp().getString(LAST_USER_ID, "");
    }

    public static void setLastUserId(String userId) {
        sp().put(LAST_USER_ID, userId);
    }
}
