/*
 * Presenter for the main device page that turns view requests into network calls and hands the
 * results back to the view. Calls to the cloud services are JSON bodies posted through Retrofit
 * and RxJava, run on the io scheduler and observed on the Android main thread. Device queries go
 * through the IoT API client by iotId. Unbinding, sharing, nickname changes and habit uploads go
 * to helper presenters. Several methods share static state: the habit map in OldDeviceConfig, the
 * device list in MainPageHelper and the camera list in P2PManager. getDeviceListV4 keeps the last
 * list response, which the pre-wakeup checks read, so those checks return false until a V4
 * response has arrived.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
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
import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.AMManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenter;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.HttpResultUtil_Ali;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.AliSonDeviceList;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerSwitchResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.GetQueryServerHostResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.ActionParams;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.UserLevelInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements IMainPagePresenter for a view that is both IMainPageViewV3 and IDeviceListV3, and
 * UploadUserHabitsView so it can receive habit upload results.
 */
public class NewMainPagePresenter extends BasePresenter<IMainPageViewV3> implements IMainPagePresenter, UploadUserHabitsView {
    /**
     * Log tag used by the LogUtil and Log calls below.
     */
    private static final String TAG = "MainPagePresenter";

    /**
     * This field and mDeviceListView point to the same object passed to the constructor, typed two
     * ways: page-level callbacks go to this one and list callbacks go to mDeviceListView.
     */
    private IMainPageViewV3 mMainPageView;
    private IDeviceListV3 mDeviceListView;
    private UserHabitsPresenter userHabitsPresenter;

    private Handler handler = new Handler();
    /**
     * Created on the first nickname change and reused by later ones.
     */
    private NicknameChangedPresenterImpl nicknameChangedPresenter;

    public NewMainPagePresenter(IMainPageViewV3 mainActivity) {
        mMainPageView = mainActivity;
        mDeviceListView = mainActivity;
        // The habits presenter receives this presenter as its UploadUserHabitsView, the type whose
        // uploadUserHabitsSuccess and uploadUserHabitsFail are implemented below.
        userHabitsPresenter = new UserHabitsPresenterImpl(this);
    }

