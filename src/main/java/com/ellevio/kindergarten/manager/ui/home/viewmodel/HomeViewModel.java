/*
 * Serves the home screen: the class list, the children of one class on a date, attendance updates
 * and one child's details. Each method builds a new parameter map and passes ApiClient's request
 * and the caller's observer to RxHelper.subscribeModel; nothing is stored between calls.
 */
package com.ellevio.kindergarten.manager.ui.home.viewmodel;

import com.ellevio.kindergarten.manager.aac.BaseViewModel;
import com.ellevio.kindergarten.manager.api.ApiClient;
import com.ellevio.kindergarten.manager.api.RxHelper;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.ChildModel;
import com.ellevio.kindergarten.manager.model.ChildrenInfoModel;
import com.ellevio.kindergarten.manager.model.ClassesModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;

import java.util.HashMap;
import java.util.List;

public class HomeViewModel extends BaseViewModel {

    public void getClassesList(ResponseObserver<BaseModel<List<ClassesModel>>> observer){
        // The map is sent empty, so the request carries no filter from this method.
        HashMap<String, Object> params=new HashMap<>();
        RxHelper.subscribeModel(ApiClient.getInstance().getClasses(params), observer);
    }

    public void getChildrenList(int class_id, String date,ResponseObserver<BaseModel<List<ChildModel>>> observer){
        HashMap<String, Object> params=new HashMap<>();
        // class_id and date are forwarded unparsed, so date must already be in the string form the
        // server expects.
        params.put("class_id",class_id);
        params.put("date",date);
        RxHelper.subscribeModel(ApiClient.getInstance().getChildren(params), observer);
    }

    /**
     * 考勤
     */
    public void updateChildAttendance(int child_id, int att_id, int attStatus,String reason, String remark, ResponseObserver<BaseModel<Object>> observer) {
        // The keys must match the server's field names exactly. attStatus is camelCase while its
        // neighbours are snake_case, so renaming it for consistency would change the request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("child_id", child_id);
        params.put("att_id", att_id);
        params.put("attStatus", attStatus);
        params.put("reason", reason);
        params.put("remark", remark);
        RxHelper.subscribeModel(ApiClient.getInstance().updateChildAttendance(params), observer);
    }

    /**
     * 获取幼儿详情
     */
    public void getChildInfo(int child_id, ResponseObserver<BaseModel<ChildrenInfoModel>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("child_id", child_id);
        RxHelper.subscribeModel(ApiClient.getInstance().getChildInfo(params), observer);
    }

}
