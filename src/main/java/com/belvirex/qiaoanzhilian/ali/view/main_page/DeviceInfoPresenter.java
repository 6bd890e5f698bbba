/*
 * Looks up one device by asking the server for the whole V3 device list and picking the entry
 * whose uid matches, ignoring case. The request carries the V3 header, app key, app version, phone
 * model and package name, with force_query_bind set to "N". The answer arrives on the main thread.
 * Each answer or error leads to one call of the view, with the match or null, unless the activity
 * is finishing or destroyed by then.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.os.Build;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fetches the current server record of one bound device (from the V3 device list).
 */
public class DeviceInfoPresenter {
    private static final String TAG = "DeviceInfoPresenter";

    /**
     * Supplies the package name for the request. Before delivering, it is checked to see whether
     * the screen is still alive.
     */
    private final Activity mActivity;
    private final DeviceInfoView mView;

    public interface DeviceInfoView {
        /**
         * deviceInfo is null when the device is no longer in the list or the request failed.
         */
        void getDeviceInfo(DeviceInfo deviceInfo);
    }

    public DeviceInfoPresenter(Activity activity, DeviceInfoView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    /**
     * uid may be null; then nothing matches and null is delivered. The comparison ignores case, so
     * "abc" finds a listed "ABC".
     */
    public void getDeviceInfoById(final String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("open_id_app_key", AMManager.sAliAppKey);
        map.put("force_query_bind", "N");
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", Build.MODEL);
        map.put("package_name", mActivity.getPackageName());
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getDeviceList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetDeviceListResponse response) {
                        DeviceInfo found = null;
                        // A non-"0" error_code or a missing list is not reported as an error. It
                        // also ends in null, so the view cannot tell a failed query from a device
                        // that is no longer listed.
                        if ("0".equals(response.getError_code()) && response.getDevice_info_list() != null) {
                            for (DeviceInfo info : response.getDevice_info_list()) {
                                if (uid != null && uid.equalsIgnoreCase(info.getUId())) {
                                    found = info;
                                    // The first match wins if the same uid appears twice in the
                                    // list.
                                    break;
                                }
                            }
                        }
                        deliver(found);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getDeviceInfoById onError " + e);
                        deliver(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void deliver(DeviceInfo deviceInfo) {
        // The answer can arrive after the screen has closed.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        mView.getDeviceInfo(deviceInfo);
    }
}
