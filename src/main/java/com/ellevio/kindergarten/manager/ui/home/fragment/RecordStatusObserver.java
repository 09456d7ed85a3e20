package com.ellevio.kindergarten.manager.ui.home.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.ChildModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;

/**
 * Handles the reply to a status change on the attendance record tab for the child at position.
 */
class RecordStatusObserver extends ResponseObserver<BaseModel<Object>> {
    final HomeAttendanceRecordFragment recordFragment;
    final int position;
    final int status;
    final BaseQuickAdapter adapter;

    RecordStatusObserver(HomeAttendanceRecordFragment recordFragment, io.reactivex.disposables.CompositeDisposable disposables, int position,
            int status, BaseQuickAdapter adapter) {
        super(disposables);
        this.recordFragment = recordFragment;
        this.position = position;
        this.status = status;
        this.adapter = adapter;
    }

    @Override
    public void onNext(BaseModel<Object> model) {
        // Closes the loading dialog on every reply, whether the change succeeded or failed.
        if (recordFragment.getDialog() != null && recordFragment.getDialog()
                .isShowing()) {
            recordFragment.getDialog()
                    .dismiss();
        }
        if (model.getCode() == 0) {
            // The new status is written only on success; if childList has changed since the
            // request, position may point at another child.
            ToastUtil.showSuccess("提交成功");
            ((ChildModel) recordFragment.childList.get(position))
                    .setStatus(status);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showError(model.getMessage());
        }
    }
}
