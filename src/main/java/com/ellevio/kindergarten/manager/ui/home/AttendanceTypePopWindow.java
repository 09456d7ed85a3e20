/*
 * Bottom popup that lets the user change one child's attendance status or open the leave detail
 * for that status. The constructor inflates and binds the layout, then hides the option matching
 * the current type so only other statuses can be picked. show places the popup at the bottom of
 * the activity's layout_container and dims the window, and the dismiss listener restores full
 * opacity. Tapping a status option dismisses the popup and reports the chosen code, with the ids
 * and names given at construction, to the listener set through setOnSelectListener, which must be
 * set before any option is tapped.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.popup.BasePopWindow;
import com.ellevio.kindergarten.manager.ui.home.activity.AffairLeaveDetailActivity;
import com.ellevio.kindergarten.manager.ui.home.activity.SickLeaveDetailActivity;

/**
 * 考勤类型弹框
 */

public class AttendanceTypePopWindow extends BasePopWindow {

    /**
     * Host activity: used to find the anchor view, to dim and restore its window, and as the
     * context for opening the detail screens.
     */
    private Activity activity;
    private View rootView;
    // 0 = attendance, 1 = sick leave, 2 = affair leave, 3 = lost contact
    private int type = -1;
    /**
     * attId, childId, childName and className are only carried through to onTypeSelected, and
     * attId also to the detail screens; the popup never inspects them.
     */
    private int attId;
    private int childId;
    private String childName, className;
    private OnTypeSelectedListener listener;

    @BindView(R.id.btn_sick_leave)
    FrameLayout btnSickLeave;
    @BindView(R.id.btn_affair_leave)
    FrameLayout btnAffairLeave;
    @BindView(R.id.btn_attendance)
    FrameLayout btnAttendance;
    @BindView(R.id.btn_lost_contact)
    FrameLayout btnLostContact;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_divider_sick_leave)
    View viewDividerSickLeave;
    @BindView(R.id.view_divider_affair_leave)
    View viewDividerAffairLeave;
    @BindView(R.id.view_divider_attendance)
    View viewDividerAttendance;
    @BindView(R.id.view_divider_lost_contact)
    View viewDividerLostContact;
    @BindView(R.id.view_divider_detail)
    View viewDividerDetail;

    public AttendanceTypePopWindow(Activity activity, int type, int attId, int childId, String childName, String className) {
        super();
        this.activity = activity;
        this.type = type;
        this.attId = attId;
        this.childId = childId;
        this.childName = childName;
        this.className = className;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pop_window_attendance_type, null);
        // Fills the @BindView fields and wires the @OnClick handler; those fields are null until
        // this runs, so the visibility code below must come after it.
        ButterKnife.bind(this, rootView);

        // Hides the option equal to the current type so the current status cannot be picked again.
        // Detail stays visible only for sick leave (1) and affair leave (2). For example, type 0
        // hides Attendance and Detail, leaving sick leave, affair leave, lost contact and cancel.
        // Any other value, such as the default -1, hides nothing.
        if (type == 0) {
            btnAttendance.setVisibility(View.GONE);
            viewDividerAttendance.setVisibility(View.GONE);

            tvDetail.setVisibility(View.GONE);
            viewDividerDetail.setVisibility(View.GONE);
        } else if (type == 1) {
            btnSickLeave.setVisibility(View.GONE);
            viewDividerSickLeave.setVisibility(View.GONE);
        } else if (type == 2) {
            btnAffairLeave.setVisibility(View.GONE);
            viewDividerAffairLeave.setVisibility(View.GONE);
        } else if (type == 3) {
            btnLostContact.setVisibility(View.GONE);
            viewDividerLostContact.setVisibility(View.GONE);

            tvDetail.setVisibility(View.GONE);
            viewDividerDetail.setVisibility(View.GONE);
        }

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside touchable lets a tap outside the popup or the back key
        // dismiss it, and these paths still run the dismiss listener.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popMenuAnimBottom);
        // Colour 0 is fully transparent, so only the inflated layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // Restores window alpha on every dismissal path: a button, an outside touch or back.
        setOnDismissListener(new AttendanceDismissListener());
    }

    @OnClick({R.id.btn_sick_leave, R.id.btn_affair_leave, R.id.btn_attendance, R.id.btn_lost_contact, R.id.tv_detail, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Each status button dismisses first and then reports its fixed code whatever the current
        // type; for example, btn_sick_leave always reports 1. listener is used directly here.
        switch (view.getId()) {
            case R.id.btn_sick_leave:
                dismiss();
                listener.onTypeSelected(1, attId, childId, childName, className);
                break;
            case R.id.btn_affair_leave:
                dismiss();
                listener.onTypeSelected(2, attId, childId, childName, className);
                break;
            case R.id.btn_attendance:
                dismiss();
                listener.onTypeSelected(0, attId, childId, childName, className);
                break;
            case R.id.btn_lost_contact:
                dismiss();
                listener.onTypeSelected(3, attId, childId, childName, className);
                break;
            case R.id.tv_detail:
                dismiss();
                // Detail opens a screen only for type 1 or 2, passing the attendance id; for any
                // other type the tap just closes the popup.
                if (type == 1) {
                    SickLeaveDetailActivity.go(activity, attId);
                } else if (type == 2) {
                    AffairLeaveDetailActivity.go(activity, attId);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    class AttendanceDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the 0.5 dim applied by show.
            setWindowAlpha(1.0f);
        }
    }

    public void setOnSelectListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Needs a view with id layout_container in the host activity; the popup sits at the bottom
     * edge with no offset, and the activity stays at half opacity until dismissal.
     */
    public void show() {
        showAtLocation((View) activity.findViewById(R.id.layout_container), Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Reads, changes and writes back the window's layout params; alpha scales the whole activity
     * window, where 1.0 is fully opaque.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Receives the newly chosen status code, which uses the same 0 to 3 meaning as type, together
     * with the child's data.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int type, int attId, int childId, String childName, String className);
    }
}
