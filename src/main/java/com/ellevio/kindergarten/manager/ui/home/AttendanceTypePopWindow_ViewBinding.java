/*
 * Connects AttendanceTypePopWindow's annotated fields and click handler to the views of its
 * inflated layout, and removes that link on unbind. The constructor, reached through
 * ButterKnife.bind, looks up each required id under the given root, checks its type and stores it
 * in the popup's field. For the six tappable views it also attaches a debouncing listener that
 * forwards to onViewClicked. Those six views are kept here as well, so unbind can detach their
 * listeners after clearing all eleven fields on the popup; unbind may run only once.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;

/**
 * 考勤类型弹框
 */

public class AttendanceTypePopWindow_ViewBinding implements Unbinder {
  /**
   * Popup being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AttendanceTypePopWindow target;

  /**
   * The click-wired views are kept apart from the popup's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewBtnSickLeave;

  private View viewBtnAffairLeave;

  private View viewBtnAttendance;

  private View viewBtnLostContact;

  private View viewTvDetail;

  private View viewTvCancel;

  /**
   * Must run on the main thread. A missing id or a wrong view type throws IllegalStateException,
   * with the quoted description naming the field, so a layout mismatch shows up at bind time
   * rather than later as a null field.
   */
  @UiThread
  public AttendanceTypePopWindow_ViewBinding(AttendanceTypePopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the view or throws; castView then checks that it is a FrameLayout
    // before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_sick_leave, "field 'btnSickLeave' and method 'onViewClicked'");
    target.btnSickLeave = Utils.castView(view, R.id.btn_sick_leave, "field 'btnSickLeave'", FrameLayout.class);
    viewBtnSickLeave = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_affair_leave, "field 'btnAffairLeave' and method 'onViewClicked'");
    target.btnAffairLeave = Utils.castView(view, R.id.btn_affair_leave, "field 'btnAffairLeave'", FrameLayout.class);
    viewBtnAffairLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attendance, "field 'btnAttendance' and method 'onViewClicked'");
    target.btnAttendance = Utils.castView(view, R.id.btn_attendance, "field 'btnAttendance'", FrameLayout.class);
    viewBtnAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lost_contact, "field 'btnLostContact' and method 'onViewClicked'");
    target.btnLostContact = Utils.castView(view, R.id.btn_lost_contact, "field 'btnLostContact'", FrameLayout.class);
    viewBtnLostContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Dividers have no handler and are plain View fields, so no cast is needed.
    target.viewDividerSickLeave = Utils.findRequiredView(source, R.id.view_divider_sick_leave, "field 'viewDividerSickLeave'");
    target.viewDividerAffairLeave = Utils.findRequiredView(source, R.id.view_divider_affair_leave, "field 'viewDividerAffairLeave'");
    target.viewDividerAttendance = Utils.findRequiredView(source, R.id.view_divider_attendance, "field 'viewDividerAttendance'");
    target.viewDividerLostContact = Utils.findRequiredView(source, R.id.view_divider_lost_contact, "field 'viewDividerLostContact'");
    target.viewDividerDetail = Utils.findRequiredView(source, R.id.view_divider_detail, "field 'viewDividerDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceTypePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above fails on any later call.
    this.target = null;

    target.btnSickLeave = null;
    target.btnAffairLeave = null;
    target.btnAttendance = null;
    target.btnLostContact = null;
    target.tvDetail = null;
    target.tvCancel = null;
    target.viewDividerSickLeave = null;
    target.viewDividerAffairLeave = null;
    target.viewDividerAttendance = null;
    target.viewDividerLostContact = null;
    target.viewDividerDetail = null;

    // The anonymous listeners capture the popup, so removing them drops that reference from the
    // views.
    viewBtnSickLeave.setOnClickListener(null);
    viewBtnSickLeave = null;
    viewBtnAffairLeave.setOnClickListener(null);
    viewBtnAffairLeave = null;
    viewBtnAttendance.setOnClickListener(null);
    viewBtnAttendance = null;
    viewBtnLostContact.setOnClickListener(null);
    viewBtnLostContact = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
