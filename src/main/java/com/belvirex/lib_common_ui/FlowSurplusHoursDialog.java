/*
 * Shows a dark-themed AlertDialog, built from dialog_flow_surplus_hours, that states how many
 * hours remain. showUnattendedDialog inflates the layout, fills the text, wires two buttons and
 * replaces any dialog it showed earlier. The got-it button only dismisses, while the renew button
 * dismisses and then calls the ButtonOkListener, which has to be set through setButtonOkListener
 * before that button is tapped.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FlowSurplusHoursDialog {
    Button btn_renew_now;
    Button btn_got_it;
    private AlertDialog dialog;
    private Context context;
    private Handler handler = new Handler();

    public FlowSurplusHoursDialog(Context context) {
        this.context = context;
    }

    public void showUnattendedDialog(Activity activityInstance, String flowRemainingHours) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_flow_surplus_hours, null);
        // flowRemainingHours must parse as a double or Double.valueOf throws; the cast truncates
        // toward zero, so "5.9" is shown as 5 and "0.4" as 0.
        double hour = Double.valueOf(flowRemainingHours);
        int  intrmaining_hours=(int)hour;
        TextView tx_content = view.findViewById(R.id.tx_content);
        tx_content.setText(context.getString(R.string.flow_surlius_hours_contrnt)+intrmaining_hours+context.getString(R.string.language_code_2094)+",");
        btn_renew_now= view.findViewById(R.id.btn_renew_now);
        btn_got_it= view.findViewById(R.id.btn_got_it);
        btn_got_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });

        btn_renew_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                buttonOkListener.onClick();
            }
        });


        // One dialog is kept per instance: a previous one still on screen is closed before the
        // field is overwritten, since afterwards it could no longer be dismissed through this
        // object.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, android.app.AlertDialog.THEME_HOLO_DARK).create();
        // show() is skipped for a finishing activity, but the content view and flag below are
        // still applied to the unshown dialog.
        if (!activityInstance.isFinishing()) {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog.show();
        }
        //设置dialog布局
        dialog.setContentView(view);
        // Tapping outside does not close it; like the content view above, this runs after show(),
        // so the inflated view replaces the AlertDialog's default layout instead of being replaced
        // by it when the dialog is first shown.
        dialog.setCanceledOnTouchOutside(false);
    }


    //暴露ok按钮点击事件的监听
    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

    //按钮的监听事件定义
    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener buttonOkListener;
}
