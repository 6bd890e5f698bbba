/*
 * Asks the server for a bind token, or reports the app's own token, and turns QR content into a
 * bitmap. Network results go to the ApplyBindTokenCallback and bitmap results to the
 * AddByQrCodeNavigator, and both are the fragment passed to the constructor. Both requests send a
 * JSON body built around the V3 header map, run on an io thread and deliver on the main thread, so
 * the callbacks may touch views. Each answer is sorted into success (error code "0"), invalid
 * account token (TOKEN_ERROR) or failure, and a network error also counts as failure.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.DMApiV1;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.qrcode_bind.ApplyBindTokenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Gets the bind token of the QR code (a token from the server, or the app's own token reported to
 * the server) and draws the QR code; results go to the page (navigator and token callback).
 */
public class AddByQrCodeModelImpl implements AddByQrCodeModel {
    private static final String TAG = "AddByQrCodeModelImpl";
    /** The server's answer for an account token that is no longer valid. */
    static final String TOKEN_ERROR = "E_000_003";

    private final AddByQrCodeNavigator mNavigator;
    private final ApplyBindTokenCallback mCallback;

    /**
     * The fragment is stored as both navigator and callback, so AddByQrCodeFragment has to
     * implement both interfaces for this to compile.
     */
    public AddByQrCodeModelImpl(AddByQrCodeFragment fragment) {
        this.mNavigator = fragment;
        this.mCallback = fragment;
    }

    /**
     * Gson serializes the whole map as one JSON object, for example
     * {"header":{...},"app_token":"t"}. The method is package-private and static, so other classes
     * in this package can reuse it.
     */
    static RequestBody body(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
    }

    @Override
    public void applyBindToken() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        RetrofitWrapper.getV2Instance().create(DMApiV1.class).applyBindToken(body(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<ApplyBindTokenRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<ApplyBindTokenRespone> response) {
                        // Success also needs a body: an answer with code "0" and a null body goes
                        // to applyBindTokenFail, not to applyBindTokenSuccess.
                        if ("0".equals(response.getError_code()) && response.getBody() != null) {
                            mCallback.applyBindTokenSuccess(response.getBody());
                        } else if (TOKEN_ERROR.equals(response.getError_code())) {
                            mCallback.validateTokenFailed();
                        } else {
                            mCallback.applyBindTokenFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "applyBindToken " + e.getMessage());
                        mCallback.applyBindTokenFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void reportAppToken(final String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("app_token", token);
        RetrofitWrapper.getV2Instance().create(DMApiV3.class).reportAppToken(body(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader header) {
                        // Unlike applyBindToken, success here needs only code "0", because the
                        // answer is a bare header with no body to check.
                        if ("0".equals(header.getError_code())) {
                            mCallback.reportAppTokenSuccess(header, token);
                        } else if (TOKEN_ERROR.equals(header.getError_code())) {
                            mCallback.validateTokenFailed();
                        } else {
                            mCallback.reportAppTokenFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "reportAppToken " + e.getMessage());
                        mCallback.reportAppTokenFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void createQrCode(String content, FragmentActivity activity) {
        // Drawing is synchronous on the caller's thread, so the navigator has been called by the
        // time createQrCode returns.
        Bitmap bitmap = drawQrCode(content, activity);
        if (bitmap != null) {
            mNavigator.onCreateQrCodeSuccess(bitmap);
        } else {
            mNavigator.onCreateQrCodeFailed();
        }
    }

    /** The code at four fifths of the screen's width; null for empty content. */
    public static Bitmap drawQrCode(String content, FragmentActivity activity) {
        // A null activity also gives null, which createQrCode turns into onCreateQrCodeFailed.
        if (content == null || content.isEmpty() || activity == null) {
            return null;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The multiplication comes before the division so that 4/5 is not truncated to 0. A 1080
        // px wide screen gives 1080*4/5 = 864 px square. Any width under 250 px falls back to the
        // 200 px floor.
        int size = Math.max(metrics.widthPixels * 4 / 5, 200);
        return EncodingUtils.createQRCode(content, size, size, null);
    }
}
