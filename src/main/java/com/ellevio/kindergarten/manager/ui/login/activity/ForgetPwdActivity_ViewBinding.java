/*
 * Connects ForgetPwdActivity's annotated fields to views in the inflated layout and routes clicks
 * on the back, code and submit views to onViewClicked. The constructor finds each id under source;
 * it throws, naming the field, if an id is missing or the view has the wrong type. It keeps the
 * three clickable views so that unbind can detach their listeners. unbind nulls every bound field
 * and listener and may run only once.
 */
package com.ellevio.kindergarten.manager.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null; unbind uses that null to detect a second call.
   */
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnBackView;

  private View btnMsgCodeView;

  private View btnSubmitView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one step, so a layout view that is not a CompatToolbar fails
    // here rather than at first use.
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    // The description names both the field and the handler method, so an error message points to
    // whichever annotation needs this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a rapid second click, so a double tap does not send two
    // requests through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_msg_code, "field 'btnMsgCode' and method 'onViewClicked'");
    target.btnMsgCode = Utils.castView(view, R.id.btn_msg_code, "field 'btnMsgCode'", TextView.class);
    btnMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edPwdAgin = Utils.findRequiredViewAsType(source, R.id.ed_pwd_agin, "field 'edPwdAgin'", EditText.class);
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
    ForgetPwdActivity target = this.target;
    // A second unbind call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvHint = null;
    target.edPhone = null;
    target.edCode = null;
    target.btnMsgCode = null;
    target.edPwd = null;
    target.edPwdAgin = null;
    target.btnSubmit = null;

    // Clearing the listeners removes the anonymous classes' hold on the old target once the
    // bindings are cleared.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMsgCodeView.setOnClickListener(null);
    btnMsgCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
