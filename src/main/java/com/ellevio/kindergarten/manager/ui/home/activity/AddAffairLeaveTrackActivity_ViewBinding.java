/*
 * Links AddAffairLeaveTrackActivity's annotated fields to views in its content view, and routes
 * clicks on the back button, the interviewee row and the submit button to onViewClicked. The
 * constructor looks up each id in turn and throws if one is missing or has the wrong type; the
 * three clickable views are also kept in private fields. unbind nulls every target field, removes
 * those three listeners and may run only once.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;

public class AddAffairLeaveTrackActivity_ViewBinding implements Unbinder {
  private AddAffairLeaveTrackActivity target;

  /**
   * Held here so unbind can still reach the back view after target.btnBack is nulled.
   */
  private View viewBtnBack;

  private View viewLyInterviewee;

  private View viewBtnSubmit;

  @UiThread
  public AddAffairLeaveTrackActivity_ViewBinding(AddAffairLeaveTrackActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target field, saved
    // and given a listener.
    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The message names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView checks that the found view really is a FrameLayout before assigning it.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", FrameLayout.class);
    viewBtnBack = view;
    // The debouncing listener drops repeat clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTrackName = Utils.findRequiredViewAsType(source, R.id.tv_track_name, "field 'tvTrackName'", TextView.class);
    target.tvTrackTime = Utils.findRequiredViewAsType(source, R.id.tv_track_time, "field 'tvTrackTime'", TextView.class);
    target.lyTrackTime = Utils.findRequiredViewAsType(source, R.id.ly_track_time, "field 'lyTrackTime'", RelativeLayout.class);
    target.tvInterviewee = Utils.findRequiredViewAsType(source, R.id.tv_interviewee, "field 'tvInterviewee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_interviewee, "field 'lyInterviewee' and method 'onViewClicked'");
    target.lyInterviewee = Utils.castView(view, R.id.ly_interviewee, "field 'lyInterviewee'", RelativeLayout.class);
    viewLyInterviewee = view;
    // The same debouncing guards the interviewee row, so a fast double tap does not open two
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio buttons are bound here as fields only; selection changes reach the activity
    // through rgTourism's checked-change listener.
    target.tourismY = Utils.findRequiredViewAsType(source, R.id.tourism_y, "field 'tourismY'", RadioButton.class);
    target.tourismN = Utils.findRequiredViewAsType(source, R.id.tourism_n, "field 'tourismN'", RadioButton.class);
    target.rgTourism = Utils.findRequiredViewAsType(source, R.id.rg_tourism, "field 'rgTourism'", RadioGroup.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Debouncing on submit cuts down repeated submit requests from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAffairLeaveTrackActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views.
    target.compatToolbar = null;
    target.imgBack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.rlTop = null;
    target.tvTrackName = null;
    target.tvTrackTime = null;
    target.lyTrackTime = null;
    target.tvInterviewee = null;
    target.lyInterviewee = null;
    target.tourismY = null;
    target.tourismN = null;
    target.rgTourism = null;
    target.edRemark = null;
    target.btnSubmit = null;

    // Removing the listeners stops later clicks from reaching the activity after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLyInterviewee.setOnClickListener(null);
    viewLyInterviewee = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
