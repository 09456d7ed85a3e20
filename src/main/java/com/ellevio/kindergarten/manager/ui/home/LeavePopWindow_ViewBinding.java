/*
 * Assigns LeavePopWindow's text and input fields from its inflated layout and routes taps on
 * tv_btn to the no-argument onViewClicked, undoing both on unbind. findRequiredViewAsType finds
 * and type-checks each view in one step. It throws IllegalStateException, with the quoted field
 * description, if the id is absent or the view has a different type.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;

/**
 * 请假弹框
 */

public class LeavePopWindow_ViewBinding implements Unbinder {
  private LeavePopWindow target;

  /**
   * Only tv_btn has a click handler, so it is the only view kept for listener removal.
   */
  private View viewTvBtn;

  @UiThread
  public LeavePopWindow_ViewBinding(LeavePopWindow target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.edLeaveReason = Utils.findRequiredViewAsType(source, R.id.edLeaveReason, "field 'edLeaveReason'", EditText.class);
    target.edLeaveRemark = Utils.findRequiredViewAsType(source, R.id.edLeaveRemark, "field 'edLeaveRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    // The debouncing listener keeps a fast double tap from submitting twice; the clicked view is
    // not forwarded because the handler takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavePopWindow target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvClasses = null;
    target.tvTime = null;
    target.edLeaveReason = null;
    target.edLeaveRemark = null;
    target.tvBtn = null;

    // Removes the listener that captures the popup, after the popup's own fields have been
    // cleared.
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
