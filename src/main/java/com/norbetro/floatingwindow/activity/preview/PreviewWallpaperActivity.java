/*
 * Shows a preview image of a remote wallpaper and passes its local file to
 * MainActivity.startWithImage when the button is tapped. The wallpaper arrives as a parcelable
 * extra. readIntentModel stores it in the wallpaper field, and loadPreview runs only if one was
 * found. onClickDownload checks LocalResourceStore by resource id and uses the stored copy's local
 * path directly. Otherwise it starts the downloader and shows a loading message until onDownloaded
 * reports back, then opens MainActivity on success or shows a toast on failure.
 */
package com.norbetro.floatingwindow.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.download.WallpaperDownloader;
import com.norbetro.floatingwindow.service.StatisticService;
import com.norbetro.floatingwindow.util.ImageLoader;
import com.norbetro.floatingwindow.widget.FWToolBar;

public class PreviewWallpaperActivity extends BaseEditActivity implements
        WallpaperDownloader.WallpaperDownloadCallback {
    @BindView(R.id.tool_bar)
    FWToolBar toolBar;

    @BindView(R.id.iv_preview)
    ImageView preview;

    @BindView(R.id.iv_button)
    ImageView downloadButton;

    /**
     * Built with this activity as the callback, so download results arrive in onDownloaded.
     */
    private WallpaperDownloader downloader = new WallpaperDownloader(this);

    public static final String MODEL_KEY = "Model";

    private WallpaperBean wallpaper;

    public static void start(Activity activity, WallpaperBean wallpaper) {
        Intent intent = new Intent(activity, PreviewWallpaperActivity.class);
        intent.putExtra(MODEL_KEY, wallpaper);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_wallpaper);
        ButterKnife.bind(this);
        toolBar.getBackItem().setImageResource(R.drawable.back2);
        toolBar.setBottomLineGone(true);
        if (readIntentModel()) {
            loadPreview();
        }
    }

    private boolean readIntentModel() {
        Intent intent = getIntent();
        // With no intent it returns false without finishing, leaving the screen open with no
        // preview.
        if (intent == null) {
            return false;
        }
        // A missing extra keeps any wallpaper already held in the field; finish is called only
        // when neither source supplies one.
        WallpaperBean temp = intent.getParcelableExtra(MODEL_KEY);
        if (temp != null) {
            wallpaper = temp;
        }
        if (wallpaper == null) {
            finish();
            return false;
        }
        return true;
    }

    private void loadPreview() {
        ImageLoader.loadImage(preview, wallpaper.getPreviewUrl());
        // Records a statistic with first argument 0 for this resource id; onClickDownload records
        // one with 1 for the same id.
        StatisticService.startStatistic(0, 0,
                wallpaper.getResId());
    }

    @OnClick(R.id.iv_button)
    void onClickDownload() {
        WallpaperBean bean = LocalResourceStore.getInstance().
                findWallpaper(wallpaper.getResId());
        if (bean == null) {
            downloader.download(this, wallpaper);
            showLoading("正在下载壁纸");
        } else {
            MainActivity.startWithImage(this, bean.getLocalPath());
        }

        // Recorded on every tap, whether the wallpaper was found locally or a download was
        // started.
        StatisticService.startStatistic(1, 0,
                wallpaper.getResId());
    }

    @Override
    public void onDownloaded(WallpaperBean wallpaper, boolean success) {
        dismissLoading();
        if (success) {
            // Uses the local path of the bean the downloader passes back, which shadows the
            // wallpaper field.
            MainActivity.startWithImage(this, wallpaper.getLocalPath());
        } else {
            ToastUtils.showShort("壁纸下载失败");
        }
    }
}
