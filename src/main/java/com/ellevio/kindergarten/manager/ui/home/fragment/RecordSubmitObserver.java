/*
 * Handles the server reply to a status change made in HomeAttendanceRecordFragment. It hides that
 * fragment's loading dialog first. On code 0 it sets the submitted status on the childList entry
 * at the captured position and refreshes the adapter. Any other code shows the server message.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

class RecordSubmitObserver extends ResponseObserver<BaseModel<Object>> {
    final HomeAttendanceRecordFragment recordFragment;
    final int position;
    final int status;
    final BaseQuickAdapter adapter;

    /**
     * The position must still index recordFragment.childList when the reply arrives.
     */
    RecordSubmitObserver(HomeAttendanceRecordFragment recordFragment, CompositeDisposable disposables, int position,
            int status, BaseQuickAdapter adapter) {
        super(disposables);
        this.recordFragment = recordFragment;
        this.position = position;
        this.status = status;
        this.adapter = adapter;
    }

    @Override
    public void onNext(BaseModel<Object> model) {
        if (recordFragment.getDialog() != null && recordFragment.getDialog()
                .isShowing()) {
            recordFragment.getDialog()
                    .dismiss();
        }
        if (model.getCode() == 0) {
            ToastUtil.showSuccess("提交成功");
            // The local entry is updated only after the server reports code 0.
            recordFragment.childList.get(position)
                    .setStatus(status);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showError(model.getMessage());
        }
    }
}
