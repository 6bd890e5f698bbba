/*
 * Bottom-anchored, full-width sheet offering two wiper actions and a tips icon. Action taps report
 * BALL_WIPER_ACTION or GUN_WIPER_ACTION to the listener and then dismiss, while the close icon and
 * place_holder view only dismiss. The tips icon opens a WipersTipsDialog kept in a field so that
 * closeDismiss can close it along with this dialog. Plain dismiss leaves the tips dialog open.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.DialogHelper;

public class WipersDialog extends Dialog {

    public static final int BALL_WIPER_ACTION = 0;
    public static final int GUN_WIPER_ACTION = 1;

    private OnWipersActionListener listener;

    private Context context;
    private WipersTipsDialog wipersTipsDialog = null;

    public WipersDialog(Context context, OnWipersActionListener listener) {
        super(context, R.style.WipersDialogTheme);
        this.context = context;
        this.listener = listener;

        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wipers_select, null);
        setContentView(view);

        TextView ballAction = view.findViewById(R.id.tv_ball_wiper_action);
        ballAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be non-null; it is notified before the dismiss.
                listener.onAction(BALL_WIPER_ACTION);
                dismiss();
            }
        });

        View gunWiperAction = view.findViewById(R.id.tv_gun_wiper_action);
        gunWiperAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(GUN_WIPER_ACTION);
                dismiss();
            }
        });

        View ivTips = view.findViewById(R.id.iv_tips);
        ivTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap replaces the stored reference, so closeDismiss only reaches the tips
                // dialog opened last.
                wipersTipsDialog = DialogHelper.showWiperTipsDialog(context,null);
            }
        });

        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        View placeHolder = view.findViewById(R.id.place_holder);
        placeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The sheet is pinned to the bottom edge, spanning the full width with its height wrapping
        // the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void closeDismiss(){
        // Closes the tips dialog first, only if one was opened and is still showing, then this
        // dialog.
        if (wipersTipsDialog != null && wipersTipsDialog.isShowing()){
            wipersTipsDialog.dismiss();
        }
        dismiss();
    }

    public interface OnWipersActionListener {
        void onAction(int action);
    }

}
