/*
 * Pairs a bitmap with a file name for one multipart part, and toJpegBytes compresses it to JPEG at
 * quality 80 on every call.
 */
package com.pelvobex.paper.afsdk.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class UploadImage {
    private Bitmap bitmap;
    protected String fileName;
    public UploadImage(Bitmap bmp, String name) {
        bitmap = bmp;
        fileName = name;
    }

    public String getFileName() {
        // A null or empty name becomes the default, so every part gets a filename.
        if (TextUtils.isEmpty(fileName)) {
            return "uploadimage.jpg";
        }
        return fileName;
    }
    public byte[] toJpegBytes(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,80, baos);
        return baos.toByteArray();
    }
    public String getContentType() {
        return "image/jpeg";
    }
}
