package com.belvirex.common.router;

import android.app.Activity;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;

/**
 * Screen changes shared by several modules.
 */
public class Router {

    /** The hotspot (AP) connection guide: listen for the camera's voice prompt, then join its Wi-Fi. */
    public static void toWaitingForVoiceTipsActivity(Activity activity) {
        Intent intent = new Intent(activity, WaitingForVoiceTipsActivity.class);
        intent.putExtra("gotoAp", "gotoAp");
        activity.startActivity(intent);
    }
}
