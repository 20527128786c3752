/*
 * Connects EditClockActivity's annotated fields and click handlers to views. The constructor looks
 * up each view id under a root view, assigns the activity's fields, and attaches click listeners
 * that forward to the matching handler method. The four clickable views are also kept in fields,
 * so that unbind can detach their listeners and clear every reference. unbind works once and
 * throws if called again.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

public class EditClockActivity_ViewBinding implements Unbinder {
  private EditClockActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View normalClockView;

  private View cdClockView;

  private View accuracySecondView;

  private View accuracyMillisecondView;

  public EditClockActivity_ViewBinding(EditClockActivity target) {
    // Uses the window's decor view as the search root, so the ids must be in the activity's
    // current layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditClockActivity_ViewBinding(final EditClockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a SettingSwitchCell;
    // the quoted text names the field in that error.
    target.settingSwitch = Utils.findRequiredViewAsType(source, R.id.clock_switch, "field 'settingSwitch'", SettingSwitchCell.class);
    // One lookup serves both the field and the click handler, because the same view is both the
    // check mark and the button.
    view = Utils.findRequiredView(source, R.id.normal_clock, "field 'normalClockCheck' and method 'onClickNormalClock'");
    target.normalClockCheck = Utils.castView(view, R.id.normal_clock, "field 'normalClockCheck'", TextView.class);
    normalClockView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNormalClock();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_clock, "field 'cdClockCheck' and method 'onClickCountDownClock'");
    target.cdClockCheck = Utils.castView(view, R.id.cd_clock, "field 'cdClockCheck'", TextView.class);
    cdClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCountDownClock();
      }
    });
    view = Utils.findRequiredView(source, R.id.accuracy_second, "field 'secondCheck' and method 'onAccuracySecond'");
    target.secondCheck = Utils.castView(view, R.id.accuracy_second, "field 'secondCheck'", TextView.class);
    accuracySecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccuracySecond();
      }
    });
    view = Utils.findRequiredView(source, R.id.accuracy_millisecond, "field 'millisecondCheck' and method 'onAccuracyMillisecond'");
    target.millisecondCheck = Utils.castView(view, R.id.accuracy_millisecond, "field 'millisecondCheck'", TextView.class);
    accuracyMillisecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccuracyMillisecond();
      }
    });
    // editPannel has no click handler and is bound as a plain View.
    target.editPannel = Utils.findRequiredView(source, R.id.edit_pannel, "field 'editPannel'");
  }

  @Override
  public void unbind() {
    EditClockActivity target = this.target;
    // Guards against a second unbind: the target reference is cleared right after this check, so
    // any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingSwitch = null;
    target.normalClockCheck = null;
    target.cdClockCheck = null;
    target.secondCheck = null;
    target.millisecondCheck = null;
    target.editPannel = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    normalClockView.setOnClickListener(null);
    normalClockView = null;
    cdClockView.setOnClickListener(null);
    cdClockView = null;
    accuracySecondView.setOnClickListener(null);
    accuracySecondView = null;
    accuracyMillisecondView.setOnClickListener(null);
    accuracyMillisecondView = null;
  }
}
