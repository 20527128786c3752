/*
 * Connects ShareDialog's layout to its click handlers: the four share icons all forward to
 * onClickEntry with the tapped view, which picks the share code from the view id, and the dismiss
 * area forwards to clickDismiss. The five views are kept only so unbind can detach their
 * listeners; after one unbind the binder is spent and a second call throws.
 */
package com.norbetro.floatingwindow.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View qqView;

  private View qzoneView;

  private View weiboView;

  private View wxFriendView;

  private View dismissView;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the window's decor view, so the dialog's content view must be set first, as
    // ShareDialog.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, naming the bound method.
    // Each debouncing listener drops a repeated tap that arrives before clicks are re-enabled on
    // the main thread, so one quick double tap yields one onShare call.
    view = Utils.findRequiredView(source, R.id.iv_wx_friend, "method 'onClickEntry'");
    wxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v through lets onClickEntry tell the four icons apart by id.
        target.onClickEntry(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClickEntry'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEntry(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onClickEntry'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEntry(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qzone, "method 'onClickEntry'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEntry(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_dialog_dismiss, "method 'clickDismiss'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops taps on views that outlive the binding from reaching the
    // dialog.
    wxFriendView.setOnClickListener(null);
    wxFriendView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
