package com.ellevio.kindergarten.manager.ui.home.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * Test helper: the logged-in MainActivity on its home tab, and what the user sees of the home
 * fragment, its three tabs (found through the fragment managers) and the popups over it.
 */
final class HomeScreen {

    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final HomeFragment home;

    HomeScreen() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The home fragment must be the first fragment of the activity's manager, or this cast
        // fails.
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The pager and its adapter only appear after loading, so build() alone is not enough.
        TestSupport.waitFor(() -> home.viewpager != null && home.viewpager.getAdapter() != null);
        idle();
    }

    /** Runs the main looper, with the clock moved on so that layout passes run. */
    static void idle() {
        // Moving the paused looper's clock by 50 ms also runs tasks posted with short delays,
        // which a plain idle() would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    <T extends Fragment> T tab(Class<T> type) {
        // The pager's tabs live in the home fragment's child manager, not the activity's.
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Waits until the tab's grid shows the given number of children. */
    static void waitForRows(Fragment tab, int count) {
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        // This waits on the adapter's count. The idle that follows turns those items into child
        // views.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        idle();
    }

    /** The grid cell of the child with this name in the tab. */
    static View row(Fragment tab, String name) {
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        // Only laid-out children are searched, so a row that is not laid out gives an
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.tv_name)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no child " + name);
    }

    /** The names shown in the tab's grid, in order. */
    static String names(Fragment tab) {
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
        }
        // trim drops the last space; an empty grid gives "".
        return names.toString().trim();
    }

    /** The status tag image shown on the child's cell, or 0 when none is shown. */
    static int tag(Fragment tab, String name) {
        ImageView tag = row(tab, name).findViewById(R.id.iv_status);
        // A tag that is INVISIBLE or GONE counts as no tag and gives 0.
        return tag.getVisibility() == View.VISIBLE ? shadowOf(tag.getDrawable()).getCreatedFromResId() : 0;
    }

    /** The view with this id in the topmost window that has one (popups are windows of their own). */
    static View popupView(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are walked from the last added, so the topmost popup wins. Null when no window
        // has the id.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Taps a view, then lets the main looper run. */
    static void tap(View view) {
        // The click's listener runs at once. Anything it posts waits for idle().
        view.performClick();
        idle();
    }
}
