/*
 * Checks the message tab of MainActivity. After login the list shows the two seeded messages, with
 * times relative to today. The list must be loaded again when the tab is shown again, when the
 * activity resumes, and when the refresh layout is pulled. An adapter observer counts each reload
 * through onChanged, so every trigger is proven by the count reaching 1, 2 and 3 in turn.
 */
package com.ellevio.kindergarten.manager.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.ui.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** The server's messages are listed, and loaded again when the tab is shown, on resume and on pull. */
    @Test
    public void listsMessagesAndReloadsWhenShownResumedAndPulled() {
        support.logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.ly_msg);
        MessageFragment messages = (MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MessageFragment).findFirst().get();
        RecyclerView list = messages.getView().findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // The expected times are built from the day the test runs, one today and one two days
        // back, so the server data is dated relative to that day too.
        LocalDate today = LocalDate.now();
        assertRow(list.getChildAt(0), "传染病预防提醒", today + " 07:30:00",
                "近期流感高发，请各班做好晨检和午检，发现发热幼儿及时通知家长。");
        assertRow(list.getChildAt(1), "家长开放日安排", today.minusDays(2) + " 16:00:00",
                "本周五上午九点举行家长开放日，请各班提前布置教室。");

        // A one-element array lets the anonymous observer change the count from inside; the
        // observer is registered after the first load, so that load is not counted.
        int[] loads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // Switching to another tab and back shows the message tab again, which must reload once.
        click(main, R.id.tv_btn_mine);
        click(main, R.id.ly_msg);
        TestSupport.waitFor(() -> loads[0] == 1);
        controller.pause().resume();
        TestSupport.waitFor(() -> loads[0] == 2);

        SmartRefreshLayout refresh = messages.getView().findViewById(R.id.smart_refresh_layout);
        // Each second of idling moves the refresh on: the first lets the load run, and the second
        // lets the layout settle back to None.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> loads[0] == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, refresh.getState());
        // After three reloads the list still holds two rows, so each reload replaces the rows
        // instead of adding to them.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Clicks, then runs the main looper so that the tab switch and any posted work take effect
     * before the next step.
     */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertRow(View row, String title, String time, String content) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(content, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }
}
