/*
 * Looks up the login screen's logo, phone and password fields and three clickable views in an
 * inflated layout, and assigns them to the activity's fields. All three clicks go to the
 * activity's single onViewClicked, which tells them apart by the view passed in. The constructor
 * has to run on the UI thread before the activity uses those fields. unbind undoes all of it and
 * may run only once.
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

public class LoginPwdActivity_ViewBinding implements Unbinder {
  private LoginPwdActivity target;

  /**
   * Kept beside the activity's typed field so that unbind can still remove the listener after the
   * activity's field has been nulled.
   */
  private View msgLoginView;

  private View submitView;

  private View forgetPwdView;

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    // A required lookup throws with this description if the id is missing from the layout, and
    // castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_msg_login, "field 'tvMsgLogin' and method 'onViewClicked'");
    target.tvMsgLogin = Utils.castView(view, R.id.tv_msg_login, "field 'tvMsgLogin'", TextView.class);
    msgLoginView = view;
    // The click is passed on with the clicked view, and the debouncing wrapper ignores further
    // clicks until the main thread has finished handling this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Same debounce as above; on the submit button it keeps a burst of clicks from reaching
    // onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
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
    LoginPwdActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.edPhone = null;
    target.edPwd = null;
    target.tvMsgLogin = null;
    target.btnSubmit = null;
    target.tvForgetPwd = null;

    // Each listener holds a reference to the activity, so the listeners are removed before the
    // stored views are released.
    msgLoginView.setOnClickListener(null);
    msgLoginView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
