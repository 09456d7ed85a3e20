/*
 * Checks the password login screen and supplies the helpers that the other login tests import:
 * type sets a field's text, clickForToast clicks and returns the next toast, and logIn builds a
 * screen and submits a phone and password. A correct login must finish the screen, start
 * MainActivity and store both the login model and a token. A table of inputs walks the local phone
 * and password checks in order and then two passwords that the server refuses. The two links must
 * start the code login for a result with request code 1000, and the reset screen.
 */
package com.ellevio.kindergarten.manager.ui.login.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.ui.MainActivity;
import com.ellevio.kindergarten.manager.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in by password against the stub server, the screen's checks and its links.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** Types the text into the screen's field. */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and returns the toast it leads to, waiting for a server's reply if need be. */
    static String clickForToast(Activity activity, int id) {
        // Counting toasts before the click lets the wait tell a new toast from an older one with
        // the same text. For example, if the count is 3, the wait ends once a fourth is shown,
        // whether a local check shows it at once or a server reply shows it later.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in on a new password screen and returns it. */
    static LoginPwdActivity logIn(String phone, String password) {
        // It only clicks submit and returns at once; callers wait on isFinishing or on a toast
        // themselves.
        LoginPwdActivity activity = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        type(activity, R.id.ed_phone, phone);
        type(activity, R.id.ed_pwd, password);
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    @Test
    public void rightPasswordStoresLoginAndOpensMain() {
        LoginPwdActivity activity = logIn(TestSupport.STAFF_PHONE, TestSupport.STAFF_PASSWORD);
        TestSupport.waitFor(activity::isFinishing);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("王丽", SpUtils.getLoginModel().getName());
        // Reading with an empty default makes a missing token fail the check, just as an empty one
        // would.
        assertFalse(SpUtils.getString("token", "").isEmpty());
        assertFalse(activity.getDialog().isShowing());
    }

    @Test
    public void checksInOrderThenServerRefusesWrongPassword() {
        LoginPwdActivity activity = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        // Each row sets both fields, and its toast is the first check that fails. A ten-digit
        // number and one starting with 2 are refused, and passwords of 5 or 17 characters or with
        // a Chinese character break the 6-to-16 rule before the server is asked.
        String[][] steps = {
                // phone, password, toast
                {"", "abc123", "请先输入手机号"},
                {"1381234567", "abc123", "请填写正确的手机号码"},
                {"23812345678", "abc123", "请填写正确的手机号码"},
                {"13812345678", "", "请先输入密码"},
                {"13812345678", "abc12", "密码为6-16位数字、字母、英文符号"},
                {"13812345678", "abcdefgh12345678x", "密码为6-16位数字、字母、英文符号"},
                {"13812345678", "abc12密", "密码为6-16位数字、字母、英文符号"},
                // 6 and 16 characters pass the rule; the server refuses them with its message
                {"13812345678", "ab_12!", "密码错误"},
                {"13812345678", "abcdefgh1234567.", "密码错误"},
        };
        for (String[] step : steps) {
            type(activity, R.id.ed_phone, step[0]);
            type(activity, R.id.ed_pwd, step[1]);
            assertEquals(step[0] + " / " + step[1], step[2], clickForToast(activity, R.id.btn_submit));
        }
        assertFalse(activity.getDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(SpUtils.getLoginModel());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linksOpenCodeLoginForResultAndPasswordReset() {
        LoginPwdActivity activity = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.tv_msg_login).performClick();
        // Idling the main looper lets the click's work run before the started intent is read.
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(LoginMsgActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(1000, forResult.requestCode);

        activity.findViewById(R.id.tv_forget_pwd).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ForgetPwdActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
