/*
 * Drives the add-device steps that follow a LAN search. It asks a found device over local HTTP for
 * its platform IDs, binds a device to the account through a V1 or a V3 server request, queries
 * ownership either for a device-ID string or for product-key/device-name pairs, and filters out
 * already bound devices through the IoT API client. Each call is asynchronous and returns nothing;
 * every outcome is reported through the view passed to the constructor. Retrofit results are
 * observed on the Android main thread. Access-progress polling is handed to a separate presenter
 * built on the same view.
 */
package com.belvirex.biz_dm.add_device;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.biz_dm.DMApiV1;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.GetDeviceIdBean;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanSearchPresenter extends BasePresenter<ILanSearchView> implements ILanSearchPresenter {
    /**
     * Every callback in this class reports to this reference rather than to any view held by
     * BasePresenter.
     */
    private ILanSearchView lanSearchView;
    /**
     * Built in the constructor with the same view, so progress results reach the screen that
     * started the search.
     */
    private QueryDeviceAccessProgressPresenterImpl progressPresenter;
    public static String TAG = "LanSearchPresenter";

    public LanSearchPresenter(ILanSearchView lanSearchView) {
        this.lanSearchView = lanSearchView;
        progressPresenter = new QueryDeviceAccessProgressPresenterImpl(lanSearchView);
    }

    @Override
    public void getDeviceInfo(SearchResult result, int devDomain) {
        // Query parameters for the device's getPlatformID form: empty tutkid and id2_id, the fixed
        // default login with its key sent as an MD5 hash, and the device domain chosen by the
        // caller.
        Map<String, String> map = new HashMap<>();
        map.put("tutkid", "");
        map.put("id2_id", "");
        map.put("userid", "admin");
        map.put("userkey", CommonUtil.md5("admin123"));
        map.put("devdomin", String.valueOf(devDomain));

        // The JSON string is only used for the log line; the request itself is given the map.
        String name = new Gson().toJson(map);
        LogUtil.i(TAG, "map = " + name);
        // The device is addressed by the IP from the search result, over plain HTTP on the default
        // port.
        String url = "http://" + result.IP + "/goform/getPlatformID";
        OKHttpUtil.getInstance().RequestGetNonSync(url, map, new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure reports getDeviceUidFailure, which is separate from the
                // getDeviceInfoError used for an unreadable reply.
                lanSearchView.getDeviceUidFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    // The reply may wrap the JSON in other text, so it is cut from the first '{'
                    // through the first '}'; for example 'x={"id2_id":"a"};' becomes
                    // '{"id2_id":"a"}'. A nested object would end at its first inner '}'. If there
                    // is no '{', indexOf gives -1, substring throws, and the catch reports
                    // getDeviceInfoError.
                    String resultJson = result.substring(result.indexOf("{"), result.indexOf("}") + 1);
                    GetDeviceIdBean getDeviceIdBean = new Gson().fromJson(resultJson, GetDeviceIdBean.class);
                    if (getDeviceIdBean != null) {
                        // The id2 value is stored under the key "id2" before the view is told, so
                        // the view can already read it when getDeviceInfoSuccess runs.
                        SharedPrefsManager.putString("id2", getDeviceIdBean.getId2_id());
                        lanSearchView.getDeviceInfoSuccess(getDeviceIdBean);
                    } else {
                        lanSearchView.getDeviceInfoError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lanSearchView.getDeviceInfoError();
                }
            }
        });
    }

    @Override
    public void queryDeviceAccessProgress(String uid) {
        // This view has no device type to pass, so dType is sent as an empty string.
        progressPresenter.queryDeviceAccessProgress(uid, "");
    }

    /**
     * Base body for V1 server calls, holding the user id and token from AccountManager. A new map
     * is built on each call, so callers can add their own keys without affecting other requests.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AccountManager.getUserId());
        map.put("token", AccountManager.getToken());
        return map;
    }

    @Override
    public void deviceBind2Server(String deviceId) {
        Map<String, Object> params = getParams();
        params.put("device_id", deviceId);
        params.put("id2", AccountManager.getDeviceId2());
        // Default name is the camera prefix plus four random characters, e.g. the prefix followed
        // by "a3kZ".
        params.put("device_name", HttpResultUtil.camera() + OtherUtil.getStringRandom(4));
        // Sent as the string "true", not as a JSON boolean.
        params.put("bound_status", "true");
        params.put("env_params", CommonUtil.getTimeZoneAndLaunge());

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the view methods below can touch the UI.
        RetrofitWrapper.getV2Instance().create(DMApiV1.class)
                .deviceBind2Server(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BindDeviceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BindDeviceBean baseResponse) {
                        // The header copies the response's error fields so a failing code can be
                        // turned into display text by HttpResultUtil.requestSuccessShow.
                        BaseHeader header = new BaseHeader();
                        header.setError_no(baseResponse.getError_no());
                        header.setError_msg(baseResponse.getError_msg());
                        if (baseResponse != null && baseResponse.getError_no() != null) {
                            // Codes are compared as strings: "200" is success, "441" hands
                            // body_info to deviceBind2ServerError, and any other code becomes a
                            // message for deviceBind2ServerFail. When error_no is null, no view
                            // method is called.
                            if (baseResponse.getError_no().equals("200")) {
                                lanSearchView.deviceBind2ServerSuccess(header);
                            } else if (baseResponse.getError_no().equals("441")) {
                                BindDeviceBean.BodyInfoBean data = baseResponse.getBody_info();
                                lanSearchView.deviceBind2ServerError(data);
                            } else {
                                String error = HttpResultUtil.requestSuccessShow(header, "");
                                lanSearchView.deviceBind2ServerFail(error);
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors all show the generic add-device failure text.
                        lanSearchView.deviceBind2ServerFail(HttpResultUtil.addDeviceFail());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    @Override
    public void deviceBind2ServerV3(final String uid) {
        // V3 bind body: uses the V3 header instead of user id and token, device_sk comes from
        // AccountManager.getDeviceId2, bind_cert is empty, and bind_type is "0".
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("operation", "0");//0，绑定
        params.put("device_id", uid);
        params.put("device_sk", AccountManager.getDeviceId2());
        params.put("bind_cert", "");//绑定证书
        params.put("bind_type", "0");
        params.put("device_name", HttpResultUtil.camera() + OtherUtil.getStringRandom(4));
        params.put("env_params", CommonUtil.getTimeZoneAndLaunge());

        // This goes through the same DMApiV1 service as the V1 bind, but to its deviceBindUnbind
        // request.
        RetrofitWrapper.getV2Instance().create(DMApiV1.class)
                .deviceBindUnbind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceBindUnbindResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(DeviceBindUnbindResponse response) {
                        // error_code "0" is success and hands back the uid captured by this
                        // method; any other non-empty code passes the whole response to
                        // belvirexBindDeviceError; a null response or empty code calls
                        // belvirexBindDeviceFail.
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "belvirexBindDevice onNext error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                lanSearchView.belvirexBindDeviceSucess(uid);
                            } else {
                                lanSearchView.belvirexBindDeviceError(response);
                            }
                        } else {
                            lanSearchView.belvirexBindDeviceFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors use deviceBind2ServerFail, the same callback as the V1
                        // bind, not belvirexBindDeviceFail.
                        lanSearchView.deviceBind2ServerFail(HttpResultUtil.addDeviceFail());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    @Override
    public void checkBelvirexDeviceOwner(String deviceIdList) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        // The ID list is sent as one string exactly as given; it is not split here.
        params.put("device_id_list", deviceIdList);

        RetrofitWrapper.getV2Instance().create(DMApiV3.class)
                .queryDeviceOwner(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceOwnerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "checkBelvirexDeviceOwner onSubscribe");
                    }

                    @Override
                    public void onNext(QueryDeviceOwnerResponse response) {
                        // error_code "0" hands owner_info to the view, "E_000_003" is reported as
                        // a token error, other codes go to the fail callback with the code, and a
                        // null response or empty code fails with an empty string.
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "checkBelvirexDeviceOwner onNext error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                lanSearchView.checkBelvirexDeviceOwnerSuccess(response.getOwner_info());
                            } else if ("E_000_003".equals(response.getError_code())) {
                                lanSearchView.checkDeviceOwnerTokenError();
                            } else {
                                lanSearchView.checkBelvirexDeviceOwnerFail(response.getError_code());
                            }

                        } else {
                            lanSearchView.checkBelvirexDeviceOwnerFail("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "checkBelvirexDeviceOwner onError");
                        // An empty code tells the view the failure came from the request itself,
                        // not from a server code.
                        lanSearchView.checkBelvirexDeviceOwnerFail("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "checkDeviceOwner onComplete");
                    }
                });
    }

    @Override
    public synchronized void checkAliDeviceOwner(final List<DeviceInfo> deviceInfoList) {
        List<Map<String, Object>> alilv_device_list = new ArrayList<>();
        Map<String, Object> map;
        for (int i = 0; i < deviceInfoList.size(); i++) {
            map = new HashMap<>();
            map.put("product_key", deviceInfoList.get(i).productKey);
            map.put("device_name", deviceInfoList.get(i).deviceName);

            alilv_device_list.add(map);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("alilv_device_list", alilv_device_list);

        // Same queryDeviceOwner request as checkBelvirexDeviceOwner; only the body differs, using
        // alilv_device_list instead of device_id_list.
        RetrofitWrapper.getV2Instance().create(DMApiV3.class)
                .queryDeviceOwner(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceOwnerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "checkAliDeviceOwner onSubscribe");
                    }

                    @Override
                    public void onNext(QueryDeviceOwnerResponse response) {
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "checkAliDeviceOwner onNext error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                // The list that was sent is passed back with the owner info so the
                                // view can match results to devices.
                                lanSearchView.checkALiDeviceOwnerSuccess(deviceInfoList, response.getAlilv_owner_info());
                            } else if ("E_000_003".equals(response.getError_code())) {
                                lanSearchView.checkDeviceOwnerTokenError();
                            } else {
                                lanSearchView.checkAliDeviceOwnerFail(response.getError_code());
                            }
                        } else {
                            lanSearchView.checkAliDeviceOwnerFail("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "checkAliDeviceOwner onError");
                        lanSearchView.checkAliDeviceOwnerFail("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "checkAliDeviceOwner onComplete");
                    }
                });
    }

    /**
     * 批量查询阿里设备是否已经被绑定
     *
     * @param deviceInfoList
     */
    @Override
    public void aliFilterBoundDevice(final List<DeviceInfo> deviceInfoList) {

        // The IoT API expects camelCase keys (productKey, deviceName), unlike the snake_case keys
        // sent to the account server.
        List<Map<String, String>> iotDevices = new ArrayList<>();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            // Capacity 2, because each entry holds exactly two keys.
            Map<String, String> iotDevice = new HashMap<>(2);
            iotDevice.put("productKey", deviceInfo.productKey);
            iotDevice.put("deviceName", deviceInfo.deviceName);
            iotDevices.add(iotDevice);
        }

        // Signed HTTPS call with iotAuth at API version 1.0.7; the device list travels as the
        // iotDevices parameter.
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/enrollee/product/filter")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.7")
                .setAuthType("iotAuth")
                .addParam("iotDevices", iotDevices)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {

            @Override
            public void onFailure(IoTRequest request1, Exception e) {
                LogUtil.d(TAG, "aliFilterBoundDevice, onFailure");
                e.printStackTrace();

                lanSearchView.getAliFilterBoundDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest request1, IoTResponse ioTResponse) {
                LogUtil.d(TAG, "aliFilterBoundDevice, onResponse, code = " + ioTResponse.getCode());

                Object data = ioTResponse.getData();
                //返回成功
                if (ioTResponse.getCode() == 200 && data != null) {
                    LogUtil.d(TAG, "aliFilterBoundDevice, onResponse, data = " + data);
                    try {
                        // The data is cast to a JSONArray; any other type throws, the catch
                        // swallows it, and control falls through to the failure call below.
                        JSONArray array = (JSONArray) data;
                        List<DeviceInfo> ConfigedDeviceInfoList = new ArrayList<>();
                        if (array.length() > 0) {
                            String deviceName;
                            String productKey;
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = (JSONObject) array.get(i);
                                deviceName = object.getString("deviceName");
                                productKey = object.getString("productKey");
                                DeviceInfo info = new DeviceInfo();
                                info.deviceName = deviceName;
                                info.productKey = productKey;

                                // Only name and product key are filled in; the list holds the
                                // devices that the service returned for the filter.
                                ConfigedDeviceInfoList.add(info);
                            }
                        }

                        // An empty array still counts as success, with an empty second list; the
                        // return skips the failure call below.
                        lanSearchView.getAliFilterBoundDeviceSuccess(deviceInfoList, ConfigedDeviceInfoList);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached for a non-200 code, null data, or any exception while reading the array.
                lanSearchView.getAliFilterBoundDeviceFail();//其他情况回错误，排除误绑定的情况

            }
        });
    }

}
