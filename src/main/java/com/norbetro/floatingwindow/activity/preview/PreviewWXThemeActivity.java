/*
 * Shows a preview image of a remote theme and opens it in EditWechatThemeActivity when the button
 * is tapped. The theme arrives as a parcelable extra. readIntentModel stores it in the theme
 * field, and loadPreview runs only if a theme was found. onClickDownload first asks
 * LocalResourceStore for a stored copy by resource id and opens the editor with its local path.
 * Otherwise it starts the downloader and shows a loading message until onDownloaded reports back,
 * then opens the editor on success or shows a toast on failure.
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
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.download.WeChatThemeDownloader;
import com.norbetro.floatingwindow.service.StatisticService;
import com.norbetro.floatingwindow.util.ImageLoader;
import com.norbetro.floatingwindow.widget.FWToolBar;

public class PreviewWXThemeActivity extends BaseEditActivity implements WeChatThemeDownloader.ThemeDownloadCallback {

    @BindView(R.id.tool_bar)
    FWToolBar toolBar;

    @BindView(R.id.iv_preview)
    ImageView preview;

    @BindView(R.id.iv_button)
    ImageView downloadButton;

    /**
     * Built with this activity as the callback, so download results arrive in onDownloaded.
     */
    private WeChatThemeDownloader downloader = new WeChatThemeDownloader(this);

    public static final String MODEL_KEY = "Model";

    private WXThemeBean theme;

    public static void start(Activity activity, WXThemeBean theme) {
        Intent intent = new Intent(activity, PreviewWXThemeActivity.class);
        intent.putExtra(MODEL_KEY, theme);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_wxtheme);
        ButterKnife.bind(this);
        toolBar.getBackItem().setImageResource(R.drawable.back2);
        toolBar.setBottomLineGone(true);
        if (readIntentModel()) {
            loadPreview();
        }
    }

    private boolean readIntentModel() {
        Intent intent = getIntent();
        // With no intent the method returns false without finishing, so the screen stays open with
        // no preview loaded.
        if (intent == null) {
            return false;
        }
        // A missing extra keeps any theme already held in the field; the activity finishes only
        // when neither the intent nor the field supplies one.
        WXThemeBean temp = intent.getParcelableExtra(MODEL_KEY);
        if (temp != null) {
            theme = temp;
        }
        if (theme == null) {
            finish();
            return false;
        }
        return true;
    }

    private void loadPreview() {
        ImageLoader.loadImage(preview, theme.getPreviewUrl());
        // Records a statistic with first argument 0 for this resource id; onClickDownload records
        // one with 1 for the same id.
        StatisticService.startStatistic(0, 1,
                theme.getResId());
    }

    @OnClick(R.id.iv_button)
    void onClickDownload() {
        WXThemeBean bean = LocalResourceStore.getInstance().findWxTheme(theme.getResId());
        if (bean == null) {
            downloader.download(this, theme);
            showLoading("正在下载微信主题");
        } else {
            EditWechatThemeActivity.start(this, bean.getLocalPath());
        }

        // Recorded on every tap, whether the theme was found locally or a download was started.
        StatisticService.startStatistic(1, 1, theme.getResId());
    }

    @Override
    public void onDownloaded(WXThemeBean theme, boolean success) {
        dismissLoading();
        if (success) {
            // Uses the local path of the bean passed back by the downloader, which shadows the
            // theme field.
            EditWechatThemeActivity.start(this, theme.getLocalPath());
        } else {
            ToastUtils.showShort("微信主题下载失败");
        }
    }
}
