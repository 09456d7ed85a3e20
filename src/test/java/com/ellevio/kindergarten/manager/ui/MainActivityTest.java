/*
 * Checks the main screen after a login made through the app's own API client against the rule's
 * per-test server. The test asserts log lines written at start-up, then switches tabs by clicking
 * views and confirms the fragment and tab state after each switch. It ends by checking the
 * two-press back behaviour. The click helper idles the main looper so fragment changes are done
 * before assertShown inspects them.
 */
package com.ellevio.kindergarten.manager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.model.LoginModel;
import com.ellevio.kindergarten.manager.ui.home.fragment.HomeFragment;
import com.ellevio.kindergarten.manager.ui.message.fragment.MessageFragment;
import com.ellevio.kindergarten.manager.ui.mine.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives each test a fresh server and points the API at it before the test body runs.
     */
    @Rule
    public TestSupport support = new TestSupport();

    /** Push alias and X5 on start, the three tabs, and back twice to close. */
    @Test
    public void tabsSwitchAndSecondBackPressCloses() {
        // The login is stored first because start-up reads it, and its id must appear in the alias
        // log checked next.
        LoginModel login = support.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Asserted at once, so the alias line must already be logged when setup() returns.
        assertTrue(logged("JPushInterface", "alias=" + login.getId()));
        // Polled with waitFor instead of asserted directly, because this message arrives only
        // after asynchronous start-up work.
        TestSupport.waitFor(() -> logged("KindergartenMLog", "腾讯 X5 初始化失败！"));
        assertShown(main, HomeFragment.class, R.id.tv_btn_home);

        // The message tab is clicked through its container ly_msg, while its selected state is
        // read from tv_btn_message.
        click(main, R.id.ly_msg);
        assertShown(main, MessageFragment.class, R.id.tv_btn_message);
        click(main, R.id.tv_btn_mine);
        Fragment mine = assertShown(main, MineFragment.class, R.id.tv_btn_mine);
        assertEquals("我的", ((TextView) mine.getView().findViewById(R.id.tv_title)).getText().toString());
        click(main, R.id.tv_btn_home);
        assertShown(main, HomeFragment.class, R.id.tv_btn_home);

        // The first press only shows the toast, and the activity keeps running; the second press
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static boolean logged(String tag, String text) {
        // endsWith lets the message carry any prefix before the expected text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.endsWith(text));
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Click handlers may post fragment transactions, and idling runs them before any check.
        ShadowLooper.idleMainLooper();
    }

    /** The one visible fragment is of the class, and the tab is the one selected. */
    private static Fragment assertShown(MainActivity main, Class<? extends Fragment> shown, int tab) {
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Every fragment must be visible exactly when it has the expected class, so a second
            // fragment left visible fails here.
            assertEquals(fragment.getClass() == shown, fragment.isVisible());
            visible = fragment.isVisible() ? fragment : visible;
        }
        for (int id : new int[]{R.id.tv_btn_home, R.id.tv_btn_message, R.id.tv_btn_mine}) {
            // Exactly one of the three tab views may be selected: the one passed in.
            assertEquals(id == tab, main.findViewById(id).isSelected());
        }
        assertEquals(shown, visible.getClass());
        return visible;
    }
}
