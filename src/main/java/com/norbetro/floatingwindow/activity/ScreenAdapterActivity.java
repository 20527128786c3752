/*
 * Screen of three toggles for screen-adapting settings. onCreate sets each toggle's selected state
 * from AppPrefs. Each click flips that state, saves it, and posts an AdapterType event on the
 * default EventBus with the matching type code, so subscribers can re-apply that one adaptation.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.adapter.AdapterType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ScreenAdapterActivity extends BaseActivity {

    @BindView(R.id.screen_state_bar_move_up) ImageView screen_state_bar_move_up;
    @BindView(R.id.screen_full_height) ImageView screen_full_height;
    @BindView(R.id.screen_wx_theme_move_up) ImageView screen_wx_theme_move_up;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ScreenAdapterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_adapter);
        ButterKnife.bind(this);

        // The selected state is the only record of each toggle on screen, so it must match the
        // stored preference before any click.
        screen_state_bar_move_up.setSelected(AppPrefs.isStateBarMoveUp());
        screen_full_height.setSelected(AppPrefs.isFullHeight());
        screen_wx_theme_move_up.setSelected(AppPrefs.isWxThemeMoveUp());
    }

    @OnClick({R.id.screen_state_bar_move_up}) void onClickStateBarMoveUp(View v) {
        // Flipped first and read back, so the saved value is the new state: a selected toggle
        // becomes unselected and false is stored.
        v.setSelected(!v.isSelected());
        AppPrefs.setStateBarMoveUp(v.isSelected());
        postEvent(AdapterType.StateBarAdapter);
    }

    @OnClick({R.id.screen_full_height}) void onClickFullHeight(View v) {
        v.setSelected(!v.isSelected());
        AppPrefs.setFullHeight(v.isSelected());
        postEvent(AdapterType.FullHeightAdapter);
    }

    @OnClick({R.id.screen_wx_theme_move_up}) void onClickWXThemeMoveUp(View v) {
        v.setSelected(!v.isSelected());
        AppPrefs.setWxThemeMoveUp(v.isSelected());
        postEvent(AdapterType.WXThemeAdapter);
    }

    /**
     * Wraps the int type code in a new AdapterType event; every post goes to the default bus.
     */
    private void postEvent(int position) {
        EventBus.getDefault().post(new AdapterType(position));
    }

}
