package com.ellevio.kindergarten.manager.ui.update;

import com.ellevio.kindergarten.manager.aac.BaseViewModel;
import com.ellevio.kindergarten.manager.api.ApiClient;
import com.ellevio.kindergarten.manager.api.RxHelper;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.UpDateModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;

import java.util.HashMap;

/**
 * Asks the server for the latest app version.
 */
public class UpDateViewModel extends BaseViewModel {

    /**
     * The reply is not mapped through handleResponse, so the caller checks its code.
     */
    public void checkUpdate(ResponseObserver<BaseModel<UpDateModel>> observer) {
        // No fields are sent, so the form body is empty.
        HashMap<String, Object> params = new HashMap<>();
        // getInstance reads the server's address on each call, so a changed address applies to
        // this request.
        RxHelper.subscribeModel(ApiClient.getInstance().checkUpdate(params), observer);
    }
}
