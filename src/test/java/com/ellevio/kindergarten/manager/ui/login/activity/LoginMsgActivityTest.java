/*
 * Checks the SMS-code login screen. The first test opens it from the password screen for a result,
 * requests a code, reads the code from TestSupport and submits it. The screen must then finish
 * with result code 1000, start MainActivity and store the login, and handing that result back to
 * the password screen must close that screen too. The second test covers the local checks, a send
 * that the server refuses for an unknown phone, a wrong code, and a countdown that has ended
 * within 61 seconds of looper time.
 */
package com.ellevio.kindergarten.manager.ui.login.activity;

import static com.ellevio.kindergarten.manager.ui.login.activity.LoginPwdActivityTest.clickForToast;
import static com.ellevio.kindergarten.manager.ui.login.activity.LoginPwdActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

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

import java.time.Duration;

/**
 * Logging in by SMS code against the stub server, its countdown and its refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMsgActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void codeFromServerLogsInAndClosesBothLoginScreens() {
        LoginPwdActivity pwdScreen = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        pwdScreen.findViewById(R.id.tv_msg_login).performClick();
        // The screen is built from the intent that the password screen started it with, so it
        // starts as it would in the app.
        ShadowActivity.IntentForResult opened = shadowOf(pwdScreen).getNextStartedActivityForResult();
        LoginMsgActivity activity = Robolectric.buildActivity(LoginMsgActivity.class, opened.intent).setup().get();
        TextView codeButton = activity.findViewById(R.id.btn_msg_code);

        type(activity, R.id.ed_phone, TestSupport.STAFF_PHONE);
        codeButton.performClick();
        // The button is disabled once the countdown begins, and its text then shows the seconds
        // left as digits followed by s.
        TestSupport.waitFor(() -> !codeButton.isEnabled());
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("\\d+s"));
        String code = support.smsCode(TestSupport.STAFF_PHONE);
        assertNotNull(code);

        type(activity, R.id.ed_code, code);
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王丽", SpUtils.getLoginModel().getName());

        // receiveResult hands the password screen the original intent and this screen's result
        // code, as onActivityResult would; that screen finishing shows that it closes on this
        // code.
        shadowOf(pwdScreen).receiveResult(opened.intent, shadowOf(activity).getResultCode(), null);
        assertTrue(pwdScreen.isFinishing());
    }

    @Test
    public void checksAndServerRefusals() {
        LoginMsgActivity activity = Robolectric.buildActivity(LoginMsgActivity.class).setup().get();
        TextView codeButton = activity.findViewById(R.id.btn_msg_code);

        assertEquals("请先输入手机号", clickForToast(activity, R.id.btn_msg_code));
        type(activity, R.id.ed_phone, TestSupport.STAFF_PHONE);
        assertEquals("请先输入验证码", clickForToast(activity, R.id.btn_submit));

        // a send the server refuses leaves the button usable at once
        type(activity, R.id.ed_phone, "13900000000");
        assertEquals("该手机号未注册", clickForToast(activity, R.id.btn_msg_code));
        // smsCode stays null, so the server issued nothing, and the button keeps its idle label.
        assertNull(support.smsCode("13900000000"));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
        assertFalse(activity.getDialog().isShowing());

        // a code other than the one issued is refused
        type(activity, R.id.ed_phone, TestSupport.STAFF_PHONE);
        codeButton.performClick();
        TestSupport.waitFor(() -> !codeButton.isEnabled());
        String code = support.smsCode(TestSupport.STAFF_PHONE);
        // Types a six-digit code that cannot match the issued one: 111111 when the issued code is
        // 000000, and 000000 otherwise.
        type(activity, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", clickForToast(activity, R.id.btn_submit));
        assertFalse(activity.getDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(SpUtils.getLoginModel());

        // the countdown ends with the button usable again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }
}
