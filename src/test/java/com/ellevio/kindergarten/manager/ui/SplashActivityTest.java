/*
 * Drives SplashActivity through its start-up flow: the agreement dialog, the runtime permission
 * request, the update check against a local school server, and the delayed jump to the login or
 * main screen. The helpers do the user's part. launch builds the activity through setup, click
 * taps a view and idles the looper, and answer feeds a permission reply back through the
 * activity's result path. opensAfterASecond pins when the next screen opens. Accepted agreements
 * and granted permissions carry over to later launches within the same test, which several tests
 * rely on. Two tests run their body inside a TestSupport built with their own seed.
 */
package com.ellevio.kindergarten.manager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.TestSupport;
import com.ellevio.kindergarten.manager.api.ApiClient;
import com.ellevio.kindergarten.manager.ui.login.activity.LoginPwdActivity;
import com.ellevio.kindergarten.manager.ui.webview.UniversalWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * With the default seed, so the update check finds nothing newer and start-up continues.
     */
    @Rule
    public TestSupport support = new TestSupport();

    /** First launch: agreement, 同意, permissions granted, update check, login screen a second later. */
    @Test
    public void firstLaunchAgreesGrantsAndOpensLogin() {
        SplashActivity splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("服务协议和隐私政策", text(agreement, R.id.mTitle));
        // Accepting the agreement is what sends the permission request that answer replies to
        // below.
        click(agreement, R.id.mPositiveButton);
        assertFalse(agreement.isShowing());

        // Grants every requested permission. The rationale flag has no effect when nothing is
        // refused.
        answer(splash, true, false);
        assertEquals(LoginPwdActivity.class.getName(), opensAfterASecond(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementTextOpensPolicyAndDeclineClosesApp() {
        SplashActivity splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Tapping the message text opens the policy page instead of closing the dialog.
        agreement.findViewById(R.id.mMessage).performClick();
        // Replays the intent the splash started, so the page is checked with the exact extras it
        // was sent.
        UniversalWebViewActivity page = Robolectric.buildActivity(UniversalWebViewActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策和权限", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("https://app.example/statement.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the policy page does not dismiss the agreement.
        assertTrue(agreement.isShowing());

        click(agreement, R.id.mNegativeButton);
        assertTrue(splash.isFinishing());
        // Declining closes the app before any permission is requested.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    /** With a stored login the main screen opens; the agreement is asked once, granted permissions not again. */
    @Test
    public void storedLoginOpensMainAndLaterLaunchAsksNothing() {
        // Stores a login before launch, which turns the destination into MainActivity.
        support.logIn();
        SplashActivity first = launch();
        click(ShadowDialog.getLatestDialog(), R.id.mPositiveButton);
        answer(first, true, false);
        assertEquals(MainActivity.class.getName(), opensAfterASecond(first));

        // Counts the dialogs shown so far; the second launch must add none because the agreement
        // was already accepted.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity second = launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The permissions granted on the first launch are not requested again.
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), opensAfterASecond(second));
    }

    @Test
    public void newerVersionOffersDownload() throws Throwable {
        // Seed version data with number 2, release notes and a download path, which the update
        // dialog shows.
        String seed = "{\"version\": {\"android_num\": 2, \"android_content\": \"修复了考勤问题\","
                + " \"android_path\": \"https://app.example/download/v2.apk\"}}";
        // apply() wraps the body in a second rule with this seed. Its server starts before the
        // body and stops after it, and the base URL is repointed at that server.
        new TestSupport(seed).apply(new Statement() {
            @Override
            public void evaluate() {
                SplashActivity splash = launch();
                click(ShadowDialog.getLatestDialog(), R.id.mPositiveButton);
                answer(splash, true, false);
                // The update dialog is hosted in the only fragment, which appears once the reply
                // arrives on the main thread.
                TestSupport.waitFor(() -> splash.getSupportFragmentManager().getFragments().size() == 1);
                Dialog update = ((DialogFragment) splash.getSupportFragmentManager().getFragments().get(0)).getDialog();
                assertEquals("当前版本：1.0", text(update, R.id.tv_update_version));
                assertEquals("修复了考勤问题", text(update, R.id.tv_update_content));

                click(update, R.id.btn_update);
                DownloadManager downloads = (DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE);
                // Exactly one download is queued, and it goes to the seeded path.
                assertEquals(1, shadowOf(downloads).getRequestCount());
                assertEquals("https://app.example/download/v2.apk",
                        shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
                assertEquals(splash.getString(R.string.update_3), ShadowToast.getTextOfLatestToast());
                // Two seconds pass with no screen opened, so offering an update holds the splash
                // instead of the timed jump.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                assertNull(shadowOf(splash).getNextStartedActivity());
            }
        }, Description.EMPTY).evaluate();
    }

    /** A failed update check, refused by the server or unanswered, still opens the login screen. */
    @Test
    public void failedUpdateCheckStillOpensLogin() throws Throwable {
        // An empty seed has no version data, so the server refuses the check and the app shows its
        // no-version toast.
        new TestSupport("{}").apply(new Statement() {
            @Override
            public void evaluate() {
                SplashActivity splash = launch();
                click(ShadowDialog.getLatestDialog(), R.id.mPositiveButton);
                answer(splash, true, false);
                assertEquals(LoginPwdActivity.class.getName(), opensAfterASecond(splash));
                assertEquals("暂无版本信息", ShadowToast.getTextOfLatestToast());
            }
        }, Description.EMPTY).evaluate();

        // Nothing listens on port 1, so the check fails with a network error instead of a refusal.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        SplashActivity offline = launch();
        // The login screen opens even though no reply ever came.
        assertEquals(LoginPwdActivity.class.getName(), opensAfterASecond(offline));
    }

    /** Refused: asked again; refused for good: 温馨提示, whose 取消 closes the app and 立即前往 opens its settings. */
    @Test
    public void refusedPermissionsAreAskedAgainThenSettingsOrClose() {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.mPositiveButton);
        // Kept so the next assertion can show that a fresh request was made.
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Refused, but the rationale flag says the user may be asked again, so the app asks again
        // instead of closing.
        answer(splash, false, true);
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());
        assertFalse(splash.isFinishing());

        // Refused with rationale false, meaning "don't ask again", which brings up the settings
        // hint.
        answer(splash, false, false);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(hint, R.id.mTitle));
        click(hint, R.id.mNegativeButton);
        assertTrue(splash.isFinishing());

        // The agreement was accepted earlier in this test, so the new launch goes straight to the
        // permission request.
        SplashActivity again = launch();
        answer(again, false, false);
        click(ShadowDialog.getLatestDialog(), R.id.mPositiveButton);
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent's data is "package:" followed by the app's package name.
        assertEquals("package:com.ellevio.kindergarten.manager", settings.getDataString());
        assertTrue(again.isFinishing());
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Answers the screen's pending permission request as the user would, through the system's reply. */
    private static void answer(SplashActivity splash, boolean grant, boolean mayAskAgain) {
        // Answers exactly the permissions of the latest request, so names and results line up one
        // to one.
        String[] permissions = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[permissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Grants the permissions in the shadow application so later permission checks, and
            // later launches, see them as granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        for (String permission : permissions) {
            // Sets the value that shouldShowRequestPermissionRationale returns for each
            // permission. After a refusal, false stands for "don't ask again".
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, mayAskAgain);
        }
        // The request is pending as the next started intent, and it is answered with the names and
        // results extras of a system permission reply.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs whatever the activity posted while handling the reply.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the update check's reply, then returns the screen opened one second later (none before). */
    private static String opensAfterASecond(SplashActivity splash) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Waits until a delayed task is queued. getNextScheduledTaskTime stays zero until the
        // reply schedules the jump.
        TestSupport.waitFor(() -> !looper.getNextScheduledTaskTime().isZero());
        // After 900 ms nothing may have started, which rules out an early jump.
        looper.idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A further 100 ms must open the screen, so the delay ends after 900 ms and by 1000 ms.
        looper.idleFor(Duration.ofMillis(100));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles so the work posted by the dialog's click handler runs before the caller checks
        // anything.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View root, int id) {
        // Assumes the id names a TextView inside the given root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
