/*
 * Opens a child's file in two ways: by tapping the child in the main screen's third tab, and
 * straight from a child_id extra. It checks every field of the file, that a confirmed tap on a
 * parent's phone starts the dialler or a direct call depending on the CALL_PHONE permission, and
 * that an empty phone number is hidden. The private open helper waits until the file has loaded.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import static com.ellevio.kindergarten.manager.ui.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A child's file, opened from the children-file tab, and a call to a parent. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenFileDetailActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * The name field starts empty, so non-empty text means the file has been loaded.
     */
    private ChildrenFileDetailActivity open(Intent intent) {
        ChildrenFileDetailActivity file = Robolectric.buildActivity(ChildrenFileDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> text(file, R.id.tv_name).length() > 0);
        return file;
    }

    @Test
    public void childrenTabOpensAFileAndATappedPhoneIsCalled() {
        support.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager's adapter is set after setup, so the test waits for it before selecting a tab.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        RecyclerView children = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView()
                .findViewById(R.id.recyclerView);
        // rowShowing only searches rows that are attached to the list, so the test waits until the
        // child's row has loaded before tapping it.
        TestSupport.waitFor(() -> Screens.rowShowing(children, R.id.tv_name, "李浩然") != null);
        Screens.tap(Screens.rowShowing(children, R.id.tv_name, "李浩然"));

        // The intent the tab started is used as is, so the file is opened with whatever extras the
        // tab sends.
        ChildrenFileDetailActivity file = open(shadowOf(main).getNextStartedActivity());
        int[] ids = {R.id.tv_name, R.id.tv_sex, R.id.tv_birth, R.id.tv_num, R.id.tv_id_code, R.id.tv_time,
                R.id.tv_classes, R.id.tv_first_name, R.id.tv_first_relation, R.id.tv_first_phone,
                R.id.tv_sec_name, R.id.tv_sec_relation, R.id.tv_sec_phone};
        String[] shown = {"李浩然", "男", "2019-07-03", "2022102", "110105201907030019", "2022-09-01 08:42:00",
                "大一班", "李强", "父亲", "13900001021", "王芳", "母亲", "13900001022"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(file, ids[i]));
        }

        // Without the call permission the number is handed to the dialler instead.
        Screens.tap(file.findViewById(R.id.tv_sec_phone));
        // The confirmation message is a prompt, a newline, then the number.
        Screens.confirm("是否拨打电话\n13900001022");
        Intent dial = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001022", dial.getDataString());

        // After the grant, the same tap and confirmation must start ACTION_CALL with the same tel:
        // URI.
        shadowOf(file.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(file.findViewById(R.id.tv_sec_phone));
        Screens.confirm("是否拨打电话\n13900001022");
        Intent call = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001022", call.getDataString());
    }

    @Test
    public void anEmptyPhoneIsHidden() {
        support.logIn();
        // The file is opened straight from child_id 104, a child whose second contact has a
        // relation but no phone.
        ChildrenFileDetailActivity file = open(new Intent().putExtra("child_id", 104));

        assertEquals("女", text(file, R.id.tv_sex));
        assertEquals("奶奶", text(file, R.id.tv_sec_relation));
        // The empty phone view is GONE, not just blank, while the first phone stays visible.
        assertEquals(View.GONE, file.findViewById(R.id.tv_sec_phone).getVisibility());
        assertEquals(View.VISIBLE, file.findViewById(R.id.tv_first_phone).getVisibility());
    }
}
