package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.TipDialog;
import com.belvirex.qiaoanzhilian.R;

/**
 * Add-by-QR-code tip for when the camera made no sound after seeing the code: distance, light and
 * screen brightness to try.
 */
public class QrCodeNoVoiceDialog extends TipDialog {

    public QrCodeNoVoiceDialog(Activity activity) {
        super(activity);
        setImage(R.drawable.ic_c_tip_qr_code);
        setContentText(activity.getString(R.string.tip_qr_code_no_voice));
    }
}
