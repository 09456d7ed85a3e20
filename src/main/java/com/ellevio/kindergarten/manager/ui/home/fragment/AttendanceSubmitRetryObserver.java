package com.ellevio.kindergarten.manager.ui.home.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.ChildModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;

/**
 * Handles the reply to a repeated attendance submit, in the same way as the first submit.
 */
class AttendanceSubmitRetryObserver extends ResponseObserver<BaseModel<Object>> {
    final HomeAttendanceFragment attendanceFragment;
    final int position;
    final int status;
    final BaseQuickAdapter adapter;

    AttendanceSubmitRetryObserver(HomeAttendanceFragment attendanceFragment, io.reactivex.disposables.CompositeDisposable disposables, int position,
            int status, BaseQuickAdapter adapter) {
        super(disposables);
        this.attendanceFragment = attendanceFragment;
        this.position = position;
        this.status = status;
        this.adapter = adapter;
    }

    @Override
    public void onNext(BaseModel<Object> model) {
        // Closes the loading dialog before looking at the result, so it goes away even when an
        // error is shown.
        if (attendanceFragment.getDialog() != null && attendanceFragment.getDialog()
                .isShowing()) {
            attendanceFragment.getDialog()
                    .dismiss();
        }
        if (model.getCode() == 0) {
            // The list keeps its old status unless the code is 0, so on failure what is shown
            // matches the server.
            ToastUtil.showSuccess("提交成功");
            ((ChildModel) attendanceFragment.childList.get(position))
                    .setStatus(status);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showError(model.getMessage());
        }
    }
}
