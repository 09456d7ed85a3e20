/*
 * Declares the server calls for Retrofit. ApiClient.getInstance builds the implementation against
 * the configured base address and adds the stored token header. A view model fills a HashMap of
 * form fields and passes the returned Observable to RxHelper.subscribeModel, which runs it on an
 * io thread and delivers the BaseModel to a ResponseObserver on the main thread. Nothing is sent
 * until that subscription. A non-zero code becomes an error only where handleResponse is mapped
 * in; otherwise it arrives in onNext like a success.
 */
package com.ellevio.kindergarten.manager.api;

import com.ellevio.kindergarten.manager.model.AffairLeaveDetailListModel;
import com.ellevio.kindergarten.manager.model.AffairLeaveDetailModel;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.ChildModel;
import com.ellevio.kindergarten.manager.model.ChildrenInfoModel;
import com.ellevio.kindergarten.manager.model.ClassesModel;
import com.ellevio.kindergarten.manager.model.LoginModel;
import com.ellevio.kindergarten.manager.model.MessageModel;
import com.ellevio.kindergarten.manager.model.SickLeaveDetailListModel;
import com.ellevio.kindergarten.manager.model.SickLeaveDetailModel;
import com.ellevio.kindergarten.manager.model.UpDateModel;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The school server's calls: each a form-encoded POST to api/&lt;method&gt; with the fields its
 * view model builds, answered with a BaseModel. A call without fields takes an empty map.
 */
public interface ApiService {

    /**
     * The data is typed Object, so Gson parses it into generic maps, lists or primitives rather
     * than a model class.
     */
    @FormUrlEncoded
    @POST("api/sendSmsCode")
    Observable<BaseModel<Object>> sendSmsCode(@FieldMap HashMap<String, Object> params);

    /**
     * Until the returned token is stored under the key token, ApiClient sends an empty token
     * header, so login requests go out with it empty when nothing is stored yet.
     */
    @FormUrlEncoded
    @POST("api/loginByPassword")
    Observable<BaseModel<LoginModel>> loginByPassword(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/loginByCode")
    Observable<BaseModel<LoginModel>> loginByCode(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/resetPassword")
    Observable<BaseModel<Object>> resetPassword(@FieldMap HashMap<String, Object> params);

    /**
     * UpDateViewModel sends this with an empty map and does not map the reply through
     * handleResponse, so the caller sees refusals in onNext.
     */
    @FormUrlEncoded
    @POST("api/checkUpdate")
    Observable<BaseModel<UpDateModel>> checkUpdate(@FieldMap HashMap<String, Object> params);

    /**
     * Each ClassesModel's select is false after parsing, because the JSON does not set it.
     */
    @FormUrlEncoded
    @POST("api/getClasses")
    Observable<BaseModel<List<ClassesModel>>> getClasses(@FieldMap HashMap<String, Object> params);

    /**
     * If data is missing or null in the JSON, getData returns null rather than an empty list.
     */
    @FormUrlEncoded
    @POST("api/getChildren")
    Observable<BaseModel<List<ChildModel>>> getChildren(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/updateChildAttendance")
    Observable<BaseModel<Object>> updateChildAttendance(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/getChildInfo")
    Observable<BaseModel<ChildrenInfoModel>> getChildInfo(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/getMessageList")
    Observable<BaseModel<List<MessageModel>>> getMessageList(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/getSickLeaveDetail")
    Observable<BaseModel<SickLeaveDetailModel>> getSickLeaveDetail(@FieldMap HashMap<String, Object> params);

    /**
     * Each entry is one follow-up, with trace_family and status coded as listed on
     * SickLeaveDetailListModel.
     */
    @FormUrlEncoded
    @POST("api/getSickLeaveList")
    Observable<BaseModel<List<SickLeaveDetailListModel>>> getSickLeaveList(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/submitSickLeave")
    Observable<BaseModel<Object>> submitSickLeave(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/deleteLeave")
    Observable<BaseModel<Object>> deleteLeave(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/getAffairLeaveDetail")
    Observable<BaseModel<AffairLeaveDetailModel>> getAffairLeaveDetail(@FieldMap HashMap<String, Object> params);

    /**
     * Each entry is one follow-up, with trace_family and is_travel coded as listed on
     * AffairLeaveDetailListModel.
     */
    @FormUrlEncoded
    @POST("api/getAffairLeaveList")
    Observable<BaseModel<List<AffairLeaveDetailListModel>>> getAffairLeaveList(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/submitTravelRemark")
    Observable<BaseModel<Object>> submitTravelRemark(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/cancelLeave")
    Observable<BaseModel<Object>> cancelLeave(@FieldMap HashMap<String, Object> params);
}
