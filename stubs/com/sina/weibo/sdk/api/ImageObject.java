// Stand-in for the Weibo SDK's ImageObject (share service, not rebuilt): the picture of a message.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    private Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        // Keeps the bitmap as given, where the real SDK compresses it into imageData bytes.
        image = bitmap;
    }
}
