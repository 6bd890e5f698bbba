/*
 * Sends three device-sharing requests to the cloud API and routes each outcome to view callbacks.
 * Each method builds a map with a header, serialises it with Gson as a JSON body, and runs the
 * call on the io scheduler. Results are delivered on the Android main thread, so callbacks may
 * touch views. Responses follow one rule: a null response or empty error_code counts as failure,
 * "0" as success, and any other code as an error with a message from HttpResultUtilV3. Views are
 * optional and checked for null before each callback, so results for a view that was not supplied
 * are dropped.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.Buglys;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShareDevicePresenter implements IShareDevice {

    private static final String TAG = "ShareDevicePresenter";
    private IShareView mIShareView;

    /**
     * Values the javadoc lists for the solution argument of shareDevice.
     */
    public static final String BELVIREX = "BELVIREX";
    public static final String ALILV = "ALILV";

    /**
     * Both stay null when the one-argument constructor is used.
     */
    private ShareCountView mShareCountView;
    private QueryShareUsersView queryDeviceShareUsersView;

    /**
     * With this constructor only shareDevice reports results; count and share-list results reach
     * no view.
     */
    public ShareDevicePresenter(IShareView mIShareView) {
        this.mIShareView = mIShareView;
    }

    public ShareDevicePresenter(IShareView mIShareView,
                                QueryShareUsersView queryDeviceShareUsersView,
                                ShareCountView shareCountView) {
        this.mIShareView = mIShareView;
        this.queryDeviceShareUsersView = queryDeviceShareUsersView;
        this.mShareCountView = shareCountView;
    }

    /**
     * @param device_id         设备ID
     * @param share_user        分享的用户
     * @param operation         操作类型
     * @param share_permissions 分享权限
     * @param solution          解决方案（BELVIREX / ALILV）
     */
    @Override
    public void shareDevice(final String device_id, String share_user, final String operation,
                            String share_permissions, String solution) {
        Map<String, Object> params = new HashMap<>();
        // This request uses getV3Header2 and sends device_id as its own field, while the other two
        // requests build the header from device_id with getV3Header3.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", device_id);
        params.put("share_user", share_user);
        params.put("operation", operation);
        params.put("share_permissions", share_permissions);
        params.put("solution", solution);

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .deviceShare(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceShareResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "shareDevice onSubscribe");
                    }

                    @Override
                    public void onNext(DeviceShareResponse deviceShareResponse) {
                        // A null response or empty error code is treated like a network failure:
                        // generic message, empty code.
                        if (deviceShareResponse != null && !TextUtils.isEmpty(deviceShareResponse.getError_code())) {
                            LogUtil.i(TAG, "shareDevice onNext error_code=" + deviceShareResponse.getError_code());
                            // The server code is compared as the string "0", not parsed as a
                            // number.
                            if ("0".equals(deviceShareResponse.getError_code())) {
                                // Example: operation "1" with a server isDncrypt of 1 reaches the
                                // view as 0; operation "0" passes the server value through.
                                int isDncrypt = deviceShareResponse.getIsDncrypt();
                                // isDncrypt is only passed on when operation is "0"
                                if (!"0".equals(operation)){
                                    isDncrypt = 0;
                                }
                                if (mIShareView != null) {
                                    // The view receives operation as its flag argument and
                                    // share_permissions as its type argument.
                                    mIShareView.shareSuccess(device_id, share_user, operation,
                                            share_permissions, isDncrypt);
                                }

                            } else {
                                if (mIShareView != null) {
                                    // Non-zero codes give the view a message built by
                                    // HttpResultUtilV3 from the response, plus the raw code.
                                    mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(deviceShareResponse, ""),
                                            deviceShareResponse.getError_code());
                                }
                            }
                        } else {
                            if (mIShareView != null) {
                                mIShareView.shareError(BelvirexApplication.getAppContext().getString(R.string.language_code_458),"");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "shareDevice onError");
                        if (mIShareView != null) {
                            mIShareView.shareError(BelvirexApplication.getAppContext().getString(R.string.language_code_458),"");
                        }
                        e.printStackTrace();
                        Buglys.LogInThrowable("Error", "删除分享设备", e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "shareDevice onComplete");
                    }
                });
    }

    public void shareDeviceCount(final String device_id, final String share_user, String operation,
                                 String share_permissions, String solution) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(device_id));
        // Only the header and share_user are sent; success is reported back with share_user alone.
        params.put("share_user", share_user);

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .deviceShareCount(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Log lines here reuse the shareDevice prefix, so count requests show up
                        // under that name.
                        LogUtil.i(TAG, "shareDevice onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponseBaseResponseV3) {
                        if (baseResponseBaseResponseV3 != null && !TextUtils.isEmpty(baseResponseBaseResponseV3.getError_code())) {
                            LogUtil.i(TAG, "shareDevice onNext error_code=" + baseResponseBaseResponseV3.getError_code());
                            if ("0".equals(baseResponseBaseResponseV3.getError_code())) {
                                if (mShareCountView != null) {
                                    mShareCountView.shareCountSuccess(share_user);
                                }
                            } else {
                                if (mShareCountView != null) {
                                    mShareCountView.shareCountError(HttpResultUtilV3.requestSuccessShow(baseResponseBaseResponseV3, ""),
                                            baseResponseBaseResponseV3.getError_code());
                                }
                            }
                        } else {
                            if (mShareCountView != null) {
                                mShareCountView.shareCountError(BelvirexApplication.getAppContext().getString(R.string.language_code_458), "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike shareDevice, this failure is only printed, not recorded through
                        // Buglys.
                        LogUtil.i(TAG, "shareDevice onError");
                        if (mShareCountView != null) {
                            mShareCountView.shareCountError(BelvirexApplication.getAppContext().getString(R.string.language_code_458), "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "shareDevice onComplete");
                    }
                });
    }

    /**
     * 获取设备的分享用户列表
     */
    @Override
    public void getDeviceShareUserList(final String device_id) {
        // A null or empty id returns at once with no callback, so the view never hears about this
        // call.
        if (TextUtils.isEmpty(device_id)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(device_id));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .queryDeviceShareUsers(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceShareUsersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getDeviceShareUserList onSubscribe");
                    }

                    @Override
                    public void onNext(QueryDeviceShareUsersResponse queryDeviceShareUsersResponse) {
                        if (queryDeviceShareUsersResponse != null && !TextUtils.isEmpty(queryDeviceShareUsersResponse.getError_code())) {
                            LogUtil.i(TAG, "getDeviceShareUserList onNext error_code=" + queryDeviceShareUsersResponse.getError_code());
                            if ("0".equals(queryDeviceShareUsersResponse.getError_code())) {
                                // A success code without share_info is reported as a plain
                                // failure, not as an empty list.
                                if (queryDeviceShareUsersResponse.getShare_info() != null) {
                                    if (queryDeviceShareUsersView != null) {
                                        queryDeviceShareUsersView.getShareDeviceSuccess(device_id, queryDeviceShareUsersResponse.getShare_info());
                                    }
                                } else {
                                    if (queryDeviceShareUsersView != null) {
                                        queryDeviceShareUsersView.getShareDeviceFailure();
                                    }
                                }
                            } else {
                                if (queryDeviceShareUsersView != null) {
                                    // Server errors go to getShareDeviceResult with a message and
                                    // code, while getShareDeviceFailure carries no detail.
                                    queryDeviceShareUsersView.getShareDeviceResult(HttpResultUtilV3.requestSuccessShow(queryDeviceShareUsersResponse, ""),
                                            queryDeviceShareUsersResponse.getError_code());
                                }
                            }
                        } else {
                            // A null response or empty code is a detail-free failure here, unlike
                            // the message-bearing path in the other two requests.
                            if (queryDeviceShareUsersView != null) {
                                queryDeviceShareUsersView.getShareDeviceFailure();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getDeviceShareUserList onError");
                        if (queryDeviceShareUsersView != null) {
                            // Network errors reach the view the same way as a missing share list.
                            queryDeviceShareUsersView.getShareDeviceFailure();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getDeviceShareUserList onComplete");
                    }
                });
    }
}
