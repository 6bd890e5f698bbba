/*
 * Shows an incoming-call screen for the device passed in the "DEVICE_INFO" extra. onCreate takes
 * the call's message id and key number from MainPageHelper, then initView shows the device name
 * and schedules a 60-second timeout. A ringtone runnable is posted with a delay that depends on
 * the brand and is put off until onResume if the screen is not yet resumed. Reject reports the
 * call and closes; answer opens a player activity chosen from the device type and platform. Both
 * runnables share a static Handler and are removed in onDestroy, and the ringtone stops on pause,
 * reject and answer.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.lifecycle.Lifecycle;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.push.PushManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.ReportCallInfoPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class OneTouchCallActivity extends BaseActivity {


    @BindView(R.id.tx_name)
    TextView tx_name;

    private NewDeviceInfo mDevice;

    private String message_id;
    private int key_no;
    /**
     * Static, so every instance shares one Handler; onDestroy removes only this instance's
     * runnable objects, leaving other instances' posts in place.
     */
    public static Handler handler = new Handler();

    /**
     * Set when the ringtone runnable fires before the activity is resumed; onResume plays it once
     * and clears the flag.
     */
    private boolean playVoiceOnResume;

    private ReportCallInfoPresenter reportCallInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_touch_call;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // A snapshot taken at create time; reject() reads both values again before reporting.
        message_id = MainPageHelper.message_id;
        key_no = MainPageHelper.key_no;
        reportCallInfoPresenter = new ReportCallInfoPresenter();

        super.onCreate(savedInstanceState);
        LogUtil.e("leleTest", "OneTouchCallActivity onCreate");
        StatusBarUtil.setStatusBarColor(this, R.color.C_25_25_25);

        initView();

        PushManager.isHonorIntent = false;
            // The ringtone is delayed 4000 ms when Build.BRAND matches the checked brand (ignoring
            // case) and 100 ms otherwise. It is posted even if initView closed the screen, and
            // onDestroy removes it.
            if (null != handler && null != runnablePlayVoice) {
                if ("huawei".equalsIgnoreCase(Build.BRAND)){
                    handler.postDelayed(runnablePlayVoice, 4000);
                }else {
                    handler.postDelayed(runnablePlayVoice, 100);
                }
            }

    }

    private void initView() {
        // Without device info there is nothing to show, so the screen closes at once after logging
        // the size of the device list.
        if (null == mDevice){
            LogUtil.e("leleTest", "OneTouchCallActivity finish" + MainPageHelper.getDeviceListData().size());
            finish();
        }else {
            if (!TextUtils.isEmpty(mDevice.getNickName())) {
                tx_name.setText(mDevice.getNickName());
            }

            if (null != handler && null != runnableTime) {
                // 60 * 1000 = 60000 ms; if neither button is pressed by then, runnableTime closes
                // the screen.
                handler.postDelayed(runnableTime, 60 * 1000);    //超时检测
            }
        }



    }

    public Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "超过60s未接听");
            // The timeout toast appears only for devices that DeviceConfig.isA7B accepts; the
            // screen closes in every case.
            if (DeviceConfig.isA7B(mDevice)) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_2719));
            }
            OneTouchCallActivity.this.finish();
        }
    };

    //进来铃声播放
    public Runnable runnablePlayVoice = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "10秒后播放");
            // The ringtone is not started while the screen is below RESUMED; onResume starts it
            // later through playVoiceOnResume.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                playVoiceOnResume = true;
                return;
            }
            startPlayVoice();
        }
    };

    @OnClick(R.id.iv_reject)
    void reject(){
        stopPlayVoice();
        message_id = MainPageHelper.message_id;
        key_no = MainPageHelper.key_no;
        // The reject (status 2) is reported only when a message id exists and key_no is not -1;
        // the screen closes either way.
        if (!TextUtils.isEmpty(message_id) && key_no != -1) {
            reportCallInfoPresenter.reportCallInfo(mDevice.getUId(), 2, key_no, message_id);
        }
        finish();
    }

    @OnClick(R.id.iv_call_answer)
    void callAnswer(){
        stopPlayVoice();
        if (this.mDevice == null) {
            finish();
            return;
        }
        // The player receives the device uid, version, the full device object and isOnTouchCall =
        // true.
        Intent intent = new Intent();
        intent.putExtra("dev_uid", this.mDevice.getUId());
        intent.putExtra("dev_version", this.mDevice.getDeviceVersion());
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("isOnTouchCall", true);

        // The panorama check runs first and needs a non-null model. Binocular devices are then
        // split by platform and camera count, and all other devices by platform alone.
        if (null != mDevice.getDeviceModel() && DeviceConfig.panoDevice(mDevice)) {
            intent.setClass(this, PanoramaPlayerActivity.class);
        } else {

            if (DeviceConfig.BinocularLensType(mDevice)) {
                if (mDevice.isPlatformAli()) {
                    if (DeviceConfig.ThreeCamera(mDevice)) {
                        intent.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
                    } else {
                        intent.setClass(this, AliGunBallCameraPlayerActivity.class);
                    }
                } else if (mDevice.isPlatformBelvirex()) {
                    if (DeviceConfig.ThreeCamera(mDevice)) {
                        intent.setClass(this, GunBallCameraPlayerNewThreeActivity.class);
                    } else if (DeviceConfig.FourCamera(mDevice)) {
                        intent.setClass(this, GunBallCameraPlayerNewFourActivity.class);
                    } else {
                        intent.setClass(this, GunBallCameraPlayerNewActivity.class);
                    }

                }
            } else {
                if (mDevice.isPlatformAli()) {
                    intent.setClass(this, AliCameraPlayerActivity.class);
                } else {
                    intent.setClass(this, CameraPlayerNewActivity.class);
                }
            }
        }
        // CLEAR_TOP removes activities above the chosen player if it is already in the task, so
        // the existing player is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ringtone plays here only if it was put off before; a plain pause and resume leaves
        // it stopped.
        if (playVoiceOnResume) {
            playVoiceOnResume = false;
            startPlayVoice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both pending runnables are removed, so neither the timeout nor the ringtone fires after
        // the screen is gone.
        if (null != handler) {
            if (null != runnableTime) {
                handler.removeCallbacks(runnableTime);
            }
            if (null != runnablePlayVoice) {
                handler.removeCallbacks(runnablePlayVoice);
            }

        }
    }

    //播放铃声
    private void startPlayVoice() {
        // Builds an android.resource URI from the package name and a numeric resource id, then
        // plays it through the shared MediaPlayUtils instance that stopPlayVoice also uses.
        Uri uri = Uri.parse("android.resource://" + OneTouchCallActivity.this.getPackageName() + "/2131755019");
        MediaPlayUtils.getInstance().playVoice(OneTouchCallActivity.this, uri);
    }

    //停止播放
    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }
}
