/*
 * Logs in with phone and password and links to SMS login and password reset. Submit validates
 * phone then password, stopping at the first failure with a toast, and calls loginWithPassword. On
 * code 0 it saves the LoginModel through SpUtils, opens MainActivity and finishes. The SMS screen
 * is started for result so that a login there also closes this screen.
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
import com.ellevio.kindergarten.manager.util.FileUtil;
import com.ellevio.kindergarten.manager.util.SpUtils;
import com.ellevio.kindergarten.manager.util.ToastUtil;

public class LoginPwdActivity extends BaseActivity {


    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_msg_login)
    TextView tvMsgLogin;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private LoginViewModel loginViewModel;

    /**
     * Refilled from the fields on every submit tap before validation.
     */
    private String phone, password;

    @Override
    protected void initData() {
        loginViewModel = getViewModel(LoginViewModel.class);
    }

    /**
     * Left empty because this screen sends no verification code and has no countdown to set up.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Trace: the SMS link starts LoginMsgActivity with request 1000. A login there sets result
        // 1000 and finishes, so both codes match and this screen closes too. Pressing back there
        // gives a different result, so this screen stays open.
        if (resultCode == 1000 && requestCode == 1000) {
            finish();
        }
    }

    @OnClick({R.id.tv_msg_login, R.id.btn_submit, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_login:
                // Started for result with 1000 so that onActivityResult can tell a successful SMS
                // login apart from the user backing out.
                startActivityForResult(new Intent(getContext(), LoginMsgActivity.class), 1000);
                break;
            case R.id.tv_forget_pwd:
                // A plain start with no result: after a reset, ForgetPwdActivity finishes and this
                // screen is shown again for a normal login.
                startActivity(new Intent(getContext(), ForgetPwdActivity.class));
                break;
            case R.id.btn_submit:
                phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请先输入手机号");
                    return;
                }
                if (!FileUtil.isPhoneValid(phone)) {
                    ToastUtil.showToast("请填写正确的手机号码");
                    return;
                }
                password = edPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请先输入密码");
                    return;
                }
                // The format rule lives in FileUtil.isPasswordValid. The toast only describes it,
                // so both must change together.
                if (!FileUtil.isPasswordValid(password)) {
                    ToastUtil.showToast("密码为6-16位数字、字母、英文符号");
                    return;
                }
                getDialog().show();
                loginViewModel.loginWithPassword(phone, password, new ResponseObserver<BaseModel<LoginModel>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<LoginModel> model) {
                        // The dialog is dismissed before the result is handled, whether the login
                        // succeeded or not.
                        if (getDialog() != null && getDialog().isShowing()) getDialog().dismiss();
                        if (model.getCode() == 0) {
                            //登录成功
                            SpUtils.saveLoginInfo(model.getData());
                            startActivity(new Intent(getContext(),MainActivity.class));
                            // No setResult is needed here because nothing in these screens starts
                            // this activity for a result.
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
        return R.layout.activity_login_pwd;
    }
}
