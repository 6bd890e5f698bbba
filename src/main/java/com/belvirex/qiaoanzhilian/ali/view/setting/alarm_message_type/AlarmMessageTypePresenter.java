/*
 * Sends the warning type chosen for a device to the cloud push-settings endpoint and reports the
 * outcome to an IAlarmTypeView. setWarnTypePush builds a JSON body from a per-uid header and the
 * warn_type, posts it through the V3 API on an IO thread, and handles the reply on the main
 * thread. An error_code of "0" calls shareSuccess with the same warn_type. Any other code, an
 * empty code, a null response or a transport error goes to shareError. The view reference is
 * checked for null before each call.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.alarm_message_type;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlarmMessageTypePresenter {
    private static final String TAG = "AlarmMessageTypePresenter";
    public static final String ALILV = "ALILV";
    public static final String BELVIREX = "BELVIREX";
    private IAlarmTypeView mIAlarmTypeView;

    public AlarmMessageTypePresenter(IAlarmTypeView view) {
        this.mIAlarmTypeView = view;
    }

    public void setWarnTypePush(String warn_type, String uid) {
        Map<String, Object> params = new HashMap<>();
        Object header = HeaderHelper.getV3Header3(uid);
        params.put("header", header);
        params.put("warn_type", warn_type);
        CloudApiV3 subscribe = RetrofitWrapper.getV2Instance().create(CloudApiV3.class);
        // Gson serializes the map, so the body is one JSON object with the keys "header" and
        // "warn_type". The header value is whatever getV3Header3 returns for uid.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        subscribe.setPushWarnType(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "setWarnTypePush onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponese) {
                        // There are three outcomes. An error_code of "0" means success. A code
                        // such as "1002" calls shareError with the text from HttpResultUtilV3 and
                        // that code. A null response or an empty code calls shareError with the
                        // generic string resource language_code_458 and an empty code.
                        if (baseResponese != null && !TextUtils.isEmpty(baseResponese.getError_code())) {
                            LogUtil.i(TAG, "setWarnTypePush onNext error_code=" + baseResponese.getError_code());
                            if ("0".equals(baseResponese.getError_code())) {
                                if (null != mIAlarmTypeView)
                                    mIAlarmTypeView.shareSuccess(warn_type);
                            } else {
                                if (null != mIAlarmTypeView) {
                                    mIAlarmTypeView.shareError(HttpResultUtilV3.requestSuccessShow(baseResponese, ""), baseResponese.getError_code());
                                }
                            }
                        } else {
                            if (null != mIAlarmTypeView)
                                mIAlarmTypeView.shareError(BelvirexApplication.getAppContext().getString(R.string.language_code_458), "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures give the view the same generic message and
                        // empty code as an empty reply, so the view cannot tell the two apart by
                        // code.
                        LogUtil.i(TAG, "setWarnTypePush onError");
                        if (null != mIAlarmTypeView)
                            mIAlarmTypeView.shareError(BelvirexApplication.getAppContext().getString(R.string.language_code_458), "");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "setWarnTypePush onComplete");
                    }
                });
    }
}
