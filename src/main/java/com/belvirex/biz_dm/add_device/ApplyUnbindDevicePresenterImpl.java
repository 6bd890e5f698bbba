/*
 * Keeps the view and a GetVerificationCodePresenterImpl built on that same view, and requests
 * verification codes through that presenter. Both JSON requests put the V3 header and their fields
 * in a map, send it through json(), subscribe on the I/O scheduler and split each answer by
 * error_code: missing, "0", or any other code, with a separate callback when no answer arrives.
 * The upload is a plain OkHttp PUT outside Retrofit. applyUnbindDevice sends the photo_object_key
 * from getPhotoUploadUrl's answer, so those calls must run in the order the class comment gives.
 */
package com.belvirex.biz_dm.add_device;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The appeal for a device bound to another account: a verification code for the contact, an upload
 * address for the photo (/v3/am/apply_photo_upload_url), the photo PUT there, then the appeal
 * (/v3/am/apply_unbind_device). Results go to the view on I/O threads (it posts them on).
 */
public class ApplyUnbindDevicePresenterImpl implements ApplyUnbindDevicePresenter {
    private static final String TAG = "ApplyUnbindDevicePresenter";

    private final ApplyUnbindDeviceView mView;
    /**
     * Built over the same view, which extends GetVerificationCodeView, so code results go straight
     * to that view without passing through this class.
     */
    private final GetVerificationCodePresenterImpl mCodePresenter;

    public ApplyUnbindDevicePresenterImpl(ApplyUnbindDeviceView view) {
        this.mView = view;
        this.mCodePresenter = new GetVerificationCodePresenterImpl(view);
    }

    /**
     * Serializes the whole map, header value included, with a fresh Gson into an application/json
     * body; both JSON requests use it.
     */
    private static RequestBody json(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
    }

    @Override
    public void getPhotoUploadUrl(String deviceId, String fileName, String verifyCode, String contact) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", deviceId);
        params.put("file_name", fileName);
        params.put("verify_code", verifyCode);
        params.put("contact", contact);
        RetrofitWrapper.getV2Instance().create(DMApiV3.class).applyPhotoUploadUrl(json(params))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetPhotoUrlRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetPhotoUrlRsp rsp) {
                        // A body with no error_code gets the no-argument getPhotoUrlFail; "0"
                        // passes the answer, with its upload_url and photo_object_key, to success;
                        // any other code passes the whole answer to getPhotoUrlFail(rsp) so the
                        // view can read it.
                        if (rsp.getError_code() == null) {
                            mView.getPhotoUrlFail();
                        } else if ("0".equals(rsp.getError_code())) {
                            mView.getPhotoUrlSuccess(rsp);
                        } else {
                            mView.getPhotoUrlFail(rsp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the request yields no answer at all; this is kept apart
                        // from a server refusal so the view can tell the two apart.
                        mView.getPhotoUrlFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getVerificationCode(String email) {
        // The email code is requested in the account's region from AccountManager.
        mCodePresenter.getVerificationCodeByEmail(email, AccountManager.getRegion());
    }

    /** After the web check of a phone number passed. */
    @Override
    public void getVerificationCodeByJiYan(String phone, String sessionId, String sig, String token, String scene) {
        // Sends the code to the phone, in the account's region.
        mCodePresenter.getVerificationCodeByPhone(phone, AccountManager.getRegion());
    }

    @Override
    public void uploadImage(String uploadUrl, String filePath) {
        // The file's bytes go as the PUT body with type image/jpeg, to the URL taken from the
        // upload-URL answer.
        Request request = new Request.Builder().url(uploadUrl)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(filePath))).build();
        // enqueue returns at once; the callbacks run on an OkHttp thread, not the UI thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "upload " + e.getMessage());
                mView.upLoadImgFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only a 2xx status counts as success; for example, a 403 goes to upLoadImgFail,
                // just like a network failure.
                if (response.isSuccessful()) {
                    mView.upLoadImgSuccess();
                } else {
                    mView.upLoadImgFail();
                }
                // Closing the response releases its connection; the body is never read.
                response.close();
            }
        });
    }

    @Override
    public void applyUnbindDevice(String deviceId, String contact, String account, String reason, String photoKey,
                                  String deviceName, String productKey, String verifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", deviceId);
        params.put("contact", contact);
        params.put("bound_account", account);
        params.put("reason", reason);
        // The key from GetPhotoUrlRsp.getPhoto_object_key, which ties the uploaded photo to this
        // appeal.
        params.put("photo_object_key", photoKey);
        params.put("device_name", deviceName);
        params.put("product_key", productKey);
        params.put("verify_code", verifyCode);
        RetrofitWrapper.getV2Instance().create(DMApiV3.class).applyUnbindDevice(json(params))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader header) {
                        // Same three-way split as the upload-URL answer, except that a refusal
                        // passes only error_code and error_msg to applyFail(code, message).
                        if (header.getError_code() == null) {
                            mView.applyFail();
                        } else if ("0".equals(header.getError_code())) {
                            mView.applySuccess();
                        } else {
                            mView.applyFail(header.getError_code(), header.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.applyFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
