/*
 * Hosts InvisibleAppListFragment and forwards the search, select-all and invert-selection buttons
 * to it.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.InvisibleAppListFragment;

public class InvisibleAppListActivity extends BaseActivity {

    /**
     * Created with the activity, so the click handlers act on the same instance that onCreate
     * places into fragment_parent.
     */
    InvisibleAppListFragment appListFragment = new InvisibleAppListFragment();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InvisibleAppListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visible_app_list);
        ButterKnife.bind(this);
        replaceFragment(R.id.fragment_parent, appListFragment);
    }

    @OnClick(R.id.search_app) void onSearch() {
        appListFragment.showSearchDialog();
    }

    @OnClick(R.id.select_all_app) void onSelectAll() {
        appListFragment.selectAll();
    }

    @OnClick(R.id.inverse_select_all_app) void onInverseSelectAll() {
        appListFragment.invertSelection();
    }
}
