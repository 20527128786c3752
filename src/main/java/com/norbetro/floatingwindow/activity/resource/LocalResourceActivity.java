/*
 * Shows locally stored wallpapers and themes as two pages of a view pager, switched by two text
 * tabs. After ButterKnife fills the tab fields, initViews hands each fragment with its tab view to
 * a TabController, which drives the pager.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.banner.TabController;
import com.norbetro.floatingwindow.bean.TabBean;
import com.norbetro.floatingwindow.fragment.resource.LocalWXThemeFragment;
import com.norbetro.floatingwindow.fragment.resource.LocalWallpaperFragment;

public class LocalResourceActivity extends BaseActivity {

    @BindView(R.id.local_resource_wallpaper)
    TextView wallpaperTab;
    @BindView(R.id.local_resource_wxtheme)
    TextView wxthemeTab;

    /**
     * Both fragments are created with the activity and handed to the tab controller once, in the
     * order they appear as tabs.
     */
    private LocalWallpaperFragment wallpaperFragment = new LocalWallpaperFragment();
    private LocalWXThemeFragment wxthemeFragment = new LocalWXThemeFragment();

    public static void start(Activity context) {
        Intent intent = new Intent(context, LocalResourceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_resource);
        // Binding must come before initViews, because addTab reads wallpaperTab and wxthemeTab,
        // which stay null until then.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Both pages are passed with setPreloadAll(true). The selection listener is empty, so
        // choosing a tab does nothing beyond what the controller itself does.
        new TabController.Builder()
                .setViewPager(findViewById(R.id.vp_viewpaper))
                .setFragmentManager(getSupportFragmentManager())
                .setPreloadAll(true)
                .setListener(new TabController.TabListener() {
                    @Override
                    public void onTabSelected(TabBean tabBean) {
                    }
                })
                .addTab(wallpaperFragment, wallpaperTab)
                .addTab(wxthemeFragment, wxthemeTab)
                .build();
    }
}
