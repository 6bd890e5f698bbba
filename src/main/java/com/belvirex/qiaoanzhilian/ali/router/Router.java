package com.belvirex.qiaoanzhilian.ali.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.AddByQrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Screen changes of the add-device, local-mode and purchase flows.
 */
public class Router {

    /** Request code under which QrCodeCaptureActivity hands back the scanned text (extra "result"). */
    public static final int REQUEST_CODE_SCAN = 1;

    public static void toQrCodeCaptureActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, QrCodeCaptureActivity.class), REQUEST_CODE_SCAN);
    }

    /** The scanner handing back whatever it read, without the device-code check. */
    public static void toQrCodeCaptureOnlyActivity(Activity activity) {
        Intent intent = new Intent(activity, QrCodeCaptureActivity.class);
        intent.putExtra("IsOnlyScan", true);
        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /** Shows a QR code with the Wi-Fi for the camera to scan. */
    public static void toAddByQrCodeActivity(Activity activity, WifiBean wifiBean, boolean is4GAdd) {
        Intent intent = new Intent(activity, AddByQrCodeActivity.class);
        intent.putExtra("wifi_bean", wifiBean);
        intent.putExtra("is4GAdd", is4GAdd);
        activity.startActivity(intent);
    }

    /** The player of an own-platform camera reached over its hotspot. */
    public static void apModeToCameraPlayerActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, CameraPlayerNewActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        activity.startActivity(intent);
    }

    /** The player of an IoT-platform camera reached over its hotspot. */
    public static void aliApModeToAliCameraPlayerActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, AliCameraPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        activity.startActivity(intent);
    }

    public static void toMainDeviceListActivity(Activity activity) {
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** The cloud-storage purchase page of the device (it has one page: pageTab is not used). */
    public static void toBuyCloudActivity(Activity activity, NewDeviceInfo deviceInfo, int pageTab, boolean isRedPackage) {
        Intent intent = new Intent(activity, NewBuyCloud_l2Activity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("red_pkg", isRedPackage);
        activity.startActivity(intent);
    }

    public static void toStartActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
