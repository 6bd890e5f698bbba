/*
 * Makes one request per call and reacts once on the main thread. It either opens the page, sends
 * an expired login to the login screen, or shows a toast. The observer drops its Disposable, so
 * nothing here can cancel a request once it is made. The singleton keeps no state, but each call
 * writes page_url into the caller's bundle.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Opens the value-added-service web page of a device: asks the server for the page address
 * (v2/pay/vas_page) with the page parameters the bundle carries (payPassBean, see
 * VasProvisionModelImpl.getBundle), then starts CloudToH5Activity with the bundle and the address.
 * An Activity gets the page's return under request code 4 (the players then ask again for the data
 * left); from a context that is no Activity the page starts in a new task.
 */
public class BuyCloudModelImpl {
    private static final String TAG = "BuyCloudModelImpl";
    /**
     * Server code for an expired token, which leads to login only when the context is an Activity.
     */
    private static final String TOKEN_ERROR = "E_000_003";
    /**
     * Request code under which an Activity caller receives the page's result in onActivityResult.
     */
    private static final int REQUEST_H5 = 4;

    /**
     * Holder class: the instance is created when getInstance first touches InnerModel, and class
     * loading runs that creation once even across threads.
     */
    private static class InnerModel {
        private static final BuyCloudModelImpl sInstance = new BuyCloudModelImpl();
    }

    private BuyCloudModelImpl() {
    }

    public static BuyCloudModelImpl getInstance() {
        return InnerModel.sInstance;
    }

    /**
     * @param buyData the package being renewed, or null to buy a new one
     */
    public void checkValueAddPage(Bundle bundle, Context context, CloudStorageBuyData buyData) {
        // With no payPassBean the body is "{}". A value that is not a JSON object makes parsing or
        // getAsJsonObject throw before any request is sent.
        JsonObject request = TextUtils.isEmpty(bundle.getString("payPassBean"))
                ? new JsonObject() : JsonParser.parseString(bundle.getString("payPassBean")).getAsJsonObject();
        if (buyData != null) {
            // Overwrites any vas_pkg_id already in payPassBean.
            request.addProperty("vas_pkg_id", buyData.getVas_pkg_id());
        }
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // toasts and startActivity must run.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .checkVasPage(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(request)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV2<VasPageRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasPageRespone> response) {
                        // Success needs error code "0", a body and a non-empty page_url; any other
                        // response falls to the branches below.
                        if ("0".equals(response.getErrorCode()) && response.getBody_info() != null
                                && !TextUtils.isEmpty(response.getBody_info().getPage_url())) {
                            // Writes into the caller's bundle, which then goes to
                            // CloudToH5Activity as its extras.
                            bundle.putString("page_url", response.getBody_info().getPage_url());
                            Intent intent = new Intent(context, CloudToH5Activity.class);
                            intent.putExtras(bundle);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(intent, REQUEST_H5);
                            } else {
                                // Android requires NEW_TASK to start an activity from a context
                                // that is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        } else if (TOKEN_ERROR.equals(response.getErrorCode()) && context instanceof Activity) {
                            BelvirexBaseUtils.tokenErrorToLogin((Activity) context);
                        } else {
                            ToastUtil.showShort(HttpResultUtilV2.requestSuccessShow(response,
                                    context.getString(R.string.language_code_2102)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse failure only logs and shows the general error text,
                        // with no retry.
                        LogUtil.e(TAG, "checkVasPage onError " + e);
                        ToastUtil.showShort(context.getString(R.string.language_code_2102));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
