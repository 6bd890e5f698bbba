/*
 * Shows a firmware upgrade prompt in a new AlertDialog for either of two data shapes, inflating
 * the same layout each time. The FirmwareUpdateInfoBean overload fills up to three note lines, one
 * text view each. The FirmwareUpdateData overload joins all log lines into one view and widens the
 * window to 90% of the screen width. Both overloads dismiss the prompt on OK before calling the
 * listener set through setButtonOkListener. What the user sees is the AlertDialog held in a field,
 * not this Dialog itself.
 */
package com.belvirex.biz.firmware_update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.R;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述:固件升级提示弹窗
 */
public class FirmwareUpdateDialog extends Dialog {

    private String TAG = "FirmwareUpdateDialog";
    private Context context;
    private AlertDialog dialog;
    private ButtonOkListener buttonOkListener;

    public FirmwareUpdateDialog(Context context ) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    /**
     * 升级弹窗提示
     */
    public void showUpdateDialog(FirmwareUpdateInfoBean updateInfo ) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_firmware_update_layout, null);

        TextView tv_update_versionName = view.findViewById(R.id.tv_update_versionName);
        TextView tv_update_miaoshu = view.findViewById(R.id.tv_update_miaoshu);
        TextView tv_update_miaoshu2 = view.findViewById(R.id.tv_update_miaoshu2);
        TextView tv_update_miaoshu3 = view.findViewById(R.id.tv_update_miaoshu3);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // The three description views are collected so that notes can be assigned by index.
        List<TextView> list = new ArrayList<>();
        list.add(tv_update_miaoshu);
        list.add(tv_update_miaoshu2);
        list.add(tv_update_miaoshu3);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        if (updateInfo.getVersion() != null) {
            tv_update_versionName.setText(updateInfo.getVersion());
        }
        // When both values are present, versionNew overwrites version and gets a localized prefix;
        // version alone is shown without a prefix.
        if (updateInfo.getVersionNew() != null) {
            tv_update_versionName.setText(context.getResources().getString(R.string.language_code_1892) + updateInfo.getVersionNew());
        }
        if (updateInfo.getNews() != null) {
            if (updateInfo.getNews().size() > 0) {
                // Notes beyond three are dropped. With five notes only indexes 0 to 2 are shown;
                // with one note, the other two views keep their layout text.
                for (int i = 0; i < updateInfo.getNews().size() && i < list.size(); i++) {
                    list.get(i).setText(updateInfo.getNews().get(i));
                }
            }
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The OK listener is called here without a null check, so it must be set before
                // the user taps OK.
                buttonOkListener.onClick();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The field is replaced on every call, and the click handlers use whichever dialog the
        // field holds at the time of the tap.
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        dialog.setContentView(view);
        // This prompt can always be dismissed by touching outside it; neither overload has a
        // forced mode.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void showUpdateDialog(FirmwareUpdateData updateInfo ) {
        LogUtil.d(TAG, "updateInfo = " + new Gson().toJson(updateInfo));
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_firmware_update_layout, null);
        TextView tv_update_versionName = view.findViewById(R.id.tv_update_versionName);
        TextView tv_update_miaoshu = view.findViewById(R.id.desc_tv);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        StringBuilder content = new StringBuilder();
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        // A null or empty new version sets the label to an empty string, so the layout's
        // placeholder text does not remain.
        tv_update_versionName.setText(TextUtils.isEmpty(updateInfo.getNewVersion()) ? "" : context.getResources().getString(R.string.language_code_1892) + updateInfo.getNewVersion());
        // Lines are joined with newlines and no trailing newline, so ["a","b"] becomes "a\nb". If
        // the joined text is empty, for example from a single empty entry, the view keeps its
        // layout text; with no list at all, the view is hidden.
        if (updateInfo.getUpdateLogList() != null && updateInfo.getUpdateLogList().size() > 0) {
            for (int i = 0; i < updateInfo.getUpdateLogList().size(); i++) {
                if (i != 0) {
                    content.append("\n");
                }
                content.append(updateInfo.getUpdateLogList().get(i));
            }
            if (!content.toString().isEmpty()) {
                tv_update_miaoshu.setText(content.toString());
            }
        } else {
            tv_update_miaoshu.setVisibility(View.GONE);
        }
        tv_ok.setOnClickListener(v1 -> {
            dialog.dismiss();
            // In this overload the listener is optional; without one, OK only dismisses the
            // dialog.
            if (buttonOkListener != null) {
                buttonOkListener.onClick();
            }
        });
        tv_cancel.setOnClickListener(v1 -> dialog.dismiss());
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // 使Dialog体现宽屏
        Window window = dialog.getWindow();
        // The window exists only after show(), so the width is adjusted at this point.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        // The cast requires the context to be an Activity. The width becomes 90% of the display
        // width, for example 972 px on a 1080 px display.
        attributes.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth()*0.9);
        window.setAttributes(attributes);
    }

    /**
     * 更新触发
     */
    public interface ButtonOkListener {
        void onClick();
    }

    /**
     * Both showUpdateDialog overloads read this listener when OK is tapped.
     */
    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }
}
