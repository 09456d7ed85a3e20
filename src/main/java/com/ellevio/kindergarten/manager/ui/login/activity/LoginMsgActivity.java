/*
 * Logs in with an SMS code. The code button validates the phone and requests a code, and the
 * countdown starts only when the reply has code 0. Submit re-checks phone and code, then calls
 * loginWithCode. On success it saves the LoginModel through SpUtils, opens MainActivity, sets
 * result 1000 and finishes. LoginPwdActivity launches this screen with request code 1000, so it
 * then closes itself as well. The password-login link only finishes this screen.
 */
package com.ellevio.kindergarten.manager.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseActivity;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.LoginModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.ui.MainActivity;
import com.ellevio.kindergarten.manager.ui.login.viewmodel.LoginViewModel;
import com.ellevio.kindergarten.manager.util.CodeCountDownTimer;
import com.ellevio.kindergarten.manager.util.FileUtil;
import com.ellevio.kindergarten.manager.util.SpUtils;
import com.ellevio.kindergarten.manager.util.ToastUtil;

public class LoginMsgActivity extends BaseActivity {

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.btn_msg_code)
    TextView btnMsgCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private CodeCountDownTimer countDownTimer;
    private LoginViewModel loginViewModel;

    /**
     * Overwritten from the fields on each tap inside onViewClicked; nothing else reads them.
     */
    private String phone, code;

    @Override
    protected void initData() {
        loginViewModel=getViewModel(LoginViewModel.class);
    }

    @Override
    protected void initView() {
        // The timer is tied to the code button, started only after a successful send, and
        // cancelled in onDestroy.
        countDownTimer = new CodeCountDownTimer(btnMsgCode, 60000, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when both codes equal 1000. A child returning with any other result leaves
        // this screen open.
        if (requestCode == 1000&&resultCode==1000){
            finish();
        }
    }

    @OnClick({R.id.btn_msg_code, R.id.tv_pwd_login, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_msg_code:
                // The phone is checked for emptiness first and for format second, so one toast at
                // most is shown per tap.
                phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请先输入手机号");
                    return;
                }
                if (!FileUtil.isPhoneValid(phone)) {
                    ToastUtil.showToast("请填写正确的手机号码");
                    return;
                }
                getDialog().show();
                loginViewModel.sendCode(phone, new ResponseObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> model) {
                        // Guarded so a dialog that is already closed is not dismissed again.
                        if (getDialog() != null && getDialog().isShowing()) getDialog().dismiss();
                        if (model.getCode() == 0) {
                            countDownTimer.start();
                        } else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                });
                break;

            case R.id.tv_pwd_login:
                // Closes this screen instead of starting a new one. If the user came from
                // LoginPwdActivity, that screen is shown again and no result is set.
                finish();
                break;
            case R.id.btn_submit:
                phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请先输入手机号");
                    return;
                }
                // Validated again on submit because the number may have changed since the code was
                // requested.
                if (!FileUtil.isPhoneValid(phone)) {
                    ToastUtil.showToast("请填写正确的手机号码");
                    return;
                }
                code = edCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请先输入验证码");
                    return;
                }
                getDialog().show();
                loginViewModel.loginWithCode(phone, code, new ResponseObserver<BaseModel<LoginModel>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<LoginModel> model) {
                        if (getDialog() != null && getDialog().isShowing()) getDialog().dismiss();
                        if (model.getCode() == 0) {
                            // Login info is saved before MainActivity starts, so the next screen
                            // can read it.
                            SpUtils.saveLoginInfo(model.getData());
                            startActivity(new Intent(getContext(),MainActivity.class));
                            // setResult must come before finish for the result to be delivered.
                            // LoginPwdActivity checks for this 1000 with request code 1000 and
                            // then finishes itself too.
                            setResult(1000);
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
        return R.layout.activity_login_msg;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so it stops updating a button of a destroyed
        // screen.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
