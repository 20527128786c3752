/*
 * Hosts SaveConfigFragment in fragment_parent on a bare screen.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.SaveConfigFragment;

public class SaveConfigActivity extends BaseActivity {

    SaveConfigFragment saveConfigFragment = new SaveConfigFragment();

    /**
     * Needs an Activity, so it adds no new-task flag.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SaveConfigActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_config);
        ButterKnife.bind(this);
        replaceFragment(R.id.fragment_parent, saveConfigFragment);
    }
}
