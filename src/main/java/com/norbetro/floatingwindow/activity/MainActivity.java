/*
 * Main screen with Home, More and Me tabs, which edits the background floating layer through one
 * FloatingLayerManager. onCreate builds the tabs, loads the layer config, then applies any image
 * or video passed in by intent action. onNewIntent repeats that step for later intents.
 * HomeFragment calls back through HomeCallback to change the source type and path or to attach
 * seek bars, and each change is saved through the same manager.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.UpdateHelper;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.banner.FloatingLayerManager;
import com.norbetro.floatingwindow.banner.TabController;
import com.norbetro.floatingwindow.bean.TabBean;
import com.norbetro.floatingwindow.dialog.AuthorityPresenter;
import com.norbetro.floatingwindow.fragment.HomeFragment;
import com.norbetro.floatingwindow.fragment.MeFragment;
import com.norbetro.floatingwindow.fragment.MoreFragment;
import com.norbetro.floatingwindow.util.MediaStorage;
import com.norbetro.floatingwindow.widget.FWSeekBar;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements HomeFragment.HomeCallback {

    /**
     * Action values and the extra key that handleIntent reads; startWithImage builds the image
     * case.
     */
    public static final String ACTION_APPLY_IMAGE = "ApplyImage"
            , ACTION_APPLY_VIDEO = "ApplyVideo"
            , SRC_KEY = "SRC";

    private FloatingLayerManager controller;
    private HomeFragment homeFragment = new HomeFragment();
    private MoreFragment moreFragment = new MoreFragment();
    private MeFragment meFragment = new MeFragment();

    private AuthorityPresenter authorityPresenter;

    public static void startWithImage(Activity activity, String src) {
        Intent in = new Intent(activity, MainActivity.class);
        in.setAction(ACTION_APPLY_IMAGE);
        in.putExtra(SRC_KEY, src);
        activity.startActivity(in);
    }

    public MainActivity() {
        super();
        // Built in the constructor, so the manager exists before onCreate and every callback.
        controller = new FloatingLayerManager(LayerType.Group_Background);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar translucency is requested only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        authorityPresenter=new AuthorityPresenter(this);
        initTabs();
        // Loaded first: handleIntent writes the picked picture into the loaded layer config.
        controller.load(this);
        handleIntent();
        UpdateHelper.checkUpdateSilently();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleIntent reads the new action and extra, not the ones
        // that first started the activity.
        setIntent(intent);
        handleIntent();
    }

    private void initTabs() {
        // Preloading keeps all three fragments created up front.
        new TabController.Builder()
                .setViewPager(findViewById(R.id.vp_viewpaper))
                .setFragmentManager(getSupportFragmentManager())
                .setPreloadAll(true)
                .setListener(new TabController.TabListener() {
                    @Override
                    public void onTabSelected(TabBean entry) {

                    }
                })
                .addTab(homeFragment, findViewById(R.id.main_tab_home))
                .addTab(moreFragment, findViewById(R.id.main_tab_more))
                .addTab(meFragment, findViewById(R.id.main_tab_me))
                .build();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the check repeats each time the screen becomes visible.
        authorityPresenter.showIfNeeded();
    }

    private void handleIntent() {
        String action = getIntent().getAction();
        // A null or empty action means there is nothing to apply.
        if (TextUtils.isEmpty(action))
            return;
        if (action.equals(ACTION_APPLY_IMAGE)) {
            onLocalImage(MediaStorage.importBackgroundPic(this, getIntent().getStringExtra(MainActivity.SRC_KEY)));
        }
        else if (action.equals(ACTION_APPLY_VIDEO)) {
            // Unlike the image case, the video copy gets no Context.
            onLocalVideo(MediaStorage.copyToBackgroundVideo(getIntent().getStringExtra(MainActivity.SRC_KEY)));
        }
        // Clears the action after any branch, unknown actions included, so calling handleIntent
        // again on this intent does nothing. Example: an ApplyImage intent imports once; the
        // second call finds an empty action and returns.
        getIntent().setAction("");
    }

    @Override
    public void onLocalImage(String path) {
        FloatingLayerConfig config = controller.getConfig();
        // onLocalImage and onLocalVideo differ only in the type code written before saving.
        config.setType(LayerType.BackgroundImage);
        config.setSrcPath(path);
        controller.saveConfig(config);
    }

    @Override
    public void onLocalVideo(String path) {
        FloatingLayerConfig config = controller.getConfig();
        config.setType(LayerType.BackgroundVideo);
        config.setSrcPath(path);
        controller.saveConfig(config);
    }

    @Override
    public void onAdjust(FWSeekBar seekBar, int property) {
        // Hands the seek bar and property code to the manager, which ties the bar to one config
        // field.
        controller.addSeekBar(seekBar, property);
    }

    @Override
    public void initViews() {
        // Reloads the layer config so views reflect the latest saved state.
        controller.reload();
    }


}
