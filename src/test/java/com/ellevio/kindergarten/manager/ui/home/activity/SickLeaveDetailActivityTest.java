/*
 * Checks the sick-leave detail screen. It shows the leave in a header row, lists its follow-ups
 * under positional headings, and deletes one after a confirmation dialog. Before opening the
 * screen, the test posts a second follow-up through ApiClient and waits for the reply. It then
 * checks the header, every field of the seeded follow-up, some fields of the new one, the
 * deletion, and a reload. The static open helper is shared with the add-form test.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.row;
import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.api.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;

/** A sick leave's detail: header, follow-ups headed in order, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class SickLeaveDetailActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** Opens the detail of the seed's sick leave (att_id 1001) and waits for its rows. */
    static RecyclerView open(int rows) {
        // Unlike the personal-leave screen, this one's list id is recyclerView.
        SickLeaveDetailActivity detail = Robolectric.buildActivity(SickLeaveDetailActivity.class,
                new Intent().putExtra("att_id", 1001)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The header's name text begins as the five-character label 幼儿姓名：, so a length over 5
        // shows that the name has arrived. The count adds 1 for the header row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows + 1
                && text(row(list, 0), R.id.tv_child_name).length() > 5);
        return list;
    }

    @Test
    public void showsTheLeaveAndItsFollowUpsAndDeletesOne() {
        support.logIn();
        HashMap<String, Object> form = new HashMap<>();
        form.put("att_id", 1001);
        form.put("trace_family", 1);
        form.put("symptom", "呕吐");
        form.put("result", "肠胃炎");
        form.put("hospital", "社区医院");
        form.put("status", 3);
        form.put("is_infectious", 1);
        form.put("in_hospital", 1);
        form.put("remark", "");
        // blockingFirst waits for the server's answer before the screen opens. The assertions
        // below expect trace_family 1, status 3, is_infectious 1 and in_hospital 1 to read 父亲, 减轻,
        // 是 and 住院.
        ApiClient.getInstance().submitSickLeave(form).blockingFirst();
        String today = LocalDate.now().toString();

        RecyclerView list = open(2);
        View header = row(list, 0);
        int[] headerIds = {R.id.tv_child_name, R.id.tv_leave_time, R.id.tv_class_name, R.id.tv_parent_phone,
                R.id.tv_reason, R.id.tv_remark};
        String[] headerShown = {"幼儿姓名：张子涵", "请假时间：" + today, "所属班级：大一班", "家长联系方式：13900001011",
                "请假原因：发热38.5℃，咳嗽", "备注：家长已带去医院就诊"};
        for (int i = 0; i < headerIds.length; i++) {
            assertEquals(headerShown[i], text(header, headerIds[i]));
        }
        int[] ids = {R.id.tv_trace, R.id.tv_start_time, R.id.tv_expire_time, R.id.et_trace, R.id.et_be_visited_person,
                R.id.et_symptom, R.id.et_diagnostic_result, R.id.et_medical_institution, R.id.tv_current_state,
                R.id.et_is_contagious, R.id.et_hospitalization_or_home, R.id.et_desc};
        String[] first = {"第一次追踪", "操作时间：" + today + " 08:10:00", "追踪时间：" + today, "追访人：王丽",
                "被访人：母亲", "症状：发热,咳嗽", "诊断结果：上呼吸道感染", "就医医院：市儿童医院", "目前状态：稳定",
                "是否传染病：否", "住院/居家：居家", "备注：体温已降到37.8℃"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(first[i], text(row(list, 1), ids[i]));
        }
        // For the new follow-up, only the fields taken from the submitted form are compared.
        String[] second = {"第二次追踪", "被访人：父亲", "症状：呕吐", "目前状态：减轻", "是否传染病：是", "住院/居家：住院"};
        int[] secondIds = {R.id.tv_trace, R.id.et_be_visited_person, R.id.et_symptom, R.id.tv_current_state,
                R.id.et_is_contagious, R.id.et_hospitalization_or_home};
        for (int i = 0; i < secondIds.length; i++) {
            assertEquals(second[i], text(row(list, 2), secondIds[i]));
        }

        // The delete icon here has the id img_delete, not iv_delete as on the personal-leave
        // screen.
        Screens.tap(row(list, 1).findViewById(R.id.img_delete));
        Screens.confirm("确认删除追踪？");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The remaining follow-up moves up to position 1 and takes the first heading, while its
        // own symptom stays 呕吐.
        assertEquals("第一次追踪", text(row(list, 1), R.id.tv_trace));
        assertEquals("症状：呕吐", text(row(list, 1), R.id.et_symptom));

        // A freshly opened screen shows that the server no longer holds the deleted follow-up.
        RecyclerView reloaded = open(1);
        assertEquals("症状：呕吐", text(row(reloaded, 1), R.id.et_symptom));
    }
}
