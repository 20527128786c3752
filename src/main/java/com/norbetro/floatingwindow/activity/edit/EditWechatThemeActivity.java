/*
 * Lets the user apply and adjust a theme layer whose source path comes from the launching intent.
 * start builds an intent with the apply action and the source. Both onCreate and onNewIntent lead
 * into applyIntentTheme, which copies the source with MediaStorage and passes the returned path to
 * applyTheme. applyTheme takes the current layer config, sets its type to WechatTheme and its
 * source to that path, then applies it. The alpha seek bar and the close button act through
 * base-class calls set up in setupViews.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.property.PropertySeekBinder;
import com.norbetro.floatingwindow.util.MediaStorage;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditWechatThemeActivity extends BaseEditActivity {
    @BindView(R.id.adust_alpha)
    FWSeekBar adust_alpha;

    /**
     * applyIntentTheme copies and applies a source only when the intent carries this action; an
     * intent with any other action, or none, leaves the layer unchanged.
     */
    public static final String ActionApplyTheme = "ActionApplyTheme";
    public static final String SRC_KEY = "SRC";

    public static void start(Activity activity, String src) {
        Intent intent = new Intent(activity, EditWechatThemeActivity.class);
        intent.setAction(ActionApplyTheme);
        intent.putExtra(SRC_KEY, src);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wechat_theme);
        ButterKnife.bind(this);
        // setupViews runs before applyIntentTheme, so initPresenter has already been called by the
        // time applyTheme reads and applies the layer config.
        setupViews();
        applyIntentTheme();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // applyIntentTheme reads getIntent, so the new intent has to be stored first; otherwise a
        // reused instance would apply the source from the intent that created it again.
        setIntent(intent);
        applyIntentTheme();
    }

    @OnClick(R.id.edit_close)
    void onEditClose() {
        closeLayer();
    }

    private void setupViews() {
        initPresenter(LayerType.Group_AppTheme);
        bindSeekBar(adust_alpha, PropertySeekBinder.PROPERTY_ALPHA);
    }

    private void applyIntentTheme() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ActionApplyTheme.equals(action)) {
            String src = intent.getStringExtra(SRC_KEY);
            // The layer gets the path returned by the copy, not the caller's src.
            String path = MediaStorage.copyToWechatDir(this ,src);
            applyTheme(path);
        }
    }

    private void applyTheme(String src) {
        FloatingLayerConfig config = getLayerConfig();
        // WeChat theme layer type
        config.setType(LayerType.WechatTheme);
        config.setSrcPath(src);
        applyLayerConfig(config);
    }
}
