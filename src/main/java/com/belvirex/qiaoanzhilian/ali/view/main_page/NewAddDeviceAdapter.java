/*
 * Lists nearby devices in a RecyclerView and starts provisioning when a Bluetooth row is tapped.
 * Each row is bound from a NewAddDeviceBean, and only type 1 rows react to clicks, which go to
 * bleConnect. When the device has a non-empty getJlBlueName, bleConnect shows a waiting dialog
 * with a 30-second timeout and connects through BluBroadcast. The reply cancels the timeout and is
 * parsed by toSendMsgActivity, which opens BleBinActivity. Otherwise scanning stops and
 * BleConnectSendWifiActivity is opened with the phone's current Wi-Fi details. The shared Handler,
 * timeoutRunnable and the waiting dialog tie the connect path and the timeout path together.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBroadcast;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;

import java.util.List;

public class NewAddDeviceAdapter extends RecyclerView.Adapter<NewAddDeviceAdapter.ViewHolder> {

    private Context context;
    private List<NewAddDeviceBean> newAddDeviceBeans;

    private BLEManager bleManager;
    private String TAG = "NewAddDeviceAdapter";
    private Handler handler = new Handler();

    /**
     * This only runs if it is still posted 30 seconds after showProgressDialog. The connect
     * callback removes it, so the failure toast and dialog dismissal happen only when no reply
     * arrived in time.
     */
    Runnable timeoutRunnable = () -> {
        Log.e(TAG, "timeout");
        ToastUtil.showToast("配网失败，请重试...");
        NormalDialog.getInstance().dismissWaitingDialog();
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
    };

    /**
     * bleManager may be null, and each use of it in this class is null-checked. The list is stored
     * as given, not copied.
     */
    public NewAddDeviceAdapter(Context context, List<NewAddDeviceBean> newAddDeviceBeans, BLEManager bleManager) {
        this.context = context;
        this.newAddDeviceBeans = newAddDeviceBeans;
        this.bleManager = bleManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ble_devices_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NewAddDeviceBean newAddDeviceBean = newAddDeviceBeans.get(position);
        // Type 1 rows carry a BLEDevice and show its Bluetooth name; any other type shows the SSID
        // of its scan result.
        if (newAddDeviceBean.getType()==1) {
            holder.tv_ble_name.setText(newAddDeviceBean.getBleDevice().getBluetoothDevice().getName());
        } else {
            holder.tv_ble_name.setText(newAddDeviceBean.getScanResult().SSID);
        }
        holder.itemView.setTag(newAddDeviceBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newAddDeviceBean.getType() == 1) {
                    // The label text is passed on, but it is only used as the "name" extra when
                    // the Wi-Fi screen is opened.
                    bleConnect(newAddDeviceBean.getBleDevice(), holder.tv_ble_name.getText().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newAddDeviceBeans.size();
    }

    private void bleConnect(BLEDevice bleDevice, String item_name) {
        BluetoothDevice bleInfo = bleDevice.getBluetoothDevice();
        // A non-empty name selects the BluBroadcast connect path; otherwise the device goes
        // straight to the Wi-Fi sending screen.
        if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) {
            Log.e(TAG, "name = " + bleDevice.getJlBlueName());
            //连接设备
            showProgressDialog();
            // The timeout is removed first, so it cannot later toast a failure or dismiss a dialog
            // after a reply has already arrived.
            BluBroadcast.getInstance(context).startConnect(bleDevice.getJlMac(), data -> {
                if (handler != null && timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                }
                Log.e(TAG, "data = " + data);
                if (bleManager !=null)
                bleManager.stopDiscoveryDevice();
                NormalDialog.getInstance().dismissWaitingDialog();
                toSendMsgActivity(data);
            });
        } else {
            // Discovery is stopped before leaving, and no waiting dialog or timeout is set on this
            // path.
            if (bleManager !=null)
                bleManager.stopDiscoveryDevice();
            WifiUtil wifiUtil = new WifiUtil(context);
            String ssid = wifiUtil.getCurrentSSID();
            boolean isWifi5G = CommonUtil.isWifi5G(context);

            WifiListBean wifiListBean = new WifiListBean(ssid, isWifi5G);
            Intent intent = new Intent(context, BleConnectSendWifiActivity.class);
            intent.putExtra("ap_ssid", ssid);
            // ap_ssid is always sent, but the Wi-Fi info is attached only when isBelvirexAp returns
            // false for the current SSID.
            if (!CommonUtil.isBelvirexAp(ssid)) {
                intent.putExtra("connect_wifi_info", wifiListBean);
            }
            intent.putExtra("bluetoothDevice", bleInfo);
            intent.putExtra("name", item_name);
            context.startActivity(intent);
        }
    }

    private void showProgressDialog() {
        // 30秒内未收到连接结果则提示配网失败
        handler.postDelayed(timeoutRunnable,30 * 1000);
        // Precondition: context must be an Activity, or this cast throws ClassCastException. Each
        // call posts one more pending timeout.
        NormalDialog.getInstance().showWaitingDialog((Activity) context, context.getString(R.string.language_code_128), false);
    }

    /**
     * 解析设备返回的数据并跳转到发送验证信息的界面
     */
    public void toSendMsgActivity(String data) {
        // Malformed replies are dropped silently; the caller has already dismissed the waiting
        // dialog, so the user is left on the list.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (!data.contains("&")) {
            return;
        }

        if (data.length() < 32) {
            return;
        }

        String[] fields = data.split("&");
        // Each field must be long enough for its fixed-length prefix to be cut off. For example, a
        // 10-character first field leaves a 3-character tutkId after substring(7), while a
        // 6-character one stops here.
        if (fields.length < 3 || fields[0].length() < 7 || fields[1].length() < 7 || fields[2].length() < 18) {
            return;
        }

        String tutkId = data.split("&")[0].substring(7);
        String id2Id = data.split("&")[1].substring(7);
        //固件解决方案
        String firmwareSolution = data.split("&")[2].substring(18);
        Log.i(TAG, "tutkId = " + tutkId + " , id2_id = " + id2Id + " , firmware_solution = " + firmwareSolution);
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        SendData2DeviceBean sendData2DeviceBean = new SendData2DeviceBean();
        sendData2DeviceBean.setId2_id(id2Id);
        sendData2DeviceBean.setTutkid(tutkId);
        sendData2DeviceBean.setFirmware_solution(firmwareSolution);
        addDeviceBean.setSendto(sendData2DeviceBean);
        Intent intent = new Intent(context, BleBinActivity.class);
        intent.putExtra("add_device_bean", addDeviceBean);
        // The title is passed as a string resource id (an int), not as text.
        intent.putExtra("titleTv", R.string.language_code_402);
        context.startActivity(intent);
    }

    /**
     * Holds the name TextView so binding does not look it up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_ble_name;
        public ViewHolder(View view) {
            super(view);
            tv_ble_name = view.findViewById(R.id.tv_ble_name);
        }
    }
}
