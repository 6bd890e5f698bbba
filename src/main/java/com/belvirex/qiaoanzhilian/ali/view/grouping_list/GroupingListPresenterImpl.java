/*
 * Sends the grouping-list screen's requests: query all groupings, save a new grouping order and
 * rename a grouping. Each builds a map with a "header" from HeaderHelper.getV3Header2 plus its own
 * fields, serializes it with Gson and posts it through CloudApiV3 on RetrofitWrapper's V2
 * instance. Work runs on the io scheduler and results arrive on the Android main thread. Outcomes
 * of the query and rename requests go to the AddGroupingListPresenter passed to the constructor;
 * the sort-order request calls none of its methods. None of the onError bodies call the listener,
 * so a transport failure produces no callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GroupingSortInfo;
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

public class GroupingListPresenterImpl {

    private static final String TAG = GroupingListPresenterImpl.class.getSimpleName();
    AddGroupingListPresenter mAddGroupingListPresenter;
    public GroupingListPresenterImpl(AddGroupingListPresenter addGroupingListPresenter){
        mAddGroupingListPresenter = addGroupingListPresenter;
    }

    /**
     * The body holds only the header. On error_code "0" the response's grouping list is passed on
     * as is; any other code calls queryGroupingListFail with no details.
     */
    public void getQueryGroupingList() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV3.class)
                .getQueryGroupingList(requestBody)
                .subscribeOn(Schedulers.io())               //指定 被观察者 的工作线程
                .observeOn(AndroidSchedulers.mainThread())  //指定 观察者 回调发生在主线程
                .subscribeWith(new Observer<QueryGroupingListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryGroupingListResponse response) {
                        // Comparing from the "0" literal keeps a null error_code on the failure
                        // path without throwing.
                        if("0".equalsIgnoreCase(response.getError_code())) {
                            mAddGroupingListPresenter.queryGroupingListSuccess(response.getGroupingList());

                        }else{
                            mAddGroupingListPresenter.queryGroupingListFail();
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
     * Gson writes the list as a JSON array of GroupingSortInfo objects under the
     * "groupingSortInfo" key.
     */
    public void getUpdateGroupingSort(List<GroupingSortInfo> groupingSortInfos) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("groupingSortInfo", groupingSortInfos);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV3.class)
                .getUpdateGroupingSort(requestBody)
                .subscribeOn(Schedulers.io())               //指定 被观察者 的工作线程
                .observeOn(AndroidSchedulers.mainThread())  //指定 观察者 回调发生在主线程
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        "0".equalsIgnoreCase(response.getError_code());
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
     * The body carries the header, groupingId and groupingName, e.g. id 12 with name "Kitchen"
     * serializes both fields next to the header.
     */
    public void getUpGroupling(int groupingId,String groupingName) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("groupingId", groupingId);
        map.put("groupingName", groupingName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV3.class)
                .getUpGroupling(requestBody)
                .subscribeOn(Schedulers.io())               //指定 被观察者 的工作线程
                .observeOn(AndroidSchedulers.mainThread())  //指定 观察者 回调发生在主线程
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // error_code "0" means the rename was accepted; the listener gets no data,
                        // only the signal.
                        if("0".equalsIgnoreCase(response.getError_code())) {
                            mAddGroupingListPresenter.upGrouplingNameSuccess();
                        }else{
                            String resultShow = HttpResultUtilV3.requestSuccessShow(response,"");
                            // The failure callback gets a display message built by
                            // HttpResultUtilV3 from the response, together with the raw error
                            // code.
                            mAddGroupingListPresenter.upGrouplingNameFail(resultShow,response.getError_code());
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
