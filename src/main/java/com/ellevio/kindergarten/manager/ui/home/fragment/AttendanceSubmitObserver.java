/*
 * Handles the server reply to an attendance status change made in HomeAttendanceFragment. The
 * loading dialog is hidden first. On code 0 the submitted status is written into the fragment's
 * childList entry at the stored position, and the adapter is refreshed. Any other code shows the
 * server message instead.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

class AttendanceSubmitObserver extends ResponseObserver<BaseModel<Object>> {
    final HomeAttendanceFragment attendanceFragment;
    final int position;
    final int status;
    final BaseQuickAdapter adapter;

    /**
     * The position and status are captured when the request is sent. The position must still index
     * childList when the reply arrives.
     */
    AttendanceSubmitObserver(HomeAttendanceFragment attendanceFragment, CompositeDisposable disposables, int position,
            int status, BaseQuickAdapter adapter) {
        super(disposables);
        this.attendanceFragment = attendanceFragment;
        this.position = position;
        this.status = status;
        this.adapter = adapter;
    }

    @Override
    public void onNext(BaseModel<Object> model) {
        if (attendanceFragment.getDialog() != null && attendanceFragment.getDialog()
                .isShowing()) {
            attendanceFragment.getDialog()
                    .dismiss();
        }
        if (model.getCode() == 0) {
            ToastUtil.showSuccess("提交成功");
            // The local list is changed only after the server accepts the change, so the screen
            // never shows a status the server refused.
            attendanceFragment.childList.get(position)
                    .setStatus(status);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showError(model.getMessage());
        }
    }
}
