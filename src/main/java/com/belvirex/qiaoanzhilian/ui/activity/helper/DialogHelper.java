/*
 * Static helpers that build and configure the app's dialogs for an activity, usually returning the
 * instance so the caller can dismiss or update it later. Most methods create a new dialog on every
 * call, set whether it can be cancelled, and call show() before returning. commonDialog and
 * showLoadingNewDialog only construct the dialog, so the caller must call show() itself.
 * upgradeDialog instead keeps one static instance tied to its owner activity. The two
 * waiting-dialog methods share NormalDialog's single instance and post follow-up work to
 * CommonUiManager's main handler.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.app.Dialog;

import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.lib_common_ui.dialog.CallPrivacyMaskingDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.ConfirmNoWallDialog;
import com.belvirex.lib_common_ui.dialog.DeleteBottomDialog;
import com.belvirex.lib_common_ui.dialog.DeleteCommonDialog;
import com.belvirex.lib_common_ui.dialog.LinkageGuidanceDialog;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.dialog.LowerPowerDialog;
import com.belvirex.lib_common_ui.dialog.NoFindHotDialog;
import com.belvirex.lib_common_ui.dialog.NoVoiceDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.OfflineHelpDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.BottomConfirmDialog;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.InputBlockDialog;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.PrivacyPolicyConfirmDialog;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.QrCodeNoVoiceDialog;

public class DialogHelper {
    /**
     * In milliseconds: 5 * 1000 = 5000 ms. This is how long showToDismissDialog waits before
     * hiding the waiting dialog.
     */
    public static final int DIALOG_LOADING_TIME_OUT = 5 * 1000;//5s

    /**
     * Shows the shared waiting dialog and hides it on its own 5000 ms later.
     */
    public static void showToDismissDialog(Activity activity, String tip) {
        NormalDialog.getInstance().showWaitingDialog(activity, tip, true);
        // The posted dismissal runs after 5000 ms whether or not the dialog was already closed or
        // shown again in between. Because NormalDialog hands out one instance, it hides whatever
        // waiting dialog is visible at that moment.
        CommonUiManager.getMainHandler().postDelayed(() -> NormalDialog.getInstance().dismissWaitingDialog(), DIALOG_LOADING_TIME_OUT);
    }

    public static void showToTimeoutDialog(Activity activity, String tip, Runnable runnable) {
        NormalDialog.getInstance().showWaitingDialog(activity, tip, true);
        // Nothing here dismisses the dialog. The caller's runnable runs on the main handler after
        // 10 * 1000 = 10000 ms, and the dialog stays up unless that runnable or other code closes
        // it.
        CommonUiManager.getMainHandler().postDelayed(runnable, 10 * 1000);
    }

    public static LowerPowerDialog showLowerPowerDialog(Activity activity, String msg) {
        LowerPowerDialog lowerPowerDialog = new LowerPowerDialog(activity, msg);
        // Back key and outside touches can close this dialog. showWarmingDialog uses the same
        // dialog class with different cancel settings.
        lowerPowerDialog.setCancelable(true);
        lowerPowerDialog.show();
        return lowerPowerDialog;
    }

    public static Dialog showHadDownloadTask(Activity activity, NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener) {
        // Returns null before any resource lookup when there is no activity, so callers must
        // null-check the result.
        if (activity == null) {
            return null;
        }
        String title = activity.getString(R.string.language_code_1745);
        String cancel = activity.getString(R.string.language_code_3100);
        String app = activity.getString(R.string.language_code_3061);
        String device = activity.getString(R.string.language_code_3062);

        // Going by the parameter order of commonDialog, the four strings land in the title,
        // message, cancel-text and ok-text slots. The string held in cancel therefore fills the
        // message slot, and app and device label the two buttons. autoDismiss is passed as true.
        CommonDialog commonDialog = new CommonDialog(activity, title, cancel, app, device, true, cancelListener, okListener);
        commonDialog.show();
        return commonDialog;
    }


    public static Dialog showWarmingDialog(Activity activity, String msg) {
        LowerPowerDialog lowerPowerDialog = new LowerPowerDialog(activity, msg);
        // Only outside touches are blocked. Back-key cancelling is left at the dialog's own
        // default, unlike showLowerPowerDialog, which sets it to true.
        lowerPowerDialog.setCanceledOnTouchOutside(false);
        lowerPowerDialog.show();
        return lowerPowerDialog;
    }

    public static void showOfflineHelpDialog(Activity activity) {
        String getHelp = activity.getString(R.string.language_code_179);
        String upgrade = activity.getString(R.string.language_code_2025);

        // The dialog is not returned, so callers have no handle to dismiss it from code.
        OfflineHelpDialog offlineHelpDialog = new OfflineHelpDialog(activity, getHelp, upgrade);
        offlineHelpDialog.setCancelable(true);
        offlineHelpDialog.show();
    }


    public static DeleteBottomDialog deleteBottomDialog(Activity activity, String tag, DeleteBottomDialog.ClickListener clickListener) {
        // Delegates with count and total both set to 0.
        return deleteBottomDialog(activity, tag,0,0, clickListener);
    }

    public static DeleteBottomDialog deleteBottomDialog(Activity activity, String tag, int count, int total, DeleteBottomDialog.ClickListener clickListener) {
        DeleteBottomDialog bottomDialog = new DeleteBottomDialog(activity, tag,count,total, clickListener);
        bottomDialog.setCancelable(true);
        bottomDialog.show();
        return bottomDialog;
    }


    public static DeleteCommonDialog deleteCommonDialog(Activity activity, String msg, String tag, DeleteCommonDialog.ClickListener clickListener) {
        DeleteCommonDialog deleteCommonDialog = new DeleteCommonDialog(activity, msg, tag, clickListener);
        deleteCommonDialog.setCancelable(true);
        deleteCommonDialog.show();
        return deleteCommonDialog;
    }

    /*****
     *
     * @param msgType 这个是title ; tipsTxt 是msg
     */
    public static CommonDialog commonDialog(Activity activity, String msgType, String tipsTxt, String cancelTxt, String okTxt, boolean autoDismiss, NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener) {
        // Returns the dialog without showing it, so the caller must call show().
        return new CommonDialog(activity, msgType, tipsTxt, cancelTxt, okTxt, autoDismiss, cancelListener, okListener);
    }

    /**
     * 无语音点击按钮弹窗
     */
    public static void noVoiceDialog(Activity activity) {
        NoVoiceDialog noVoiceDialog = new NoVoiceDialog(activity);
        noVoiceDialog.setCancelable(true);
        noVoiceDialog.show();
    }

    /**
     * WiFi热点配网失败
     */
    public static void noFindHotDialog(Activity activity) {
        NoFindHotDialog noFindHotDialog = new NoFindHotDialog(activity);
        noFindHotDialog.setCancelable(true);
        noFindHotDialog.show();
    }

    /**
     * 二维码配网无提示音弹窗
     */
    public static void qrCodeNoVoiceDialog(Activity activity) {
        QrCodeNoVoiceDialog qrCodeNoVoiceDialog = new QrCodeNoVoiceDialog(activity);
        qrCodeNoVoiceDialog.setCancelable(true);
        qrCodeNoVoiceDialog.show();
    }

    /**
     * 二维码/声波配网推墙失败
     */
    public static void confirmNoWallDialog(Activity activity) {
        ConfirmNoWallDialog confirmNoWallDialog = new ConfirmNoWallDialog(activity);
        confirmNoWallDialog.setCancelable(true);
        confirmNoWallDialog.show();
    }

    /**
     * 联动关联指导弹窗
     */
    public static LinkageGuidanceDialog showLinkageGuidanceDialog(Activity activity) {
        LinkageGuidanceDialog linkageGuidanceDialog = new LinkageGuidanceDialog(activity);
        linkageGuidanceDialog.setCancelable(true);
        linkageGuidanceDialog.show();
        return linkageGuidanceDialog;
    }

    /**
     * A single static instance. It is reused on later calls from the same activity and rebuilt
     * when another activity is passed in, so it keeps a reference to the last activity only.
     */
    public static UpgradeDialog upgradeDialog;
    public static UpgradeDialog upgradeDialog(Activity activity) {
        // Compares the owner by reference. A new dialog is built on the first call and whenever a
        // different activity is passed.
        if (upgradeDialog == null || upgradeDialog.getOwnerActivity() != activity) {
            upgradeDialog = new UpgradeDialog(activity);
            // Setting the owner here is what lets the check above match on later calls from the
            // same activity.
            upgradeDialog.setOwnerActivity(activity);
        }
        // Applied on every call, including calls that reuse the instance. Back key and outside
        // touches never close the upgrade dialog.
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
        return upgradeDialog;
    }

    public static BottomConfirmDialog bottomConfirmDialog(Activity activity, String title, String content, String delete, boolean isShowConfirmButton, boolean canceledOnTouchOutside, BottomConfirmDialog.ConfirmListener confirmListener) {
        BottomConfirmDialog bottomDialog = new BottomConfirmDialog(activity);
        bottomDialog.setUiText(title, content, delete, isShowConfirmButton);
        bottomDialog.setConfirmListener(confirmListener);
        // Both branches together amount to setCanceledOnTouchOutside(canceledOnTouchOutside).
        if (canceledOnTouchOutside)
            bottomDialog.setCanceledOnTouchOutside(true);
        else
            bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.show();
        return bottomDialog;
    }
    //LoadingNewDialog
    public static LoadingNewDialog showLoadingNewDialog(Activity activity, String tip) {
        LoadingNewDialog loadingDialog = new LoadingNewDialog(activity, tip);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    public static CommonDialog1 showCommonDialog1(Activity activity, String info, String tipsTitle, CommonDialog1.KnowListener knowListener) {
        // Passes "" as the confirm text; otherwise identical to the overload below.
        CommonDialog1 commonDialog1 = new CommonDialog1(activity, info, tipsTitle, "", knowListener);
        commonDialog1.setCancelable(true);
        commonDialog1.show();
        return commonDialog1;
    }

    public static CommonDialog1 showCommonDialog1(Activity activity, String info, String tipsTitle, String confirm, CommonDialog1.KnowListener knowListener) {
        CommonDialog1 commonDialog1 = new CommonDialog1(activity, info, tipsTitle, confirm, knowListener);
        commonDialog1.setCancelable(true);
        commonDialog1.show();
        return commonDialog1;
    }

    public static CallPrivacyMaskingDialog showCallPrivacyMaskingDialog(Activity activity, int type, CallPrivacyMaskingDialog.OnClickListener onClickListener) {
        CallPrivacyMaskingDialog callPrivacyMaskingDialog = new CallPrivacyMaskingDialog(activity, type, onClickListener);
        // Back key and outside touches do not close this dialog.
        callPrivacyMaskingDialog.setCancelable(false);
        callPrivacyMaskingDialog.show();
        return callPrivacyMaskingDialog;
    }

    /**
     * 用户黑名单
     */
    public static InputBlockDialog inputBlockDialog(Activity activity, String tips) {
        InputBlockDialog inputBlockDialog = new InputBlockDialog(activity);
        // The title is set before show(). Cancel behaviour is left at the dialog's default.
        inputBlockDialog.setTxtTitle(tips);
        inputBlockDialog.show();
        return inputBlockDialog;
    }

    public static PrivacyPolicyConfirmDialog showPrivacyPolicyConfirmDialog(Activity activity, PrivacyPolicyConfirmDialog.ConfirmListener confirmListener) {
        PrivacyPolicyConfirmDialog privacyPolicyConfirmDialog = new PrivacyPolicyConfirmDialog(activity, confirmListener);
        // Back key and outside touches do not close this dialog.
        privacyPolicyConfirmDialog.setCancelable(false);
        privacyPolicyConfirmDialog.show();
        return privacyPolicyConfirmDialog;
    }
}
