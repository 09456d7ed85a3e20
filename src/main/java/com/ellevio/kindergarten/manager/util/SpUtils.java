package com.ellevio.kindergarten.manager.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellevio.kindergarten.manager.App;
import com.ellevio.kindergarten.manager.model.LoginModel;
import com.google.gson.Gson;

/**
 * The app's stored settings: the login (as JSON) and its token under "token".
 */
public class SpUtils {

    /**
     * Renaming the file or keys makes logins stored under the old names unreadable.
     */
    private static final String PREFS_NAME = "kindergarten_manager";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads any key of the same file, such as "token" written by saveLoginInfo.
     */
    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * Keeps the login and its token; the token goes with every later request.
     */
    public static void saveLoginInfo(LoginModel loginModel) {
        // Both values go in one edit, so they are committed together; apply writes to disk in the
        // background.
        prefs().edit()
                .putString(KEY_LOGIN, new Gson().toJson(loginModel))
                .putString(KEY_TOKEN, loginModel.getToken())
                .apply();
    }

    /**
     * The stored login, or null when there is none.
     */
    public static LoginModel getLoginModel() {
        String json = prefs().getString(KEY_LOGIN, null);
        // An empty stored string counts as no login, as does a missing key.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, LoginModel.class);
    }
}
