/*
 * Runs the main screen: a bottom bar of three tabs that swap the home, message and personal
 * fragments inside one frame container. Each fragment is created on its first visit and afterwards
 * only hidden or shown, so its state survives tab switches. initData registers with EventBus, sets
 * the push alias from the stored login, starts the X5 web kernel and taps the home tab so home
 * appears first. A tab switch uses the FragmentManager cached in initView, so that field must be
 * set before any click, including the simulated one. Back needs a second press within two seconds
 * to finish.
 */
package com.ellevio.kindergarten.manager.ui;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseActivity;
import com.ellevio.kindergarten.manager.model.LoginModel;
import com.ellevio.kindergarten.manager.ui.home.fragment.HomeFragment;
import com.ellevio.kindergarten.manager.ui.message.fragment.MessageFragment;
import com.ellevio.kindergarten.manager.ui.mine.fragment.MineFragment;
import com.ellevio.kindergarten.manager.util.LogUtil;
import com.ellevio.kindergarten.manager.util.SpUtils;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Login data read from preferences in initData; its id becomes the push alias.
     */
    private LoginModel loginModel;
    /**
     * These view fields are filled by MainActivity_ViewBinding from the layout and set back to
     * null by its unbind, so they are only usable between the two.
     */
    @BindView(R.id.ly_framlayout)
    FrameLayout lyFramlayout;
    @BindView(R.id.tv_btn_message)
    TextView tvBtnMessage;
    @BindView(R.id.tv_btn_mine)
    TextView tvBtnMine;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;
    @BindView(R.id.img_msg_hint)
    ImageView imgMsgHint;
    @BindView(R.id.ly_msg)
    FrameLayout lyMsg;
    @BindView(R.id.ly_content)
    RelativeLayout lyContent;
    /**
     * Each tab click begins a new transaction from this manager, and the show method that receives
     * it commits it.
     */
    private FragmentManager fragmentManager;
    /**
     * Each fragment stays null until its tab is first opened and is then kept; the show methods
     * use that null check to choose between add and show.
     */
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;

    @BindView(R.id.tv_btn_home)
    TextView tvBtnHome;
    /**
     * Start-up callback for the X5 web kernel; it only logs the outcome, and nothing else in this
     * class waits on it.
     */
    QbSdk.PreInitCallback x5InitCallback = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {
            // 内核初始化完毕回调
        }

        @Override
        public void onViewInitFinished(boolean isX5) {
            // x5内核初始化完成回调，参数isX5标识是否X5可以使用，是否采用了原生内核
            LogUtil.log("KindergartenMLog", "腾讯 X 5 初始化:" + isX5);
            if (isX5)
                LogUtil.log("KindergartenMLog", "腾讯 X5 初始化成功！");
            else
                LogUtil.log("KindergartenMLog", "腾讯 X5 初始化失败！");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Receives Message events on the main thread; with this method present, the register call in
     * initData has a subscriber method to find.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(Message message) {
    }


    @Override
    protected void initData() {
        // Paired with the unregister call in onDestroy so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        loginModel = SpUtils.getLoginModel();


        // Uses the login id both as the JPush sequence number and, as text, as the alias. On the
        // path from SplashActivity, getLoginModel was non-null when LaunchRunnable checked it.
        JPushInterface.setAlias(getApplicationContext(), loginModel.getId(), String.valueOf(loginModel.getId()));


        /* 允许在非wifi环境下下载X5内核 */
        QbSdk.setDownloadWithoutWifi(true);
        /* 初始化X5内核 监听X5 是否加载成功 */
        QbSdk.initX5Environment(getContext(), x5InitCallback);
        // The simulated tap goes through the bound click listener into onViewClicked, so home is
        // shown by the same code as a real tap.
        tvBtnHome.performClick();

    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * One handler serves all three tabs; the clicked view's id selects the fragment.
     */
    @OnClick({R.id.tv_btn_home, R.id.ly_msg, R.id.tv_btn_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_home:
                showHomeFragment(fragmentManager.beginTransaction());
                break;
            case R.id.ly_msg:
                showMessageFragment(fragmentManager.beginTransaction());
                break;
            case R.id.tv_btn_mine:
                showMineFragment(fragmentManager.beginTransaction());
                break;
            default:
                break;
        }
    }

    /**
     * Note that the tab marked selected is tvBtnMessage, although the click comes from the lyMsg
     * container around it.
     */
    private void showMessageFragment(FragmentTransaction beginTransaction) {
        hideAllFragments(beginTransaction);
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            beginTransaction.add(R.id.ly_framlayout, messageFragment);
        } else {
            beginTransaction.show(messageFragment);
        }
        beginTransaction.commit();
        updateTabSelection(tvBtnMessage);
    }

    /**
     * All three tabs are cleared before one is set, so exactly one stays selected.
     */
    private void updateTabSelection(TextView tabSelected) {
        tvBtnHome.setSelected(false);
        tvBtnMessage.setSelected(false);
        tvBtnMine.setSelected(false);
        tabSelected.setSelected(true);
    }


    /**
     * 隐藏所有Fragment,避免fragment重叠
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden; doing it in the caller's transaction makes
        // the hide and the following add or show apply in a single commit.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * 显示主页Fragment
     */
    private void showHomeFragment(FragmentTransaction beginTransaction) {
        // Same add-once-then-show pattern as showMessageFragment.
        hideAllFragments(beginTransaction);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            beginTransaction.add(R.id.ly_framlayout, homeFragment);
        } else {
            beginTransaction.show(homeFragment);
        }
        beginTransaction.commit();
        updateTabSelection(tvBtnHome);
    }

    /**
     * 显示我的Fragment
     */
    private void showMineFragment(FragmentTransaction beginTransaction) {
        hideAllFragments(beginTransaction);
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            beginTransaction.add(R.id.ly_framlayout, mineFragment);
        } else {
            beginTransaction.show(mineFragment);
        }
        beginTransaction.commit();
        updateTabSelection(tvBtnMine);
    }

    private void releaseResources() {

    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at 10000 ms stores that time; a second press at 11500 ms is 1500 ms later, not
        // over 2000, so finish runs; a press at 12500 ms instead is 2500 ms later and starts a new
        // window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_LONG).show();
        } else {
            finish();
        }
    }

    private long lastBackPressTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        releaseResources();
    }


}
