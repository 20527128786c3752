/*
 * Copies user-chosen media into fixed files under the app data directory: one background picture,
 * one background video and a wechat folder. Each import overwrites the same destination, so only
 * the latest background is kept. Video copies also keep a companion file, whose path comes from
 * AppDirectory.getSilentVideoPath, in step with the video. It is copied when the source has one,
 * and a stale destination copy is deleted otherwise. Methods return the destination path on
 * success and null on bad input or a failed copy, except where noted below.
 */
package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.norbetro.base.AppDirectory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaStorage {

    public static String getWechatDir() {
        // File names are appended to the data directory string with no separator added.
        return AppDirectory.getDataDir() + "wechat";
    }

    private static String getBackgroundPicPath(){
        return AppDirectory.getDataDir() + "background.pic";
    }

    public static String getBackgroundVideoPath(){
        return AppDirectory.getDataDir() + "background.mp4";
    }

    public static String copyToWechatDir(Context context, String srcPath) {
        String destDir = MediaStorage.getWechatDir();
        // The folder is emptied first so only the newly copied file remains; the returned path
        // does not depend on whether the copy succeeded.
        FileUtils.deleteAllInDir(destDir);
        FileUtils.copy(srcPath, destDir);
        return destDir;
    }

    public static String copyAssetToBackgroundPic(Context context, String assetPath) {
        if(context == null || TextUtils.isEmpty(assetPath)){
            return null;
        }
        String destPath = getBackgroundPicPath();
        // The copy result is ignored, and the destination path is returned regardless.
        ResourceUtils.copyFileFromAssets(assetPath, destPath);
        return destPath;
    }

    public static String importBackgroundPic(Context context, String srcPath) {
        if(context == null || TextUtils.isEmpty(srcPath)){
            return null;
        }
        String destPath = getBackgroundPicPath();
        // Returns null when FileUtils.copy yields false.
        if(!FileUtils.copy(srcPath, destPath)){
            return null;
        }
        return destPath;
    }

    /**
     * Returns null if the Uri cannot be opened, the file cannot be created or a read or write
     * error stops the copy.
     */
    public static String copyUriToBackgroundPic(Context context, Uri srcUri) {
        // context is only checked here; the stream is opened through the application from
        // Utils.getApp().
        if (context == null || srcUri == null) {
            return null;
        }

        try {
            String destPath = getBackgroundPicPath();

            InputStream inputStream = Utils.getApp().getContentResolver().openInputStream(srcUri);
            OutputStream outputStream = new FileOutputStream(new File(destPath));
            // Data moves in 1 KB chunks, and the finally block closes both streams whether the
            // loop finishes or throws.
            byte[] copyBuffer = new byte[1024];
            int bytesRead;
            try {
                while ((bytesRead = inputStream.read(copyBuffer)) != -1) {
                    outputStream.write(copyBuffer, 0, bytesRead);
                }
                outputStream.flush();
                return destPath;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                CloseUtils.closeIO(inputStream, outputStream);
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

    public static String copyToBackgroundVideo(String srcPath) {
        if (srcPath == null) {
            return null;
        }
        String destPath = getBackgroundVideoPath();
        // The result is kept for the return value only; the companion file is still synced even if
        // this copy failed.
        boolean result = FileUtils.copy(srcPath, destPath);
        String srcDanmu = AppDirectory.getSilentVideoPath(srcPath);
        String dstDanmu = AppDirectory.getSilentVideoPath(destPath);
        if(FileUtils.isFileExists(srcDanmu)){
            FileUtils.copy(srcDanmu, dstDanmu);
        }else if(FileUtils.isFileExists(dstDanmu)){
            FileUtils.delete(dstDanmu);
        }
        if (result) {
            return destPath;
        } else {
            return null;
        }
    }

    public static String copyUriToBackgroundVideo(Context context, Uri srcUri){
        if (context == null || srcUri == null) {
            return null;
        }
        String destPath = getBackgroundVideoPath();

        String dstDanmu = AppDirectory.getSilentVideoPath(destPath);

        String srcDanmu = AppDirectory.getSilentVideoPath(srcUri.getPath());

        try{
            // Called with the Uri path and the companion path; any Throwable is logged, so a
            // failed remux still lets the video copy go ahead.
            VideoRemuxUtils.remuxVideo(srcUri.getPath(), srcDanmu);
        }catch(Throwable e){
            e.printStackTrace();
        }

        // Same companion sync as copyToBackgroundVideo, done before the video itself is copied.
        if(FileUtils.isFileExists(srcDanmu)){
            FileUtils.copy(srcDanmu, dstDanmu);
        }else if(FileUtils.isFileExists(dstDanmu)){
            FileUtils.delete(dstDanmu);
        }

        boolean result = copyUriToFile(context, srcUri, destPath);
        if (result) {
            return destPath;
        } else {
            return null;
        }
    }

    /**
     * Returns true only after the whole stream is written and flushed; any exception, including a
     * failed open, gives false, and each stream is closed in its own try so a failure closing one
     * still closes the other.
     */
    private static boolean copyUriToFile(Context context, Uri srcUri, String destPath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(srcUri);
            outputStream = new FileOutputStream(destPath);
            byte[] copyBuffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = inputStream.read(copyBuffer)) != -1) {
                outputStream.write(copyBuffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
