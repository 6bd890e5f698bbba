/*
 * Builds and shows a dark-themed AlertDialog for a firmware update from either of two data types,
 * filling the same inflated layout. When the data's SD-card preallocation switch is "Y", the
 * dialog shows a fixed prompt and locks the confirm button behind a five-second countdown.
 * Otherwise it shows the new version and the changelog lines. Both showUpdateDialog overloads
 * write to the same fields: the dialog, the confirm button, the countdown counter and a single
 * Runnable posted on one Handler, and each call replaces them. Confirm dismisses the dialog and
 * then calls the listener registered through setButtonOkListener. Cancelling removes any pending
 * countdown tick.
 */
package com.belvirex.biz.firmware_update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

public class FirmwareUpdateMainDialog {
    private Context context;
    private AlertDialog dialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * countdown ticks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left in the countdown. The preallocation branch resets it to 5, and each run of
     * runnable decrements it once.
     */
    int time = 5;
    /**
     * Kept as a field so that runnable can update the button of the most recently built dialog.
     */
    Button bt_confirm;

    public FirmwareUpdateMainDialog(Context context) {
        this.context = context;
    }

    public void showUpdateDialog(FirmwareUpdateInfoBean bean) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view = layoutInflater.inflate(R.layout.dialog_device_update, null);
        TextView tx_tip = view.findViewById(R.id.tx_tip);
        TextView tx_protocol_prompt = view.findViewById(R.id.tx_protocol_prompt);
        TextView tx_version = view.findViewById(R.id.tx_version);
        TextView tx_update_tip = view.findViewById(R.id.tx_update_tip);
        Button bt_cancle = view.findViewById(R.id.bt_cancle);
        bt_confirm = view.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss rather than cancel, so the OnCancelListener below does not run for
                // this path.
                if (dialog != null) {
                    dialog.dismiss();
                }
                buttonOkListener.onClick();
            }
        });

        // Only the exact string "Y" selects the countdown layout. A null value or any other value
        // takes the changelog branch.
        boolean flag = "Y".equals(bean.getSwitchto_sdcard_prealloc());
        if (flag) {
            tx_tip.setText(R.string.language_code_1745);
            // Two tab characters indent the start of the prompt text.
            tx_protocol_prompt.setText("\t\t" + context.getString(R.string.language_code_1618));
            tx_version.setVisibility(View.GONE);
            tx_update_tip.setVisibility(View.GONE);
            time = 5;
            // This comes after setOnClickListener, which itself makes the view clickable.
            // Reversing the order would leave confirm pressable during the countdown.
            bt_confirm.setClickable(false);
            // With time at 5 the label reads as the confirm text followed by "(5)".
            bt_confirm.setText(context.getString(R.string.language_code_180) + "(" + time + ")");
            bt_confirm.setBackgroundResource(R.drawable.btn_gray_rectangle);
            // The first tick comes after one second, and runnable keeps reposting itself until
            // time reaches 0.
            handler.postDelayed(runnable, 1000);
        } else {
            tx_tip.setText(R.string.firmware_update);
            if (bean.getVersionNew() != null) tx_version.setText(bean.getVersionNew());
            // Uses append, so the text is added to whatever the layout already holds.
            tx_update_tip.append(context.getString(R.string.language_code_1894));
            if (bean.getNews() != null && bean.getNews().size() > 0) {
                for (int i = 0; i < bean.getNews().size(); i++) {
                    // Each entry is appended directly after the previous one, with no separator
                    // added here.
                    tx_protocol_prompt.append(bean.getNews().get(i));
                }
            }
        }

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        // The content view is set after show() because AlertDialog installs its own content when
        // it is first shown, which would replace a view set earlier.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Runs on the back key, an outside touch or the cancel button, and stops the countdown.
        // Dismissal through confirm does not reach this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        });
    }

    /**
     * Follows the same steps as the other overload, reading from FirmwareUpdateData. The version
     * comes from getNewVersion and the changelog from getUpdateLogList.
     */
    public void showUpdateDialog(FirmwareUpdateData data) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_device_update, null);
        TextView tx_tip = view.findViewById(R.id.tx_tip);
        TextView tx_protocol_prompt = view.findViewById(R.id.tx_protocol_prompt);
        TextView tx_version = view.findViewById(R.id.tx_version);
        TextView tx_update_tip = view.findViewById(R.id.tx_update_tip);
        Button bt_cancle = view.findViewById(R.id.bt_cancle);
        bt_confirm = view.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                buttonOkListener.onClick();
            }
        });

        boolean flag = "Y".equals(data.getSwitchto_sdcard_prealloc());
        if (flag) {
            tx_tip.setText(R.string.language_code_1745);
            tx_protocol_prompt.setText("\t\t" + context.getString(R.string.language_code_1618));
            tx_version.setVisibility(View.GONE);
            tx_update_tip.setVisibility(View.GONE);
            time = 5;
            bt_confirm.setClickable(false);
            bt_confirm.setText(context.getString(R.string.language_code_180) + "(" + time + ")");
            bt_confirm.setBackgroundResource(R.drawable.btn_gray_rectangle);
            handler.postDelayed(runnable, 1000);
        } else {
            tx_tip.setText(R.string.firmware_update);
            // TextUtils.isEmpty treats null and "" alike, so a missing version clears the field
            // instead of keeping the layout's text.
            tx_version.setText(TextUtils.isEmpty(data.getNewVersion()) ? "" : data.getNewVersion());
            tx_update_tip.append(context.getString(R.string.language_code_1894));
            if (data.getUpdateLogList() != null && data.getUpdateLogList().size() > 0) {
                for (int i = 0; i < data.getUpdateLogList().size(); i++) {
                    tx_protocol_prompt.append(data.getUpdateLogList().get(i));
                }
            }
        }

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        });
    }

    /**
     * Trace with time starting at 5: the ticks at 1 s to 4 s show "(4)" down to "(1)". The tick at
     * 5 s brings time to 0, shows the plain label, enables the button, switches it to the blue
     * background and stops reposting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            // The counter is still decremented before this check, even when no dialog has been
            // built.
            if (bt_confirm == null) return;
            if (time <= 0) {
                bt_confirm.setText(context.getString(R.string.language_code_180));
                bt_confirm.setClickable(true);
                bt_confirm.setBackgroundResource(R.drawable.btn_blue_rectangle);
            } else {
                String show_str = context.getString(R.string.language_code_180) + "(" + time + ")";
                bt_confirm.setText(show_str);
                handler.postDelayed(this, 1 * 1000);
            }
        }
    };

    public void setButtonOkListener(ButtonOkListener listener) {
        this.buttonOkListener = listener;
    }

    /**
     * Confirm-button callback, invoked after the dialog is dismissed.
     */
    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener buttonOkListener;
}
