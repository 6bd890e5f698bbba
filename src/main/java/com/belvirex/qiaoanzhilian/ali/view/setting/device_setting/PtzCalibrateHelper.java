/*
 * Runs a PTZ calibration behind a loading dialog that cannot be cancelled. The dialog closes when
 * an EventBus result arrives or when a 30-second timeout fires. Add this helper as a lifecycle
 * observer so onCreate registers it with EventBus and onDestroy removes it and any pending
 * timeout. shouPtzCalibrateDialog starts a calibration when its intent carries the flag. The
 * static startPlayerActivity relaunches a player screen with that flag set, so that screen's
 * helper starts the calibration.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallSdCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallSdCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.three_eye.AliGunBallSdCameraPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallSdPlaybackNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.S3CardPlaybackActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.PtzCalibrateEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PtzCalibrateHelper  implements DefaultLifecycleObserver {

    /**
     * Milliseconds, so 30000 is 30 seconds.
     */
    public static final int TIME_OUT = 30000;
    /**
     * Intent extra key; it is reset to false once it has been acted on.
     */
    public static final String IS_PTZ_CALIBRATE = "ptz_calibrate";

    private Context mContext;
    private final Handler mHandler;
    private LoadingNewDialog mLoadingNewDialog;

    /**
     * Acts only while the context is an Activity that is neither finishing nor destroyed;
     * otherwise the timeout does nothing.
     */
    private final Runnable mTimeOutRunnable = () -> {
        if (mContext instanceof Activity
                && !((Activity) mContext).isFinishing()
                && !((Activity) mContext).isDestroyed()) {
            ToastUtil.showShort(R.string.language_code_2891);
            dismissDialog();
        }
    };

    public PtzCalibrateHelper(Context mContext) {
        this.mContext = mContext;
        // The handler uses the main looper, so the timeout touches the dialog on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Pending timeouts are removed so none fires after the owner is destroyed.
        mHandler.removeCallbacks(mTimeOutRunnable);
        DefaultLifecycleObserver.super.onDestroy(owner);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    /**
     * Steps run in order: build a fresh dialog, show it without dimming the screen, send the
     * calibrate command, then start the timeout.
     */
    private void showPtzCalibrateDialog() {
        this.getPtzCalibrateDialog();
        mLoadingNewDialog.show();
        if (mLoadingNewDialog.getWindow() != null) {
            mLoadingNewDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        DeviceListUtil.getInstance().dispatch(CommandFactory.startPtzCalibrate());
        this.mHandler.postDelayed(mTimeOutRunnable, TIME_OUT);
    }

    public void shouPtzCalibrateDialog(Intent intent) {
        // Resetting the flag in the same intent keeps a later check of that intent from starting a
        // second calibration.
        if (intent.getBooleanExtra(IS_PTZ_CALIBRATE, false)) {
            intent.putExtra(IS_PTZ_CALIBRATE, false);
            showPtzCalibrateDialog();
        }
    }

    /**
     * 创建校准Dialog
     */
    private void getPtzCalibrateDialog() {
        // A dialog still showing is dismissed before the reference is replaced, so it is not left
        // open without a handle.
        if (mLoadingNewDialog != null && mLoadingNewDialog.isShowing()) {
            mLoadingNewDialog.dismiss();
        }
        mLoadingNewDialog = new LoadingNewDialog(mContext, mContext.getString(R.string.language_code_2889), R.style.DialogThemeTransparent);
        mLoadingNewDialog.setCancelable(false);
    }

    private void dismissDialog() {
        if (mLoadingNewDialog != null) {
            mLoadingNewDialog.dismiss();
        }
    }

    /**
     * 校准回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPtzCalibrateCallBack(PtzCalibrateEvent ptzCalibrateEvent) {

        // A value of 0 is ignored and the timeout keeps running. A value of 1 means success, while
        // any other value or a null event is reported as failure.
        if (ptzCalibrateEvent != null && ptzCalibrateEvent.getPtz_is_calibrate() == 0) {
            return;
        }
        this.mHandler.removeCallbacks(mTimeOutRunnable);
        dismissDialog();
        if (ptzCalibrateEvent != null && ptzCalibrateEvent.getPtz_is_calibrate() == 1) {
            ToastUtil.showShort(R.string.language_code_2890);
        } else {
            ToastUtil.showShort(R.string.language_code_2891);
        }
    }

    /**
     * 跳转播放页面
     *
     * @param activity         当前Activity
     * @param mDeviceInfo      设备信息
     * @param isSupportPanTilt 是否支持该功能
     */
    public static void startPlayerActivity(Activity activity, NewDeviceInfo mDeviceInfo, boolean isSupportPanTilt) {
        // Unsupported devices get a toast and nothing is launched.
        if (!isSupportPanTilt) {
            ToastUtil.showShort(R.string.language_code_3136);
            return;
        }
        // The previous and the one-before-previous activities, as tracked by ActivityManager.
        Activity preActivity = ActivityManager.getInstance().getPreActivity();
        Activity prePreActivity = ActivityManager.getInstance().getPrePreActivity();
        // Coming from the device list, the player is opened through the list's own methods, with
        // Belvirex-platform devices taking the first method, and then this screen closes.
        if (preActivity instanceof NewMainDeviceListActivity) {
            if (mDeviceInfo.isPlatformBelvirex()) {
                ((NewMainDeviceListActivity) preActivity).toPlayerActivity(mDeviceInfo, false, true);
            } else {
                ((NewMainDeviceListActivity) preActivity).toAliCameraPlayerActivity(mDeviceInfo, false, true);
            }

            // The settings screen closes through exitActivity; any other activity is simply
            // finished.
            if (activity instanceof NewDeviceSettingActivity) {
                ((NewDeviceSettingActivity) activity).exitActivity();
            } else {
                activity.finish();
            }

        } else if (preActivity != null) {
            // In this branch only the settings screen is closed; other callers stay open.
            if (activity instanceof NewDeviceSettingActivity) {
                ((NewDeviceSettingActivity) activity).exitActivity();
            }
            // If the previous screen is none of these seven player or playback classes, it is
            // relaunched with the calibrate flag. Otherwise it is finished, and the screen before
            // it is relaunched 1000 ms later. If that screen is null or has no window, nothing is
            // launched.
            if (!(preActivity instanceof GunBallSdPlaybackNewThreeActivity) &&
                    !(preActivity instanceof GunBallSdPlaybackNewFourActivity) &&
                    !(preActivity instanceof GunBallSdPlaybackNewActivity) &&
                    !(preActivity instanceof S3CardPlaybackActivity) &&
                    !(preActivity instanceof AliGunBallSdCameraPlayerNewThreeActivity) &&
                    !(preActivity instanceof AliGunBallSdCameraPlayerActivity) &&
                    !(preActivity instanceof AliGunBallSdCameraPlayerThreeActivity)) {
                Intent preIntent = new Intent(activity, preActivity.getClass());
                preIntent.putExtra(IS_PTZ_CALIBRATE, true);
                activity.startActivity(preIntent);
            } else {
                preActivity.finish();
                if ((prePreActivity != null) && (prePreActivity.getWindow() != null)) {
                    prePreActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The intent is built with the finished previous activity as its
                            // context, but it is started from the calling activity.
                            Intent preIntent = new Intent(preActivity, prePreActivity.getClass());
                            preIntent.putExtra(IS_PTZ_CALIBRATE, true);
                            activity.startActivity(preIntent);
                        }
                    }, 1000);
                }
            }
        }
    }

}
