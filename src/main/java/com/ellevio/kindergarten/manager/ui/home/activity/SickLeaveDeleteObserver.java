/*
 * Handles the server reply to deleting one sick-leave tracking entry shown in a
 * SickLeaveDetailActivity. A code of 0 removes the entry at the stored position from the
 * activity's trackList and refreshes the adapter; any other code shows the server message as a
 * toast.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

class SickLeaveDeleteObserver extends ResponseObserver<BaseModel<Object>> {

    final SickLeaveDetailActivity activity;
    final int position;
    final BaseQuickAdapter adapter;

    SickLeaveDeleteObserver(SickLeaveDetailActivity activity, CompositeDisposable disposableList, int position, BaseQuickAdapter adapter) {
        super(disposableList);
        this.activity = activity;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onNext(BaseModel<Object> objectBaseModel) {
        if (objectBaseModel.getCode() == 0) {
            // Removal is by index, so the entry at this position when the reply arrives is the one
            // dropped from the list.
            activity.trackList.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(objectBaseModel.getMessage());
        }
    }
}
