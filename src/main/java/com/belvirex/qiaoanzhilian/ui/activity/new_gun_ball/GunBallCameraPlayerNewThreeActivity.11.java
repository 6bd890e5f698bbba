package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.Packet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallCameraPlayerNewThreeActivity";

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private String mDevUID;

    private PlayLoadingView mPlayerLoadingView;//加载动画
    private boolean mSpeaking;//是否已开启对讲
    private boolean isLocalMonitor;//是否局域网
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private boolean isRunSoft;//是否软解码
    private boolean showCameraIsGun;
    int status;
    private int retryCount;//尝试次数
    protected WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;
    private Handler mP2PHandler;

    private boolean isTomeout;
    private OutOfTrafficView outOfTrafficView;

    private boolean isBindDevice;

    private Calendar mCalendar;
    SimpleDateFormat sdf;
    private int isDayLightTime;
    public int audioFormat;
    private String gmtTimeZone;
    private String deviceTimeZone;
    private String authKey;
    private StatusManager mStatusManager;
    PresetFunction mPresetFunction;
    boolean showOverexposure;
    boolean showOverexposureGun;
    Runnable queryFlowPkgRunnable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "---onDestroy");
        destroy_2();
    }

    /**
     * Guarded by isDestroyed so a second call is a no-op. Nulling mP2PHandler makes every later
     * post (timeouts, reconnect, controller hide) skip itself.
     */
    private void destroy_2() {
        if (isDestroyed) return;
        Log.e(TAG, "destroy()---");
        isDestroyed = true;
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        mPresetFunction.onDestroy();
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
    }

    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        // Without a UID neither list is searched.
        if (TextUtils.isEmpty(mDevUID)) return;
        // The first device with a case-insensitively matching UID wins. With no match, mDeviceInfo
        // stays the intent copy and mCamera is left unchanged.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            final NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                break;
            }
        }
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }

    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        // finish() only schedules closing; this method still returns normally.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        mPlayerLoadingView.bringToFront();
        // Remove before start so repeated calls restart the 25 s timeout instead of stacking
        // several pending ones.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean showPlayBtn) {
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linOffLine.setVisibility(View.GONE);
            if (showPlayBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void startLivingCountDown() {
        // No-op until both the handler and timeoutRunnable exist.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void startLiveTimeOut() {
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        // This runnable is anonymous and cannot be removed on its own; only destroy_2 clears it.
        // isTomeout is set after 25 s regardless, and sleep is entered only if status is still 0
        // then.
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    Runnable timeoutRunnable;

    private void setTimeout() {
        retryCount = 0;
        // Both channels are stopped, show before stop; retryCount is reset so the next attempt
        // starts counting from zero.
        mCamera.TK_stopShow(0);
        mCamera.TK_stop(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stop(1);
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        // Also cancels a pending wake attempt so it cannot switch the sleep state back on.
        if (mP2PHandler != null && wakeRunnable != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    Runnable wakeRunnable;

    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
        binding.cameraOptionView.setLiveStatus(isLive, mDeviceInfo);
    }

    private void handleSpeakingCallback(int ret) {
        Log.i(TAG, "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        // A negative ret means talk failed to open.
        if (ret < 0) {
            Log.i(TAG, "hwq ==== " + "对讲开启失败" + " ===== ");
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            Log.i(TAG, "hwq ==== " + "对讲开启成功" + " ===== ");
            mSpeaking = true;
            updateSpeakingUI(true);
            Log.i(TAG, "是否电话模式 isTalkSimplex =  " + isTalkSimplex);
            // In simplex mode listening is not started here; otherwise channel 0 audio is opened
            // too so both directions run.
            if (!isTalkSimplex) {
                startListening(mCamera, 0, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        // Reuses the lifecycle methods to restart or stop playback. Ignored when another activity
        // is on top or the four-view mode is selected.
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // Throttled through interruptOverClick. Only a disconnect with Wi-Fi or mobile data
        // available is handled: the P2P link is dropped and playback restarts after 1 s.
        if (!CommonUiHelper.interruptOverClick(false)) return;
        boolean connected = event.getStatus();
        Log.e(TAG, "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + network);
            boolean isReConnect = network == ConnectivityManager.TYPE_WIFI || network == ConnectivityManager.TYPE_MOBILE;
            if (isReConnect) {
                mCamera.TK_disconnect();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }

    @Override
    public void onSnapshotComplete(String dirPath, boolean isSuccess, File file, boolean isBall, boolean isShareToWC,boolean isPreview) {
        Log.i(TAG, "截图完成，snapshotPath = " + dirPath + " isUpdateAlbum = " + isSuccess
                +"  isBall="+isBall);
        if (isSuccess) {
            if(isBall){
                showToastDialog(getString(R.string.language_code_2185),getString(R.string.language_code_1462),R.drawable.icon_screenshot,screenShotListener);
            }
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isShareToWC,isPreview,true);
        } else {
            // A failed ball snapshot goes to handleSnapShowSuccess and is not written to the
            // album; a failed non-ball snapshot still calls snapshotUpdateAlbum with false.
            if (isBall){
                handleSnapShowSuccess();
            }else{
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isShareToWC,isPreview,false);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
        }
        return true;
    }

    public void action(int value, MotionEvent event) {
        // Down starts the continuous move, up stops it; other actions are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(value);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {
        if (queryAliCardInfoResponse == null || mDeviceInfo == null) {
            return;
        }
        if (queryAliCardInfoResponse.getFlow_card_info() != null && queryAliCardInfoResponse.getFlow_card_info().size() > 0) {
            QueryAliCardInfoResponse.FlowCardInfo flowCardInfo = queryAliCardInfoResponse.getFlow_card_info().get(0);
            String leftUsage = flowCardInfo.getFlow_info().getRest_of_flow();
            // Only the first card is checked. Traffic counts as used up only for an exact "0.0"
            // string on a device whose network type is "2"; then live is stopped and the flow
            // polling is cancelled.
            if ("0.0".equals(leftUsage) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(leftUsage);
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                // Live and polling restart only if the out-of-traffic overlay is currently shown
                // and the value is not "0.0".
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(leftUsage)) {
                    try {
                        mDeviceInfo.setLeftUsage(leftUsage);
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(true);
                        queryFlowPkg();
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Only "E_000_003" sends the user back to login; every other error code is ignored.
            if ("E_000_003".equals(s)) {
                tokenErrorToLogin();
            }
        }
    }
    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese==null||mDeviceInfo==null){
            return;
        }
        // Same rule as queryAliCardSuccess, but this response reports used-up traffic as the exact
        // string "0".
        if ("0".equals(responese.getLeft_usage())&&"2".equals(mDeviceInfo.getNetworkType())){
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            onPause();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        }else if (outOfTrafficView!=null&&outOfTrafficView.getVisibility()== View.VISIBLE&&!"0".equals(responese.getLeft_usage())){
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(true);
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String s) {
        if (!TextUtils.isEmpty(s)) {
            if ("E_000_003".equals(s)) {
                tokenErrorToLogin();
            }
        }
    }
    private void initTime() {
        try {
            // Starts from the phone's zone. gmtTimeZone prefers the device's stored zone and falls
            // back to the phone's.
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取新版本设备的时区
    protected void handleNewDeviceTimezone(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                byte[] timeZone_bytes = new byte[4];
                byte[] gmtTime_bytes = new byte[12];
                byte[] sTimeZoneDesc_bytes = new byte[64];
                System.arraycopy(data, 0, timeZone_bytes, 0, 4);
                System.arraycopy(data, 4, gmtTime_bytes, 0, 12);
                System.arraycopy(data, 16, sTimeZoneDesc_bytes, 0, 64);
                String sTimeZoneDesc = MainUtil.getString(sTimeZoneDesc_bytes);
                isDayLightTime = Packet.byteArrayToInt_Little(timeZone_bytes);
                String gmtTimeZone = MainUtil.getString(gmtTime_bytes);

                // Empty strings never override the values set in initTime.
                if (!TextUtils.isEmpty(sTimeZoneDesc)) {
                    deviceTimeZone = sTimeZoneDesc;
                }
                if (!TextUtils.isEmpty(gmtTimeZone)) {
                    this.gmtTimeZone = gmtTimeZone;
                }
                // sdf is switched to the device's GMT zone only when the phone's default zone ID
                // differs from the device zone; otherwise sdf keeps whatever zone it already had.
                String sjTimeZone = TimeZone.getDefault().getID();

                if (!sjTimeZone.equals(deviceTimeZone)) {
                    TimeZone timeZone = TimeZone.getTimeZone(this.gmtTimeZone);
                    sdf.setTimeZone(timeZone);
                }
                Log.e(TAG, "设备时区--gmtTimeZone：" + this.gmtTimeZone + "  手机sjTimeZone:" + sjTimeZone + "  deviceTimeZone:" + deviceTimeZone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleConnected(int avChannel) {
        Log.i(TAG, "handleConnected, avChannel = " + avChannel);
        // Only channel 0 triggers startShow, and startShow starts both channels, so a connect on
        // channel 1 alone shows nothing.
        if (avChannel == 0) {
            startShow();
        }
    }

    private void startShow() {
        mCamera.TK_startShowWithYUV(0, true,isRunSoft,false);
        mCamera.TK_startShowWithYUV(1, true,isRunSoft,false);
        // Channel 0 feeds softMonitor; channel 1 feeds both softMonitor2 and softMonitor3, so the
        // same stream is attached twice.
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 1);
    }

    private void handleSDCardCallback(byte[] aa) {
        // The first 16 bytes hold the model name, which is only logged.
        byte[] deviceModel = new byte[16];
        try {
            System.arraycopy(aa, 0, deviceModel, 0, 16);
            String deviceModelName = MainUtil.getString(deviceModel);
            Log.i(TAG, "设备信息：设备型号：" + deviceModelName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Byte 48 is a flag; only value 1 leads to the SD card check. A short array is caught and
        // nothing is shown.
        byte isSdcardUse = 0;
        try {
            isSdcardUse = aa[48];
            if (isSdcardUse != 0) {
                if (isSdcardUse == 1) {
                    newSDCard(aa);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void newSDCard(byte[] aa) {
        try {
            byte isNoSdcard = aa[49];
            byte sdStatus = aa[50];
            byte isSdcardFull = aa[51];
            // The dialog appears only when byte 49 is 3 and the device belongs to this account.
            if (isNoSdcard == 3 && mDeviceInfo.selfDevice()) {
                NormalDialog instance = NormalDialog.getInstance();
                instance.showFunctionDialog(GunBallCameraPlayerNewThreeActivity.this, getString(R.string.language_code_1745),
                        getString(R.string.language_code_2714), getString(R.string.language_code_483),
                        getString(R.string.language_code_139), true);
                instance.setOnButtonOkListener(() -> {
                    DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
                    Intent intent = new Intent();
                    intent.putExtra("DEVICE_SETTING_ENTITY", entity);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    intent.setClass(GunBallCameraPlayerNewThreeActivity.this, NewSDCardActivity.class);
                    startActivity(intent);
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void crossFade(int overexposureType) {
        // 2 fades in linOverexposure, 4 fades in linOverexposureGun, 6 does both; other values
        // change nothing. Alpha is set to 0 before showing so the fade starts from transparent,
        // and setListener(null) clears any listener left on the view's animator.
        if (overexposureType == 2 || overexposureType == 6) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            showOverexposure = true;
            binding.linOverexposure.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (overexposureType == 4 || overexposureType == 6) {
            binding.linOverexposureGun.setAlpha(0f);
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
            showOverexposureGun = true;
            binding.linOverexposureGun.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    public void showMediaController() {
        if (!binding.getFourSelected()) {
            if (showCameraIsGun) {
                binding.linLiveContent.setEnableDrag(false);
            } else {
                binding.linLiveContent2Configurable.setEnableDrag(false);
            }
        } else {
            binding.linLiveContent.setEnableDrag(false);
        }

        binding.setShowMediaController(true);

        // Re-arms the 5 s delayed message 4627; each call restarts the 5 s.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        }

        // bringToFront order matters: the last call ends topmost, so linVideoController sits above
        // the zoom layouts.
        if (binding.getFullScreen()) {
            binding.constraintTitleLan.bringToFront();
            binding.zoomLayoutLand.bringToFront();
        }
        binding.zoomLayout.bringToFront();
        binding.linVideoController.bringToFront();

    }

    public void hideMediaController() {

        // Drag stays off while controls are shown and is restored only in full screen, except when
        // the gun view is full screen.
        if (!binding.getFourSelected()) {
            if (showCameraIsGun) {
                binding.linLiveContent.setEnableDrag(binding.getFullScreen());
            } else {
                if (isGunShowFullScreen()) {
                    binding.linLiveContent2Configurable.setEnableDrag(false);
                } else {
                    binding.linLiveContent2Configurable.setEnableDrag(binding.getFullScreen());
                }

            }
        } else {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        binding.setShowMediaController(false);
        // Cancels the pending 4627 so it does not fire after the controller is already hidden.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }
    private void handleAudioOutputStream(byte[] aa) {
        // The format is a little-endian int at offset 4.
        audioFormat = P2PPacket.byteArrayToInt_Little(aa, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int codecId = mCamera.TK_getAudioInputCodecId(0);
            // Negative codec ids are never written back.
            if (codecId >= 0) {
                mCamera.TK_setAudioInputCodecId(0, codecId);
            }
        }

    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void handleVideoDefinition(byte[] videoD) {
        // Needs at least 4 bytes for the little-endian int at offset 0.
        if (videoD != null && videoD.length > 3) {
            int temp = P2PPacket.byteArrayToInt_Little(videoD, 0);
            handlerPreview(temp);
        }
    }

}
