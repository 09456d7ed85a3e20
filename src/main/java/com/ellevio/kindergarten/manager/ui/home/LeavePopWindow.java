/*
 * Centred popup for entering a sick or affair leave for one child. The constructor sets the title
 * from the leave type, fills in the child's name, class and today's date, and sizes the window to
 * 80% of the screen width. show centres the popup on layout_container and dims the activity. The
 * submit button requires a non-empty reason, then dismisses and passes type, reason and remark to
 * the listener set by setOnConfirmListener; dismissal from any path restores full window opacity.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.popup.BasePopWindow;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 请假弹框
 */

public class LeavePopWindow extends BasePopWindow {

    private Activity activity;
    private View rootView;
    // 1 = sick leave, 2 = affair leave
    private int type = -1;
    /**
     * Filled from the inputs only when submit is pressed.
     */
    private String reason, remark;
    private OnLeaveSubmitListener listener;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edLeaveReason)
    EditText edLeaveReason;
    @BindView(R.id.edLeaveRemark)
    EditText edLeaveRemark;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    public LeavePopWindow(Activity activity, int type, int attId, int childId, String childName, String className) {
        super();
        this.activity = activity;
        this.type = type;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pop_window_leave, null);
        ButterKnife.bind(this, rootView);

        // Only types 1 and 2 set a title; any other type keeps the layout's own title text.
        if (type == 1) {
            tvTitle.setText(childName + "的病假明细");
        } else if (type == 2) {
            tvTitle.setText(childName + "的事假明细");
        }
        tvName.setText("幼儿姓名：" + childName);
        tvClasses.setText("幼儿班级：" + className);
        // Uses the device's current day in its default time zone, formatted yyyy-MM-dd with
        // zero-padded month and day.
        String time="请假日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        tvTime.setText(time);

        setContentView(rootView);
        // Width is 80% of the screen width, truncated to int; for example, 1080 px gives 864.
        setWidth((int) (CommonUtil.getScreenWidth(activity) * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popMenuAnimTop);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new LeaveDismissListener());
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // An empty reason shows a toast and keeps the popup open; text made only of spaces counts
        // as filled, because TextUtils.isEmpty checks only for null or zero length.
        reason = edLeaveReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show("请填写请假原因");
            return;
        }
        // The remark is optional and may be passed on as an empty string.
        remark = edLeaveRemark.getText().toString();

        // dismiss runs the dismiss listener, so window alpha is back to 1.0 before the listener
        // below is called.
        dismiss();
        // setOnConfirmListener must have been called beforehand.
        listener.onLeaveSubmit(type, reason, remark);
    }

    class LeaveDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    public void setOnConfirmListener(OnLeaveSubmitListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Needs a layout_container view in the activity; the 0.5 alpha stays until the dismiss
        // listener resets it.
        showAtLocation((View) activity.findViewById(R.id.layout_container), Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Rewrites the activity window's attributes with the new alpha: 0.5 dims the window and 1.0
     * restores it.
     */
    void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().setAttributes(attributes);
    }

    public interface OnLeaveSubmitListener {
        void onLeaveSubmit(int type, String reason, String remark);
    }
}
