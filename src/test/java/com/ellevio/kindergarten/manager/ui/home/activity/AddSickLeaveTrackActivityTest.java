/*
 * Covers the sick-leave follow-up form, from the detail screen's menu button through submission
 * and back to a reloaded detail list. That test picks entries in three pick popups and sets two
 * yes/no buttons and two text fields. The symptom popup allows several rows and needs its own
 * confirm button. A second test submits an incomplete form again and again and expects one toast
 * per missing field, in the order the screen shows the fields, with the form left open.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.pick;
import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.row;
import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.tap;
import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

/** Adding a follow-up to a sick leave, and the add form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddSickLeaveTrackActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Clearing the recorded toasts first means the assertion reads a toast from this tap. Without
     * the reset, two checks expecting the same message could pass on a stale toast.
     */
    private static void submitShows(Activity form, String toast) {
        ShadowToast.reset();
        tap(form.findViewById(R.id.btn_submit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedFollowUpIsListedAsTheSecond() {
        support.logIn();
        // open(1) waits for the header and the seeded first follow-up.
        RecyclerView list = SickLeaveDetailActivityTest.open(1);
        Activity detail = (Activity) list.getContext();
        tap(detail.findViewById(R.id.btn_menu));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);

        // Built from the detail screen's own intent, so the form carries that leave's extras.
        Activity form = Robolectric.buildActivity(AddSickLeaveTrackActivity.class, started.intent).setup().get();
        assertEquals("王丽", text(form, R.id.tv_track_name));
        assertEquals(LocalDate.now().toString(), text(form, R.id.tv_track_time));
        tap(form.findViewById(R.id.ly_interviewee));
        pick("被访人", "外婆");
        tap(form.findViewById(R.id.ly_symptom));
        // The symptom popup takes several rows and stays open until its tv_submit is tapped. The
        // two picks appear later as 症状：发热,腹泻, joined by a comma with no space.
        tap(pick("主要症状", "发热", "腹泻").findViewById(R.id.tv_submit));
        tap(form.findViewById(R.id.ly_status));
        pick("目前状态", "加重");
        assertEquals("外婆", text(form, R.id.tv_interviewee));
        assertEquals("加重", text(form, R.id.tv_status));
        // The _y buttons are the answers shown later as 是否传染病：是 and 住院/居家：住院.
        tap(form.findViewById(R.id.infection_y));
        tap(form.findViewById(R.id.hospitalized_y));
        ((EditText) form.findViewById(R.id.ed_result)).setText("肠胃炎");
        ((EditText) form.findViewById(R.id.ed_hospital)).setText("社区医院");
        tap(form.findViewById(R.id.btn_submit));
        // The submit is asynchronous; the wait ends once the form calls finish.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf(form).getResultCode());

        shadowOf(detail).receiveResult(started.intent, 1000, null);
        // Three items means the header, the seeded follow-up and the new one.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("第一次追踪", text(row(list, 1), R.id.tv_trace));
        int[] ids = {R.id.tv_trace, R.id.et_trace, R.id.et_be_visited_person, R.id.et_symptom, R.id.et_diagnostic_result,
                R.id.et_medical_institution, R.id.tv_current_state, R.id.et_is_contagious,
                R.id.et_hospitalization_or_home, R.id.et_desc};
        // No remark is typed, so the last field shows its label with nothing after it.
        String[] shown = {"第二次追踪", "追访人：王丽", "被访人：外婆", "症状：发热,腹泻", "诊断结果：肠胃炎", "就医医院：社区医院",
                "目前状态：加重", "是否传染病：是", "住院/居家：住院", "备注："};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(row(list, 2), ids[i]));
        }
    }

    @Test
    public void formChecksToastInTheScreensOrder() {
        support.logIn();
        Activity form = Robolectric.buildActivity(AddSickLeaveTrackActivity.class,
                new Intent().putExtra("att_id", 1001)).setup().get();
        // Each step fills exactly the field that the previous toast asked for. This proves the
        // checks run interviewee, symptom, status, diagnosis and then hospital.
        submitShows(form, "请先选择被访人");
        tap(form.findViewById(R.id.ly_interviewee));
        pick("被访人", "父亲");
        submitShows(form, "请先选择主要症状");

        tap(form.findViewById(R.id.ly_symptom));
        // Called with no rows, pick just finds the open symptom popup and returns it.
        View symptoms = pick("主要症状");
        ShadowToast.reset();
        // Confirming with nothing ticked shows the same message as the form and leaves the popup
        // on screen.
        tap(symptoms.findViewById(R.id.tv_submit));
        assertEquals("请先选择主要症状", ShadowToast.getTextOfLatestToast());
        assertTrue(symptoms.isAttachedToWindow());
        pick("主要症状", "咳嗽");
        tap(symptoms.findViewById(R.id.tv_submit));
        // Once one row is ticked, the confirm closes the popup and copies the single symptom to
        // the form with no comma.
        assertFalse(symptoms.isAttachedToWindow());
        assertEquals("咳嗽", text(form, R.id.tv_symptom));

        submitShows(form, "请先选择目前状态");
        tap(form.findViewById(R.id.ly_status));
        pick("目前状态", "稳定");
        submitShows(form, "请先填写诊断结果");
        ((EditText) form.findViewById(R.id.ed_result)).setText("感冒");
        // The yes/no buttons are never set, because the sequence stops at the hospital check. The
        // form must still be open.
        submitShows(form, "请先填写就医医院");
        assertFalse(form.isFinishing());
    }
}
