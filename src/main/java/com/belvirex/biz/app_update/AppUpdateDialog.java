/*
 * Shows the app upgrade prompt built from an AppUpdateResponse and routes the two button taps to
 * caller-supplied listeners. A remind strength of 3 is treated as a forced upgrade: the cancel
 * button is hidden, the title changes, and back or an outside touch cannot dismiss the dialog. The
 * OK tap dismisses the dialog and then calls the OK listener, so setButtonOkListener must be
 * called before the dialog is shown.
 */
package com.belvirex.biz.app_update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz.R;

/**
 * 描    述:应用升级提示弹窗
 */
public class AppUpdateDialog implements View.OnClickListener {

    private Context context;
    private AlertDialog dialog;
    private ButtonOkListener buttonOkListener;
    private ButtonCancelListener buttonCancelListener;
    private DialogInterface.OnCancelListener cancelListener;

    public AppUpdateDialog(Context context) {
        this.context = context;
    }

    /**
     * 升级弹窗提示
     *
     * @param updateInfo
     */
    public void showUpdateDialog(AppUpdateResponse updateInfo) {

        // The layout is inflated with no parent; it becomes the dialog's content once the dialog
        // is shown.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update_layout, null);

        TextView tv_update_versionName = view.findViewById(R.id.tv_update_versionName);
        TextView title_text = view.findViewById(R.id.title_text);
        TextView tv_update_miaoshu = view.findViewById(R.id.tv_update_miaoshu);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // 普通升级提示，才显示取消更新按钮
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // 强制升级
        if (updateInfo.getUpgrade_remind_strength() == 3){
            tv_cancel.setVisibility(View.GONE);
            title_text.setText(R.string.important_update);
        }
        // A null version leaves the layout's default text in place.
        if (updateInfo.getVersion_upgrade_to() != null) {
            tv_update_versionName.setText(updateInfo.getVersion_upgrade_to());
        }
        tv_update_miaoshu.setText(updateInfo.getRelease_notes());

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // A new AlertDialog is created on every call, and the field keeps only the latest one for
        // onClick.
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        // The content is set after show(), which replaces the AlertDialog's own layout with the
        // inflated view.
        dialog.setContentView(view);
        // Strength 3 blocks both back and outside-touch dismissal; any other value allows both.
        if (updateInfo.getUpgrade_remind_strength() == 3){
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ok) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The dialog is dismissed before the listener runs, so the listener can start the
            // update with the prompt already gone.
            buttonOkListener.onClick();
        } else if (id == R.id.tv_cancel) {
            // With no cancel listener the tap cancels the dialog; with one set, the dialog stays
            // open and the listener decides what happens.
            if (buttonCancelListener == null) {
                if (dialog != null) {
                    dialog.cancel();
                }
            } else {
                buttonCancelListener.onClick();
            }
        }
    }

    /**
     * 更新触发
     */
    public interface ButtonOkListener {
        void onClick();
    }

    /**
     * 取消触发
     */
    public interface ButtonCancelListener {
        void onClick();
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }
}
