/*
 * Asks the cloud for the play address of one event clip: each public overload pulls the event id,
 * date, bucket name and end point out of a different source bean and passes them to request, which
 * posts them with the device's V2 header and reports to the URLCallback on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The play address of the cloud clip of one event of the app's own platform (/v2/cs/get_event_video),
 * for an alarm message, a cloud list item or a backed-up event.
 */
public class CloudVideoURLModelImpl implements CloudVideoURLModel {
    private static final String TAG = "CloudVideoURLModelImpl";

    /**
     * The alarm message bean names its date field event_date; the other beans use date.
     */
    public void getVideoURLByEventId(MessageData data, String deviceId, URLCallback callback) {
        request(deviceId, data.getEvent_id(), data.getEvent_date(), data.getBucket_name(), data.getEnd_point(), callback);
    }

    /**
     * Cloud list items carry these fields as CloudVideoListModelImpl copied them from the page's
     * image info.
     */
    public void getVideoURLByEventId(CloudVideoData.VideoContent content, String deviceId, URLCallback callback) {
        request(deviceId, content.getEvent_id(), content.getDate(), content.getBucket_name(), content.getEnd_point(), callback);
    }

    public void getVideoURLByEventId(GetBackupVideoListResponse.EventImageInfo info, String deviceId, URLCallback callback) {
        request(deviceId, info.getEvent_id(), info.getDate(), info.getBucket_name(), info.getEnd_point(), callback);
    }

    public void getVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo info, String deviceId, URLCallback callback) {
        request(deviceId, info.getEvent_id(), info.getDate(), info.getBucket_name(), info.getEnd_point(), callback);
    }

    /** The clip of a day's time album. */
    public void getTimeAlumVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo info, String deviceId, URLCallback callback) {
        // Same fields and the same request as the thumbnail overload above.
        request(deviceId, info.getEvent_id(), info.getDate(), info.getBucket_name(), info.getEnd_point(), callback);
    }

    /**
     * Every overload ends here, so the five body fields and their JSON keys are set in one place.
     */
    private void request(String deviceId, String eventId, String date, String bucketName, String endPoint, URLCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV2Header(deviceId));
        body.put("event_id", eventId);
        body.put("date", date);
        body.put("bucket_name", bucketName);
        body.put("end_point", endPoint);
        // Subscribed on the IO scheduler with results observed on the main thread.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .getEventVideo(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventVideoRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EventVideoRsp rsp) {
                        // A "0" code carries the URL response; any other code is passed on as the
                        // raw code, not as a display message.
                        if ("0".equals(rsp.getError_code())) {
                            callback.onGetURLSuccess(rsp);
                        } else {
                            callback.onGetURLFailedResult(rsp.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors give onGetURLFailed with no code, so callers can
                        // tell them apart from a server refusal.
                        LogUtil.e(TAG, "getEventVideo onError " + e);
                        callback.onGetURLFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
