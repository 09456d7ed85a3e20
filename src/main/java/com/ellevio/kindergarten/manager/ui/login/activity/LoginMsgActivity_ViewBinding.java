/*
 * Connects LoginMsgActivity's annotated fields to views in the inflated layout and routes clicks
 * on the code button, the password-login link and the submit button to onViewClicked. Each id is
 * looked up under source and cast, failing with an exception naming the field if it is missing or
 * of the wrong type. The three clickable views are kept so unbind can detach their listeners.
 * unbind clears everything and throws if called twice.
 */
package com.ellevio.kindergarten.manager.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;

public class LoginMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginMsgActivity target;

  private View btnMsgCodeView;

  private View tvPwdLoginView;

  private View btnSubmitView;

  @UiThread
  public LoginMsgActivity_ViewBinding(final LoginMsgActivity target, View source) {
    this.target = target;

    View view;
    // imgLogo is bound without a click handler, so it needs no stored view for unbind.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_msg_code, "field 'btnMsgCode' and method 'onViewClicked'");
    target.btnMsgCode = Utils.castView(view, R.id.btn_msg_code, "field 'btnMsgCode'", TextView.class);
    btnMsgCodeView = view;
    // Debounced so a fast double tap cannot trigger two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    tvPwdLoginView = view;
    // Routes to the same onViewClicked as the other two views; the switch on the view id there
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMsgActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.edPhone = null;
    target.btnMsgCode = null;
    target.edCode = null;
    target.tvPwdLogin = null;
    target.btnSubmit = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the old activity.
    btnMsgCodeView.setOnClickListener(null);
    btnMsgCodeView = null;
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
