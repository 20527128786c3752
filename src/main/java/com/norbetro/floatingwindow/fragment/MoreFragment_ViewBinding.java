/*
 * Wires MoreFragment's clickable views to its handlers with ButterKnife and detaches them again on
 * unbind. The constructor looks up ten views by id, keeps each in a field, and sets a debouncing
 * listener on it. The eight effect entries all call handleClick with the clicked view so the
 * fragment can branch on its id. The push list and guide entries call their own methods. No fields
 * of the fragment are assigned, so unbind only clears listeners and references.
 */
package com.norbetro.floatingwindow.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that was already released.
   */
  private MoreFragment target;

  private View gifView;

  private View verticalTraverseView;

  private View gravityParticleView;

  private View colorMaskView;

  private View loveView;

  private View textView;

  private View roundedCornerView;

  private View clockView;

  private View pushListView;

  private View guideQuestionView;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and names the handler in the
    // message. A layout missing one of these entries therefore fails when it is bound, not when it
    // is tapped.
    view = Utils.findRequiredView(source, R.id.tv_main_effect_gif, "method 'handleClick'");
    gifView = view;
    // The listener passes p0, the clicked view, so handleClick sees tv_main_effect_gif as the id.
    // The seven listeners after it do the same with their own views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_vertical_traverse, "method 'handleClick'");
    verticalTraverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_gravity_particle, "method 'handleClick'");
    gravityParticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_color_mask, "method 'handleClick'");
    colorMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_love, "method 'handleClick'");
    loveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_text, "method 'handleClick'");
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_rounded_corner, "method 'handleClick'");
    roundedCornerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_clock, "method 'handleClick'");
    clockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // Unlike the effect entries, this entry calls a handler that takes no arguments.
    view = Utils.findRequiredView(source, R.id.push_list, "method 'startPushList'");
    pushListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPushList();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_question, "method 'startGuideQuestion'");
    guideQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGuideQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared directly with no local copy, because there are no fragment fields to
    // reset afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the link from these views to the fragment, which the anonymous
    // listeners hold.
    gifView.setOnClickListener(null);
    gifView = null;
    verticalTraverseView.setOnClickListener(null);
    verticalTraverseView = null;
    gravityParticleView.setOnClickListener(null);
    gravityParticleView = null;
    colorMaskView.setOnClickListener(null);
    colorMaskView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    textView.setOnClickListener(null);
    textView = null;
    roundedCornerView.setOnClickListener(null);
    roundedCornerView = null;
    clockView.setOnClickListener(null);
    clockView = null;
    pushListView.setOnClickListener(null);
    pushListView = null;
    guideQuestionView.setOnClickListener(null);
    guideQuestionView = null;
  }
}
