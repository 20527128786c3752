/*
 * Resolves the app's storage folders under one root and creates each subfolder the first time it
 * is requested. init must run before any getter, because every path is built on the static rootDir
 * and would otherwise start with "null". Silent video copies are named by the MD5 of the source
 * path, so one source always maps to the same cached file.
 */
package com.norbetro.base;

import android.content.Context;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * The app's folders. Every getter except rootDir ends with a separator.
 */
public class AppDirectory {

    /** Without a trailing separator */
    public static String rootDir;

    /**
     * Falls back to internal storage when getExternalFilesDir returns null, which it does when
     * shared storage is unavailable.
     */
    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        rootDir = root.getAbsolutePath();
        // SimpleDownloader builds its temp paths on rootDir directly; the getters below make their own folders.
        FileUtils.createOrExistsDir(rootDir + "/download/");
    }

    public static String getDirectory() {
        return rootDir + File.separator;
    }

    /**
     * Creates the folder on every call, so callers may write at once; for example, with rootDir
     * "/x", getSubDir("apk") returns "/x/apk/".
     */
    public static String getSubDir(String name) {
        String dir = getDirectory() + name + File.separator;
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    public static String getApkDir() {
        return getSubDir("apk");
    }

    public static String getDataDir() {
        return getSubDir("data");
    }

    /** Saved scenes, one folder each */
    public static String getBasePath() {
        return getSubDir("scene");
    }

    /** The silent copy of a video, kept in the cache folder */
    public static String getSilentVideoPath(String videoPath) {
        return getSubDir("cache") + EncryptUtils.encryptMD5ToString(videoPath) + ".mp4";
    }

    public static String getCachedPath(String videoPath) {
        return getSilentVideoPath(videoPath);
    }
}
