/*
 * Exercises the attendance tab's grid of one class. Each test starts from the shared @Before,
 * which logs in, shows the tab and waits for its four rows. Tapping a row opens a type popup.
 * Attendance and lost contact submit straight away, while the two leave types open a leave popup
 * whose reason must be filled in. After each submit the test waits for a toast or a tag change and
 * then reads the row's tag icon. The tests also check the popup's hidden entry and its detail
 * link, a pull-to-refresh that picks up a change made through ApiClient, and a refused submit
 * under an expired login.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.popupView;
import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.row;
import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.tag;
import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.api.ApiClient;
import com.ellevio.kindergarten.manager.model.LoginModel;
import com.ellevio.kindergarten.manager.model.SickLeaveDetailModel;
import com.ellevio.kindergarten.manager.ui.home.activity.AffairLeaveDetailActivity;
import com.ellevio.kindergarten.manager.ui.home.activity.SickLeaveDetailActivity;
import com.ellevio.kindergarten.manager.util.SpUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The attendance tab: marking a child today. The seed gets a lost-contact record for 刘一诺, so
 * 大一班 shows all four statuses (张子涵 1 sick, 李浩然 2 personal, 陈思远 0, 刘一诺 3). The tags follow
 * the adapters' own mapping: 0 tag_sick_leave, 1 tag_affair, 2 tag_not_punch, 3 tag_ask_for_leave.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAttendanceFragmentTest {

    /**
     * String.replace changes every occurrence of the attendance array's opening. The new record is
     * inserted as that array's first element, so the seed must keep that exact text, spacing
     * included.
     */
    @Rule
    public TestSupport support = new TestSupport(seed().replace("\"attendance\": [",
            "\"attendance\": [{\"id\": 1005, \"child_id\": 104, \"day\": 0, \"status\": 3},"));

    private HomeScreen screen;
    private HomeAttendanceFragment tab;

    static String seed() {
        // The seed is read from the test classpath, not from the app.
        InputStream in = HomeAttendanceFragmentTest.class.getResourceAsStream("/school/server/seed.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole file as
        // one token.
        return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }

    @Before
    public void openTab() {
        support.logIn();
        // Each test gets a fresh HomeScreen, and its activity is reused later to read window
        // attributes and started intents.
        screen = new HomeScreen();
        tab = screen.tab(HomeAttendanceFragment.class);
        HomeScreen.waitForRows(tab, 4);
    }

    @Test
    public void markingAChildSubmitsItAndTheGridShowsTheServersState() {
        // This child starts at status 0, which the adapters map to tag_sick_leave.
        assertEquals(R.mipmap.tag_sick_leave, tag(tab, "陈思远"));

        // Sick leave: the leave popup names the child, class and today, and sends reason and remark.
        tap(row(tab, "陈思远"));
        tap(popupView(R.id.btn_sick_leave));
        assertEquals("陈思远的病假明细", ((TextView) popupView(R.id.tv_title)).getText().toString());
        assertEquals("幼儿姓名：陈思远", ((TextView) popupView(R.id.tv_name)).getText().toString());
        assertEquals("幼儿班级：大一班", ((TextView) popupView(R.id.tv_classes)).getText().toString());
        // The leave date in the popup is today as yyyy-MM-dd.
        assertEquals("请假日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) popupView(R.id.tv_time)).getText().toString());
        ((EditText) popupView(R.id.edLeaveReason)).setText("发烧");
        ((EditText) popupView(R.id.edLeaveRemark)).setText("在家休息");
        tap(popupView(R.id.tv_btn));
        // The toast is the sign that the server answered; idling afterwards lets the grid catch up
        // before its tag is read.
        TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        HomeScreen.idle();
        // A sick leave sets status 1, which is shown as tag_affair.
        assertEquals(R.mipmap.tag_affair, tag(tab, "陈思远"));
        assertNull(popupView(R.id.edLeaveReason));
        assertFalse(tab.getDialog().isShowing());
        // Once the popup closes, the window's alpha must be back to exactly 1; the delta of 0
        // allows no difference.
        assertEquals(1f, screen.activity.getWindow().getAttributes().alpha, 0f);

        // Lost contact -> attendance is submitted at once.
        tap(row(tab, "刘一诺"));
        tap(popupView(R.id.btn_attendance));
        // The attendance entry sends no form, and the tag turns to status 0's tag_sick_leave.
        TestSupport.waitFor(() -> tag(tab, "刘一诺") == R.mipmap.tag_sick_leave);

        // Pull to refresh shows what the server holds, with a change made elsewhere (张子涵 lost contact).
        HashMap<String, Object> form = new HashMap<>();
        form.put("child_id", 101);
        form.put("att_id", 1001);
        form.put("attStatus", 3);
        // This change goes to the server behind the tab's back: child 101 is set to status 3 on
        // leave record 1001, so only a refresh can show it.
        ApiClient.getInstance().updateChildAttendance(form).blockingFirst();
        tab.smartRefreshLayout.autoRefresh();
        // The wait ends on the outside change. The next two asserts show that the refreshed grid
        // also kept both changes made in the tab.
        TestSupport.waitFor(() -> tag(tab, "张子涵") == R.mipmap.tag_ask_for_leave);
        assertEquals(R.mipmap.tag_affair, tag(tab, "陈思远"));
        assertEquals(R.mipmap.tag_sick_leave, tag(tab, "刘一诺"));
        // The map is reused and only att_id is replaced. childList index 2 is the child who was
        // given a sick leave above.
        form.put("att_id", tab.childList.get(2).getAtt_id());
        SickLeaveDetailModel leave = ApiClient.getInstance().getSickLeaveDetail(form).blockingFirst().getData();
        // Reason and remark come back exactly as they were typed into the leave popup.
        assertEquals("发烧 在家休息", leave.getReason() + " " + leave.getRemark());
    }

    @Test
    public void theTypePopupLeavesOutTheCurrentStatusAndDetailOpensThatLeave() {
        // child -> entry left out; 详情 shows only for the two leaves
        Object[][] cases = {{"陈思远", R.id.btn_attendance, false}, {"张子涵", R.id.btn_sick_leave, true},
                {"李浩然", R.id.btn_affair_leave, true}, {"刘一诺", R.id.btn_lost_contact, false}};
        int[] entries = {R.id.btn_attendance, R.id.btn_sick_leave, R.id.btn_affair_leave, R.id.btn_lost_contact};
        for (Object[] c : cases) {
            tap(row(tab, (String) c[0]));
            for (int entry : entries) {
                // The message names the child and the entry id, so a failure shows which pair was
                // wrong.
                assertEquals(c[0] + " " + entry, entry == (int) c[1] ? View.GONE : View.VISIBLE,
                        popupView(entry).getVisibility());
            }
            assertEquals((boolean) c[2] ? View.VISIBLE : View.GONE, popupView(R.id.tv_detail).getVisibility());
            tap(popupView(R.id.tv_cancel));
            // Cancel must remove the popup, so the next case finds a fresh one.
            assertNull(popupView(R.id.tv_cancel));
        }

        tap(row(tab, "张子涵"));
        tap(popupView(R.id.tv_detail));
        Intent sick = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(SickLeaveDetailActivity.class.getName(), sick.getComponent().getClassName());
        // The detail intent carries the leave's att_id; here the sick leave's 1001 opens the
        // sick-leave screen.
        assertEquals(1001, sick.getIntExtra("att_id", 0));
        tap(row(tab, "李浩然"));
        tap(popupView(R.id.tv_detail));
        Intent affair = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(AffairLeaveDetailActivity.class.getName(), affair.getComponent().getClassName());
        assertEquals(1002, affair.getIntExtra("att_id", 0));
    }

    @Test
    public void aLeaveNeedsAReasonAndARefusedSubmitKeepsTheTag() {
        tap(row(tab, "陈思远"));
        tap(popupView(R.id.btn_affair_leave));
        tap(popupView(R.id.tv_btn));
        // The missing reason is caught before any request is sent, and the leave popup stays open.
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        assertNotNull(popupView(R.id.edLeaveReason));

        // The login has expired on the server: the submit is refused and the grid keeps the old tag.
        SpUtils.saveLoginInfo(new Gson().fromJson("{\"id\":1,\"name\":\"王丽\",\"token\":\"expired\"}", LoginModel.class));
        ((EditText) popupView(R.id.edLeaveReason)).setText("探亲");
        tap(popupView(R.id.tv_btn));
        // The refusal arrives as a toast; the wait ends on that toast and not on a tag change.
        TestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        HomeScreen.idle();
        assertEquals(R.mipmap.tag_sick_leave, tag(tab, "陈思远"));
        // Both the tag and the underlying status keep the child at 0.
        assertEquals(0, tab.childList.get(2).getStatus());
    }
}
