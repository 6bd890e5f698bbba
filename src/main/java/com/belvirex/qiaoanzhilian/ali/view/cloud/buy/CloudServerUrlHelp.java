/*
 * Fetches the cloud storage agreement's address once per language and caches each in a static
 * field, which callers pass to toH5Page. The two requests run independently on io threads. Each
 * writes its field on the main thread only when the answer has code "0" and a non-empty url, and
 * failures are only logged, leaving the previous value (null at first). toH5Page opens
 * CloudToH5Activity with the address and a fixed title.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.CloudServerUrlResponse;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The cloud storage service agreement: its address in Chinese (url) and in English (englishUrl),
 * asked from the server (/v3/am/get_ios_privacy_policy_url), and the page that shows it.
 */
public class CloudServerUrlHelp {
    private static final String TAG = "CloudServerUrlHelp";

    /**
     * Shared by every screen; null until a good "zh" answer arrives, after which it keeps the last
     * good value.
     */
    public static String url;
    public static String englishUrl;

    /**
     * The activity is used only to log its class name.
     */
    public static void getCloudServerUrl(Activity activity) {
        LogUtil.i(TAG, "getCloudServerUrl from " + activity.getClass().getSimpleName());
        getServiceProtocolurl();
    }

    public static void getServiceProtocolurl() {
        // The answers may arrive in either order, so either field can be set first.
        request("zh");
        request("en");
    }

    private static void request(String language) {
        Map<String, Object> header = HeaderHelper.getV3Header2();
        // The language in the header selects which address the server returns, and the same value
        // later selects which field the answer is written to.
        header.put("language", language);
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("header", header);
        map.put("type", "cloud_storage");
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getCloudServerUrl(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudServerUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CloudServerUrlResponse response) {
                        if ("0".equals(response.getError_code()) && !TextUtils.isEmpty(response.getUrl())) {
                            // Any language other than "zh" writes englishUrl.
                            if ("zh".equals(language)) {
                                url = response.getUrl();
                            } else {
                                englishUrl = response.getUrl();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getCloudServerUrl onError " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Shows the page at pageUrl; nothing happens while the address is not known yet. */
    public static void toH5Page(String pageUrl, Activity activity) {
        // A null or empty address returns silently, so a call made before the request has answered
        // does nothing.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("page_url", pageUrl);
        bundle.putString("page_title", activity.getString(R.string.language_code_1489));
        Intent intent = new Intent(activity, CloudToH5Activity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
