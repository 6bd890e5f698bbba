/*
 * Downloads the file at a task's URL to a local path and reports progress and the outcome through
 * a StreamDownloadListener. downloadFile works out the target path from the URL and a time string
 * and stores it on the task. It then fetches the body through a Retrofit CloudApiV3 call and has
 * DownloadUtil write it to disk. Both the request and the callbacks run on IO scheduler threads,
 * so listener methods are never called on the main thread here.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class JDownload {

    public static final String TAG = "JDownload";

    public static void downloadFile(DownloadTask task, StreamDownloadListener listener) {
        // When the task has no time, the current epoch milliseconds, written as a decimal string,
        // are used to build the file name.
        String time = task.getTime();
        if (TextUtils.isEmpty(time)) {
            long milli = System.currentTimeMillis();
            time = String.valueOf(milli);
        }
        String filePath = DownloadUtil.getFileName(task.getUrl(), time);
        // The path is stored on the task before the request starts, so callers can find the file
        // from the task itself.
        task.setTimeFilePath(filePath);
        RetrofitWrapper.getRetrofitNoSignatureVerification(BelvirexApplication.getAppContext(), HttpURLConfig.SERVER_DOMAIN_V2)
                .create(CloudApiV3.class)
                .downloadFile(task.getUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtil.e(TAG, "downloadFile onNext");
                        if (body == null) {
                            listener.onFailure();
                            return;
                        }
                        // The write runs synchronously inside onNext. The lambda forwards each
                        // non-null progress value to onProgress and must return a value, so it
                        // returns null.
                        Boolean isSucceed = DownloadUtil.writeResponseBodyToDisk(body, filePath, (integer -> {
                            if (integer != null) {
                                listener.onProgress(integer);
                            }
                            return null;
                        }));
                        // A true write result is reported as onSuccess, anything else as onFailure.
                        if (Boolean.TRUE.equals(isSucceed)) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A request error and a null body both end in onFailure, so the listener
                        // cannot tell them apart.
                        LogUtil.e(TAG, "downloadFile onError");
                        t.printStackTrace();
                        listener.onFailure();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e(TAG, "downloadFile onComplete");
                    }
                });
    }
}
