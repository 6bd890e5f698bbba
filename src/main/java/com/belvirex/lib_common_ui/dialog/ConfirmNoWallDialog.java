package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Add-device tip: the camera must not be behind a wall while it joins the Wi-Fi.
 */
public class ConfirmNoWallDialog extends TipDialog {

    public ConfirmNoWallDialog(Activity activity) {
        super(activity);
        setImage(R.drawable.ic_c_tip_no_wall);
        setContentText(activity.getString(R.string.tip_no_wall));
    }
}
