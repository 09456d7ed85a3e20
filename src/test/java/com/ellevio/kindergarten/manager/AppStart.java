/*
 * Runs the app once in Robolectric against a local school server and reports where start-up ends.
 * The server's port goes into a system property before the launcher activity is built, so the API
 * client calls that server. Pending main-thread work is run, then the decor view is drawn into a
 * bitmap. A showing dialog is drawn centred over a dimmed copy of the screen, and the image is
 * saved as PNG. The server is stopped in the finally block whether or not a step throws.
 */
package com.ellevio.kindergarten.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ellevio.kindergarten.manager.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

import school.server.SchoolApiServer;

/**
 * The start command (README): Robolectric plays Android's part. It starts the stub school server on
 * 127.0.0.1, launches the manifest's launcher activity against it, prints the screen it reached
 * and saves that screen, with any dialog over it, as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and getPort returns the one it was given.
        SchoolApiServer server = SchoolApiServer.start(0);
        // This must be set before the activity is built, because the API client reads its base URL
        // from this property.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Takes the class from the launch intent's component, so the test follows whichever
            // activity the manifest marks as launcher.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume until it is visible.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs queued main-thread work so that the screen and any dialog reflect what start-up
            // has already posted.
            ShadowLooper.idleMainLooper();

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            String reached = activity.getClass().getSimpleName();
            if (dialog != null && dialog.isShowing()) {
                View dialogView = dialog.getWindow().getDecorView();
                // Alpha 128 of 255 is about half-opaque black, which dims the screen under the
                // dialog.
                canvas.drawColor(Color.argb(128, 0, 0, 0));
                // Centres the dialog: on a 480-pixel-wide screen a 400-pixel dialog is shifted 40
                // pixels right, and height is handled the same way.
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
                reached += " with a dialog";
            }
            // The path is relative to the working directory the test runs in.
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Reached " + reached + "; saved target/start-screen.png");
        } finally {
            // Stopped in finally so a failed step still releases the server's port.
            server.stop();
        }
    }
}
