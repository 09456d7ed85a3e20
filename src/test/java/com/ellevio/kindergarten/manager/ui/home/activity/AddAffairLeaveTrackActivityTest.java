/*
 * Runs the personal-leave follow-up form end to end under Robolectric. The detail screen starts
 * the form for a result, and the test builds the form from that same intent. It then fills in and
 * submits the form, hands the result back to the detail screen and checks the reloaded list. A
 * second test submits an empty form and expects it to refuse and stay open.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.pick;
import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.row;
import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.tap;
import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Adding a follow-up to a personal leave, and the add form's check. */
@RunWith(RobolectricTestRunner.class)
public class AddAffairLeaveTrackActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void addedFollowUpIsListedAsTheSecond() {
        support.logIn();
        // open(1) waits for the header plus the one seeded follow-up, so the list starts with two
        // items.
        RecyclerView list = AffairLeaveDetailActivityTest.open(1);
        Activity detail = (Activity) list.getContext();
        tap(detail.findViewById(R.id.btn_menu));
        // Robolectric records both the intent and its request code; receiveResult below looks that
        // request code up again from the same intent object.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);

        // Building the form from started.intent keeps the detail screen's extras, so the new
        // follow-up is added to the same leave.
        Activity form = Robolectric.buildActivity(AddAffairLeaveTrackActivity.class, started.intent).setup().get();
        assertEquals("王丽", text(form, R.id.tv_track_name));
        // The follow-up date starts as today in yyyy-MM-dd, which is the form LocalDate.toString
        // gives.
        assertEquals(LocalDate.now().toString(), text(form, R.id.tv_track_time));
        tap(form.findViewById(R.id.ly_interviewee));
        pick("被访人", "爷爷");
        assertEquals("爷爷", text(form, R.id.tv_interviewee));
        tap(form.findViewById(R.id.tourism_y));
        ((EditText) form.findViewById(R.id.ed_remark)).setText("已返回本地");
        tap(form.findViewById(R.id.btn_submit));
        // The submit answers asynchronously, so this polls until the form has called finish.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf(form).getResultCode());

        // Passes result code 1000 with no data intent back to the detail screen, which must
        // reload. Three items means the header, the seeded follow-up and the new one.
        shadowOf(detail).receiveResult(started.intent, 1000, null);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Headings follow list position: the seeded row stays 第一次追踪 and the new row at position 2
        // reads 第二次追踪.
        assertEquals("第一次追踪", text(row(list, 1), R.id.tv_trace));
        int[] ids = {R.id.tv_trace, R.id.et_trace, R.id.et_be_visited_person, R.id.tv_travel, R.id.et_desc};
        String[] shown = {"第二次追踪", "追访人：王丽", "被访人：爷爷", "是否境外旅游：是", "备注：已返回本地"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(row(list, 2), ids[i]));
        }
    }

    @Test
    public void formAsksForTheIntervieweeFirst() {
        support.logIn();
        Activity form = Robolectric.buildActivity(AddAffairLeaveTrackActivity.class,
                new Intent().putExtra("att_id", 1002)).setup().get();
        tap(form.findViewById(R.id.btn_submit));
        // The first check fails, so the toast appears before any request is sent.
        assertEquals("请先选择被访人", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
