/*
 * Both public methods turn their clip list into event maps of event_id and date, then pass these
 * to delete. delete builds the v3 JSON body, sends it on an I/O thread and reports one of three
 * outcomes to the view on the main thread. Only the first clip supplies the bucket and endpoint,
 * so clips from different storage locations in one call are all sent with the first one's storage.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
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
 * Deletes cloud clips or backed-up clips of a device (/v3/cs/delete_cs_video) in one request: the
 * storage (bucket_name, endpoint) of the first clip and every clip's event_id and date.
 */
public class DeleteCloudVideoStoragePresenterImpl implements DeleteCloudVideoStoragePresenter {
    private static final String TAG = "DeleteCloudVideoStoragePresenterImpl";

    private final DeleteCloudVideoStorageView mView;

    public DeleteCloudVideoStoragePresenterImpl(DeleteCloudVideoStorageView view) {
        mView = view;
    }

    @Override
    public void deleteCloudVideoStorage(List<CloudVideoData.VideoContent> list, String deviceId) {
        List<Map<String, String>> events = new ArrayList<>();
        // A null list throws here before any request. The events keep the list's order.
        for (CloudVideoData.VideoContent content : list) {
            events.add(event(content.getEvent_id(), content.getDate()));
        }
        // An empty list still sends a request, with empty bucket_name and endpoint and an empty
        // event_list.
        CloudVideoData.VideoContent first = list.isEmpty() ? null : list.get(0);
        delete(deviceId, first == null ? "" : first.getBucket_name(), first == null ? "" : first.getEnd_point(), events);
    }

    @Override
    public void deleteBackupCloudVideoStorage(List<GetBackupVideoListResponse.EventImageInfo> list, String deviceId) {
        // Same steps as deleteCloudVideoStorage, for the backup clip type.
        List<Map<String, String>> events = new ArrayList<>();
        for (GetBackupVideoListResponse.EventImageInfo info : list) {
            events.add(event(info.getEvent_id(), info.getDate()));
        }
        GetBackupVideoListResponse.EventImageInfo first = list.isEmpty() ? null : list.get(0);
        delete(deviceId, first == null ? "" : first.getBucket_name(), first == null ? "" : first.getEnd_point(), events);
    }

    /**
     * Each event holds exactly these two keys, with the values as given.
     */
    private static Map<String, String> event(String eventId, String date) {
        Map<String, String> map = new HashMap<>();
        map.put("event_id", eventId);
        map.put("date", date);
        return map;
    }

    /**
     * The header carries the device ID. The body has four keys: header, bucket_name, endpoint and
     * event_list.
     */
    private void delete(String deviceId, String bucketName, String endpoint, List<Map<String, String>> events) {
        Map<String, Object> json = new HashMap<>();
        json.put("header", HeaderHelper.getV3Header3(deviceId));
        json.put("bucket_name", bucketName);
        json.put("endpoint", endpoint);
        json.put("event_list", events);
        RetrofitWrapper.getV2Instance().create(VASApiV3.class)
                .deleteCloudVideoStorage(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteCloudVideoStorageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeleteCloudVideoStorageResponse response) {
                        // A null answer or one with no error code is reported as a plain failure,
                        // the same callback as a transport error, so the view cannot tell the two
                        // apart.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            mView.deleteCloudVideoStorageFail();
                        } else if ("0".equals(response.getError_code())) {
                            // The view gets the per-event results of the response, not the events
                            // that were sent.
                            mView.deleteCloudVideoStorageSuccess(response.getEventResultList());
                        } else {
                            // Any other non-empty code goes to the view unchanged.
                            mView.deleteCloudVideoStorageError(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "deleteCloudVideoStorage onError " + e);
                        // Network and parsing failures carry no code to the view; only the log
                        // keeps the exception.
                        mView.deleteCloudVideoStorageFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