    /**
     * Requests the whole device list without paging. A success callback needs both error code "0"
     * and a non-null user_level_info, and it always passes false as the load-more flag. Unlike
     * getDeviceListV4, the response is not stored, so it does not feed the pre-wakeup checks.
     */
    @Override
    public void getDeviceList(boolean isInit, String packageName) {
        Map<String, Object> device_info_map = new HashMap<>();
        device_info_map.put("header", HeaderHelper.getV3Header2());
        device_info_map.put("open_id_app_key", AMManager.sAliAppKey);
        if (isInit) {
            // isInit maps to the "Y"/"N" string the server expects in force_query_bind.
            device_info_map.put("force_query_bind", "Y");
        } else {
            device_info_map.put("force_query_bind", "N");
        }
        device_info_map.put("app_version", AppUtil.getAppVersionName());
        device_info_map.put("phone_model", Build.MODEL);
        device_info_map.put("package_name", packageName);

        // The request runs on the io scheduler and its results are observed on the main thread, so
        // every view callback below runs on the UI thread.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getDeviceList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(device_info_map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(GetDeviceListResponse mGetDeviceListResponse) {
                        LogUtil.i(TAG, new Gson().toJson(mGetDeviceListResponse));
                        // 0：成功，其他：查询失败
                        if ("0".equalsIgnoreCase(mGetDeviceListResponse.getError_code())) {
                            UserLevelInfo user_level_info = mGetDeviceListResponse.getUser_level_info();
                            if (user_level_info != null) {
                                // 保存用户信息
                                AccountManager.saveDeviceListAccountStatus(
                                        user_level_info.isWx_bind(),
                                        user_level_info.getRegister_time(),
                                        user_level_info.getAd_switch(),
                                        mGetDeviceListResponse.getGray_policys(),
                                        user_level_info.getEnable_num(),
                                        user_level_info.getAd_supplier());
                                // Records whether the account has devices: a null list and an
                                // empty list both give false.
                                if (mGetDeviceListResponse.getDevice_info_list() != null && mGetDeviceListResponse.getDevice_info_list().size() > 0) {
                                    AccountManager.setDeviceList(true);
                                } else {
                                    AccountManager.setDeviceList(false);
                                }
                                // Returning here keeps the error callback below from also firing.
                                mDeviceListView.ali_GetDeviceListSuccess(mGetDeviceListResponse, user_level_info.getHabits(), false);
                                return;
                            }
                        }
                        // Reached for a non-zero error code and also for a "0" response that has
                        // no user_level_info.
                        mDeviceListView.ali_GetDeviceListError(mGetDeviceListResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                        e.printStackTrace();
                        // Transport or parse failures go to a different callback than
                        // server-reported errors, and are also logged to Buglys with the label
                        // used below.
                        mDeviceListView.ali_GetDeviceListFail();

                        Buglys.LogInThrowable("Error", "设备列表（2001）", e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Asks which MQTT cluster serves each device, with the device ids carried in the V2 header.
     * deviceListBean is not read here; it is handed back unchanged to the success callback so the
     * view can match the addresses to the list it came from.
     */
    @Override
    public void getQueryDeviceMqttcluster(List<String> deviceList, GetDeviceListResponse deviceListBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceList));
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV3.class)
                .getQueryDeviceMqttcluster(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceMqttAddressResponse>() {

                    @Override
                    public void onNext(GetDeviceMqttAddressResponse t) {
                        LogUtil.i(TAG, "mqtt多集群：" + new Gson().toJson(t));
                        if ("0".equalsIgnoreCase(t.getError_code())) {
                            mDeviceListView.GetDeviceMqttAddressSucces(t, deviceListBean);
                        } else {
                            mDeviceListView.GetDeviceMqttAddressError(t);
                        }
                    }

                    // A network failure produces no view callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Builds a new ShareDevicePresenter bound to the main page view on each call and passes it the
     * device id, the stored account phone number and fixed literal arguments.
     */
    @Override
    public void deleteShareDevice(String device_id) {
        ShareDevicePresenter mShareDevicePresenter = new ShareDevicePresenter(mMainPageView);
        mShareDevicePresenter.shareDevice(device_id, AccountManager.getPhone(), "3", "", "BELVIREX");
    }

    /**
     * device_id is final so the success callback can report which device was unbound.
     */
    @Override
    public void unBindDevice(final String device_id) {
        DeviceBindOrUnbindPresenter mDeviceBindOrUnbindPresenter = new DeviceBindOrUnbindPresenter();
        mDeviceBindOrUnbindPresenter.belvirexUnBindDevice(device_id, new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
            @Override
            public void belvirexUnbindDeviceSuccess(String msg) {
                mMainPageView.unbindDeviceSuccess(device_id);
            }

            @Override
            public void belvirexUnbindDeviceFail() {
                mMainPageView.unbindDeviceFail();
            }
        });
    }

    /**
     * Fetches notices with notice_type "0". The view is told only on success; non-zero codes and
     * transport errors are just logged.
     */
    @Override
    public void queryNotice() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("notice_type", "0");
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV2.class)
                .queryNotice(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<Notice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV2<Notice> NoticeBeans) {
                        LogUtil.i(TAG, new Gson().toJson(NoticeBeans));
                        if ("0".equalsIgnoreCase(NoticeBeans.getErrorCode())) {
                            mMainPageView.queryNoticeSuccess(NoticeBeans.getBody_info());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Same flow as unBindDevice, but for IoT devices by iotId; both callbacks check that the view
     * is still set before using it.
     */
    @Override
    public void ali_unbindDevice(final String iotid) {
        DeviceBindOrUnbindPresenter mDeviceBindOrUnbindPresenter = new DeviceBindOrUnbindPresenter();
        mDeviceBindOrUnbindPresenter.ali_unbindDevice(iotid, new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
            @Override
            public void aliUnbindDeviceSuccess(String msg) {
                if (mMainPageView != null) {
                    mMainPageView.aliUnbindDeviceSuccess(iotid);
                }
            }

            @Override
            public void aliUnbindDeviceFail() {
                if (mMainPageView != null) {
                    mMainPageView.aliUnbindDeviceFail();
                }
            }
        });

    }

    /**
     * Reads a device's properties from the IoT API. On code 200 with data, the JSON is parsed into
     * AliProperties, attached to the device's ali info, and the view gets a success callback.
     * Every other outcome ends in aliGetDevicePropertiesFail, including a parse error or a null
     * ali info.
     */
    @Override
    public void getAliDeviceProperties(final NewDeviceInfo deviceInfo, final boolean isOpenApp) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params).build();
        IoTAPIClient client = new IoTAPIClientFactory().getClient();
        client.send(request, new IoTCallback() {

            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
                mMainPageView.aliGetDevicePropertiesFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {

                LogUtil.d("getAliDeviceProperties, onResponse, code = " + response.getCode());
                // The code is turned into a string before comparing, so the check works however
                // getCode types its value.
                if ("200".equals(response.getCode() + "") && response.getData() != null) {
                    try {
                        // The cast assumes the data is a JSONObject; any other type throws, is
                        // caught below, and ends in the failure callback.
                        JSONObject result = (JSONObject) (response.getData());
                        LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + result.toString());
                        AliProperties aliProperties = new Gson().fromJson(result.toString(), AliProperties.class);
                        // 属性更新到设备
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliProperties(aliProperties);
                            mMainPageView.aliGetDevicePropertiesSuccess(deviceInfo, isOpenApp);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("401".equals(response.getCode() + "") && isOpenApp) {
                    //用authcode 再次进行登录
                    String authCode = AccountManager.getLoginSuccesCode();
                    if (!TextUtils.isEmpty(authCode)) {
                        aliAuthCodeLogin(authCode);
                    }
                    ToastUtil.showToast(HttpResultUtil_Ali.requestSuccessShow(response.getCode() + "",""));
                }
                // Single failure exit shared by non-200 codes, null data, parse errors and the 401
                // path.
                mMainPageView.aliGetDevicePropertiesFail();
            }
        });
    }

    /**
     * Fetches the first page of at most 10 sub-devices and stores it on the device's ali info. A
     * success is not reported to the view; a transport failure reuses the properties-failure
     * callback.
     */
    @Override
    public void getSubdeviceList(final NewDeviceInfo deviceInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());
        // Paging values are sent as strings, page 1 with 10 items, so a gateway with more than 10
        // sub-devices returns only the first 10.
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/subdevices/list")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(params).build();
        IoTAPIClient client = new IoTAPIClientFactory().getClient();
        client.send(request, new IoTCallback() {

            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("getSubdeviceList, onFailure");
                mMainPageView.aliGetDevicePropertiesFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {

                LogUtil.d("getSubdeviceList, onResponse, code = " + response.getCode());
                if ("200".equals(response.getCode() + "") && response.getData() != null) {
                    try {
                        JSONObject result = (JSONObject) (response.getData());
                        LogUtil.d("getSubdeviceList, onResponse, Properties = " + result.toString());

                        AliSonDeviceList aliSonDeviceList = new Gson().fromJson(result.toString(), AliSonDeviceList.class);
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliSonDeviceList(aliSonDeviceList);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Polls a device's online status and updates the view only on change. For example, if the
     * cached status already equals the returned one, nothing is called; if it differs, the cache
     * is updated first and then getAliDeviceStatusSuccess runs.
     */
    @Override
    public void getAliDeviceStatus(final NewDeviceInfo deviceInfo) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/info/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params).build();
        IoTAPIClient client = new IoTAPIClientFactory().getClient();

        client.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {

                // Failures are only logged, so the cached status stays as it was.
                LogUtil.d("aliDeviceGetStatus, onFailure");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {

                LogUtil.d("aliDeviceGetStatus, onResponse, code = " + response.getCode());
                if ("200".equals(response.getCode() + "") && response.getData() != null) {
                    try {
                        LogUtil.d("aliDeviceGetStatus, onResponse, data = " + response.getData());
                        JSONObject result = (JSONObject) (response.getData());
                        // getString throws when "status" is missing; the catch below then leaves
                        // the device unchanged.
                        String way = result.getString("status");
                        LogUtil.d("aliDeviceGetStatus, onResponse, status" + way);
                        if (deviceInfo.getAliInfo() != null) {
                            if (!way.equals(deviceInfo.getAliInfo().getStatus())) {
                                deviceInfo.getAliInfo().setStatus(way);
                                mMainPageView.getAliDeviceStatusSuccess(deviceInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks for a device's firmware upgrade info. Unlike the other IoT calls, no scheme is set on
     * the request builder.
     */
    @Override
    public void getFirmware(final NewDeviceInfo deviceInfo) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params).build();
        IoTAPIClient client = new IoTAPIClientFactory().getClient();
        client.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {

            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // Here the code is compared as an int, unlike the string comparisons in the other
                // IoT callbacks.
                if (response.getCode() == 200) {
                    // success
                    String json_87 = response.getData().toString();
                    Log.e(TAG, "IoTResponse--阿里：" + json_87);
                    AliFirmwareBean aliFirmwareBean = new Gson().fromJson(json_87, AliFirmwareBean.class);
                    String version = aliFirmwareBean.getVersion();
                    String currentVersion = aliFirmwareBean.getCurrentVersion();
                    // Marks an update when both versions are present and differ ignoring case:
                    // "1.0.2" against "1.0.3" sets hasNew, while "V1.0" against "v1.0" does not.
                    // The flag is only ever set to true here, never reset.
                    if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(currentVersion) && !version.equalsIgnoreCase(currentVersion)) {
                        deviceInfo.setHasNew(true);
                    }
                    // Runs for every 200 response, whether or not a new version was found.
                    mMainPageView.getFirmwareSuccess(deviceInfo);


                } else if (response.getCode() == 9132) {
                    // not-existent job record
                    LogUtil.d("not-existent job record.");
                }
            }
        });
    }

    /**
     * Forwards the result of recording a manual unbind to the list view, including the header
     * returned on success.
     */
    @Override
    public void addManualUnbindDevice(String iotid) {

        DeviceBindOrUnbindPresenter mDeviceBindOrUnbindPresenter = new DeviceBindOrUnbindPresenter();
        mDeviceBindOrUnbindPresenter.addManualUnbindDevice(iotid, new DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack() {
            @Override
            public void addManualUnbindDeviceSuccess(String iotid, NewBaseHeader header) {
                mDeviceListView.addManualUnbindDeviceSuccess(iotid, header);
            }

            @Override
            public void addManualUnbindDeviceError(String e) {
                mDeviceListView.addManualUnbindDeviceError(e);
            }
        });

    }

    /**
     * Hands the new nickname to the lazily created NicknameChangedPresenterImpl; the view gets no
     * callback from this call.
     */
    @Override
    public void modifyAliDeviceNickName(final String iotid, final String nickName) {
        if (nicknameChangedPresenter == null) {
            nicknameChangedPresenter = new NicknameChangedPresenterImpl();
        }
        nicknameChangedPresenter.notifyNicknameChanged(iotid, nickName, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onSuccess() {

            }
        });

    }

    /**
     * Rebuilds the shared static habit map in place, clearing it if present or creating an
     * ArrayMap if null, so every reader sees the new contents.
     */
    @Override
    public void updateUserHabitsList(List<UserHabitInfoBean> mHabitInfoBeanList) {
        if (OldDeviceConfig.mHabitInfoBeanList != null) {
            OldDeviceConfig.mHabitInfoBeanList.clear();
        } else {
            OldDeviceConfig.mHabitInfoBeanList = new ArrayMap<>();
        }


        if (mHabitInfoBeanList != null) {
            for (UserHabitInfoBean bean : mHabitInfoBeanList) {
                // Level "1" habits are per device, keyed by habit name plus device id; level "0"
                // habits are global, keyed by name alone, e.g. a level "0" "device_list_sort"
                // habit lands under "device_list_sort", the key deviceListSort reads. Other levels
                // are dropped, and a later entry with the same key replaces an earlier one.
                if ("1".equals(bean.getHabit_level())) {
                    OldDeviceConfig.mHabitInfoBeanList.put(bean.getHabit_name() + bean.getDevice_id(), bean);
                } else if ("0".equals(bean.getHabit_level())) {
                    OldDeviceConfig.mHabitInfoBeanList.put(bean.getHabit_name(), bean);
                }
            }
        }
    }

    /**
     * Makes sure the shared P2P camera list holds one camera for this device's UId. An existing
     * entry is left as is, with no name or online update.
     */
    @Override
    public void addToCameraList(NewDeviceInfo deviceInfo, int position) {
        P2PCamera cameraTemp = null;
        for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
            // Null entries in the shared list are skipped instead of compared.
            if (P2PManager.mP2PCameraList.get(i) != null) {
                if (P2PManager.mP2PCameraList.get(i).getUID().equals(deviceInfo.getUId())) {
                    cameraTemp = P2PManager.mP2PCameraList.get(i);
                    break;
                }
            }
        }
        if (cameraTemp == null) {
            cameraTemp = P2PManager.getInstance().createCamera(position, deviceInfo.getNickName(), deviceInfo.getUId(), "", deviceInfo.getDevicePasswd());
            // A newly created camera that already reports a connected session is stopped and
            // disconnected before being listed.
            if (cameraTemp.TK_isSessionConnected()) {
                cameraTemp.TK_stop(0);
                cameraTemp.TK_disconnect();
            }
            // The online flag comes from the device list data, not from a connection attempt.
            cameraTemp.setOnLine(deviceInfo.isDeviceOnline());
            P2PManager.mP2PCameraList.add(cameraTemp);
        }
    }

    /**
     * Reorders the shared device list by the saved "device_list_sort" habit, a "|"-separated list
     * of UIds. For example, with data [A, B, C, D] and the value "C|A|X", the result is [C, A, B,
     * D]: listed devices come first in saved order, unknown X is ignored, and the rest keep their
     * current order.
     */
    @Override
    public void deviceListSort(DeviceListSortCallback callback) {

        // With no devices there is nothing to sort, and the callback is not called.
        if (MainPageHelper.getDeviceListData().size() <= 0)
            return;

        // The habit map must already exist, normally filled by updateUserHabitsList, because it is
        // read here without a null check.
        UserHabitInfoBean bean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
        if (bean != null) {

            String str = bean.getHabit_value();
            if (!TextUtils.isEmpty(str)) {
                // The pipe is escaped because split takes a regular expression and a bare "|"
                // there means alternation.
                String[] device_list_sort_array = str.split("\\|");
                List<NewDeviceInfo> deviceInfoList = new ArrayList<>();

                for (int i = 0; i < device_list_sort_array.length; i++) {
                    // Empty segments, such as the middle of "A||B", are skipped.
                    if (!TextUtils.isEmpty(device_list_sort_array[i])) {
                        for (NewDeviceInfo deviceInfo : MainPageHelper.getDeviceListData()) {
                            if (device_list_sort_array[i].equals(deviceInfo.getUId())) {
                                deviceInfoList.add(deviceInfo);
                                break;
                            }
                        }
                    }
                }

                // The matched devices are removed and the remainder appended after them, then the
                // shared list's contents are replaced in place so holders of that list object see
                // the new order.
                MainPageHelper.getDeviceListData().removeAll(deviceInfoList);
                deviceInfoList.addAll(MainPageHelper.getDeviceListData());
                MainPageHelper.getDeviceListData().clear();
                MainPageHelper.getDeviceListData().addAll(deviceInfoList);

                // Only called when a non-empty sort habit exists; a missing or empty habit leaves
                // the list unchanged and the caller uninformed.
                callback.addComplete();
            }
        }
    }

    @Override
    public void setUserHabits(UserHabitInfoBean userHabitInfoBean) {
        // Upload results come back through uploadUserHabitsSuccess or uploadUserHabitsFail below.
        userHabitsPresenter.uploadUserHabits(userHabitInfoBean);
    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean bean) {
        if (bean != null) {
            // Only the device-list sort habit is cached locally after an upload, so the next
            // deviceListSort uses the new order without refetching habits.
            if (bean.getHabit_name().equals("device_list_sort")) {
                OldDeviceConfig.mHabitInfoBeanList.put("device_list_sort", bean);
            }
        }
    }

    /**
     * A failed upload leaves the local habit map unchanged.
     */
    @Override
    public void uploadUserHabitsFail() {

    }

    /**
     * 是否支持预唤醒的总开关
     */
    private boolean supportPreWakeup() {
        // Global pre-wakeup switch, read from the last V4 device list response. It is on only when
        // the app switch is exactly "open" and the configured version equals the running app
        // version or VersionCompareUtil.compare(configured, running) returns true.
        boolean support = false;
        if (mGetDeviceListResponse != null) {
            ActionParams actionParams = mGetDeviceListResponse.getAction_params();
            if (actionParams != null) {
                // Assumes the pre_connection block is present whenever action params are.
                String appSwitch = actionParams.getPre_connection().getApp_switch();
                String version = actionParams.getPre_connection().getApp_version();
                boolean compare = false;
                if (AppUtil.getAppVersionName().equals(version)) {
                    compare = true;
                } else {
                    compare = VersionCompareUtil.compare(version, AppUtil.getAppVersionName());
                }

                LogUtil.i(TAG, "compare = " + compare);
                if (!TextUtils.isEmpty(appSwitch) && appSwitch.equals("open") && compare) {
                    support = true;
                }
            }
        }

        return support;
    }

    /**
     * Overwritten by each supportPreWakeup(NewDeviceInfo) call with the model list it checked.
     */
    List<String> preWakeupList;

    /**
     * A device supports pre-wakeup only when the global switch is on and its model string appears
     * exactly in the configured model list; a null list means no device is supported.
     */
    @Override
    public boolean supportPreWakeup(NewDeviceInfo deviceInfo) {

        // 总开关
        if (!supportPreWakeup()) {
            return false;
        }
        if (mGetDeviceListResponse == null) {
            return false;
        }
        // 拿到开关之后查询列表中是否存在相对设备列表
        preWakeupList = mGetDeviceListResponse.getAction_params().getPre_connection().getModel();
        if (preWakeupList == null) {
            return false;
        }
        return preWakeupList.contains(deviceInfo.getDeviceModel());
    }

    // 设备唤醒之后等待的唤醒时长
    private static final int WAKE_UP_TIME = 15000;


    @Override
    public void wakeUpDevice() {
    }

    @Override
    public void cancelWakeUpDevice() {
    }

    /**
     * Last V4 device list response. It is written before the error code is checked, so a failed
     * response also replaces the earlier one.
     */
    private GetDeviceListResponse mGetDeviceListResponse;

    /**
     * Saves the returned host list in shared preferences under "query_server_host". Only a "0"
     * code with a non-null host writes it; every other outcome keeps the stored list.
     */
    @Override
    public void getQueryServerHost() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getQueryServerHost(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetQueryServerHostResponse>() {
                    @Override
                    public void onNext(GetQueryServerHostResponse queryServerHostResponse) {
                        if (queryServerHostResponse != null) {
                            if ("0".equals(queryServerHostResponse.getError_code())) {
                                if (queryServerHostResponse.getHost() != null) {
                                    SharedPrefsManager.setDataList("query_server_host", queryServerHostResponse.getHost());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * Re-login with a saved auth code, used by the 401 path in getAliDeviceProperties. Success
     * needs no extra work; failure is only logged.
     */
    private void aliAuthCodeLogin(String authCode) {
        AliAccountHelper.authCodeLogin(authCode, new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onLoginFailed(String s) {
                LogUtil.e(TAG, "authCodeLogin error ->" + s);
            }
        });
    }

    /**
     * Paged version of getDeviceList: the same body plus a "page" object. "from" 0 is reported as
     * a fresh load and any other value as load-more, e.g. from = 100 calls
     * ali_GetDeviceListSuccess with true so the view adds to the list instead of replacing it.
     */
    @Override
    public void getDeviceListV4(boolean isForceQueryBind, String packageName, int from, int shareFrom) {
        Map<String, Object> device_info_map = new HashMap<>();
        device_info_map.put("header", HeaderHelper.getV3Header2());
        device_info_map.put("open_id_app_key", AMManager.sAliAppKey);
        if (isForceQueryBind) {
            device_info_map.put("force_query_bind", "Y");
        } else {
            device_info_map.put("force_query_bind", "N");
        }
        device_info_map.put("app_version", AppUtil.getAppVersionName());
        device_info_map.put("phone_model", Build.MODEL);
        device_info_map.put("package_name", packageName);

        // 分页参数
        Map pageQueParams = new HashMap();
        pageQueParams.put("mode", 1);
        pageQueParams.put("from", from);
        pageQueParams.put("size", 100);
        pageQueParams.put("index", 0);
        pageQueParams.put("shareFrom", shareFrom);
        device_info_map.put("page", pageQueParams);

        RetrofitWrapper.getV2Instance().create(CloudApiV4.class)
                .getDeviceList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(device_info_map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(GetDeviceListResponse mGetDeviceListResponse) {
                        // Stored first so the pre-wakeup checks can read action_params even when
                        // this response reports an error.
                        NewMainPagePresenter.this.mGetDeviceListResponse = mGetDeviceListResponse;

                        // 0：成功，其他：查询失败
                        if ("0".equalsIgnoreCase(mGetDeviceListResponse.getError_code())) {
                            UserLevelInfo user_level_info = mGetDeviceListResponse.getUser_level_info();
                            if (user_level_info != null) {
                                // 保存用户信息
                                AccountManager.saveDeviceListAccountStatus(
                                        user_level_info.isWx_bind(),
                                        user_level_info.getRegister_time(),
                                        user_level_info.getAd_switch(),
                                        mGetDeviceListResponse.getGray_policys(),
                                        user_level_info.getEnable_num(),
                                        user_level_info.getAd_supplier());
                                if (mGetDeviceListResponse.getDevice_info_list() != null && mGetDeviceListResponse.getDevice_info_list().size() > 0) {
                                    AccountManager.setDeviceList(true);
                                } else {
                                    AccountManager.setDeviceList(false);
                                }

                                if (from == 0) {
                                    mDeviceListView.ali_GetDeviceListSuccess(mGetDeviceListResponse, user_level_info.getHabits(), false);
                                } else {
                                    // 表示加载更多成功
                                    mDeviceListView.ali_GetDeviceListSuccess(mGetDeviceListResponse, user_level_info.getHabits(), true);
                                }

                                return;
                            }
                        }
                        mDeviceListView.ali_GetDeviceListError(mGetDeviceListResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                        e.printStackTrace();
                        // Unlike getDeviceList, this failure is not sent to Buglys.
                        mDeviceListView.ali_GetDeviceListFail();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Asks whether the banner is enabled for this app id. The listener is called only for a "0"
     * code with data, with true when status is exactly "1"; errors and other codes give no
     * callback.
     */
    @Override
    public void getBannerSwitch(GetBannerViewListener listener) {
        Map<String, Object> device_info_map = new HashMap<>();
        device_info_map.put("header", HeaderHelper.getV3Header2());
        device_info_map.put("pkg_name", CommonManager.sAppId);

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getBannerSwitch(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(device_info_map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBannerSwitchResponse>() {
                    @Override
                    public void onNext(GetBannerSwitchResponse t) {
                        if (t != null) {
                            if ("0".equals(t.getError_code())) {
                                if (t.getData() != null) {
                                    // 状态为 "1" 表示开启
                                    listener.getBannerSwitchSuccess(t.getData().getStatus().equals("1"));
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches banner content for this app id and passes the whole response to the listener only
     * for a "0" code with data; every other outcome is silent.
     */
    @Override
    public void getBannerDetails(GetBannerViewListener listener) {
        Map<String, Object> device_info_map = new HashMap<>();
        device_info_map.put("header", HeaderHelper.getV3Header2());
        device_info_map.put("pkg_name", CommonManager.sAppId);

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getBannerDetails(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(device_info_map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBannerDetailResponse>() {
                    @Override
                    public void onNext(GetBannerDetailResponse t) {
                        if (t != null) {
                            if ("0".equals(t.getError_code())) {
                                if (t.getData() != null) {
                                    listener.getBannerDetailSuccess(t);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
