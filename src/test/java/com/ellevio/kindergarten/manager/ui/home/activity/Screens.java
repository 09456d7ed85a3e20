package com.ellevio.kindergarten.manager.ui.home.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevio.kindergarten.manager.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests of these screens read and tap: texts, list rows, the pick popups' rows and the
 * confirmation dialog.
 */
final class Screens {

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches from the decor view, so any view in the activity's window is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the view, then lets the main looper run (ButterKnife ignores a second tap until then). */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list's row at the adapter position (the header is position 0), scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolls and idles so the row is laid out; findViewHolderForAdapterPosition would
        // otherwise return null and the call would throw.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's shown row whose view with the given id shows the text. */
    static View rowShowing(RecyclerView list, int id, String text) {
        // Only attached children are searched. A row scrolled out of view isn't found, and null is
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text.equals(text(child, id))) {
                return child;
            }
        }
        return null;
    }

    /**
     * Taps, one after another, the rows with these texts in the open pick popup of that title, and
     * returns the popup's view.
     */
    static View pick(String title, String... rows) {
        View popup = null;
        // Searches every window root. If several popups have this title, the last root in the list
        // is kept.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView titleView = root.findViewById(R.id.pick_title);
            if (titleView != null && title.equals(titleView.getText().toString())) {
                popup = root;
            }
        }
        // The popup must be open, or this throws on the null view.
        RecyclerView list = popup.findViewById(R.id.recycler_view);
        for (String row : rows) {
            View shown = null;
            // Each text must be in the list: the loop scrolls one position further until the row
            // is shown.
            for (int i = 0; shown == null; i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                shown = rowShowing(list, R.id.pick_item_text, row);
            }
            tap(shown);
        }
        return popup;
    }

    /** Checks the latest dialog's message and taps its 确定. */
    static void confirm(String message) {
        // The message is read from inside the dialog's container view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.findViewById(R.id.container), R.id.mMessage));
        tap(dialog.findViewById(R.id.mPositiveButton));
    }

    private Screens() {
    }
}
