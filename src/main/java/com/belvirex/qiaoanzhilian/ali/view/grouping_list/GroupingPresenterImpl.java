/*
 * Sends three grouping requests to the cloud API (list the groupings, add devices to a grouping,
 * create a named grouping) and reports each outcome to the AddGroupingPresenter given at
 * construction. Each method puts a header and any extra fields into a map, serializes it with Gson
 * into an application/json body, and calls the matching CloudApiV3 endpoint on the IO scheduler.
 * The response is handled on the Android main thread. An error code of "0" picks the success
 * callback, and any other code picks the fail callback. The only shared state is the presenter
 * reference, so the three calls need no particular order.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupingPresenterImpl {
    private static final String TAG = "GroupingPresenterImpl";

    /**
     * Receives every success or fail callback; it is set once in the constructor and must not be
     * null when a response arrives.
     */
    AddGroupingPresenter mAddGroupingPresenter;

    public GroupingPresenterImpl(AddGroupingPresenter addGroupingPresenter) {
        this.mAddGroupingPresenter = addGroupingPresenter;
    }

    /**
     * 查询分组列表
     */
    public void getQueryGroupingList() {
        Map<String, Object> params = new HashMap<>();
        // The list query sends only the V3 header, with no other fields in the body.
        params.put("header", HeaderHelper.getV3Header2());
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getQueryGroupingList(
                        RequestBody.create(MediaType.parse("application/json"),
                                new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryGroupingListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryGroupingListResponse info) {

                        // Only an exact "0" counts as success. A null error code makes
                        // equalsIgnoreCase return false, so it takes the fail branch.
                        if ("0".equalsIgnoreCase(info.getError_code())) {
                            mAddGroupingPresenter.queryGroupingListSuccess(info.getGroupingList());
                        } else {
                            mAddGroupingPresenter.queryGroupingListFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加设备到分组
     *
     * @param deviceSerialNumberList
     * @param groupingId
     */

    public void getAddDeviceToGroupling(List<String> deviceSerialNumberList, int groupingId) {
        Map<String, Object> params = new HashMap<>();
        // The device serial numbers travel inside the header built by getV2Header, not as a
        // separate body field; only groupingId sits beside the header.
        params.put("header", HeaderHelper.getV2Header(deviceSerialNumberList));
        params.put("groupingId", groupingId);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getAddDeviceToGroupling(
                        RequestBody.create(MediaType.parse("application/json"),
                                new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader info) {

                        if ("0".equalsIgnoreCase(info.getError_code())) {
                            mAddGroupingPresenter.addDeviceToGroupSuccess();
                        } else {
                            // The fail callback gets the text built by
                            // HttpResultUtilV3.requestSuccessShow with an empty default, plus the
                            // raw error code, so the caller can branch on specific codes.
                            mAddGroupingPresenter.addDeviceToGroupFail(HttpResultUtilV3.requestSuccessShow(info, ""), info.getError_code());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 新增对应用户的组名
     *
     * @param name
     */
    public void getAddGroupling(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        // The body holds the header and groupingName; the name is sent as given, with no check for
        // null or empty.
        params.put("groupingName", name);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getAddGroupling(
                        RequestBody.create(MediaType.parse("application/json"),
                                new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AddGrouplingResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddGrouplingResponse info) {

                        if ("0".equalsIgnoreCase(info.getError_code())) {
                            // The whole response is passed on so the caller can read the new
                            // grouping's data from it.
                            mAddGroupingPresenter.addGrouplingSuccess(info);
                        } else {
                            mAddGroupingPresenter.addGrouplingFail(HttpResultUtilV3.requestSuccessShow(info, ""), info.getError_code());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
