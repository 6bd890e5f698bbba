/*
 * Runs a Wi-Fi quality test for one device and fills the signal, RSSI, packet-loss and delay
 * fields from the reply. onCreate reads the device, shows its SSID, sends the request and arms the
 * timeout runnable, and retest re-arms the timeout and sends again. A reply arrives either as a
 * WifiDetectionResponseEvent on the EventBus or as a properties message on the ChannelManager
 * listener. Each path cancels the timeout and dismisses the waiting dialog before updating views.
 * If no reply arrives first, the runnable shows a toast and closes the dialog.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.wifi_switch.WifiDetectionResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows Wi-Fi test results for the device passed as "DEVICE_INFO". The request goes out over the
 * Belvirex or the Ali channel depending on the device platform, and one 30-second timeout covers
 * both.
 */
public class WifiDetectionActivity extends BaseActivity {

    private String TAG = WifiDetectionActivity.class.getSimpleName();

    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Must be supplied as DEVICE_INFO, because initView, getWifiInfo and onDestroy dereference it
     * without a null check.
     */
    private NewDeviceInfo mDevice;
    @BindView(R.id.tv_wifi_name)
    TextView tv_wifi_name ;
    @BindView(R.id.tv_signal_strength)
    TextView tv_signal_strength ;
    @BindView(R.id.tv_rssi)
    TextView tv_rssi ;
    @BindView(R.id.tv_packet_loss_rate)
    TextView tv_packet_loss_rate ;
    @BindView(R.id.tv_network_delay)
    TextView tv_network_delay ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_detection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the request goes out, so an early event reply still reaches
        // onResponse; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        parseIntent();
        initView();
        getWifiInfo();
        if (null != handler) {
            // Arms the timeout after the request is sent; any reply removes this callback before
            // it can fire.
            handler.postDelayed(runnable, 30 * 1000);
        }

    }

    @OnClick(R.id.return_back)
    void returnBack() {
        finish();
    }

    @OnClick(R.id.tv_retest)
    void retest() {
        if (null != handler) {
            // Removing the callback first leaves only one timeout pending, counted from this
            // retest rather than from the earlier request.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 30 * 1000);
        }
        getWifiInfo();
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.language_code_2428));
        tv_wifi_name.setText(mDevice.getSSID() + getString(R.string.language_code_1818));
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the extra is absent, which leaves mDevice
            // null.
            mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        }
    }

    private void getWifiInfo() {
        // Picks the transport from the device platform; a device that reports neither platform
        // sends nothing and shows no dialog, but the caller still arms the timeout.
        if (mDevice.isPlatformBelvirex()) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
            // Sets the shared static CameraStatus.UID to this device before dispatching the
            // argument-less getWifiInfo command.
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getWifiInfo());
        } else if (mDevice.isPlatformAli()) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
            // The listener is registered before the settings update so the properties reply can be
            // seen; it is removed only in onDestroy.
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
            Map<String, Object> items = new HashMap<>();
            // Writes WIFIDetect with an empty value, and the listener later reads the result back
            // from the same WIFIDetect item.
            items.put("WIFIDetect", "");
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(WifiDetectionResponseEvent event) {
        LogUtil.i("getStatus = " + event.getStatus());
        LogUtil.i("getCmd" + event.getCmd());

        if (null != event) {
            if (null != handler) {
                handler.removeCallbacks(runnable);
            }
            NormalDialog.getInstance().dismissWaitingDialog();
            // Only command 66524 with status 0 updates the fields; any other event still cancels
            // the timeout and closes the dialog but leaves the views unchanged.
            if (66524 == event.getCmd() && event.getStatus() == 0) {
                // RSSI bands are -60 and above, -75 through -61, and below -75. For example, -68
                // dBm falls in the middle band.
                if (event.getWifirssi() >= -60) {
                    tv_signal_strength.setText(getString(R.string.language_code_1545));
                } else if (event.getWifirssi() <= -60 && event.getWifirssi() >= -75) {
                    tv_signal_strength.setText(getString(R.string.language_code_1546));
                } else if (event.getWifirssi() <= -75) {
                    tv_signal_strength.setText(getString(R.string.language_code_1547));
                }
                tv_rssi.setText(event.getWifirssi() + "dBm");
                tv_packet_loss_rate.setText(event.getPacket_loss_rate());
                // Truncates the delay to a whole number, so 150.7 becomes 150, which falls in the
                // second band.
                int networkDelay = ((Double) Double.valueOf(event.getNet_delay())).intValue();
                Log.e(TAG, "networkDelay:" + networkDelay);
                String quality = "";
                // Delay bands for the quality label are under 100, 101–199, 201–499 and over 500.
                if (networkDelay < 100) {
                    quality = getString(R.string.language_code_1537);
                } else if (networkDelay > 100 && networkDelay < 200) {
                    quality = getString(R.string.language_code_1549);
                } else if (networkDelay > 200 && networkDelay < 500) {
                    quality = getString(R.string.language_code_1550);
                } else if (networkDelay > 500) {
                    quality = getString(R.string.language_code_1551);
                }
                // Shows the raw delay value rather than the truncated one, with the label in
                // parentheses, e.g. "150.7ms(label)".
                tv_network_delay.setText(event.getNet_delay() + "ms(" + quality + ")");
            }
        }
    }

    //------------------ali------------------------------------------------------------------------
    private void updateUI(int rssi, String packetLossRate, String networkDel, String quality) {
        // Applies the same RSSI and delay bands as onResponse to values parsed from the properties
        // message; it touches views, so it must run on the main thread.
        if (rssi >= -60) {
            tv_signal_strength.setText(getString(R.string.language_code_1545));

        } else if (rssi <= -60 && rssi >= -75) {
            tv_signal_strength.setText(getString(R.string.language_code_1546));

        } else if (rssi <= -75) {
            tv_signal_strength.setText(getString(R.string.language_code_1547));

        }
        tv_rssi.setText(rssi + "dBm");
        tv_packet_loss_rate.setText(packetLossRate);
        // networkDel is a string such as "35.2", which parses and truncates to 35 and lands in the
        // under-100 band; a non-numeric string throws NumberFormatException.
        int networkDelay = ((Double) Double.valueOf(networkDel)).intValue();
        Log.e(TAG, "networkDelay:" + networkDelay);
        String quality_ = "";
        if (networkDelay < 100) {
            quality_ = getString(R.string.language_code_1537);
        } else if (networkDelay > 100 && networkDelay < 200) {
            quality_ = getString(R.string.language_code_1549);
        } else if (networkDelay > 200 && networkDelay < 500) {
            quality_ = getString(R.string.language_code_1550);
        } else if (networkDelay > 500) {
            quality_ = getString(R.string.language_code_1551);
        }
        tv_network_delay.setText(networkDel + "ms(" + quality_ + ")");

    }

    /**
     * Receives every channel message while registered and handles only the /thing/properties
     * topic. The work is posted to the UI thread because it dismisses the dialog and updates
     * views.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.e(TAG, "阿里--topic=" + topic + "msg=" + msg);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any properties message, even one without WIFIDetect, cancels the timeout and
                    // closes the dialog.
                    if ("/thing/properties".equals(topic)) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (null != handler) {
                            handler.removeCallbacks(runnable);
                        }
                        IPCMessageData IPCMessageData = JSON.parseObject(msg, com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData.class);
                        if (IPCMessageData != null && IPCMessageData.getItems() != null
                                && IPCMessageData.getItems().getWIFIDetect() != null) {
                            // The WIFIDetect value is itself a JSON string, so it is parsed a
                            // second time into a map.
                            Map<String, Object> map = JSON.parseObject(IPCMessageData.getItems().getWIFIDetect().getValue());

                            // Each key is read through toString, so a reply missing WIFISsid,
                            // WIFIRssi, PacketLossRate, NetDelayTime or status throws
                            // NullPointerException. WIFIRssi must also be an integer string.
                            String wifiSsid = map.get("WIFISsid").toString();
                            int wifiRssi = Integer.parseInt(map.get("WIFIRssi").toString());
                            //丢包率;
                            String packetLossRate = map.get("PacketLossRate").toString();
                            //网络延迟;
                            String networkDel = map.get("NetDelayTime").toString();
                            //网络质量;延迟 丢包
                            String qulity = map.get("status").toString();

                            updateUI(wifiRssi, packetLossRate, networkDel, qulity);
                        }

                    }

                }
            });

        }

    };


//--------------------timer-----------------------

    Handler handler = new Handler();
    /**
     * The timeout action shows a toast and closes the dialog without retrying, and leaves the
     * result views as they were.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            ToastUtil.showToast(getString(R.string.language_code_2379));
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The channel listener is removed only when isPlatformAli is true, the same condition
        // under which getWifiInfo registered it.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }
}
