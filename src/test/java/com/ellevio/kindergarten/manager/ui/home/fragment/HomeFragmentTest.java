/*
 * Drives MainActivity through the HomeScreen helper and checks the home fragment: the class label,
 * the three custom tab views, each tab's grid loading from the server data, and the class picker
 * popup. Choosing another class must change the label, refill all three grids and move the marked
 * colour in the picker. A recreated activity must restore three tabs that load again, and an empty
 * class list must still give three tabs.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.popupView;
import static com.ellevio.kindergarten.manager.ui.home.fragment.HomeScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home screen: the class label, the three tabs and the choice of a class.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void choosingAnotherClassShowsItAndReloadsAllThreeTabs() {
        support.logIn();
        HomeScreen screen = new HomeScreen();
        assertEquals("大一班", screen.home.tvClasses.getText().toString());
        String[] titles = {"幼儿出勤", "出勤记录", "幼儿档案"};
        // Position i in titles and icons is tab i; the icon is the title's left compound drawable,
        // matched by the resource that the Robolectric shadow says it was made from.
        int[] icons = {R.drawable.food_child_attendance_icon, R.drawable.food_attendance_icon, R.drawable.food_child_file_icon};
        assertEquals(3, screen.home.tablayout.getTabCount());
        for (int i = 0; i < 3; i++) {
            TextView title = screen.home.tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            assertEquals(titles[i], title.getText().toString());
            assertEquals(icons[i], shadowOf(title.getCompoundDrawables()[0]).getCreatedFromResId());
        }
        Fragment[] tabs = {screen.tab(HomeAttendanceFragment.class),
                screen.tab(HomeAttendanceRecordFragment.class), screen.tab(HomeChildrenFileFragment.class)};
        // Waiting for the first class's 4 rows before switching means the later count of 3 can
        // only come from the reload.
        for (Fragment tab : tabs) {
            HomeScreen.waitForRows(tab, 4);
        }

        // The picker opens with the current class marked; choosing 中二班 reloads every tab.
        tap(screen.home.tvClasses);
        // The picker lives in its own window, so popupView searches every window; idle() then lays
        // out its rows so that getChildAt can return them.
        TestSupport.waitFor(() -> popupView(R.id.tv_class_name) != null);
        HomeScreen.idle();
        RecyclerView classes = (RecyclerView) popupView(R.id.recycler_view);
        // The current class's name is drawn in this colour; row 0 is the class the label showed at
        // start.
        int marked = screen.activity.getColor(R.color.colorBlack11);
        assertEquals(marked, name(classes, 0).getCurrentTextColor());
        assertEquals("中二班", name(classes, 1).getText().toString());
        tap(classes.getChildAt(1));
        assertNull(popupView(R.id.recycler_view));
        assertEquals("中二班", screen.home.tvClasses.getText().toString());
        for (Fragment tab : tabs) {
            HomeScreen.waitForRows(tab, 3);
            assertEquals("赵雨桐 孙嘉豪 周欣怡", HomeScreen.names(tab));
        }
        tap(screen.home.tvClasses);
        TestSupport.waitFor(() -> popupView(R.id.tv_class_name) != null);
        HomeScreen.idle();
        classes = (RecyclerView) popupView(R.id.recycler_view);
        assertEquals(marked, name(classes, 1).getCurrentTextColor());
        assertNotEquals(marked, name(classes, 0).getCurrentTextColor());
        tap(screen.home.tvClasses);
        assertNull(popupView(R.id.recycler_view));

        // The attendance tab now names the new class in its leave popup.
        tap(HomeScreen.row(tabs[0], "赵雨桐"));
        tap(popupView(R.id.btn_sick_leave));
        assertEquals("幼儿班级：中二班", ((TextView) popupView(R.id.tv_classes)).getText().toString());
    }

    /** After a rotation the restored tabs load the class that they were made for again. */
    @Test
    public void tabsComeBackWithTheirClassAfterTheScreenIsRecreated() {
        support.logIn();
        HomeScreen screen = new HomeScreen();
        screen.controller.recreate();
        // recreate() rebuilds the activity, and the fragment manager restores its fragments, so
        // the home fragment must be fetched again from the new activity rather than reused from
        // screen.home.
        HomeFragment restored = (HomeFragment) screen.controller.get().getSupportFragmentManager().getFragments().get(0);
        List<Fragment> tabs = restored.getChildFragmentManager().getFragments();
        // Exactly three means restoring did not add fresh tabs beside the restored ones.
        assertEquals(3, tabs.size());
        for (Fragment tab : tabs) {
            HomeScreen.waitForRows(tab, 4);
        }
    }

    /**
     * Child index stands for adapter position here, which holds only while every picker row is
     * laid out.
     */
    private static TextView name(RecyclerView classes, int position) {
        return classes.getChildAt(position).findViewById(R.id.tv_class_name);
    }

    @Test
    public void withoutClassesTheLabelSaysSoAndTheTabsAreStillBuilt() throws Throwable {
        // The pattern matches "classes": [ up to the first ], so a seed array such as "classes":
        // [1, 2] becomes "classes": [].
        String seed = HomeAttendanceFragmentTest.seed().replaceAll("\"classes\": \\[[^\\]]*\\]", "\"classes\": []");
        // apply wraps the body in a TestSupport built from the changed seed and returns a
        // Statement, which is evaluated at once here.
        new TestSupport(seed).apply(new Statement() {
            @Override
            public void evaluate() {
                support.logIn();
                HomeScreen screen = new HomeScreen();
                assertEquals("暂无班级", screen.home.tvClasses.getText().toString());
                assertEquals(3, screen.home.tablayout.getTabCount());
            }
        }, Description.EMPTY).evaluate();
    }
}
