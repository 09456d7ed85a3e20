/*
 * Checks the personal-leave detail screen. It shows a header row built from the leave, then one
 * row per follow-up headed by its position, and it deletes a follow-up after a confirmation
 * dialog. The test adds a second follow-up through ApiClient before opening the screen, so the
 * list has two follow-ups. The static open helper is shared with the add-form test.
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

/** A personal leave's detail: header, follow-ups headed in order, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class AffairLeaveDetailActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** Opens the detail of the seed's personal leave (att_id 1002) and waits for its rows. */
    static RecyclerView open(int rows) {
        // The screen reads the leave from the att_id extra.
        AffairLeaveDetailActivity detail = Robolectric.buildActivity(AffairLeaveDetailActivity.class,
                new Intent().putExtra("att_id", 1002)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The header's name text starts as the five-character label 幼儿姓名：, so a length over 5
        // means a name has been filled in after it. The item count check adds 1 for the header.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows + 1
                && text(row(list, 0), R.id.tv_child_name).length() > 5);
        return list;
    }

    @Test
    public void showsTheLeaveAndItsFollowUpsAndDeletesOne() {
        support.logIn();
        HashMap<String, Object> form = new HashMap<>();
        form.put("att_id", 1002);
        form.put("trace_family", 7);
        form.put("is_travel", 1);
        form.put("remark", "已出境");
        // blockingFirst waits for the server's answer, so the detail opened below already sees the
        // second follow-up. The assertions expect is_travel 1 to read 是否境外旅游：是.
        ApiClient.getInstance().submitTravelRemark(form).blockingFirst();
        String today = LocalDate.now().toString();

        RecyclerView list = open(2);
        View header = row(list, 0);
        int[] headerIds = {R.id.tv_child_name, R.id.tv_leave_time, R.id.tv_class_name, R.id.tv_parent_phone,
                R.id.tv_reason, R.id.remark};
        String[] headerShown = {"幼儿姓名：李浩然", "请假时间：" + today, "所属班级：大一班", "家长联系方式：13900001021",
                "请假原因：随家人回老家探亲", "备注：预计下周一返园"};
        for (int i = 0; i < headerIds.length; i++) {
            assertEquals(headerShown[i], text(header, headerIds[i]));
        }
        int[] ids = {R.id.tv_trace, R.id.tv_start_time, R.id.tv_expire_time, R.id.et_trace, R.id.et_be_visited_person,
                R.id.tv_travel, R.id.et_desc};
        String[] first = {"第一次追踪", "操作时间：" + today + " 08:20:00", "追踪时间：" + today, "追访人：王丽",
                "被访人：父亲", "是否境外旅游：否", "备注：在老家，身体良好"};
        // A null entry skips that field for the second row, so its operation time is not compared.
        String[] second = {"第二次追踪", null, "追踪时间：" + today, "追访人：王丽", "被访人：其他", "是否境外旅游：是",
                "备注：已出境"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(first[i], text(row(list, 1), ids[i]));
            if (second[i] != null) {
                assertEquals(second[i], text(row(list, 2), ids[i]));
            }
        }

        // Deletes the first follow-up, at position 1 because the header is position 0.
        Screens.tap(row(list, 1).findViewById(R.id.iv_delete));
        Screens.confirm("确认删除追踪？");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The remaining follow-up moves to position 1 and is headed 第一次追踪, while it keeps the
        // remark of the one that was submitted above.
        assertEquals("第一次追踪", text(row(list, 1), R.id.tv_trace));
        assertEquals("备注：已出境", text(row(list, 1), R.id.et_desc));

        // A fresh screen with one follow-up shows that the server itself dropped the deleted row,
        // not just the adapter.
        RecyclerView reloaded = open(1);
        assertEquals("备注：已出境", text(row(reloaded, 1), R.id.et_desc));
    }
}
