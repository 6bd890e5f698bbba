/*
 * Picks and shows the automatic prompt for one device: on a first call for a 4G device it shows a
 * QR code dialog built from a saved string, and otherwise it offers cloud storage or starts the
 * idle package binding flow. idlePackBin asks a presenter for one unused package. The shared
 * callback shows a bind dialog, sends the chosen bind request through the same presenter and
 * callback, and on success returns to the main device list with a refresh extra. The presenter
 * field is assigned only in idlePackBin, so every bind request relies on idlePackBin having run
 * first for this helper.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import java.text.ParseException;

public class PlayDialogHelper {

    private NewDeviceInfo mDeviceInfo;
    private Activity activity;

    public PlayDialogHelper(NewDeviceInfo mDeviceInfo, Activity activity) {
        this.activity = activity;
        this.mDeviceInfo = mDeviceInfo;
    }

    /**
     * When isFirst is true but the device is not 4G, control falls to the else branch. So the QR
     * dialog appears only for a first call on a 4G device, and only if a non-empty "ResultQrCode"
     * value was saved.
     */
    public void PopUpFrame(boolean isFirst) {
        // 4G设置流程-自动弹出流量卡二维码弹窗
        if (isFirst && DeviceConfig.is4GDevice(mDeviceInfo)) {
            String result2 = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(result2)) {
                // The QR bitmap is square, 200 dp converted to pixels for this screen's density.
                int erweimaSize = (int) MainUtil.dip2px(activity, 200);
                Bitmap qrCodeBitmap = EncodingUtils.createQRCode(result2, erweimaSize, erweimaSize, null);
                FourGQrCodeDialog picDialog = new FourGQrCodeDialog(activity, result2, qrCodeBitmap, mDeviceInfo);
                picDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(LinearLayout qrCodeLayout) {
                        // The save button renders the dialog's QR layout to an image and stores it
                        // under the device id.
                        ViewToBitmap.saveErweima(qrCodeLayout, mDeviceInfo.getDeviceid(), activity);
                    }
                });
                picDialog.showUnattendedDialog(activity);
                // The saved value is cleared after showing, so later calls skip the dialog until a
                // new value is stored.
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            // Cloud prompts run only if defaultShowCloud allows them. NOT_SUPPORT shows a toast,
            // UN_OPEN shows the cloud dialog once and idlePackBin after that, and EXPIRED goes
            // straight to idlePackBin. Any other CSDisplay value shows nothing here.
            if (defaultShowCloud()) {
                // Passed to the dialog so it can show the claimable-VAS variant, which applies
                // only to the user's own device with a claimable, unopened VAS.
                boolean isVasNotOpen = mDeviceInfo.selfDevice() && showRedPkg();
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.language_code_182);
                } else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    Object isFirstCloud = SharedPreferencesUtil.getInstance().getParam(activity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
                    if ((Boolean) isFirstCloud) {
                        CloudStorageDialog picDialog = new CloudStorageDialog(activity, isVasNotOpen);
                        picDialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                // The condition is checked again at click time rather than reusing
                                // isVasNotOpen. It opens the VAS detail page or the cloud purchase
                                // page.
                                if (mDeviceInfo.selfDevice() && showRedPkg()) {
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(activity, mDeviceInfo, true, null, false);
                                } else {
                                    toBuyCloudActivity();
                                }
                            }
                        });
                        picDialog.showUnattendedDialog(activity);
                        SharedPreferencesUtil.getInstance().setData(activity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);

                    } else {
                        idlePackBin();
                    }
                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    idlePackBin();
                }
            }
            // 4G设置流程-4G设备套餐用完自动弹出空闲卡绑定框
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                idlePackBin();
            }
        }
    }

    /**
     * Returns false for local mode, when cloud storage is switched off app-wide, or for
     * unsupported or pano devices. An own device then follows the package-level default, and a
     * shared device also needs cloud storage permission.
     */
    private boolean defaultShowCloud() {
        if (mDeviceInfo.isLocalMode()) {
            return false;
        }
        if (!CommonManager.isOpenCloudStorage()) {
            return false;
        }
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)
                || DeviceConfig.panoDevice(mDeviceInfo)) {
            return false;
        }
        if (mDeviceInfo.selfDevice()) {
            return CommonManager.isDefaultShowCloudStorage(activity.getPackageName());
        }
        if (mDeviceInfo.hasCloudStoragePermission() &&CommonManager.isDefaultShowCloudStorage(activity.getPackageName())) {
            return true;
        }
        return false;
    }

    private boolean showRedPkg() {
        // Requires the isClaimVas string to equal "true" (case-insensitive) and the CSDisplay
        // value to count as not opened.
        return "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay());
    }

    /**
     * Replaced on each idlePackBin call; the bind dialog's right button uses whichever instance is
     * current.
     */
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    public void idlePackBin() {
        // Offline devices send no request, so no bind dialog appears.
        if (mDeviceInfo.isDeviceOnline()) {
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(mDeviceInfo.getDeviceid(), mDeviceInfo.getICCID(), callback);
        }
    }

    /**
     * One callback receives both the unused-package query result and the result of every bind
     * request started from the dialog.
     */
    GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo pkgInfo, GetOneUnusedPkgResponse.VasPkgInfo mVasPackageInfo, String phone) {
            String packageName = "";
            String expireTime = "";
            String leftDays = "";
            // Flow package info takes priority over VAS info. If both are null, the dialog still
            // opens with empty fields. A parse failure on the flow package time leaves expireTime
            // empty.
            if (pkgInfo != null) {
                packageName = pkgInfo.getProduct_name();
                leftDays = String.valueOf(pkgInfo.getPkg_left_day());
                try {
                    expireTime =
                            (!TextUtils.isEmpty(String.valueOf(pkgInfo.getCreate_time())) ?
                                    TimeUtil.convertGMT(String.valueOf(pkgInfo.getCreate_time())) : "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (mVasPackageInfo != null) {
                packageName = mVasPackageInfo.getVas_pkg_name();
                expireTime = mVasPackageInfo.getExpire_time();
                leftDays = mVasPackageInfo.getLeft_days();
            }

            // Only the text before the first space is shown, e.g. a date followed by a time
            // becomes just the date.
            String time = "";
            if (!TextUtils.isEmpty(expireTime)) {
                String[] infos = expireTime.split(" ");
                if (infos.length > 0) {
                    time = infos[0];
                }
            }

            IdlePackBindDialog picDialog = new IdlePackBindDialog(activity);
            picDialog.showDialog(phone, packageName, time, leftDays);
            // A local copy is made so the anonymous listener below can read it.
            GetOneUnusedPkgResponse.FcUserPkgInfo finalPkgInfo = pkgInfo;
            picDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {}

                @Override
                public void onRightBtnClick() {
                    // VAS types "4", "0" and "6" take the cloud storage path, and any other VAS
                    // type uses useFlowCardPkg. Without VAS info, a flow package is bound with
                    // useFlowPkg; with neither, the button does nothing.
                    if (mVasPackageInfo != null) {
                        if ("4".equals(mVasPackageInfo.getVas_type())
                                || "0".equals(mVasPackageInfo.getVas_type())
                                || "6".equals(mVasPackageInfo.getVas_type())) {
                            // A null device model returns before the waiting dialog is shown, so
                            // no dialog is left open.
                            if (mDeviceInfo.getDeviceModel() == null){
                                return;
                            }
                            // Each request shows a non-cancellable waiting dialog first; the
                            // matching success or failure callback dismisses it.
                            NormalDialog.getInstance().showWaitingDialog(activity, activity.getResources().getString(R.string.language_code_832), true);
                            // A type "4" package that cannot be transferred and already names a
                            // device is enabled on that device. Other cloud packages go through
                            // vasOpenV2, where the transfer flag is honoured only on the Ali
                            // platform and is false otherwise.
                            if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer() && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                                getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(), mVasPackageInfo.getSubscribe_id(), callback);
                            } else {
                                boolean canTransfer = false;
                                if (mDeviceInfo.isPlatformAli()) {
                                    canTransfer = mVasPackageInfo.isCanTransfer();
                                }
                                getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), canTransfer, callback);
                            }

                        } else {
                            NormalDialog.getInstance().showWaitingDialog(activity, activity.getResources().getString(R.string.language_code_832), true);
                            getOneUnusedPkgPresenter.useFlowCardPkg(mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), callback);
                        }
                    } else {
                        if (finalPkgInfo != null) {
                            NormalDialog.getInstance().showWaitingDialog(activity, activity.getResources().getString(R.string.language_code_832), true);
                            getOneUnusedPkgPresenter.useFlowPkg(mDeviceInfo.getUId(), String.valueOf(finalPkgInfo.getPkg_id()), callback);
                        }
                    }

                }
            });
        }

        // Each success path here and below follows the same steps: dismiss the waiting dialog,
        // show the same toast, then reopen the device list.
        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String errors) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(errors)) {
                ToastUtil.showShort(errors);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void flowCardSecretPkgUseSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void flowCardSecretPkgUseFail(String code, String err_msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(err_msg)) {
                ToastUtil.showShort(err_msg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        // A failed query shows nothing, with no dialog and no toast.
        @Override
        public void getOneUnusedPkgFail() {
        }

        @Override
        public void useFlowPkgSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void useFlowPkgFail(String code) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(code)) {
                ToastUtil.showShort(code);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void onBindResultOther(String erroStr) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(erroStr);
        }

        @Override
        public void onBindSuccess(String string) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);

            bindPackageSuccess();
        }

        @Override
        public void onBindFailed() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_2102);
        }

        @Override
        public void onTokenError() {
            // A token error sends the user to login instead of showing a result toast.
            BelvirexBaseUtils.tokenErrorToLogin(activity);
        }
    };

    private void bindPackageSuccess() {
        // CLEAR_TOP brings an existing device list instance to the front and finishes the
        // activities above it, and the "OnRefresh" extra asks it to reload.
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        activity.startActivity(intent);
    }

    protected void toBuyCloudActivity() {
        // Does nothing without device info or a CSDisplay value.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // OLD_CS devices open the card page with page_type "2". Other devices are first marked
        // with csBuyGuide "OPEN" and then sent through the router.
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent1 = new Intent(activity, CloudCardActivity.class);
            Bundle b = new Bundle();
            b.putString("page_type", "2");
            b.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent1.putExtras(b);
            activity.startActivity(intent1);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(activity, mDeviceInfo, 0, false);
        }
    }
}
