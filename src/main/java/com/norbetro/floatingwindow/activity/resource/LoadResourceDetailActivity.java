/*
 * Loads the detail of one remote wallpaper or theme by id while a loading indicator shows, then
 * hands the result to the matching preview screen and closes itself. start packs the id and a type
 * action into an intent, and initViews reads the action back to choose fetchWallpaper or
 * loadWxTheme. Each of those runs the API call through ThreadUtils.executeByIo. A successful item
 * goes to a preview activity and this activity finishes, so it does not stay in the back stack.
 * Any failure finishes with a short toast instead.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWXThemeActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWallpaperActivity;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.remote.WallpaperApi;
import com.norbetro.floatingwindow.remote.bean.ItemModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;

public class LoadResourceDetailActivity extends BaseActivity {

    /**
     * Intent actions that choose which detail type initViews loads; callers of start pass one of
     * these two values.
     */
    public static final String LOAD_WALLPAPER = "LOAD_WALLPAPER";
    public static final String LOAD_WXTHEME = "LOAD_WXTHEME";

    /**
     * Returns without starting anything when the context is null or the action fails the
     * StringUtils.isEmpty check. The resource id travels as the "RESID" extra, the same key both fetch methods read
     * back.
     */
    public static void start(Activity context, String action, int resId) {
        if(context == null || StringUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(context, LoadResourceDetailActivity.class);
        intent.putExtra("RESID", resId);
        intent.setAction(action);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_resource_detail);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs initViews again, so the loading indicator shows and a fetch starts once more.
        initViews();
    }

    private void initViews() {
        // The indicator is shown before the switch, so it covers both fetch paths until a callback
        // finishes the activity.
        showLoading("请稍等");
        String action = getIntent().getAction();
        switch (action) {
            case LOAD_WALLPAPER:
                fetchWallpaper();
                break;
            case LOAD_WXTHEME:
                loadWxTheme();
                break;
        }
    }

    private void fetchWallpaper() {
        // -1 is the default when RESID is absent, so a missing id, or a caller that passed -1
        // itself, finishes at once without a request. Example: start(activity, LOAD_WALLPAPER, 42)
        // gives resId 42, which goes to getWallpaperDetail(42).
        final int resId = getIntent().getIntExtra("RESID", -1);
        if(resId == -1) {
            finish();
            return;
        }
        // The request runs off the UI thread; the returned item goes to onSuccess, and any thrown
        // error, including the one below, goes to onFail.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<WallpaperBean>() {
            @Override
            public WallpaperBean doInBackground() throws Throwable {
                // A response that is not ok is thrown, so it takes the failure path.
                ResultModel<ItemModel<WallpaperBean>> resultModel = WallpaperApi.getWallpaperDetail(resId);
                if(resultModel.isOk()) {
                    return resultModel.getData().getItem();
                }
                throw new IllegalStateException("detail not ok");
            }

            @Override
            public void onSuccess(WallpaperBean item) {
                onWallpaperLoaded(item);
            }

            @Override
            public void onFail(Throwable t) {
                onLoadFailed();
            }
        });
    }

    private void loadWxTheme() {
        // Same -1 rule as fetchWallpaper: an absent RESID finishes without calling
        // getWXThemeDetail.
        final int resId = getIntent().getIntExtra("RESID", -1);
        if(resId == -1) {
            finish();
            return;
        }
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<WXThemeBean>() {
            @Override
            public WXThemeBean doInBackground() throws Throwable {
                // As with wallpapers, a response that is not ok takes the failure path.
                ResultModel<ItemModel<WXThemeBean>> resultModel = WallpaperApi.getWXThemeDetail(resId);
                if(resultModel.isOk()) {
                    return resultModel.getData().getItem();
                }
                throw new IllegalStateException("detail not ok");
            }

            @Override
            public void onSuccess(WXThemeBean item) {
                onWXThemeLoaded(item);
            }

            @Override
            public void onFail(Throwable t) {
                onLoadFailed();
            }
        });
    }

    private void onWallpaperLoaded(WallpaperBean item) {
        // The preview is started with this activity as its context before closeAfterPreview
        // finishes it, so pressing Back in the preview skips this loading screen.
        PreviewWallpaperActivity.start(this, item);
        closeAfterPreview();
    }

    private void onWXThemeLoaded(WXThemeBean item) {
        PreviewWXThemeActivity.start(this, item);

        closeAfterPreview();
    }

    private void onLoadFailed() {
        // Every failure ends here, whether a thrown network error or a response that was not ok.
        // The screen closes and a short toast reports it.
        finish();
        ToastUtils.showShort("数据加载失败");
    }

    private void closeAfterPreview() {
        // Shared by both success paths, so each one closes the same way after starting its
        // preview.
        finish();
    }
}
