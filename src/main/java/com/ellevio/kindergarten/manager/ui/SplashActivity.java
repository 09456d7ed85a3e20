/*
 * Runs the launch sequence: a one-time consent dialog, a permission request, an update check, then
 * a delayed move to either the login screen or MainActivity. Consent is stored in a private
 * preferences file, so later launches go straight to the permission request. PermissionUtil
 * reports back through the two PermissionCallback methods; a refusal either asks again or, when
 * hasChecked is true, offers the app's system settings. A granted request leads to the update
 * check. There, each outcome except a newer version schedules LaunchRunnable one second later; a
 * newer version shows the update dialog instead, and this class does not start the next screen on
 * that path.
 */
package com.ellevio.kindergarten.manager.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ellevio.kindergarten.manager.aac.BaseActivity;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.UpDateModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.ui.login.activity.LoginPwdActivity;
import com.ellevio.kindergarten.manager.ui.update.AppUpdateDialogFragment;
import com.ellevio.kindergarten.manager.ui.update.UpDateViewModel;
import com.ellevio.kindergarten.manager.ui.webview.UniversalWebViewActivity;
import com.ellevio.kindergarten.manager.util.AppVersionUtil;
import com.ellevio.kindergarten.manager.util.FileUtil;
import com.ellevio.kindergarten.manager.util.PermissionUtil;
import com.ellevio.kindergarten.manager.util.SpUtils;
import com.ellevio.kindergarten.manager.util.ToastUtil;
import com.ellevio.kindergarten.manager.widget.AlertDialogBuilder;
import com.ellevio.kindergarten.manager.widget.SpannedDialogBuilder;

import java.io.File;

import com.ellevio.kindergarten.manager.R;

public class SplashActivity extends BaseActivity implements PermissionUtil.PermissionCallback {

    private UpDateViewModel upDateViewModel;
    /**
     * The whole array is requested together, and the same array is requested again after a refusal
     * without hasChecked.
     */
    private final String[] permissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        //只显示一次
        SharedPreferences KVOneTime = getSharedPreferences("KVSPUtilOneTime", Context.MODE_PRIVATE);

        // After consent the stored value equals the key text itself; any other value, such as the
        // default on first run, shows the dialog.
        String AlertDialogAgreement = KVOneTime.getString("AlertDialogAgreement", "");
        if ("AlertDialogAgreement".equals(AlertDialogAgreement)) {
            PermissionUtil.requestPermissions(SplashActivity.this, this, permissions);
        } else {
            SpannedDialogBuilder spannedDialogBuilder = new SpannedDialogBuilder(getContext());
            spannedDialogBuilder.create();
            spannedDialogBuilder.setTitle("服务协议和隐私政策");
            spannedDialogBuilder.setMessage(Html.fromHtml("请你务必审慎阅读，充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供消息推送，内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更个人信息并管理你的授权。你可以阅读<font color='blue'>《服务协议》</font>和<font color='blue'>《隐私政策》</font>了解详细信息。如你同意，请点击“同意”并开始接受我们的服务。"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlighted text opens the statement page in the app's own web view.
                    UniversalWebViewActivity.go("隐私政策和权限", "https://app.example/statement.html", SplashActivity.this.getContext());
                }
            });
            // Consent is saved before permissions are requested, so refusing permissions later
            // does not bring this dialog back.
            spannedDialogBuilder.setPositiveButton("同意", v -> {
                SharedPreferences.Editor editOneTime = KVOneTime.edit();
                editOneTime.putString("AlertDialogAgreement", "AlertDialogAgreement");
                editOneTime.apply();
                PermissionUtil.requestPermissions(SplashActivity.this, this, permissions);
            });
            // Declining closes the splash without saving anything, so the dialog appears again on
            // the next launch.
            spannedDialogBuilder.setNegativeButton("暂不使用", v -> finish());
            spannedDialogBuilder.show();
        }
    }

    @Override
    protected void initView() {
        // onRequestPermissionSuccess uses this field, so it must be set before a permission result
        // arrives.
        upDateViewModel = getViewModel(UpDateViewModel.class);
    }

    @Override
    public void onRequestPermissionRefused(boolean hasChecked, String... permissions) {
        if (hasChecked) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext());
            alertDialogBuilder.create();
            alertDialogBuilder.setTitle("温馨提示");
            alertDialogBuilder.setMessage("请前往设置开启权限");
            // Opens this app's details page in system settings as a new task, then closes the
            // splash.
            alertDialogBuilder.setPositiveButton("立即前往", v -> {
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                getContext().startActivity(localIntent);
                finish();
            });
            alertDialogBuilder.setNegativeButton("取消", v -> finish());
            alertDialogBuilder.show();
        } else {
            // The same permissions are requested again, so the request repeats after each such
            // refusal.
            PermissionUtil.requestPermissions(SplashActivity.this, this, this.permissions);
        }
    }

    @Override
    public void onRequestPermissionSuccess() {
        upDateViewModel.checkUpdate(new ResponseObserver<BaseModel<UpDateModel>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<UpDateModel> response) {
                // Only code 0 is treated as a usable answer; any other code shows the server's
                // message, and launch goes on.
                if (response.getCode() == 0) {
                    // Example: a server Android_num of 12 against an installed version code of 11
                    // shows the update dialog; 11 or lower goes on to launch after one second.
                    if (response.getData().getAndroid_num() > AppVersionUtil.getVersionCode(getContext())) {
                        //有新版本
                        AppUpdateDialogFragment.show(getSupportFragmentManager(), AppVersionUtil.getVersionName(getContext()),
                                response.getData().getAndroid_content(), () -> {
                                    // The system DownloadManager performs the download, and its
                                    // notification stays visible after the download completes.
                                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(response.getData().getAndroid_path()));
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    request.setTitle(getResources().getString(R.string.app_name) + getResources().getString(R.string.update_2));
                                    request.setDescription(response.getData().getAndroid_content());
                                    // Any earlier new_version.apk is deleted first, because each
                                    // download goes to this one fixed file name.
                                    File file = new File(FileUtil.getDownloadDir(),"new_version.apk");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    request.setDestinationUri(Uri.fromFile(file));
                                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                    downloadManager.enqueue(request);
                                    ToastUtil.show(getResources().getString(R.string.update_3));
                                });
                    } else {
                        new Handler().postDelayed(new LaunchRunnable(), 1000);
                    }
                } else {
                    ToastUtil.show(response.getMessage());
                    new Handler().postDelayed(new LaunchRunnable(), 1000);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first; then launch continues anyway, so a failed check
                // does not hold the user on the splash.
                super.onError(e);
                new Handler().postDelayed(new LaunchRunnable(), 1000);
            }
        });
    }

    /**
     * Opens the login screen when either the token is empty or no login model is stored;
     * MainActivity is opened only when both exist, and MainActivity reads that model in initData.
     * finish keeps the splash off the back stack.
     */
    private class LaunchRunnable implements Runnable {

        @Override
        public void run() {
            if (TextUtils.isEmpty(SpUtils.getString("token", "")) || SpUtils.getLoginModel() == null) {
                startActivity(new Intent(getContext(), LoginPwdActivity.class));
            } else {
                startActivity(new Intent(getContext(), MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Hands the system's result to PermissionUtil along with this activity as the callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtil.handleResult(this, this, permissions, grantResults);
    }

}
