/*
 * Sends Wi-Fi credentials and account details to a device as an HTTP GET, retrying once on network
 * failure, and then handles the cloud bind and the online check through the IoT API client.
 * sendData2Device builds the parameter map, getParamUrl turns it and the Wi-Fi bean into a
 * URL-encoded query string, and RequestGetNonSync enqueues the request. A stored "newKeySet"
 * value, when present, replaces the default device key and is removed after any response. Progress
 * polling is delegated to a separate presenter, and every outcome is reported through the view
 * given to the constructor.
 */
package com.belvirex.biz_dm.add_device;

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
import com.belvirex.biz_dm.bean.SetUpWifiInfoBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.util.AsciiUtil;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiBean;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SendMsgToDevicePresenter extends BasePresenter<ISendMsgToDeviceView> implements ISendMsgToDevicePresenter {
    public static String TAG = "SendMsgToDevicePresenter";
    private ISendMsgToDeviceView sendMsgToDeviceView;
    private QueryDeviceAccessProgressPresenter progressPresenter;


    public SendMsgToDevicePresenter(ISendMsgToDeviceView sendMsgToDeviceView) {
        this.sendMsgToDeviceView = sendMsgToDeviceView;
        // The progress presenter shares this view, so its results reach the same screen.
        progressPresenter = new QueryDeviceAccessProgressPresenterImpl(sendMsgToDeviceView);
    }

    @Override
    public void queryDeviceAccessProgress(String uid, String dType) {
        LogUtil.i("queryDeviceAccessProgress uid = " + uid);
        // A static counter shared through DeviceProgressUtil counts one check for each call,
        // before the query is sent.
        DeviceProgressUtil.mOnlineCheckTime++;
        progressPresenter.queryDeviceAccessProgress(uid, dType);
    }

    @Override
    public void sendData2Device(final boolean flag, final WifiBean bean) {

        LogUtil.i("dbg sendData2Device, flag: " + flag);

        Map<String, String> params = new HashMap<>();
        // SSID and password are sent twice: converted by AsciiUtil here, and URL-encoded as plain
        // ssid and key by getParamUrl.
        params.put("ssid_hex", AsciiUtil.convertToAscii(bean.getSsid()));
        params.put("key_hex", AsciiUtil.convertToAscii(bean.getPwd()));

        params.put("user_id", AccountManager.getUserId());
        params.put("region", AccountManager.getRegion());
        params.put("language", CommonUtil.getLanguge());
        // When a non-empty newKeySet is stored, its MD5 becomes userkey; otherwise the default key
        // is hashed. userid is "admin" in both cases.
        String newKeySet = SharedPrefsManager.getString("newKeySet", "");
        if (newKeySet == null || newKeySet.equals("")) {
            params.put("userid", "admin");
            params.put("userkey", CommonUtil.md5("admin123"));
        } else {
            params.put("userid", "admin");
            params.put("userkey", CommonUtil.md5(newKeySet));
        }
        // Short display name of the default zone, ignoring daylight saving time.
        params.put("timezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        //时间戳（秒）
        String utc = String.valueOf(System.currentTimeMillis() / 1000);
        // Milliseconds are divided down to whole seconds, e.g. 12345678 ms becomes "12345".
        params.put("utc", utc);

        // The base address comes from DeviceConstant rather than from a search result IP.
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/setupWifiInfo";
        LogUtil.i(TAG, "url = " + url);
        RequestGetNonSync(url, params, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.i("dbg onFailure, flag = " + flag);
                LogUtil.i("dbg onFailure, e = " + e + " , message = " + e.getMessage());
                e.printStackTrace();
                // 第一次失败时再发一次，第二次失败才回调失败
                if (flag) {
                    sendMsgToDeviceView.sendData2DeviceFailure();
                } else {
                    // The retry reuses the same bean with flag true, so a second failure reaches
                    // the view and at most two requests are sent.
                    sendData2Device(true, bean);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.i("dbg onResponse = " + response);
                try {
                    String result = response.body().string();
                    // As in the LAN search, the JSON is cut from the first '{' to the first '}'; a
                    // reply with no '{' throws and is reported as a failure.
                    String resultJson = result.substring(result.indexOf("{"), result.indexOf("}") + 1);
                    LogUtil.i("sendData2Device", "sendData2Device setupWifiInfo response=" + resultJson);
                    SetUpWifiInfoBean data = new Gson().fromJson(resultJson, SetUpWifiInfoBean.class);
                    // Any parsed bean counts as success; its content is not checked here.
                    sendMsgToDeviceView.sendData2DeviceSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("dbg onFailure,onResponse, e = " + e + " , message = " + e.getMessage());
                    sendMsgToDeviceView.sendData2DeviceFailure();
                }
                // Runs after both a parsed and an unparsed reply, but not in onFailure, so a retry
                // after a network failure still uses the stored key.
                SharedPrefsManager.remove("newKeySet");
            }
        }, bean);

    }

    /**
     * Unlike OKHttpUtil's own GET helper, this one builds the URL itself so the Wi-Fi fields can
     * be appended.
     */
    public void RequestGetNonSync(String url,
                                  Map<String, String> param, Callback callback, WifiBean bean) {
        OKHttpUtil.getInstance().RequestGet(getParamUrl(url, param, bean)).enqueue(callback);
    }

    /**
     * Produces "url?k1=v1&...&ssid=..&key=..", with every value UTF-8 URL-encoded, e.g. an SSID of
     * "My Wifi" becomes "My+Wifi". The order of the map entries follows HashMap iteration. When
     * param is null, the result is just "url?" and the bean is not read.
     */
    public String getParamUrl(String url, Map<String, String> param, WifiBean bean) {
        StringBuilder builder = new StringBuilder();
        if (param != null) {
            int i = 0;
            for (String key : param.keySet()) {
                if (i > 0) {
                    builder.append("&");
                }
                try {
                    builder.append(String
                            .format("%s=%s", key,
                                    URLEncoder.encode(param.get(key), "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                i++;
            }
            // 加上wifi
            try {
                // This leading '&' relies on the map already holding entries; with an empty map
                // the query would begin with '&'.
                builder.append("&");
                builder.append(String.format("%s=%s", "ssid", URLEncoder.encode(bean.getSsid(), "utf-8")));
                builder.append("&");
                builder.append(String.format("%s=%s", "key", URLEncoder.encode(bean.getPwd(), "utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return String.format("%s?%s", url, builder.toString());
    }

    @Override
    public void ali_Bind2Server(SendData2DeviceBean bean) {
        LogUtil.d("ali_Bind2Server, pk = " + bean.getPk() + ", dn = " + bean.getDn());
        Map<String, Object> postData = new HashMap<>();
        postData.put("productKey", bean.getPk());
        postData.put("deviceName", bean.getDn());
        postData.put("token", bean.getToken());

        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/token/user/bind")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(postData)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("ali_Bind2Server, onFailure");
                sendMsgToDeviceView.ali_deviceBind2ServerFailure();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d("ali_Bind2Server, onResponse");
                sendMsgToDeviceView.ali_deviceBind2ServerSuccess(response);
            }
        });
    }

    @Override
    public void ali_checkOnlineProgress(SendData2DeviceBean bean) {
        LogUtil.d("ali_checkOnlineProgress");
        Map<String, Object> scanPostData = new HashMap<>();
        scanPostData.put("productKey", bean.getPk());
        scanPostData.put("deviceName", bean.getDn());
        scanPostData.put("token", bean.getToken());
        LogUtil.d("ali_checkOnlineProgress", "ali_checkOnlineProgress  bean.getPk():" + bean.getPk() + "  bean.getDn():" + bean.getDn());
        IoTRequest scanRequest = new IoTRequestBuilder()
                .setPath("/awss/token/check")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.7")
                .setAuthType("iotAuth")
                .setParams(scanPostData)
                .build();

        new IoTAPIClientFactory().getClient().send(scanRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("ali_checkOnlineProgress, onFailure");
                sendMsgToDeviceView.ali_checkProgressFailure(bean);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("ali_checkOnlineProgress, onResponse");
                int code = ioTResponse.getCode();
                if (code == 200) {
                    LogUtil.d("ali_checkOnlineProgress, onResponse, success, data = " + ioTResponse.getData());
                    ioTResponse.getData().toString();
                    sendMsgToDeviceView.ali_checkProgressSuccess(bean);
                } else {
                    LogUtil.d("ali_checkOnlineProgress, onResponse, fail code=" + code);
                    sendMsgToDeviceView.ali_checkProgressError(bean);
                }
            }
        });
    }
}
