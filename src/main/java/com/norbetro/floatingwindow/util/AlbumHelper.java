/*
 * Wraps the Album library for picking a single file. initAlbum installs a Glide-based loader for
 * the picker's thumbnails. selectImages and pickImages open differently configured pickers that
 * share a themed Widget, and both convert the chosen AlbumFiles to AlbumItems before calling the
 * SelectCallback. Cancelling does nothing, so the callback runs only on a result.
 */
package com.norbetro.floatingwindow.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.Filter;
import com.norbetro.floatingwindow.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumHelper {
    /**
     * Registers the GlideAlbumLoader defined below.
     */
    public static void initAlbum(Context context) {
        Album.initialize(AlbumConfig.newBuilder(context)
                .setAlbumLoader(new GlideAlbumLoader())
                .build());
    }

    public static void selectImages(final Activity activity, final SelectCallback callback, boolean camera) {
        // Two-column single-choice picker; camera capture is optional, and the video duration and
        // size limits are set to Long.MAX_VALUE, so neither caps a recording.
        Album.album(activity).singleChoice()
                .widget(buildWidget(activity))
                .columnCount(2)
                .camera(camera)
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(Long.MAX_VALUE)
                .cameraVideoLimitBytes(Long.MAX_VALUE)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // A null callback is allowed and simply drops the result.
                        if(callback != null){
                            callback.onSelected(toAlbumItems(result));
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }

    public static void pickImages(final Activity activity, final SelectCallback callback){
        // Image-only single-choice picker without camera, whose filterMimeType callback receives
        // each file's MIME type string.
        Album.image(activity).singleChoice()
                .widget(buildWidget(activity))
                .camera(false)
                .columnCount(2)
                .filterMimeType(new Filter<String>() {
                    @Override
                    public boolean filter(String path) {
                        // Empty values return false; otherwise the result is true unless the
                        // lowercased value contains "gif", e.g. "image/GIF" gives false and
                        // "image/png" gives true.
                        if (TextUtils.isEmpty(path)){
                            return false;
                        }
                        return !path.toLowerCase().contains("gif");
                    }
                })
                .afterFilterVisibility(false)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if(callback != null){
                            callback.onSelected(toAlbumItems(result));
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }

    /**
     * An empty selection yields null rather than an empty list, so SelectCallback implementations
     * must handle null; each item takes its title from the bucket name and its path from the file.
     */
    private static List<AlbumItem> toAlbumItems(List<AlbumFile> files){
        if(files.isEmpty()){
            return null;
        }
        List<AlbumItem> result = new ArrayList<>(files.size());

        for (AlbumFile file : files) {
            AlbumItem albumItem = new AlbumItem();
            albumItem.setTitle(file.getBucketName());
            albumItem.setPath(file.getPath());
            result.add(albumItem);
        }
        return result;
    }

    private static Widget buildWidget(Context context){
        // Widget设置：
        int themeColor = context.getResources().getColor(R.color.colorPrimary);
        int navigationColor = context.getResources().getColor(R.color.colorAccent);
        int markColor = context.getResources().getColor(R.color.colorNormal);
        return Widget.newLightBuilder(context).statusBarColor(themeColor).toolBarColor(themeColor).bucketItemCheckSelector(markColor, navigationColor).build();
    }

    private static class GlideAlbumLoader implements AlbumLoader {

        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            // Files are loaded by path, so both overloads end in the same Glide request.
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String imagePath) {
            // asBitmap decodes into one static Bitmap, so animated images show a single frame; the
            // request follows the lifecycle of the ImageView's Context.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(imagePath)
                    .into(imageView);
        }
    }


    public static class AlbumItem{
        private String path;
        private String title;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTitle(String title){
            this.title = title;
        }
    }

    public interface SelectCallback{
        /**
         * items may be null when the picker returns an empty list.
         */
        void onSelected(List<AlbumItem> items);
    }
}
