/*
 * Int codes for the two scene kinds, 0 and 1, with a predicate for each; any other value makes
 * both predicates false.
 */
package com.norbetro.floatingwindow.type;

public class SceneType {

    /**
     * 普通动态场景
     */
    public static final int WALLPAPER = 0;

    /**
     * 微信的场景
     */
    public static final int WXTHEME = 1;

    /**
     * 是否代表普通动态场景
     */
    public static boolean isWallpaper(int type) {
        return type == WALLPAPER;
    }

    /**
     * 是否代表微信的场景
     */
    public static boolean isWxTheme(int type) {
        return type == WXTHEME;
    }
}
