/*
 * Gets a device's platform id over two chained HTTP GETs to the device's local server. First
 * checkWifiSupport queries the older endpoint and may rewrite the shared DeviceConstant server
 * domain. Only after that does getDeviceUid1 read that domain to build its URL, so the order
 * matters. The second reply becomes a SendData2DeviceBean that goes to the view. Network failures
 * report getDeviceUidFailure, and a failed second parse reports getDeviceUidError.
 */
package com.belvirex.biz_dm.add_device;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.util.AsciiUtil;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.common.bean.device.LocalApResult;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.common.wifi.WifiBean;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddDevicePresenter extends BasePresenter<IAddDeviceView> implements IAddDevicePresenter {
    private IAddDeviceView addDeviceView;

    public AddDevicePresenter(IAddDeviceView addDeviceView) {
        this.addDeviceView = addDeviceView;

    }

    @Override
    public void getDeviceUid(boolean isHicloud,WifiBean wifiBean,String qrCode,int domin) {
        LogUtil.i("doGetUid","doGetUid getDeviceUid token="+qrCode);
        checkWifiSupport(isHicloud,wifiBean,qrCode,domin);
    }

    private void handleGetUidSuccess(SendData2DeviceBean deviceBean) {
        addDeviceView.getDeviceUidSuccess(deviceBean);
    }

    /**
     * Sends the Wi-Fi credentials and account data as query parameters and passes the parsed reply
     * to the view. The password is never sent in plain form, only as its MD5 in userkey.
     */
    public void getDeviceUid1(final boolean isHicloud,final WifiBean wifiBean,final String token, final String password,final int domin) {
        // LinkedHashMap keeps the parameters in insertion order. The SSID and key are each sent
        // twice: once ASCII-converted and once as raw text.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("tutkid", "");
        hashMap.put("id2_id", "");
        hashMap.put("ssid_hex", AsciiUtil.convertToAscii(wifiBean.getSsid()));
        hashMap.put("key_hex", AsciiUtil.convertToAscii(wifiBean.getPwd()));
        hashMap.put("token", token);
        hashMap.put("ssid", wifiBean.getSsid());
        hashMap.put("key", wifiBean.getPwd());
        LogUtil.e("TAG","IoTSmart.getShortRegionId():"+IoTSmart.getShortRegionId());
        // A missing or empty region id from IoTSmart is sent as "0".
        if (TextUtils.isEmpty(IoTSmart.getShortRegionId())){
            hashMap.put("regionid", "0");
        }else{
            hashMap.put("regionid", IoTSmart.getShortRegionId());
        }

        hashMap.put("userid", "admin");
        hashMap.put("userkey", CommonUtil.md5(password));
        hashMap.put("devdomin", String.valueOf(domin));

        // The domain is read when this method runs, so it reflects whatever checkWifiSupport
        // stored just before.
        final String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/getPlatformID";

        LogUtil.i("AddDevicePresenter", "url = " + url);

        OKHttpUtil.getInstance().RequestGetNonSync(url, hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("doGetUid","doGetUid getDeviceUid-onFailure");
                addDeviceView.getDeviceUidFailure(isHicloud);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.i("doGetUid","doGetUid getDeviceUid-onResponse");
                try {
                    String str = response.body().string();
                    // Keeps only the text from the first "{" to the first "}": a body of
                    // cb({"a":1}) yields {"a":1}. Because the cut stops at the first closing
                    // brace, only flat objects parse intact. A body without braces throws, which
                    // is caught below.
                    String json = str.substring(str.indexOf("{"), str.indexOf("}") + 1);
                    LogUtil.i("doGetUid","doGetUid getDeviceUid response="+json);
                    SendData2DeviceBean deviceBean = new Gson().fromJson(json, SendData2DeviceBean.class);
                    if (deviceBean != null) {
                        // The reply does not carry the token, so the one sent is attached before
                        // the bean goes to the view.
                        deviceBean.setToken(token);
                        handleGetUidSuccess(deviceBean);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when reading, cutting or parsing throws, or when Gson returns null. This
                // is reported as an error, unlike network failures.
                addDeviceView.getDeviceUidError();
            }
        });
    }

    /**
     * First step of the chain: its outcome decides the server domain used by getDeviceUid1, which
     * runs only after this reply is handled.
     */
    public void checkWifiSupport(final boolean isHicloud, final WifiBean wifiBean,final String token, final int domin) {

        OKHttpUtil.getInstance().RequestGetNonSync(DeviceConstant.DEVICE_SERVER_DOMAIN_OLD + "/goform/getAPLanP2PSupport", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("checkWifiSupport","doGetUid getDeviceUid-onFailure");
                addDeviceView.getDeviceUidFailure(isHicloud);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String str = response.body().string();
                    String json = str.substring(str.indexOf("{"), str.indexOf("}") + 1);
                    LocalApResult resultBean = new Gson().fromJson(json, LocalApResult.class);
                    LogUtil.e("leleTest", "checkWifiSupport:" + resultBean.toString());
                    LogUtil.i("leleTest", "result: " + resultBean.getResult());

                    // Only an exact result of "successful" replaces the domain with the reply's
                    // rtspAuth value.
                    if ("successful".equals(resultBean.getResult())) {
                        DeviceConstant.setDEVICE_SERVER_DOMAIN(resultBean.getRtspAuth());
                    }
                    // Runs after the success check, so when this comparison with "9" returns true,
                    // "N" overrides any value set just above.
                    if (VersionCompareUtil.compare(AppUtil.getSystemVersion(), "9")) {
                        DeviceConstant.setDEVICE_SERVER_DOMAIN("N");
                    }
                    // Continues the chain with a fixed password, which getDeviceUid1 hashes before
                    // sending.
                    AddDevicePresenter.this.getDeviceUid1(isHicloud, wifiBean,token,"admin123",domin);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A bad reply here, including a body without braces, ends the chain as a
                    // failure, and getDeviceUid1 is never called.
                    addDeviceView.getDeviceUidFailure(isHicloud);
                }
            }
        });
    }

}
