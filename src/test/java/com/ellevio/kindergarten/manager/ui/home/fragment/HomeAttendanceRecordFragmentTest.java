/*
 * Walks the attendance record tab across days. The tab starts on today, then steps back one day
 * with tvDayBefore and forward with tvDayAfter, and uses the date picker to jump to a day. On the
 * previous day the test marks two children, one by the leave popup and one at once. It then comes
 * back to that day through the picker to check that the server kept both marks for that date.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.popupView;
import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.row;
import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.tag;
import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.tap;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The attendance record tab: one day's grid of 大一班; the seed has 陈思远 on sick leave yesterday.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAttendanceRecordFragmentTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void stepsAndPicksADayAndMarksAttendanceForIt() {
        support.logIn();
        HomeAttendanceRecordFragment tab = new HomeScreen().tab(HomeAttendanceRecordFragment.class);
        HomeScreen.waitForRows(tab, 4);
        // day is moved back one day and stays on yesterday, so the date picker below reuses it.
        Calendar day = Calendar.getInstance();
        String today = day(day);
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = day(day);
        assertEquals(today, tab.tvDay.getText().toString());
        assertEquals(R.mipmap.tag_sick_leave, tag(tab, "陈思远"));

        tap(tab.tvDayBefore);
        assertEquals(yesterday, tab.tvDay.getText().toString());
        // The wait checks childList, the data, for yesterday's seeded sick leave at index 2; the
        // tag is read only after HomeScreen.idle().
        TestSupport.waitFor(() -> tab.childList.size() == 4 && tab.childList.get(2).getStatus() == 1);
        HomeScreen.idle();
        assertEquals(R.mipmap.tag_affair, tag(tab, "陈思远"));

        // Yesterday: 刘一诺 on personal leave (leave popup), 陈思远 back to attendance (at once).
        tap(row(tab, "刘一诺"));
        tap(popupView(R.id.btn_affair_leave));
        ((EditText) popupView(R.id.edLeaveReason)).setText("探亲");
        tap(popupView(R.id.tv_btn));
        // A personal leave sets status 2, shown as tag_not_punch, and the marking is kept for
        // yesterday.
        TestSupport.waitFor(() -> tag(tab, "刘一诺") == R.mipmap.tag_not_punch);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        tap(row(tab, "陈思远"));
        tap(popupView(R.id.btn_attendance));
        TestSupport.waitFor(() -> tag(tab, "陈思远") == R.mipmap.tag_sick_leave);

        tap(tab.tvDayAfter);
        assertEquals(today, tab.tvDay.getText().toString());
        // Both conditions must hold, so the wait ends only after today's statuses replace
        // yesterday's, where index 3 was 2.
        TestSupport.waitFor(() -> tab.childList.get(3).getStatus() == 0 && tab.childList.get(0).getStatus() == 1);
        HomeScreen.idle();
        assertEquals(R.mipmap.tag_sick_leave, tag(tab, "刘一诺"));

        // The date picker takes yesterday again; the server kept what was marked for it.
        tap(tab.tvDay);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, and so is updateDate's month, so it is passed through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(yesterday, tab.tvDay.getText().toString());
        // Index 3 at status 2 shows that the server returned the leave marked earlier for
        // yesterday.
        TestSupport.waitFor(() -> tab.childList.get(3).getStatus() == 2);
        HomeScreen.idle();
        assertEquals(R.mipmap.tag_not_punch, tag(tab, "刘一诺"));
        assertEquals(R.mipmap.tag_sick_leave, tag(tab, "陈思远"));
    }

    /**
     * Formats a day as the tab's tvDay shows it, a year, month and day with 年, 月 and 日 after the
     * numbers.
     */
    private static String day(Calendar day) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime());
    }
}
