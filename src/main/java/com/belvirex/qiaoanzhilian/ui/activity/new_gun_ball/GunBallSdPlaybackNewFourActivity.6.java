package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.tutk.IOTC.Packet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Playback screen that drives three video channels (0, 1, 2) on three monitors, reads device
 * responses as little-endian byte buffers and tracks SD card state and remaining traffic.
 */
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private TimeRuleUtil timeRuleUtil;
    /**
     * Quality
     */
    private int mTmpDefinition;
    /**
     * Current quality
     */
    private int curQuality;

    private String deviceTimeZone, gmtTimeZone;

    private int isDayLightTime;
    private P2PCommander mP2PCommander;
    private UERefresher mUERefresher;


    // 0 = none, 1 = playing, 2 = paused
    private int mPlaybackState;
    private Handler mP2PHandler;

    private PlayerStatus.VideoType mVideoType;
    private PlayLoadingView mPlayerLoadingView;

    private boolean isPlayBackFast;

    /**
     * Video Play Data
     */
    public List<PlaybackBean> mPlaybackBeanList;

    /**
     * Motion Detection Data
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    /**
     * Sound Detection Data
     */
    public List<AlarmRecordTimeBean> mSoundDetectionList;

    /**
     * HumanForm Detection Data
     */
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;


    private ActivityGunBallSdPlaybackNewFourBinding binding;

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    /**
     * Audio Format
     */
    public int audioFormat;
    protected WeakReferenceHandler mLocalHandler;

    private boolean isExit;

    private String deviceModel;
    private OutOfTrafficView outOfTrafficView;

    Runnable queryFlowPkgRunnable;

    private void getVideoData(long date, int num, int channel) {

        // Clearing the list and every ruler mark before requesting keeps segments from a previous
        // date off the ruler.
        if (mPlaybackBeanList != null)
            mPlaybackBeanList.clear();
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(channel, date, num);
    }



    private void clearTimeRuleColor() {
        if (mMobileDetectionList != null)
            mMobileDetectionList.clear();
        if (mSoundDetectionList != null)
            mSoundDetectionList.clear();
        if (mHumanFormDetectionList != null)
            mHumanFormDetectionList.clear();

        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();

        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();

        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();
    }

    @Override
    public void queryAliCardFail(String code) {
        // Codes other than this one are ignored.
        if (!TextUtils.isEmpty(code)) {
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response != null) {
            // Without device info the response is ignored.
            if(mDeviceInfo == null){
                return;
            }
            // No traffic left on this network type: go offline
            if (("0".equals(response.getLeft_usage())) && ("2".equals(mDeviceInfo.getNetworkType()))) {
                mDeviceInfo.setLeftUsage(response.getLeft_usage());

                // Play is paused and the device marked offline before the out-of-traffic view is
                // shown.
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if(mP2PHandler !=null && queryFlowPkgRunnable !=null){
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                // Traffic available again: remove the out-of-traffic layout
                if ((outOfTrafficView != null)
                        && (outOfTrafficView.getVisibility() == View.VISIBLE) && (!"0".equals(response.getLeft_usage()))) {
                    mDeviceInfo.setLeftUsage(response.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    // start broadcast
                    livePlayClick(false, true);
                    queryFlowPkg();
                }
            }
        }
    }


    @Override
    public void queryFail(String code) {
        // Same rule as queryAliCardFail: only this code leads to the login screen.
        if (!TextUtils.isEmpty(code)) {
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Set image flip
     */
    private void setDeviceOverturn(byte[] resultBuffer) {
        // Only local mode is set
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                // For these models the byte at offset 4 is inverted. For example, resultBuffer[4]
                // == 0 gives flipMirror 1. The monitor flips only if the device supports image
                // flip.
                int flipMirror = resultBuffer[4] == 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(flipMirror); // Opposite interpretation of old devices
                //Set image flip
                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipMirror != 0);
            } else {
                // Here any non-zero byte at offset 4 means flipped.
                int flipMirror = resultBuffer[4] != 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(flipMirror);// New devices directly interpret
                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipMirror != 0);
            }
        }
    }
    /**
     * Time Zone Reading
     *
     * @param result Data returned by callback
     */

    protected void handleNewDeviceTimezone(byte[] result) {
        if (result != null && result.length > 0) {
            try {
                byte[] szTimeZoneName2 = new byte[4];//Whether it's summer time
                byte[] szTimeZoneGMT = new byte[12];//Time zone
                byte[] szTimeZoneName = new byte[64];//CityName

                // Layout: bytes 0-3 hold the daylight flag, bytes 4-15 the GMT string and bytes
                // 16-79 the city name. A buffer shorter than 80 bytes makes the copy throw, and
                // the catch below then leaves all three fields unchanged.
                System.arraycopy(result, 0, szTimeZoneName2, 0, 4);
                System.arraycopy(result, 4, szTimeZoneGMT, 0, 12);
                System.arraycopy(result, 4 + 12, szTimeZoneName, 0, 64);

                String szTimeZoneNameStr = MainUtil.getString(szTimeZoneName);
                isDayLightTime = Packet.byteArrayToInt_Little(szTimeZoneName2);
                String szTimeZoneGMTStr = MainUtil.getString(szTimeZoneGMT);
                // Empty strings keep the previous zone values rather than blanking them.
                if (!TextUtils.isEmpty(szTimeZoneNameStr)) {
                    deviceTimeZone = szTimeZoneNameStr;
                }
                if (!TextUtils.isEmpty(szTimeZoneGMTStr)) {
                    gmtTimeZone = szTimeZoneGMTStr;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Any positive total capacity counts as ready, and a card is assumed present. This updates
        // the flags only; the status views change in handleSDCardCallback.
        mIsSDCardReady = event.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;
        Log.i("GunBackNewFourActivity", "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    public void sdStatusClick(View view) {
        // Devices that are not the user's own get a toast and never open the SD card settings.
        if(!mDeviceInfo.selfDevice()){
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

     /**
     * Query memory card status
     *
     * @param result Data returned by callback
     */
    private void handleSDCardCallback(byte[] result) {
        // The model is read first and on its own, so a failure here does not stop the SD status
        // parsing. setDeviceOverturn relies on this model.
        try {
            byte[] szDevModel = new byte[16];//Device Model
            System.arraycopy(result, 0, szDevModel, 0, 16);

            deviceModel = MainUtil.getString(szDevModel);
            Log.i("GunBackNewFourActivity", "设备信息：设备型号：" + deviceModel);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // Byte 48 selects the layout. 0 means an int status at offset 40, and 1 means byte
            // flags from offset 49. Any other value changes neither flag, so the state from the
            // last SdCapacityResponseEvent decides the UI below.
            byte param = result[48];
            if (param == 0) {  //Old conditions
                oldSDCard(result);
            } else if (param == 1) { //New
                newSDCard(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Not detected takes precedence over not ready when choosing the message. In both cases
        // all video stops and the player controls are hidden.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            Log.e("GunBackNewFourActivity", "没有检测到SDK或SD卡异常");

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

        } else {//There is a normal SD card
            Log.i("GunBackNewFourActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        }
    }

    private void oldSDCard(byte[] result) {
        try {
            int sdCardPreparedbuff4 = P2PPacket.byteArrayToInt_Little(result, 40);

            int recordFlagbuff4 = P2PPacket.byteArrayToInt_Little(result, 44);

            // The int at offset 40 reads as 0 for no card and -1 for a card that is present but
            // not ready. Any other value means ready.
            if (sdCardPreparedbuff4 == 0) { //No memory card detected
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardPreparedbuff4 == -1) { //Memory card not ready
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {//Memory card ready
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GunBackNewFourActivity", "Error  SD卡设置（2002005）");
        }
    }

    private void newSDCard(byte[] result) {
        try {
            byte sdCardPreparedbuff2 = result[49];
            byte sdCardErrorbuff2 = result[50];
            byte sdCardDetectedbuff2 = result[51];
            // Status byte 49 reads as 0, 3 or any unlisted value for ready, 4 for no card, and 1
            // or 2 for present but not ready.
            if (sdCardPreparedbuff2 == (byte) 0) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdCardPreparedbuff2 == (byte) 4) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardPreparedbuff2 == (byte) 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (sdCardPreparedbuff2 == (byte) 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdCardPreparedbuff2 == (byte) 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GunBackNewFourActivity", "Error  SD卡设置（2002005）");
        }
    }
    private void showPlayUI() {
        removeLivingCountDown();
        mUERefresher.setupPlayingUI();
        // The playing UI is always set up. The ruler resumes and content shows only when there is
        // video time.
        if (!binding.getNoVideoTime()) {
            timeRuleUtil.pauseOrStart(false);
            setLiveStatus(true);
            mUERefresher.showPlayerContent();
        }
    }

    /**
     * Initialize P2P requests
     */
    private void getP2pData() {
        //get timezone
        mP2PCommander.getTimeZone(mDeviceInfo);
        //get Memory card status
        mP2PCommander.getSDCardState();
        //get Flip status
        mP2PCommander.getFlip();

        // Phone time is synced to the device only in local mode.
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }
    }

    /**
     * Connectivity Successful Processing
     *
     * @param msg Information returned by callback
     */
    private void handleConnected(int msg) {
        // Only result 0 starts the live show. Other values do nothing here.
        if (msg == 0) {
            //start broadcast
            startShow(true);
        }
    }

    /**
     * Channel n is attached to the monitor with the same index, so the 0, 1, 2 order must match on
     * both sides.
     */
    private void startShow(boolean isLive) {
        // Start watching the video
        mCamera.TK_startShowWithYUV(0, isLive, false, false);
        mCamera.TK_startShowWithYUV(1, isLive, false, false);
        mCamera.TK_startShowWithYUV(2, isLive, false, false);
        //Attach the monitors
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 2);
    }

    private void stopShow() {
        // Stop watching the video
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mCamera.TK_stopShow();
        //Detach the monitors
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        // In full screen, dragging is disabled while the controller is shown and re-enabled when
        // it is hidden.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Confirm audio format
     */
    private void handleAudioOutputStream(byte[] result) {
        // The format is the little-endian int at offset 4.
        audioFormat = P2PPacket.byteArrayToInt_Little(result, 4);
        //Initialization Callback
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) { //The audio receiving format is different from the acquisition format
            int inputAudioCodecId = mCamera.TK_getAudioInputCodecId(0);
            if (inputAudioCodecId >= 0) {
                mCamera.TK_setAudioInputCodecId(0, inputAudioCodecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Video Definition
     */
    private void handleVideoDefinition(byte[] resultBuffer) {
        // At least 4 bytes are needed for the result int. A null or shorter buffer is ignored.
        if (resultBuffer != null && resultBuffer.length > 3) {

            int res = P2PPacket.byteArrayToInt_Little(resultBuffer, 0);

            handlerPreview(res);
        }
    }
    /**
     * Modify video definition
     *
     * @param res res == 0 successful
     */
    private void handlerPreview(int res) {
        // mTmpDefinition must hold the requested quality before the request is sent. On failure
        // curQuality keeps its old value.
        if (res == 0) {
            //Modify Success
            this.curQuality = mTmpDefinition;
            updateQualityUi(this.curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    /**
     * Audio switch
     *
     * @param result Information returned by callback
     */
    private void audioVolumeCallback(Boolean result) {
        if (result && !binding.getIsOpenSound()) {
            Log.e("GunBackNewFourActivity", "监听成功打开了");
            //Normal operation
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {    //Notify device change events
        // mDeviceInfo must be non-null here. Updates for other devices are ignored.
        if (!mDeviceInfo.getDeviceid().equals(newDeviceInfo.getDeviceid())) {
            //If it's not the current device, return.
            return;
        }
        mDeviceInfo = newDeviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean open) {
        // Only the first monitor is flipped.
        binding.softMonitor.setFlip(open);
    }


    /**
     * Process playback command responses
     */
    private void handlePlaybackCallback(byte[] result) {
        // Command is the int at offset 0 and channel the int at offset 4, both little-endian.
        int play_record_command = P2PPacket.byteArrayToInt_Little(result, 0);
        int play_record_channel = P2PPacket.byteArrayToInt_Little(result, 4);
        Log.i("GunBackNewFourActivity", "command = " + play_record_command + ", avChannel = " + play_record_channel);

        switch (play_record_command) {
            case 0: //Pause
                Log.i("GunBackNewFourActivity", "回放暂停");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);
                break;
            case 1: //Stop
                Log.i("GunBackNewFourActivity", "回放停止");
                // While exiting, a stop response closes the screen after 200 ms instead of
                // switching back to live. The finish only happens if the handler exists.
                if(isExit){
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                }else{
                    playbackStop();
                }
                break;
            case 4: //2x fast forward
                isPlayBackFast = true;
                setMultiplySuccess(2);
                binding.setIsFastPlayBack(true);
                break;
            case 5: //Cancel fast forward, back to normal playback
                isPlayBackFast = false;
                setMultiplySuccess(1);
                binding.setIsFastPlayBack(false);
                break;
            case 7: //Playback finished
                playbackEnd();
                break;
            case 511:
                playbackEndToLiving();
                break;
            // Playback frames use the same three channels, so the show restarts in non-live mode
            // before the state is applied.
            case 16: //Play
                Log.i("GunBackNewFourActivity", "回放播放");
                startShow(false);
                playbackStart(play_record_channel);
                break;
            case 17:
                binding.setIsOpenSound(true);
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 19: //File failed to open
                ToastUtil.showToast(getResources().getString(R.string.language_code_2686));
                break;
            case 20: //Seek success
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21: //Seek failed
                ToastUtil.showLong(getString(R.string.language_code_1872));
                break;
            case 22: //4x fast forward
                isPlayBackFast = true;
                setMultiplySuccess(4);
                binding.setIsFastPlayBack(true);
                break;
            case 23: //16x fast forward
                isPlayBackFast = true;
                setMultiplySuccess(16);
                binding.setIsFastPlayBack(true);
                break;
            default:
                break;
        }
    }

    private void setMultiplySuccess(int multiplySuccess){
        binding.tvMultiple.setText("x"+multiplySuccess);
        binding.tvMultipleLand.setText("x"+multiplySuccess);
    }

    private void playbackStart(int play_record_channel) {
        // Only state 3 leads to handleRecordPlay. State 2 toggles to 1, and other states are
        // ignored.
        if (mPlaybackState == 3) {
            // Accepted channel indexes are 0 to 31 inclusive.
            if (play_record_channel >= 0 && play_record_channel <= 31) {
                handleRecordPlay(play_record_channel);
            } else {
                Log.e("GunBackNewFourActivity", "channel index out of range.");//Number out of table
            }

        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            Log.i("GunBackNewFourActivity", "hwq 回放暂停,切换UI");
        }
    }
    /**
     * Stop Play
     */
    private void playbackStop() {
        Log.i("GunBackNewFourActivity", "回放已停止,跳转到直播");
        // Speed resets to 1x. The monitors are detached and their prepare flags cleared before
        // startShow(true) reattaches them for live on channels 0-2.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.tvMultiple.setText("X1");
        binding.tvMultipleLand.setText("X1");
        setMultiply(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        startShow(true);
    }

    /**
     * Handling Pause Switching UI
     */
    private void setPlayPauseUI() {
        if (mCamera != null) {
            // Only 1 and 2 toggle. State 0 and a missing camera leave the state as it is.
            if (mPlaybackState == 2) { //Paused -> playing
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) { //Playing -> paused
                mPlaybackState = 2;
            }
        }
    }

    /**
     * Play back video
     *
     * @param channel Replay Channel
     */
    private void handleRecordPlay(int channel) {
        Log.i("GunBackNewFourActivity", "handleRecordPlay");

        mPlaybackState = 1;

        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            Log.i("GunBackNewFourActivity", "直播和回放同一个通道");
            mPlaybackState = 1;
        } else {
            Log.e("GunBackNewFourActivity", "不支持直播和回放同一个通道");
            mPlaybackState = 1;
        }
    }

    /**
     * Playback End
     */
    private void playbackEnd() {
        Log.i("GunBackNewFourActivity", "回放播放结束");
        // Command 1 is the value the callback above handles as Stop.
        sendPlaybackCommand(1);
    }
}
