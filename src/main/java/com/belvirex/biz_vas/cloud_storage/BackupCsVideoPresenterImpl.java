/*
 * Sends backup and backup-deletion requests for cloud-storage video events and reports each
 * outcome to a BackupCsVideoView held from construction. Each method builds a map of request
 * fields with a header from HeaderHelper.getV3Header3(sessionId), serializes it with Gson into a
 * JSON RequestBody, and posts it through the VASApiV3 Retrofit service, running the call on the io
 * scheduler and delivering results on the Android main thread. Replies are sorted three ways:
 * error_code "0" means success, any other non-empty code goes to an error callback with that code,
 * and a null reply, empty code or transport error goes to a fail callback.
 */
package com.belvirex.biz_vas.cloud_storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.v3.BackupCsResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BackupCsVideoPresenterImpl implements BackupCsVideoPresenter {

    private static final String TAG = "BackupCsVideoPresenterImpl";

    /**
     * The only state, set once by the constructor; it may be null, and every callback checks it,
     * so a null view just drops results.
     */
    private BackupCsVideoView backupCsVideoView;

    public BackupCsVideoPresenterImpl(BackupCsVideoView backupCsVideoView) {
        this.backupCsVideoView = backupCsVideoView;
    }

    /**
     * 备份cs视频
     *
     * @param sessionId
     * @param backupCsData
     */
    @Override
    public void backupCsVideo(String sessionId, BackupCsData backupCsData) {

        // Map keys become the JSON field names, and the event id list is written under
        // source_event_id_list as given. backupCsData must be non-null, since its getters are
        // called without a check.
        Map<String, Object> json = new HashMap<>();
        json.put("header", HeaderHelper.getV3Header3(sessionId));
        json.put("source_bucket_name", backupCsData.getSource_bucket_name());
        json.put("source_endpoint", backupCsData.getSource_endpoint());
        json.put("source_date", backupCsData.getSource_date());
        json.put("source_event_id_list", backupCsData.getSource_event_id_list());

        // The request runs on Schedulers.io and the observer on the main thread, so view callbacks
        // may touch the UI directly.
        RetrofitWrapper.getV2Instance().create(VASApiV3.class)
                .backupCsVideo(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BackupCsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "backupCsVideo onSubscribe");
                    }

                    @Override
                    public void onNext(BackupCsResponse backupCsResponse) {
                        // Three-way outcome: for example error_code "0" calls backupSucess, "5"
                        // calls backupError("5"), and a null reply or empty code calls backupFail.
                        if (backupCsResponse != null && !TextUtils.isEmpty(backupCsResponse.getError_code())) {
                            LogUtil.i(TAG, "backupCsVideo onNext error_code=" + backupCsResponse.getError_code());
                            // The code is compared as a string, so "00" or " 0" count as errors,
                            // not success.
                            if ("0".equals(backupCsResponse.getError_code())) {
                                if (backupCsVideoView != null) {
                                    backupCsVideoView.backupSucess();
                                }
                            } else {
                                if (backupCsVideoView != null) {
                                    backupCsVideoView.backupError(backupCsResponse.getError_code());
                                }
                            }

                        } else {
                            // No code is available here, so the view gets the same backupFail as
                            // for a transport error.
                            if (backupCsVideoView != null) {
                                backupCsVideoView.backupFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP or parse failures land here rather than in onNext; the
                        // view cannot tell them apart from an empty reply.
                        LogUtil.i(TAG, "backupCsVideo onError");
                        if (backupCsVideoView != null) {
                            backupCsVideoView.backupFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; all view updates happen in onNext or onError.
                        LogUtil.d(TAG, "backupCsVideo onComplete");
                    }
                });
    }


    /**
     * 备份cs视频
     *
     * @param sessionId
     * @param backupCsData
     */
    @Override
    public void backupCsVideo(String sessionId, BackupCsData backupCsData, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {

        // Same request as the two-argument overload; the only difference is that success passes
        // eventImageInfo back to the view, so it can update the item that was backed up.
        Map<String, Object> json = new HashMap<>();
        json.put("header", HeaderHelper.getV3Header3(sessionId));
        json.put("source_bucket_name", backupCsData.getSource_bucket_name());
        json.put("source_endpoint", backupCsData.getSource_endpoint());
        json.put("source_date", backupCsData.getSource_date());
        json.put("source_event_id_list", backupCsData.getSource_event_id_list());

        RetrofitWrapper.getV2Instance().create(VASApiV3.class)
                .backupCsVideo(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BackupCsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "backupCsVideo onSubscribe");
                    }

                    @Override
                    public void onNext(BackupCsResponse backupCsResponse) {
                        if (backupCsResponse != null && !TextUtils.isEmpty(backupCsResponse.getError_code())) {
                            LogUtil.i(TAG, "backupCsVideo onNext error_code=" + backupCsResponse.getError_code());
                            if ("0".equals(backupCsResponse.getError_code())) {
                                if (backupCsVideoView != null) {
                                    // eventImageInfo is captured from this call, so it is the one
                                    // given for this request even when several requests are in
                                    // flight.
                                    backupCsVideoView.backupSucess(eventImageInfo);
                                }
                            } else {
                                if (backupCsVideoView != null) {
                                    // The error and fail paths do not pass eventImageInfo, so the
                                    // view only knows which item failed if it tracks that itself.
                                    backupCsVideoView.backupError(backupCsResponse.getError_code());
                                }
                            }

                        } else {
                            if (backupCsVideoView != null) {
                                backupCsVideoView.backupFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "backupCsVideo onError");
                        if (backupCsVideoView != null) {
                            backupCsVideoView.backupFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "backupCsVideo onComplete");
                    }
                });
    }


    @Override
    public void deleteBackupCloudVideoStorage(BackupCsData backupCsData,String sessionId) {

        Map<String, Object> json = new HashMap<>();
        json.put("header", HeaderHelper.getV3Header3(sessionId));
        // Unlike backup, the bucket name is a fixed literal and the endpoint comes from
        // getEnd_point rather than a source field.
        json.put("bucket_name", "qiaoan-video-backup");
        json.put("endpoint", backupCsData.getEnd_point());

        // 构造list
        List<Map<String, String>> listMap = new ArrayList<>();
        // One entry built from backupCsData's event_id and date, so each call removes one event
        // even though the API takes a list; e.g. event_id "a" and date "d" give event_list
        // [{event_id=a, date=d}].
        Map<String, String> map = new HashMap<>();
        map.put("event_id", backupCsData.getEvent_id());
        map.put("date", backupCsData.getDate());
        listMap.add(map);

        json.put("event_list", listMap);

        // Logs the list through its toString before the request is sent.
        LogUtil.e(TAG, "deleteBackupCloudVideoStorage event_list=" + listMap);

        RetrofitWrapper.getV2Instance().create(VASApiV3.class)
                .deleteCloudVideoStorage(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeleteCloudVideoStorageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(DeleteCloudVideoStorageResponse deleteCloudVideoStorageResponse) {
                        // Same three-way split as backup: "0" passes getEventResultList to
                        // cancelCollectionSuccess, another non-empty code goes to
                        // cancelCollectionError, and a null reply or empty code goes to
                        // cancelCollectionFail.
                        if (deleteCloudVideoStorageResponse != null && !TextUtils.isEmpty(deleteCloudVideoStorageResponse.getError_code())) {
                            LogUtil.i(TAG, "onNext error_code=" + deleteCloudVideoStorageResponse.getError_code());
                            if ("0".equals(deleteCloudVideoStorageResponse.getError_code())) {
                                if (backupCsVideoView != null) {
                                    backupCsVideoView.cancelCollectionSuccess(deleteCloudVideoStorageResponse.getEventResultList());
                                }
                            } else {
                                if (backupCsVideoView != null) {
                                    backupCsVideoView.cancelCollectionError(deleteCloudVideoStorageResponse.getError_code());
                                }
                            }

                        } else {
                            if (backupCsVideoView != null) {
                                backupCsVideoView.cancelCollectionFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        // Transport or parse failures map to cancelCollectionFail, the same as an
                        // empty reply.
                        if (backupCsVideoView != null) {
                            backupCsVideoView.cancelCollectionFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

}
