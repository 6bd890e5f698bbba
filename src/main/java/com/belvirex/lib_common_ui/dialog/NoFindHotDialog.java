package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Add-device tip shown when the camera's hotspot is not found: how to make the camera open it.
 */
public class NoFindHotDialog extends TipDialog {

    public NoFindHotDialog(Activity activity) {
        super(activity);
        setImage(R.drawable.ic_c_tip_no_hotspot);
        setContentText(activity.getString(R.string.tip_no_find_hotspot));
    }
}
