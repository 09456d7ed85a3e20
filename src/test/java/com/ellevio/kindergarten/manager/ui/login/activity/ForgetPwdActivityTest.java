/*
 * Checks the password-reset screen. A code is requested for the staff phone, read back from
 * TestSupport and submitted with a new password typed twice, after which the screen finishes with
 * a success toast. Logging in afterwards must fail with the old password and succeed with the new
 * one. A second test walks the form's checks one field at a time and ends with a code that was
 * never issued, which only the server can refuse.
 */
package com.ellevio.kindergarten.manager.ui.login.activity;

import static com.ellevio.kindergarten.manager.ui.login.activity.LoginPwdActivityTest.clickForToast;
import static com.ellevio.kindergarten.manager.ui.login.activity.LoginPwdActivityTest.logIn;
import static com.ellevio.kindergarten.manager.ui.login.activity.LoginPwdActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Resetting the password by SMS code against the stub server, and the screen's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void resetPasswordLogsInWithTheNewOneOnly() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(activity, R.id.ed_phone, TestSupport.STAFF_PHONE);
        activity.findViewById(R.id.btn_msg_code).performClick();
        // smsCode stays null until the server has issued a code for that phone, so this wait makes
        // sure the request has finished before the code is typed.
        TestSupport.waitFor(() -> support.smsCode(TestSupport.STAFF_PHONE) != null);
        type(activity, R.id.ed_code, support.smsCode(TestSupport.STAFF_PHONE));
        type(activity, R.id.ed_pwd, "new456!");
        type(activity, R.id.ed_pwd_agin, "new456!");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old-password login runs first and its refusal toast is awaited before the second
        // login starts, so the latest toast belongs to it.
        LoginPwdActivity oldLogin = logIn(TestSupport.STAFF_PHONE, TestSupport.STAFF_PASSWORD);
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginPwdActivity newLogin = logIn(TestSupport.STAFF_PHONE, "new456!");
        TestSupport.waitFor(newLogin::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(newLogin).getNextStartedActivity().getComponent().getClassName());
        assertFalse(oldLogin.isFinishing());
    }

    @Test
    public void checksInOrderAndWrongCode() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // Each row retypes all four fields and makes one more field valid than the row before, so
        // its toast names the first check still failing: a ten-digit number starting with 2, a
        // five-character password, or a confirmation that differs by one character.
        String[][] steps = {
                // phone, code, password, again, toast
                {"", "", "", "", "请先输入手机号"},
                {"2381234567", "", "", "", "请填写正确的手机号码"},
                {"13812345678", "", "", "", "请先输入验证码"},
                {"13812345678", "123456", "", "", "请先输入密码"},
                {"13812345678", "123456", "abc12", "", "密码为6-16位数字、字母、英文符号"},
                {"13812345678", "123456", "abc123", "", "请再次确认密码"},
                {"13812345678", "123456", "abc123", "abc124", "两次密码输入不一致"},
                // no code was issued, so the server refuses the reset
                {"13812345678", "123456", "abc123", "abc123", "验证码错误"},
        };
        for (String[] step : steps) {
            type(activity, R.id.ed_phone, step[0]);
            type(activity, R.id.ed_code, step[1]);
            type(activity, R.id.ed_pwd, step[2]);
            type(activity, R.id.ed_pwd_agin, step[3]);
            // The message joins the whole row with " / " so that a failing step shows its inputs;
            // clickForToast waits for a new toast, which covers both local checks and the server's
            // reply.
            assertEquals(String.join(" / ", step), step[4], clickForToast(activity, R.id.btn_submit));
        }
        assertFalse(activity.getDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
