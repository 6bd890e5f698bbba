/*
 * Sends the two network requests of the group-details screen, removing devices from a grouping and
 * deleting a grouping, and reports each outcome to the AddGroupDetailsPresenter given to the
 * constructor. Each request builds a map with "header" and "groupingId", serializes it with Gson
 * into a JSON body and posts it through CloudApiV3 on RetrofitWrapper's V2 instance. Work runs on
 * the io scheduler and callbacks run on the Android main thread, so the listener may touch views
 * directly. An error_code of "0" means success, other codes become a message through
 * HttpResultUtilV3, and transport errors pass the throwable's message with an empty code.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupDetailsPresenterImpl {

    private static final String TAG = GroupDetailsPresenterImpl.class.getSimpleName();
    AddGroupDetailsPresenter mAddGroupDetailsPresenter;
    public GroupDetailsPresenterImpl(AddGroupDetailsPresenter addGroupDetailsPresenter){
        mAddGroupDetailsPresenter = addGroupDetailsPresenter;
    }



    /**
     * The device ids go into the header built by HeaderHelper.getV2Header, not into a separate
     * body field.
     */
    public void getRemoveDeviceGroupling(List<String> deviceId, int groupingId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("groupingId", groupingId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV3.class)
                .getRemoveDeviceGroupling(requestBody)
                .subscribeOn(Schedulers.io())               //指定 被观察者 的工作线程
                .observeOn(AndroidSchedulers.mainThread())  //指定 观察者 回调发生在主线程
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // Comparing from the "0" literal means a null error_code takes the failure
                        // branch instead of throwing.
                        if("0".equalsIgnoreCase(response.getError_code())) {
                            mAddGroupDetailsPresenter.removeDeviceGrouplingSuccess();
                        }else{
                            String resultShow = HttpResultUtilV3.requestSuccessShow(response,"");
                            mAddGroupDetailsPresenter.removeDeviceGrouplingFail(resultShow, response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are reported with an empty code to tell them
                        // apart from server error codes.
                        mAddGroupDetailsPresenter.removeDeviceGrouplingFail(e.getMessage(), "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike the remove request, this one uses HeaderHelper.getV3Header2 and carries no device
     * ids.
     */
    public void getDeleteGroupling(int groupingId){
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("groupingId", groupingId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV3.class)
                .getDeleteGroupling(requestBody)
                .subscribeOn(Schedulers.io())               //指定 被观察者 的工作线程
                .observeOn(AndroidSchedulers.mainThread())  //指定 观察者 回调发生在主线程
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // Same success rule as the remove request: only error_code "0", compared
                        // case-insensitively, counts as success.
                        if("0".equalsIgnoreCase(response.getError_code())) {
                            mAddGroupDetailsPresenter.deleteGrouplingSuccess();
                        }else{
                            String resultShow = HttpResultUtilV3.requestSuccessShow(response,"");
                            mAddGroupDetailsPresenter.deleteGrouplingFail(resultShow, response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message may be null; the code is always empty here.
                        mAddGroupDetailsPresenter.deleteGrouplingFail(e.getMessage(), "");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
