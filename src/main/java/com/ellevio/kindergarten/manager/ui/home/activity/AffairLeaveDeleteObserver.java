/*
 * Handles the server reply to deleting one leave-tracking entry shown in an
 * AffairLeaveDetailActivity. A code of 0 removes the entry at the stored position from the
 * activity's leaveTrackList and refreshes the adapter; any other code shows the server message as
 * a toast.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

class AffairLeaveDeleteObserver extends ResponseObserver<BaseModel<Object>> {

    final AffairLeaveDetailActivity activity;
    final int position;
    final BaseQuickAdapter adapter;

    /**
     * The disposable container goes to ResponseObserver, and position must still index
     * leaveTrackList when the reply arrives, or remove fails.
     */
    AffairLeaveDeleteObserver(AffairLeaveDetailActivity activity, CompositeDisposable disposableList, int position, BaseQuickAdapter adapter) {
        super(disposableList);
        this.activity = activity;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onNext(BaseModel<Object> objectBaseModel) {
        if (objectBaseModel.getCode() == 0) {
            activity.leaveTrackList.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(objectBaseModel.getMessage());
        }
    }
}
