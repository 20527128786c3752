package com.norbetro.floatingwindow.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.a_2;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.b_2;
import com.yanzhenjie.album.c;
import com.yanzhenjie.album.d;
import com.yanzhenjie.album.e;
import com.norbetro.floatingwindow.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumHelper {
    /**
     * Registers the ImageLoader defined below.
     */
    public static void initAlbum(Context context) {
        b_2.a(c.a(context)
                .a(new ImageLoader())
                .a());
    }

    /**
     * If callback is null, the selection is dropped. The String-typed handler is empty, so
     * callback fires only for the list result.
     */
    public static void selectImages(final Activity activity, final SelectCallback callback, boolean camera) {
        b_2.c(activity).b()
                .a(buildWidget(activity))
                .b(2)
                .a(camera)
                .a(1)
                .a(Long.MAX_VALUE)
                .b(Long.MAX_VALUE)
                .a(new a_2<ArrayList<AlbumFile>>() {
                    @Override
                    public void a(ArrayList<AlbumFile> result) {
                        if(callback != null){
                            callback.onSelected(toAlbumItems(result));
                        }
                    }
                })
                .b(new a_2<String>() {
                    @Override
                    public void a(String result) {
                    }
                })
                .a();
    }

    /**
     * Like selectImages without the camera flag, plus a path filter.
     */
    public static void pickImages(final Activity activity, final SelectCallback callback){
        b_2.b(activity).b()
                .a(buildWidget(activity))
                .a(false)
                .b(2)
                .a(new e<String>() {
                    @Override
                    public boolean a(String path) {
                        // Null or empty paths get false.
                        if (TextUtils.isEmpty(path)){
                            return false;
                        }
                        // Gets false whenever "gif" appears anywhere in the path, in any case.
                        // That covers "/sdcard/GIFs/a.jpg" as well as "a.gif".
                        return !path.toLowerCase().contains("gif");
                    }
                })
                .b(false)
                .a(new a_2<ArrayList<AlbumFile>>() {
                    @Override
                    public void a(ArrayList<AlbumFile> result) {
                        if(callback != null){
                            callback.onSelected(toAlbumItems(result));
                        }
                    }
                })
                .b(new a_2<String>() {
                    @Override
                    public void a(String result) {
                    }
                })
                .a();
    }

    /**
     * Returns null rather than an empty list when nothing was chosen, so onSelected can receive
     * null.
     */
    private static List<AlbumItem> toAlbumItems(List<AlbumFile> files){
        if(files.isEmpty()){
            return null;
        }
        List<AlbumItem> result = new ArrayList<>(files.size());

        for (AlbumFile file : files) {
            AlbumItem albumItem = new AlbumItem();
            albumItem.setTitle(file.b());
            albumItem.setPath(file.a());
            result.add(albumItem);
        }
        return result;
    }

    private static Widget buildWidget(Context context){
        // Widget设置：
        Widget mWidget;
        int themeColor = context.getResources().getColor(R.color.colorPrimary);
        int navigationColor = context.getResources().getColor(R.color.colorAccent);
        int markColor = context.getResources().getColor(R.color.colorNormal);
        // themeColor is passed to two settings; markColor and navigationColor go in as a pair.
        mWidget = Widget.b(context).a(themeColor).b(themeColor).b(markColor, navigationColor).a();
        return mWidget;
    }

    private static class ImageLoader implements d {

        @Override
        public void a(ImageView imageView, AlbumFile albumFile) {
            a(imageView, albumFile.a());
        }

        @Override
        public void a(ImageView imageView, String imagePath) {
            c_2.b(imageView.getContext())
                    .f()
                    .a(imagePath)
                    .a(imageView);
        }
    }


    /**
     * title can only be set here; only path has a getter.
     */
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
        void onSelected(List<AlbumItem> items);
    }
}
