/*
 * Static helpers that build a wiper dialog, show it at once, and return it so the caller can keep
 * it or dismiss it later. The listener goes straight to the dialog's constructor. The context must
 * be able to show a window, such as an Activity.
 */
package com.belvirex.lib_common_ui.util;

import android.content.Context;

import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.dialog.WipersTipsDialog;

/**
 * Shows the wiper dialogs of the players.
 */
public class DialogHelper {

    public static WipersDialog showWipersDialog(Context context, WipersDialog.OnWipersActionListener listener) {
        WipersDialog dialog = new WipersDialog(context, listener);
        dialog.show();
        return dialog;
    }

    public static WipersTipsDialog showWiperTipsDialog(Context context, WipersTipsDialog.OnTipsActionListener listener) {
        WipersTipsDialog dialog = new WipersTipsDialog(context, listener);
        dialog.show();
        return dialog;
    }
}
