package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.tutk.IOTC.Packet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;
    private boolean isPlayBackFast;
    private OutOfTrafficView outOfTrafficView;//没有流量
    private UERefresher mUERefresher;
    private Handler mP2PHandler;
    private int mTmpDefinition;//视频清晰度
    private P2PCommander mP2PCommander;
    private TimeRuleUtil timeRuleUtil;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private PlayLoadingView mPlayerLoadingView;
    private String gmtTimeZone;
    private String deviceTimeZone;
    private int isDayLightTime;
    protected WeakReferenceHandler mLocalHandler;//本地

    private void showPlayUI(boolean showPlayUI) {

        if (mP2PHandler != null) {
            // After 2 s the time ruler resumes. isFirst is cleared only in fast playback.
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast) {
                    isFirst = false;
                }
            }, 2000);
        }

        setLiveStatus(true);

        removeLivingCountDown();

        // The content view is shown when the argument is false.
        if (!showPlayUI) {
            mUERefresher.showPlayerContent();
        }
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }

    private void getP2pData() {
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        // Phone time is synced only in local mode.
        if (mDeviceInfo.isLocalMode())
            mP2PCommander.syncPhoneTime();
    }

    private void singleMonitorAnalysisSuccess() {
        // The countdown is removed only once both monitors report ready. The flags are reset so
        // this runs once per preparation.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();
        }
    }

    private void handleConnected(int position) {
        // Channel 0 goes to the left monitor and any other position goes to channel 1. Audio is
        // always requested.
        LogUtil.i("GunBallBackNewActivity", "通道连接，handleConnected, avChannel = " + position);
        startShow(true, position == 0);
    }

    private void startShow(boolean audio) {
        mCamera.TK_startShow(0, audio, isRunSoft, false);
        mCamera.TK_startShow(1, audio, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void startShow(boolean audio, boolean isLeft) {
        if (isLeft) {
            mCamera.TK_startShow(0, audio, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShow(1, audio, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
        }
    }

    private void stopShow() {
        // Resetting both flags makes the next start wait for both monitors again.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        // Message 4627 hides the controls after 5 s. Removing it first means each call restarts
        // the timer.
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        if (binding.getFullScreen()) {
            // In full screen the configurable view cannot be dragged while the controls are
            // visible.
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.imgPauseOrPlay.bringToFront();
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        // Cancels the pending auto-hide so it cannot fire after a manual hide.
        mP2PHandler.removeMessages(4627);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    private void handleAudioOutputStream(byte[] data) {
        // The codec id is the little-endian int at offset 4.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4); //音频参数
        initAudioFormat(); //初始化音频
    }

    /**
     * 初始化音频
     */
    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int codecId = mCamera.TK_getAudioInputCodecId(0);
            if (codecId >= 0) {
                mCamera.TK_setAudioInputCodecId(0, codecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * 处理视频清晰度通知
     */
    private void handleVideoDefinition(byte[] data) {
        // At least 4 bytes are needed for the little-endian result int.
        if (null != data && data.length > 3) {
            int result = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(result);
        }
    }

    private int curQuality;//当前清晰度

    private void handlerPreview(int result) {
        // Result 0 commits the requested quality in mTmpDefinition. Any other value keeps
        // curQuality and shows an error.
        if (result == 0) {  //设置成功
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }

    }

    private void audioVolumeCallback(Boolean obj) {
        // Runs only on the first successful callback while sound is off. This clears the audio
        // timeout and marks sound on.
        if (obj) {
            if (!binding.getIsOpenSound()) {
                LogUtil.e("GunBallBackNewActivity", "监听成功打开了");
                removeAudioOvertime();
                binding.setIsOpenSound(true);
            }
        }
    }

    /**
     * 开始搜索回放文件
     *
     * @param timeStamp
     * @param mode
     * @param channelNo
     */
    public void getVideoEventList(long timeStamp, int mode, int channelNo, String time, boolean forceSearch) {///参数 time没用到

        LogUtil.i("GunBallBackNewActivity", "开始搜索回放文件，开始时间戳: " + timeStamp + ", eventType: " + mode);
        if (null == mDeviceInfo) return;
        // forceSearch skips the sharing permission check. Own devices are never blocked.
        if (!forceSearch && !mDeviceInfo.selfDevice()) {//分享设备是否可以回放的权限控制
            if (!sharedDeviceCanPlaybackVideo) return;
        }
        getVideoData(timeStamp, mode, channelNo);
    }

    private void getVideoData(long timeStamp, int mode, int channelNo) {
        // Results and colour marks from the last search are cleared before the new request, so
        // they never mix.
        if (null != mPlaybackBeanList) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(channelNo, timeStamp, mode);
    }

    private void clearTimeRuleColor() {
        if (null != mMobileDetectionList) {
            mMobileDetectionList.clear();
        }
        if (null != mSoundDetectionList) {
            mSoundDetectionList.clear();
        }
        if (null != mHumanFormDetectionList) {
            mHumanFormDetectionList.clear();
        }
        if (null != mVehicleDetectionList) {
            mVehicleDetectionList.clear();
        }
        // Portrait and landscape rulers are cleared together to keep them consistent.
        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();
        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();
        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();
        binding.timeRuleViewPort.clearTimePartDeepRedList();
        binding.timeRuleViewLand.clearTimePartDeepRedList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            // Setting mP2PHandler to null makes later null checks skip any posting after destroy.
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each arrow maps to a PTZ command (top 503, left 501, right 502, bottom 504). Returning
        // true consumes every touch, so the views get no clicks.
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            default:
                break;
        }
        return true;
    }

    public void action(int cmd, MotionEvent event) {
        // Press starts the repeated command and release stops it. Other actions are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(cmd);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    //===========================无流量

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse data) {
        // Only the first flow card is checked. Exhausted traffic is matched on the exact string
        // "0.0" and network type "2". In that case playback pauses, the device shows offline and
        // polling stops.
        if (data != null && mDeviceInfo != null && data.getFlow_card_info() != null && data.getFlow_card_info().size() > 0) {
            String left_usage = data.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            if ("0.0".equals(left_usage) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(left_usage);
                onPause();
                setOffline(); //设备离线
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }

            } else {
                // Playback and polling restart only if the out-of-traffic view is currently
                // showing. Otherwise nothing is done.
                if (null != outOfTrafficView) {
                    if (outOfTrafficView.getVisibility() == View.VISIBLE) {
                        if (!"0.0".equals(left_usage)) {
                            try {
                                mDeviceInfo.setLeftUsage(left_usage);
                                outOfTrafficView.setVisibility(View.GONE);
                                livePlayClick(false, true);//按钮界面的处理;画面的开启处理
                                queryFlowPkg();//轮询流量
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // "E_000_003" means the login token failed and sends the user to login. Other errors
            // are ignored.
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
                return;
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {

        if (responese != null && mDeviceInfo != null) {
            // This response reports exhaustion as "0", not the "0.0" used by queryAliCardSuccess.
            if ("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {

                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);

                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {

                if (null != outOfTrafficView) {
                    if (outOfTrafficView.getVisibility() == View.VISIBLE) {
                        if (!"0".equals(responese.getLeft_usage())) {
                            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                            outOfTrafficView.setVisibility(View.GONE);
                            livePlayClick(false, true);//按钮界面的处理;画面的开启处理
                            queryFlowPkg();//轮询流量
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
                return;
            }
        }
    }

    ///======================镜像模式

    private String deviceModel;

    private void setDeviceOverturn(byte[] data) {
        // The flip bit is data[4] and is applied only in local mode. For models where
        // flipStatusIsOpposite is true, 0 means flipped. The view is flipped only if the device
        // supports image flip, and only the first monitor is changed.
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                int flip = (data[4] == 0) ? 1 : 0;
                mDeviceInfo.setFlipMirror((data[4] == 0) ? 1 : 0);
                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flip != 0);
            } else {
                int flip = (data[4] != 0) ? 1 : 0;
                mDeviceInfo.setFlipMirror((data[4] != 0) ? 1 : 0);
                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flip != 0);
            }
        }
    }

    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);
    }

    //=======================时区

    protected void handleNewDeviceTimezone(byte[] data) {
        // Layout: bytes 0-3 are a little-endian int saved as the daylight-saving flag, bytes 4-15
        // the zone code and bytes 16-79 the zone name. Any payload shorter than 80 bytes makes
        // arraycopy throw. The catch below only logs it, so the previous values stay.
        if (null != data && data.length > 0) {
            try {
                byte[] random_playbackZone = new byte[4];
                byte[] timezoneCode = new byte[12];
                byte[] timezoneName = new byte[64];

                System.arraycopy(data, 0, random_playbackZone, 0, 4);
                System.arraycopy(data, 4, timezoneCode, 0, timezoneCode.length);
                System.arraycopy(data, 16, timezoneName, 0, timezoneName.length);

                String playbackZone = MainUtil.getString(timezoneName);
                isDayLightTime = Packet.byteArrayToInt_Little(random_playbackZone);
                String code = MainUtil.getString(timezoneCode);
                // Empty strings never overwrite a zone that is already known.
                if (!TextUtils.isEmpty(playbackZone)) {
                    deviceTimeZone = playbackZone;
                }
                if (!TextUtils.isEmpty(code)) {
                    gmtTimeZone = code;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    //======================SD卡状态

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent bean) {
        // A capacity report of zero total means the card is not ready. A report always implies a
        // card was detected.
        mIsSDCardReady = bean.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;

        LogUtil.i("GunBallBackNewActivity", "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    public void sdStatusClick(View view) {
        // Shared devices cannot open the SD card settings.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);

    }

    private void handleSDCardCallback(byte[] data) {

        try {
            // Bytes 0-15 hold the model name. setDeviceOverturn reads it later to decide whether
            // the flip bit is inverted.
            byte[] deviceModelBytes = new byte[16];
            System.arraycopy(data, 0, deviceModelBytes, 0, deviceModelBytes.length);
            deviceModel = MainUtil.getString(deviceModelBytes);
            LogUtil.i("GunBallBackNewActivity", "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Byte 48 picks the layout: 0 is read by oldSDCard, 1 by newSDCard. Any other value
            // leaves both flags as they were before this callback.
            byte version = data[48];

            if (version == 0) {//老内存卡
                oldSDCard(data);
            } else if (version == 1) {
                newSDCard(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flags decide the UI here. Without a usable card, playback stops and the loading view
        // and live countdown are cleared.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            LogUtil.e("GunBallBackNewActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.language_code_1688);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.language_code_607);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);

            mCamera.TK_stopShow();
            setLiveStatus(false);
            removeLivingCountDown();
            mPlayerLoadingView.setVisibility(View.GONE);

        } else {
            LogUtil.i("GunBallBackNewActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
            // Only local-mode devices go on to message 517 on the local handler.
            if (mDeviceInfo.isLocalMode()) {
                mLocalHandler.sendEmptyMessage(517);
            }

        }
    }


    private void oldSDCard(byte[] data) {
        try {
            // Little-endian ints at offset 40 (status) and 44 (capacity).
            int sdCardRecordingStatus = P2PPacket.byteArrayToInt_Little(data, 40);
            int sdCardTotalCapacity = P2PPacket.byteArrayToInt_Little(data, 44);

            // Status 0 means no card was found and -1 means a card exists but is not usable. Every
            // other value counts as ready.
            if (sdCardRecordingStatus == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;

            } else if (sdCardRecordingStatus == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;

            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBallBackNewActivity", "Error  SD卡设置（2002005）");
        }
    }

    private void newSDCard(byte[] data) {
        try {
            // Only workState (byte 49) is used for the decision.
            byte workState = data[49];
            byte cardStatus = data[50];
            byte filesystem = data[51];

            if (workState == 0) { //正常
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            } else if (workState == 4) {//未插卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;

            } else if (workState == 2) { //读卡失败
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;

            } else if (workState == 3) { //处于录像状态
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            } else if (workState == 1) { //空卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;

            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBallBackNewActivity", "Error  SD卡设置（2002005）");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // 只处理当前设备的信息更新
        if (!this.mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }

    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;

    protected boolean sharedDeviceCanPlaybackVideo;

    private boolean isFirst;


    public int audioFormat;

    //========================= 流量


    Runnable queryFlowPkgRunnable;


}
