/*
 * Posts a body holding only the getV3Header2 header to the wxLoginUnbind endpoint on an IO thread,
 * and reports to the WxLoginUnbindView on the main thread. Each outcome ends in one callback. A
 * "0" answer leads to unbindSuccess. Any other code leads to unBindFail with the server's text. A
 * transport failure leads to unBindFail with the generic try-again text.
 */
package com.belvirex.biz_am.wx;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.callback.WxLoginUnbindView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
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

/**
 * Unbinds WeChat from the signed-in account.
 */
public class WxLoginUnbindPresenterImpl implements WxLoginUnbindPresenter {

    private static final String TAG = "WxLoginUnbindPresenterImpl";

    private WxLoginUnbindView mView;

    public WxLoginUnbindPresenterImpl(WxLoginUnbindView view) {
        this.mView = view;
    }

    @Override
    public void wxLoginUnbind() {
        Map<String, Object> body = new HashMap<>();
        // The header is the whole body, which is why the method takes no input.
        body.put("header", HeaderHelper.getV3Header2());
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .wxLoginUnbind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // Each answer's error_code is logged before the branch.
                        LogUtil.i(TAG, "wxLoginUnbind error_code=" + response.getError_code());
                        // A null error_code fails this equals check and lands in unBindFail.
                        if ("0".equals(response.getError_code())) {
                            mView.unbindSuccess();
                        } else {
                            mView.unBindFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "wxLoginUnbind onError " + e);
                        // A transport failure uses the same unBindFail as a refusal, with the
                        // generic try-again text.
                        mView.unBindFail(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
