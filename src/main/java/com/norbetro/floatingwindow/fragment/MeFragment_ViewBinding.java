/*
 * Connects MeFragment to its inflated layout with ButterKnife. The constructor looks up each view
 * by id, stores the views the fragment needs in its fields, and attaches click listeners that call
 * the fragment's handlers. Views that only carry a handler are kept in this class's own fields so
 * that unbind can detach their listeners later. The constructor must run after the layout is
 * inflated. unbind may run at most once; after it, the fragment's view fields are null and no
 * bound view calls back into the fragment.
 */
package com.norbetro.floatingwindow.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.view.LoginCell;
import com.norbetro.floatingwindow.view.SettingLabeCell;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

/**
 * Holds the fragment and every view that was given a listener, from construction until unbind.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View logOutView;

  private View updateView;

  private View downloadView;

  private View savedConfigView;

  private View appBlackListView;

  private View serviceAliveView;

  private View shareView;

  private View screenAdaptView;

  private View qqGroupView;

  private View questionView;

  private View privacyView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or if the view is not of
    // the given type. The quoted text names the field in that error message.
    target.videoVoice = Utils.findRequiredViewAsType(source, R.id.main_me_video_voice, "field 'videoVoice'", SettingSwitchCell.class);
    target.mutilEffect = Utils.findRequiredViewAsType(source, R.id.main_me_mutil_effect, "field 'mutilEffect'", SettingSwitchCell.class);
    target.whitePaper = Utils.findRequiredViewAsType(source, R.id.main_me_white_paper, "field 'whitePaper'", SettingSwitchCell.class);
    target.loginCell = Utils.findRequiredViewAsType(source, R.id.loginCell, "field 'loginCell'", LoginCell.class);
    // The logout view is looked up once and then used both for the settingLabeCell field and for
    // the logout click handler, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.main_me_log_out, "field 'settingLabeCell' and method 'logout'");
    target.settingLabeCell = Utils.castView(view, R.id.main_me_log_out, "field 'settingLabeCell'", SettingLabeCell.class);
    logOutView = view;
    // DebouncingOnClickListener calls doClick only while clicks are enabled, and it disables them
    // until a main-thread post turns them back on. A rapid double tap therefore runs logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // This is a plain View with no cast, and it gets no click handler.
    target.logOutDividing = Utils.findRequiredView(source, R.id.main_me_log_out_dividing, "field 'logOutDividing'");
    view = Utils.findRequiredView(source, R.id.main_me_update, "field 'updateCell' and method 'clickCheckUpdate'");
    target.updateCell = Utils.castView(view, R.id.main_me_update, "field 'updateCell'", SettingLabeCell.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheckUpdate();
      }
    });
    // From here on, each view only gets a handler and no target field, so the reference kept here
    // is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.main_me_download, "method 'onClickDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_config, "method 'onClickSavedConfig'");
    savedConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSavedConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_shield_show, "method 'onClickAppBlackList'");
    appBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppBlackList();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_stability, "method 'onClickServiceAlive'");
    serviceAliveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServiceAlive();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_share, "method 'clickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_screen_adapt, "method 'main_me_screen_adapt'");
    screenAdaptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.main_me_screen_adapt();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_qq_group, "method 'clickQQGroup'");
    qqGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_question, "method 'clickQuestion'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_privacy_privacy, "method 'onClickPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the fragment's fields can still be
    // reset below.
    MeFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views of a layout that is being torn
    // down.
    target.videoVoice = null;
    target.mutilEffect = null;
    target.whitePaper = null;
    target.loginCell = null;
    target.settingLabeCell = null;
    target.logOutDividing = null;
    target.updateCell = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment. The field is then cleared.
    logOutView.setOnClickListener(null);
    logOutView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    savedConfigView.setOnClickListener(null);
    savedConfigView = null;
    appBlackListView.setOnClickListener(null);
    appBlackListView = null;
    serviceAliveView.setOnClickListener(null);
    serviceAliveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    screenAdaptView.setOnClickListener(null);
    screenAdaptView = null;
    qqGroupView.setOnClickListener(null);
    qqGroupView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
