package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Guards the value-added services of a device whose firmware is too old for them: the user is
 * told to upgrade the firmware first.
 */
public class CommonGuarder {
    private static final String TAG = "CommonGuarder";

    public static void guardFirmwareUpgrade(Activity activity, NewDeviceInfo deviceInfo) {
        LogUtil.i(TAG, "firmware too old for the service: " + (deviceInfo == null ? "" : deviceInfo.getUId()));
        if (activity != null && !activity.isFinishing()) {
            ToastUtil.showShort(activity.getString(R.string.vas_state_fu1));
        }
    }
}
