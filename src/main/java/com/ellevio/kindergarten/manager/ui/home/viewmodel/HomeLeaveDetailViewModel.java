/*
 * Wraps the leave-detail screen's network calls. Each method builds a fresh HashMap keyed by the
 * server's field names, asks ApiClient.getInstance() for the matching request, and passes that
 * request with the caller's observer to RxHelper.subscribeModel. No state is kept between calls,
 * so the methods can run in any order. Every method returns void, so results reach the caller only
 * through the observer. Personal (affair) and sick leave each have a detail call and a list call
 * keyed by att_id, while delete and cancel are keyed by a record id.
 */
package com.ellevio.kindergarten.manager.ui.home.viewmodel;

import com.ellevio.kindergarten.manager.aac.BaseViewModel;
import com.ellevio.kindergarten.manager.api.ApiClient;
import com.ellevio.kindergarten.manager.api.RxHelper;
import com.ellevio.kindergarten.manager.model.AffairLeaveDetailListModel;
import com.ellevio.kindergarten.manager.model.AffairLeaveDetailModel;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.SickLeaveDetailListModel;
import com.ellevio.kindergarten.manager.model.SickLeaveDetailModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;

import java.util.HashMap;
import java.util.List;

public class HomeLeaveDetailViewModel extends BaseViewModel {

    /**
     * Puts all four arguments into the map as given with no checks here; a null remark goes in as
     * a null value, since HashMap accepts nulls.
     */
    public void submitTravelRemark(int att_id, int trace_family, int is_travel, String remark, ResponseObserver<BaseModel<Object>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("att_id", att_id);
        params.put("trace_family", trace_family);
        params.put("is_travel", is_travel);
        params.put("remark", remark);
        RxHelper.subscribeModel(ApiClient.getInstance().submitTravelRemark(params), observer);
    }

    /**
     * Sends only the key "id", not att_id, so callers must pass the leave record's own id;
     * cancelLeave sends the same single key to a different request.
     */
    public void deleteLeaveRecord(int id, ResponseObserver<BaseModel<Object>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        RxHelper.subscribeModel(ApiClient.getInstance().deleteLeave(params), observer);
    }

    /**
     * Returns one AffairLeaveDetailModel for the attendance entry, while getAffairLeaveDetailList
     * sends the same att_id key but expects a list of rows.
     */
    public void getAffairLeaveDetail(int att_id, ResponseObserver<BaseModel<AffairLeaveDetailModel>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("att_id", att_id);
        RxHelper.subscribeModel(ApiClient.getInstance().getAffairLeaveDetail(params), observer);
    }

    public void getAffairLeaveDetailList(int att_id, ResponseObserver<BaseModel<List<AffairLeaveDetailListModel>>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("att_id", att_id);
        RxHelper.subscribeModel(ApiClient.getInstance().getAffairLeaveList(params), observer);
    }

    /**
     * Mirrors getAffairLeaveDetail for sick leave, with the same att_id key but a different
     * request and a SickLeaveDetailModel result.
     */
    public void getSickLeaveDetail(int att_id, ResponseObserver<BaseModel<SickLeaveDetailModel>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("att_id", att_id);
        RxHelper.subscribeModel(ApiClient.getInstance().getSickLeaveDetail(params), observer);
    }

    public void getSickLeaveDetailList(int att_id, ResponseObserver<BaseModel<List<SickLeaveDetailListModel>>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("att_id", att_id);
        RxHelper.subscribeModel(ApiClient.getInstance().getSickLeaveList(params), observer);
    }

    /**
     * Built exactly like deleteLeaveRecord and differs only in the ApiClient request it subscribes
     * to.
     */
    public void cancelLeave(int id, ResponseObserver<BaseModel<Object>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        RxHelper.subscribeModel(ApiClient.getInstance().cancelLeave(params), observer);
    }

    public void submitSickLeave(int att_id, int trace_family, String symptom, String result, String hospital, int status, int is_infectious, int in_hospital, String remark,
                                ResponseObserver<BaseModel<Object>> observer) {
        // The nine fields go into the map unchanged; the int flags such as status, is_infectious
        // and in_hospital are sent raw and are not range-checked.
        HashMap<String, Object> params = new HashMap<>();
        params.put("att_id", att_id);
        params.put("trace_family", trace_family);
        params.put("symptom", symptom);
        params.put("result", result);
        params.put("hospital", hospital);
        params.put("status", status);
        params.put("is_infectious", is_infectious);
        params.put("in_hospital", in_hospital);
        params.put("remark", remark);
        RxHelper.subscribeModel(ApiClient.getInstance().submitSickLeave(params), observer);
    }

}
