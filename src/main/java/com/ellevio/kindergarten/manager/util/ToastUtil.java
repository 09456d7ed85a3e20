package com.ellevio.kindergarten.manager.util;

import android.widget.Toast;

import com.ellevio.kindergarten.manager.App;

/**
 * Short toasts on the application context. The five names are kept for their callers; all show
 * the text the same way. Call on the main thread.
 */
public class ToastUtil {

    public static void show(String text) {
        // The application context lets callers toast without an activity; every name shows
        // LENGTH_SHORT.
        Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showSuccess(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }
}
