/*
 * Decides whether a Uri points to an image. It first maps the file extension in the Uri text to a
 * MIME type; when that gives none, it reads the start of the content. Any failure while reading
 * counts as not an image.
 */
package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;


import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * 图片文件相关工具类。
 */

public class ImageFileUtils {
    /**
     * 判断 Uri 是否为图片。
     */
    public static boolean isImageUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        // A content Uri with no extension in its last path segment yields no MIME type here and
        // falls through to reading the content.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (!TextUtils.isEmpty(mimeType)) {
            // For example "photo.JPG" maps to an image type and returns true, while a known
            // non-image type such as a video returns false without opening the stream.
            return mimeType.toLowerCase().contains("image");
        }
        return isImageByContent(context, uri);
    }

    private static boolean isImageByContent(Context context, Uri uri) {
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            // guessContentTypeFromStream inspects only streams that support mark/reset, which the
            // buffered wrapper provides, and it resets afterwards, so the read below starts again
            // at the first byte.
            bufferedInputStream = new BufferedInputStream(inputStream);
            String mimeType = URLConnection.guessContentTypeFromStream(bufferedInputStream);
            if (!TextUtils.isEmpty(mimeType)) {
                return mimeType.contains("image");
            }
            // Fallback check on the first 16 bytes, decoded as text and searched for the format
            // tags of WebP, PNG and JPEG (JFIF or Exif).
            byte[] buffer = new byte[16];
            if (bufferedInputStream.read(buffer) != -1) {
                String content = new String(buffer, "UTF-8");
                if ((content.startsWith("RIFF") && content.contains("WEBP"))
                        || content.contains("PNG")
                        || content.contains("JFIF")
                        || content.contains("Exif")) {
                    return true;
                }
            }
        } catch (FileNotFoundException notFoundException) {
            notFoundException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Both streams are closed in any case; a failed close is only logged, and the method
            // still returns false unless an image was recognised above.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return false;
    }
}
