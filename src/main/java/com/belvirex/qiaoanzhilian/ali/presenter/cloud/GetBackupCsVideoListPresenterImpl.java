/*
 * getBackupCsVideoList sends a page size and index. On a successful answer it records that page
 * and its clips, tells the view, and for page 1 starts a second request for the used backup space.
 * The size request is only started after the list success callback, and it reports to the view
 * only when it succeeds. flag_page_index is static, so every instance and screen shares it.
 * last_list belongs to each instance.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Pages through the backed-up cloud clips of a device (/v3/cs/query_cs_video_backup). The page of
 * the last answer is kept in flag_page_index and its clips in last_list; a first page also asks for
 * the used backup space (/v3/cs/query_cs_video_backup_size).
 */
public class GetBackupCsVideoListPresenterImpl {
    private static final String TAG = "GetBackupCsVideoListPresenterImpl";

    /**
     * Starts at 1 and changes only when a page loads. Example: page 2 loads, then a request for
     * page 3 fails; the value stays 2.
     */
    public static int flag_page_index = 1;

    private final GetBackupCloudVideoListView mView;
    /**
     * Replaced, not appended, by each successful page, so it holds only the latest page's clips.
     */
    private List<GetBackupVideoListResponse.EventImageInfo> last_list = new ArrayList<>();

    public GetBackupCsVideoListPresenterImpl(GetBackupCloudVideoListView view) {
        mView = view;
    }

    /**
     * Returns the live list. Changes made by the caller show in this presenter until the next page
     * replaces it.
     */
    public List<GetBackupVideoListResponse.EventImageInfo> getLast_list() {
        return last_list;
    }

    public void setLast_list(List<GetBackupVideoListResponse.EventImageInfo> last_list) {
        this.last_list = last_list;
    }

    /**
     * Adds the header to the map passed in and serializes it. deviceInfo must not be null.
     */
    private static RequestBody body(NewDeviceInfo deviceInfo, Map<String, Object> map) {
        map.put("header", HeaderHelper.getV3Header3(deviceInfo.getUId()));
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    /**
     * Requests are not cancelled or ordered. If two pages are asked for quickly, the answer that
     * arrives last sets the page and the list.
     */
    public void getBackupCsVideoList(NewDeviceInfo deviceInfo, int pageSize, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_size", pageSize);
        map.put("page_index", pageIndex);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getBackupCloudVideoList(body(deviceInfo, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetBackupVideoListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetBackupVideoListResponse response) {
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            mView.getBackupListFail();
                        } else if ("0".equals(response.getError_code())) {
                            // pageIndex is captured from the arguments, so the page recorded is
                            // the one this request asked for.
                            flag_page_index = pageIndex;
                            // A success with no images gives an empty list, so the view never gets
                            // null.
                            last_list = response.getImages() == null ? new ArrayList<>() : response.getImages();
                            mView.getBackupListSuccess(last_list, deviceInfo);
                            if (pageIndex == 1) {
                                // Only page 1 refreshes the size. Loading later pages leaves the
                                // space figure the view already shows.
                                getBackupCsVideoListSize(deviceInfo);
                            }
                        } else {
                            mView.getBackupListError(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getBackupCloudVideoList onError " + e);
                        mView.getBackupListFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getBackupCsVideoListSize(NewDeviceInfo deviceInfo) {
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getBackupCloudVideoListSize(body(deviceInfo, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetBackupVideoListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetBackupVideoListResponse response) {
                        // All three checks must pass. An error code, a missing sum_info or a
                        // transport failure leaves the view without any size callback.
                        if (response != null && "0".equals(response.getError_code()) && response.getSum_info() != null) {
                            mView.getBAckupListSizeSuccess(response.getSum_info());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getBackupCloudVideoListSize onError " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
