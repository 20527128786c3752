/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view by ID, stores
 * the eight field views on the fragment, and attaches click listeners that call the fragment's
 * handler methods. Lookups go through ButterKnife's required-view helpers, so a missing ID or
 * wrong view type fails during binding instead of later. Click views are kept in this object's own
 * fields so that unbind can detach their listeners. After unbind the fragment's view fields are
 * null, and a second unbind throws.
 */
package com.norbetro.floatingwindow.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * These click-target views are held only so unbind can remove their listeners.
   */
  private View viewWallpaper;

  private View viewAlbum;

  private View viewWxTheme;

  private View viewGuide;

  private View viewSave;

  private View viewClose;

  private View viewPush;

  private View viewGuideQuestion;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each click view in turn; only the copies in the fields outlive the constructor.
    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", EditText.class);
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_horizontal = Utils.findRequiredViewAsType(source, R.id.adust_horizontal, "field 'adust_horizontal'", FWSeekBar.class);
    target.adust_vertical = Utils.findRequiredViewAsType(source, R.id.adust_vertical, "field 'adust_vertical'", FWSeekBar.class);
    target.adust_width = Utils.findRequiredViewAsType(source, R.id.adust_width, "field 'adust_width'", FWSeekBar.class);
    target.adust_height = Utils.findRequiredViewAsType(source, R.id.adust_height, "field 'adust_height'", FWSeekBar.class);
    target.pushRedPoint = Utils.findRequiredViewAsType(source, R.id.push_red_point, "field 'pushRedPoint'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.tv_main_home_entry_wallpaper, "method 'onStartRemoteWallpper'");
    viewWallpaper = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    // doClick is its click hook.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRemoteWallpper();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_home_entry_album, "method 'onStartAlbum'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_home_entry_wxtheme, "method 'onStartRemoteWXTheme'");
    viewWxTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRemoteWXTheme();
      }
    });
    // The guide entry has two bound handlers, so one click runs onStartGuide and then
    // startVideoGuide.
    view = Utils.findRequiredView(source, R.id.tv_main_home_entry_guide, "method 'onStartGuide' and method 'startVideoGuide'");
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartGuide();
        target.startVideoGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_push, "method 'onStartPushList'");
    viewPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPushList();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_question, "method 'startGuideQuestion'");
    viewGuideQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGuideQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so the check above throws on any later call.
    this.target = null;

    target.searchEditText = null;
    target.adust_alpha = null;
    target.adust_horizontal = null;
    target.adust_vertical = null;
    target.adust_width = null;
    target.adust_height = null;
    target.pushRedPoint = null;
    target.banner = null;

    // Removing the listeners drops their references to the fragment, so these views no longer keep
    // it reachable.
    viewWallpaper.setOnClickListener(null);
    viewWallpaper = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewWxTheme.setOnClickListener(null);
    viewWxTheme = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewGuideQuestion.setOnClickListener(null);
    viewGuideQuestion = null;
  }
}
