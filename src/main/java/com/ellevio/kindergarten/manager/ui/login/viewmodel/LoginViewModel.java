/*
 * Wraps four account requests: sending an SMS code, logging in by password or by code, and
 * resetting the password. Each one builds a form map under the key names its endpoint reads,
 * passes the API call through handleResponse from the base class, and hands the result to
 * RxHelper.subscribeModel with the caller's observer.
 */
package com.ellevio.kindergarten.manager.ui.login.viewmodel;

import com.ellevio.kindergarten.manager.api.ApiClient;
import com.ellevio.kindergarten.manager.api.RxHelper;
import com.ellevio.kindergarten.manager.aac.BaseViewModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.LoginModel;

import java.util.HashMap;

public class LoginViewModel extends BaseViewModel {

  /**
   * 发送验证码
   */
  public void sendCode(String phone, ResponseObserver<BaseModel<Object>> observer) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("phone", phone);
    RxHelper.subscribeModel(ApiClient.getInstance().sendSmsCode(param).map(handleResponse()), observer);
  }

  /**
   * 密码登录
   */
  public void loginWithPassword(String phone, String pwd, ResponseObserver<BaseModel<LoginModel>> observer) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("phone", phone);
    param.put("password", pwd);
    RxHelper.subscribeModel(ApiClient.getInstance().loginByPassword(param).map(handleResponse()), observer);
  }

  /**
   * 验证码登录
   */
  public void loginWithCode(String phone, String code, ResponseObserver<BaseModel<LoginModel>> observer) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("phone", phone);
    // Login by code sends the code as "checkCode", while resetPassword sends it as "code"; each
    // key must match what its own endpoint reads.
    param.put("checkCode", code);
    RxHelper.subscribeModel(ApiClient.getInstance().loginByCode(param).map(handleResponse()), observer);
  }

  public void resetPassword(String phone, String code, String pwd, String cfPwd, ResponseObserver<BaseModel<Object>> observer) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("phone", phone);
    param.put("code", code);
    param.put("password", pwd);
    // Both password entries are sent as given, and this method does not compare them.
    param.put("cfpwd", cfPwd);
    RxHelper.subscribeModel(ApiClient.getInstance().resetPassword(param).map(handleResponse()), observer);
  }
}
