/*
 * Shows a menu of effect entries plus push list and guide links, and opens the matching screen
 * when one is tapped. onCreateView inflates the layout and lets ButterKnife attach the click
 * bindings, which send each effect tap into handleClick. handleClick picks an editor activity by
 * view id. The push list entry also resets the unread push count in AppPrefs and announces the
 * change on the default EventBus, and the guide entry opens a web page.
 */
package com.norbetro.floatingwindow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.PushListActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.edit.EditClockActivity;
import com.norbetro.floatingwindow.activity.edit.EditColorMaskActivity;
import com.norbetro.floatingwindow.activity.edit.EditGifActivity;
import com.norbetro.floatingwindow.activity.edit.EditGravityParticleActivity;
import com.norbetro.floatingwindow.activity.edit.EditLoveActivity;
import com.norbetro.floatingwindow.activity.edit.EditRoundedCornerActivity;
import com.norbetro.floatingwindow.activity.edit.EditTextActivity;
import com.norbetro.floatingwindow.activity.edit.EditVerticalTraverseActivity;
import com.norbetro.floatingwindow.event.StateEvent;
import com.norbetro.floatingwindow.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class MoreFragment extends BaseFragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_main_more, container, false);
        // Binding must follow inflation, since the click targets are looked up inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The eight ids listed here are the only ones routed to this method, and each maps to one
     * editor below.
     */
    @OnClick({R.id.tv_main_effect_gif, R.id.tv_main_effect_color_mask,
            R.id.tv_main_effect_clock, R.id.tv_main_effect_love,
            R.id.tv_main_effect_vertical_traverse, R.id.tv_main_effect_text,
            R.id.tv_main_effect_rounded_corner, R.id.tv_main_effect_gravity_particle})
    void handleClick(View view) {
        // A click from any other id matches no branch and does nothing. For example,
        // tv_main_effect_love opens EditLoveActivity.
        int id = view.getId();
        if (id == R.id.tv_main_effect_gif) {
            openGifEditor();
        } else if (id == R.id.tv_main_effect_vertical_traverse) {
            openVerticalTraverseEditor();
        } else if (id == R.id.tv_main_effect_gravity_particle) {
            openGravityParticleEditor();
        } else if (id == R.id.tv_main_effect_color_mask) {
            openColorMaskEditor();
        } else if (id == R.id.tv_main_effect_love) {
            openLoveEditor();
        } else if (id == R.id.tv_main_effect_text) {
            openTextEditor();
        } else if (id == R.id.tv_main_effect_rounded_corner) {
            openRoundedCornerEditor();
        } else if (id == R.id.tv_main_effect_clock) {
            openClockEditor();
        }
    }

    /**
     * Each opener starts one editor activity with an explicit intent built from the hosting
     * activity.
     */
    private void openGifEditor() {
        startActivity(new Intent(getActivity(), EditGifActivity.class));
    }

    private void openVerticalTraverseEditor() {
        startActivity(new Intent(getActivity(), EditVerticalTraverseActivity.class));
    }

    private void openGravityParticleEditor() {
        startActivity(new Intent(getActivity(), EditGravityParticleActivity.class));
    }

    private void openColorMaskEditor() {
        startActivity(new Intent(getActivity(), EditColorMaskActivity.class));
    }

    private void openLoveEditor() {
        startActivity(new Intent(getActivity(), EditLoveActivity.class));
    }

    private void openTextEditor() {
        startActivity(new Intent(getActivity(), EditTextActivity.class));
    }

    private void openRoundedCornerEditor() {
        startActivity(new Intent(getActivity(), EditRoundedCornerActivity.class));
    }


    private void openClockEditor() {
        startActivity(new Intent(getActivity(), EditClockActivity.class));
    }

    @OnClick(R.id.push_list)
    void startPushList() {
        // The list opens first, then the unread count is set to 0, and only then is a
        // NOTIFICATION_STATE_CHANGE event posted, so the event never arrives before the count has
        // been reset.
        PushListActivity.start(getActivity());
        AppPrefs.setUnreadPushCount(0);
        EventBus.getDefault().post(new StateEvent(StateEvent.NOTIFICATION_STATE_CHANGE));
    }

    @OnClick(R.id.guide_question)
    void startGuideQuestion() {
        // The page title is a fixed string, and the address comes from the guide_question_url
        // resource.
        WebViewActivity.start(getActivity(), "常见问题", getString(R.string.guide_question_url));
    }

}
