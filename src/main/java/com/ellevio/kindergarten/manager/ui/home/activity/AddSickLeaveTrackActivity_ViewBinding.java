/*
 * Connects the activity's annotated fields to the views in its layout and routes five clickable
 * views to onViewClicked. The constructor looks up each view by id and assigns it to the target's
 * field. It also keeps a separate reference to each clickable view so that unbind can later detach
 * its listener. unbind clears the target reference, every view field and those listeners, and may
 * run only once.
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

/**
 * Holds the target between construction and unbind; a null target marks the binding as already
 * cleared.
 */
public class AddSickLeaveTrackActivity_ViewBinding implements Unbinder {
  private AddSickLeaveTrackActivity target;

  /**
   * Clickable views are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View viewBtnBack;

  private View viewLyInterviewee;

  private View viewLySymptom;

  private View viewLyStatus;

  private View viewBtnSubmit;

  /**
   * Must run on the main thread after the layout is set. Every lookup is required, so a missing id
   * makes the Utils helpers throw rather than leave the field null.
   */
  @UiThread
  public AddSickLeaveTrackActivity_ViewBinding(final AddSickLeaveTrackActivity target,
      View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Each clickable view is found once as a plain View, cast for the field and given the
    // listener, so the field and the listener share one lookup. The description string names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", FrameLayout.class);
    viewBtnBack = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so an
    // immediate second tap does not reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method; onViewClicked picks the branch from v's id.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'tvSymptom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_symptom, "field 'lySymptom' and method 'onViewClicked'");
    target.lySymptom = Utils.castView(view, R.id.ly_symptom, "field 'lySymptom'", RelativeLayout.class);
    viewLySymptom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_status, "field 'lyStatus' and method 'onViewClicked'");
    target.lyStatus = Utils.castView(view, R.id.ly_status, "field 'lyStatus'", RelativeLayout.class);
    viewLyStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.infectionY = Utils.findRequiredViewAsType(source, R.id.infection_y, "field 'infectionY'", RadioButton.class);
    target.infectionN = Utils.findRequiredViewAsType(source, R.id.infection_n, "field 'infectionN'", RadioButton.class);
    target.rgInfection = Utils.findRequiredViewAsType(source, R.id.rg_infection, "field 'rgInfection'", RadioGroup.class);
    target.hospitalizedY = Utils.findRequiredViewAsType(source, R.id.hospitalized_y, "field 'hospitalizedY'", RadioButton.class);
    target.hospitalizedN = Utils.findRequiredViewAsType(source, R.id.hospitalized_n, "field 'hospitalizedN'", RadioButton.class);
    target.rgHospitalized = Utils.findRequiredViewAsType(source, R.id.rg_hospitalized, "field 'rgHospitalized'", RadioGroup.class);
    target.edResult = Utils.findRequiredViewAsType(source, R.id.ed_result, "field 'edResult'", EditText.class);
    target.edHospital = Utils.findRequiredViewAsType(source, R.id.ed_hospital, "field 'edHospital'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    // The divider's field is a plain View, so it needs no cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclass overrides must call super so that these fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddSickLeaveTrackActivity target = this.target;
    // A second unbind fails fast here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first; the local copy is what the following assignments use.
    this.target = null;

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
    target.tvSymptom = null;
    target.lySymptom = null;
    target.tvStatus = null;
    target.lyStatus = null;
    target.infectionY = null;
    target.infectionN = null;
    target.rgInfection = null;
    target.hospitalizedY = null;
    target.hospitalizedN = null;
    target.rgHospitalized = null;
    target.edResult = null;
    target.edHospital = null;
    target.edRemark = null;
    target.viewDivider = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLyInterviewee.setOnClickListener(null);
    viewLyInterviewee = null;
    viewLySymptom.setOnClickListener(null);
    viewLySymptom = null;
    viewLyStatus.setOnClickListener(null);
    viewLyStatus = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
