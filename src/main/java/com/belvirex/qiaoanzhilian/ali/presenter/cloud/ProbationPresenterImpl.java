/*
 * Binds a package in one of two ways. onBindCloud hands the whole job to VasOpenModelImpl.
 * oldBindCloud posts a v2 open request with a token-mode header and reports to the callback it is
 * given, on the main thread. The view is the only state kept.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open.AuthMode;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open.VasOpenModelImpl;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Binds a cloud storage package to a device: a package with a subscription opens through
 * VasOpenModelImpl.vasOpenV2; an old-type device binds the service code of its card.
 */
public class ProbationPresenterImpl {
    private static final String TAG = "ProbationPresenterImpl";

    private final ProbationView mView;

    public ProbationPresenterImpl(ProbationView view) {
        mView = view;
    }

    /**
     * @param isProbation "true" for a trial package
     * @param useDataMove whether the recordings kept so far move to the new package
     */
    public void onBindCloud(ProbationModel.OnBindResultCallback callback, String deviceId, String subscribeId,
                            String isProbation, boolean useDataMove) {
        LogUtil.i(TAG, "onBindCloud " + deviceId + " probation=" + isProbation);
        // isProbation is only logged, not passed on. A null callback falls back to the view, so
        // the results then go to mView.
        VasOpenModelImpl.getInstance().vasOpenV2(deviceId, subscribeId, useDataMove, callback == null ? mView : callback);
    }

    /**
     * The callback must not be null: unlike onBindCloud there is no fallback to the view, and
     * every outcome below calls it.
     */
    public void oldBindCloud(String deviceId, String serviceCode, String isProbation, ProbationModel.OnBindResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The header uses the token auth mode with the device ID.
        map.put("header", HeaderHelper.getV2Header(deviceId, AuthMode.TOKEN.getValue()));
        map.put("service_code", serviceCode);
        // isProbation is sent as the string it arrives as, not as a JSON boolean.
        map.put("is_probation", isProbation);
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .vasOpen(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV2<VasOpenRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasOpenRespone> response) {
                        if ("0".equals(response.getErrorCode())) {
                            // The success text is a string resource of the app, not taken from the
                            // response.
                            callback.onBindSuccess(BelvirexApplication.getAppContext().getString(R.string.language_code_1696));
                        } else if ("E_000_003".equals(response.getErrorCode())) {
                            callback.onTokenError();
                        } else {
                            // Other codes, including null, get the text built by HttpResultUtilV2.
                            callback.onBindResultOther(HttpResultUtilV2.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "oldBindCloud onError " + e);
                        // A transport or parsing failure gets onBindFailed with no message.
                        callback.onBindFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
