package com.ellevio.kindergarten.manager.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and turns the answer into one callback.
 */
public class PermissionUtil {

    /**
     * One fixed code for every request; handleResult does not read it, so the activity must route
     * only this request's answer there.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Asks for the permissions not yet granted; when all are granted already, reports success at
     * once. The activity passes its onRequestPermissionsResult on to handleResult.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for, so a call after everything is
            // granted asks nothing.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Reported synchronously, before requestPermissions returns.
            callback.onRequestPermissionSuccess();
        } else {
            // The answer comes later, through the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Reports success when every permission was granted, otherwise the refused ones, with
     * hasChecked true when the user chose not to be asked again for any of them. An empty answer
     * (the request was interrupted) counts as refused.
     */
    public static void handleResult(Activity activity, PermissionCallback callback, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        boolean hasChecked = false;
        for (int i = 0; i < permissions.length; i++) {
            // A missing result counts as refused: an interrupted request can return fewer results
            // than names.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
                // After a refusal, no rationale to show means the system will not ask again, so
                // the user can only grant it in settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    hasChecked = true;
                }
            }
        }
        // An empty permissions list is reported as refused, never as success.
        if (permissions.length > 0 && refused.isEmpty()) {
            callback.onRequestPermissionSuccess();
        } else {
            callback.onRequestPermissionRefused(hasChecked, refused.toArray(new String[0]));
        }
    }

    public interface PermissionCallback {

        void onRequestPermissionSuccess();

        /**
         * @param hasChecked  true when the user chose "don't ask again" for a refused permission
         * @param permissions the refused permissions
         */
        void onRequestPermissionRefused(boolean hasChecked, String... permissions);
    }
}
