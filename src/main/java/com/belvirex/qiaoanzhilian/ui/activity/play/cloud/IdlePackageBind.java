/*
 * Finds one unused service package for a device and, once the user confirms in a dialog, applies
 * it to that device. idlePackBin stores the context, activity and device in static fields, then
 * asks a new presenter for an unused package. Every presenter call reports back through the single
 * shared callback, which reads those static fields, so idlePackBin must run before any callback
 * fires. A successful apply returns to the device list, a failure shows a toast, and a token error
 * clears the login and opens the login screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;

import java.text.ParseException;

public class IdlePackageBind {
    /**
     * Static state set by idlePackBin and read by the callback, bindPackageSuccess and
     * tokenErrorToLogin; a later idlePackBin call replaces it for any callback still pending.
     */
    private static Activity mActivity;
    private static Context mContext;
    private static NewDeviceInfo mDeviceInfo;
    /**
     * Created anew by idlePackBin only when the device is online; the bind calls made from the
     * dialog reuse this instance.
     */
    static GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    /**
     * Shared by the initial lookup and by all four bind calls. The success methods dismiss the
     * waiting dialog, show a toast and jump to the device list; the failure methods dismiss it and
     * show the server message or a fallback string.
     */
    public static GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo mFcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo mVasPackageInfo, String content) {
            // The dialog fields start empty, so when both package objects are null the dialog
            // still opens with a blank name, time and day count. When both are present, flow-card
            // info is shown, not VAS info.
            String vasPkgName = "";
            String vasPkgExpireTime = "";
            String vasPkgExpireDay = "";
            if (mFcUserPkgInfo != null) {
                vasPkgName = mFcUserPkgInfo.getProduct_name();
                vasPkgExpireDay = String.valueOf(mFcUserPkgInfo.getPkg_left_day());
                // A ParseException is only logged, which leaves the expire time empty, so the
                // dialog shows no date.
                try {
                    vasPkgExpireTime = (!TextUtils.isEmpty(String.valueOf(mFcUserPkgInfo.getCreate_time()))) ? TimeUtil.convertGMT(String.valueOf(mFcUserPkgInfo.getCreate_time())) : "";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (mVasPackageInfo != null) {
                vasPkgName = mVasPackageInfo.getVas_pkg_name();
                vasPkgExpireTime = mVasPackageInfo.getExpire_time();
                vasPkgExpireDay = mVasPackageInfo.getLeft_days();
            }

            String expireTime = "";
            // Keeps only the text before the first space, so a value shaped like "<day> <time>"
            // shows as just "<day>".
            if (!TextUtils.isEmpty(vasPkgExpireTime)) {
                String[] times = vasPkgExpireTime.split(" ");
                if (times.length > 0)
                    expireTime = times[0];
            }

            IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(mContext);
            idlePackBindDialog.showDialog(content, vasPkgName, expireTime, vasPkgExpireDay);
            idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                }

                @Override
                public void onRightBtnClick() {
                    // Unlike the display above, VAS info is checked before flow-card info here, so
                    // when both exist the VAS package is the one applied.
                    if (mVasPackageInfo != null) {
                        // Types "4", "0" and "6" go through a bind call; any other VAS type is
                        // applied as a flow-card package.
                        if ("4".equals(mVasPackageInfo.getVas_type())
                                || "0".equals(mVasPackageInfo.getVas_type())
                                || "6".equals(mVasPackageInfo.getVas_type())) {
                            // Without a device model the click does nothing: no waiting dialog is
                            // shown and no request is sent.
                            if (mDeviceInfo.getDeviceModel() == null) {
                                return;
                            }
                            //去绑定
                            NormalDialog.getInstance().showWaitingDialog(mActivity,mContext.getResources().getString(R.string.language_code_832), true);
                            // A type "4" package that cannot be transferred and already names a
                            // device is enabled on that package's own device id, not on
                            // mDeviceInfo.
                            if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer() && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                                getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(), mVasPackageInfo.getSubscribe_id(), callback);
                            } else {
                                // Transfer is requested only for devices on the Ali platform; for
                                // any other device false is sent, even when the package allows
                                // transfer.
                                boolean canTransfer = false;
                                if (mDeviceInfo.isPlatformAli()) {
                                    canTransfer = mVasPackageInfo.isCanTransfer();
                                }
                                getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), canTransfer, callback);
                            }
                        } else {
                            NormalDialog.getInstance().showWaitingDialog(mActivity,mContext.getResources().getString(R.string.language_code_832), true);
                            getOneUnusedPkgPresenter.useFlowCardPkg(mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), callback);
                        }
                    } else if (mFcUserPkgInfo != null) {
                        NormalDialog.getInstance().showWaitingDialog(mActivity,mContext.getResources().getString(R.string.language_code_832), true);
                        // The flow package id is sent in its string form.
                        getOneUnusedPkgPresenter.useFlowPkg(mDeviceInfo.getUId(), String.valueOf(mFcUserPkgInfo.getPkg_id()), callback);
                    }
                }
            });
        }

        // A failed lookup produces no dialog and no message.
        @Override
        public void getOneUnusedPkgFail() {
        }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String errorMsg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showShort(errorMsg);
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
        public void flowCardSecretPkgUseFail(String code, String errorMsg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showShort(errorMsg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void useFlowPkgSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void useFlowPkgFail(String errorMsg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showShort(errorMsg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        // Shows the server message exactly as given, with no fallback string and no navigation.
        @Override
        public void onBindResultOther(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onBindSuccess(String msg) {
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
            tokenErrorToLogin();
        }
    };

    /**
     * 绑定闲置包
     */
    public static void idlePackBin(Context mContext, Activity mActivity, NewDeviceInfo mDeviceInfo) {
        IdlePackageBind.mContext = mContext;
        IdlePackageBind.mActivity = mActivity;
        IdlePackageBind.mDeviceInfo = mDeviceInfo;
        // An offline device triggers no lookup, and any presenter left from an earlier call is
        // kept.
        if (mDeviceInfo.isDeviceOnline()) {
            //在线才去获取闲置包
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(mDeviceInfo.getDeviceid(), mDeviceInfo.getICCID(), callback);
        }
    }

    /**
     * CLEAR_TOP brings an existing device list instance to the front and removes the activities
     * above it. The intent also carries an "OnRefresh" extra for that screen.
     */
    private static void bindPackageSuccess() {
        Intent intent;
        intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        // 直接返回列表页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    /**
     * Posts the work to the UI thread, so the toast and the activity start run there whatever
     * thread calls this. It clears the stored token and user id by writing empty strings and signs
     * out of the Ali account only outside the Lenovo build. It then opens LoginActivity, or
     * LenovoLoginActivity in the Lenovo build.
     */
    public static void tokenErrorToLogin() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(mContext.getResources().getString(R.string.language_code_56));
                if (!CommonManager.isLenovoApp(mContext.getPackageName())) {
                    AliAccountHelper.logout();
                }
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(mContext, LoginActivity.class);
                if (CommonManager.isLenovoApp(mContext.getPackageName())) {
                    intent.setClass(mContext, LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
                // The login screen is started first, and only then is ActivityManager asked to
                // finish all activities.
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }
}
