/*
 * Resets a forgotten password in two steps. The code button validates the phone number and asks
 * LoginViewModel to send a verification code, starting the countdown on that button only when the
 * reply has code 0. The submit button re-reads and checks phone, code, password and its repetition
 * in that order, then calls resetPassword and closes the screen on success. A BaseActivity dialog
 * is shown before each request and dismissed in onNext, and the timer is cancelled in onDestroy.
 */
package com.ellevio.kindergarten.manager.ui.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseActivity;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.ui.login.viewmodel.LoginViewModel;
import com.ellevio.kindergarten.manager.util.CodeCountDownTimer;
import com.ellevio.kindergarten.manager.util.FileUtil;
import com.ellevio.kindergarten.manager.util.ToastUtil;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_msg_code)
    TextView btnMsgCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_pwd_agin)
    EditText edPwdAgin;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private CodeCountDownTimer countDownTimer;
    private LoginViewModel loginViewModel;

    /**
     * Written only inside onViewClicked just before they are used. Each tap overwrites them from
     * the fields, so no earlier value is relied on.
     */
    private String phone, code, password, confirmPassword;


    @Override
    protected void initData() {
        loginViewModel = getViewModel(LoginViewModel.class);
    }

    @Override
    protected void initView() {
        // The timer is tied to the code button. It starts only after a successful send and is
        // cancelled in onDestroy.
        countDownTimer = new CodeCountDownTimer(btnMsgCode, 60000, 1000);
    }


    @OnClick({R.id.btn_back, R.id.btn_msg_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_msg_code:
                phone = edPhone.getText().toString();
                // The checks stop at the first failure with a single toast, so an empty number
                // never reaches the format check in FileUtil.isPhoneValid.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请先输入手机号");
                    return;
                }
                if (!FileUtil.isPhoneValid(phone)) {
                    ToastUtil.showToast("请填写正确的手机号码");
                    return;
                }
                // Shown before the request and dismissed only inside onNext.
                getDialog().show();
                loginViewModel.sendCode(phone, new ResponseObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> model) {
                        // The null and isShowing guard avoids dismissing a dialog that is already
                        // gone.
                        if (getDialog() != null && getDialog().isShowing()) getDialog().dismiss();
                        // BaseModel code 0 means success; any other code shows the server message
                        // and leaves the countdown unstarted.
                        if (model.getCode() == 0) {
                            countDownTimer.start();
                        } else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                });
                break;
            case R.id.btn_submit:
                // The phone is read and validated again because the field may have been edited
                // after the code was sent.
                phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请先输入手机号");
                    return;
                }
                if (!FileUtil.isPhoneValid(phone)) {
                    ToastUtil.showToast("请填写正确的手机号码");
                    return;
                }
                code = edCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请先输入验证码");
                    return;
                }
                password = edPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请先输入密码");
                    return;
                }
                // The allowed password format is decided inside FileUtil.isPasswordValid. The
                // toast text only describes that rule, so the two must be changed together.
                if (!FileUtil.isPasswordValid(password)) {
                    ToastUtil.showToast("密码为6-16位数字、字母、英文符号");
                    return;
                }
                confirmPassword = edPwdAgin.getText().toString();
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.showToast("请再次确认密码");
                    return;
                }
                // This is an exact, case-sensitive comparison: "abc123" against "abc123 " fails on
                // the trailing space.
                if (!password.equals(confirmPassword)) {
                    ToastUtil.showToast("两次密码输入不一致");
                    return;
                }
                getDialog().show();
                // Both password and confirmPassword are sent even though they were already checked
                // equal here.
                loginViewModel.resetPassword(phone, code, password, confirmPassword, new ResponseObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> model) {
                        if (getDialog() != null && getDialog().isShowing()) getDialog().dismiss();
                        if (model.getCode() == 0) {
                            ToastUtil.showSuccess("密码重置成功");
                            finish();
                        } else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down so it does not keep updating the
        // button of a finished screen.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
