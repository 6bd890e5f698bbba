package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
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
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallSdPlaybackNewThree";

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private String deviceModel;
    private String deviceTimeZone;
    private String gmtTimeZone;
    private boolean isExit;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private TimeRuleUtil timeRuleUtil;
    private int curQuality;
    private int mTmpDefinition;
    SimpleDateFormat sdf;
    private int isDayLightTime;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;
    public int audioFormat;

    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;//sd卡是否未插入
    private boolean showCameraIsGun; //播放器当前显示的是否是枪机
    Runnable queryFlowPkgRunnable;

    private void clearTimeRuleColor() {
        // The lists may be null. The ruler colour segments on both views are cleared in any case.
        if (mMobileDetectionList != null) {
            mMobileDetectionList.clear();
        }

        if (mSoundDetectionList != null) {
            mSoundDetectionList.clear();
        }

        if (mHumanFormDetectionList != null) {
            mHumanFormDetectionList.clear();
        }

        if (mVehicleDetectionList != null) {
            mVehicleDetectionList.clear();
        }

        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();

        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();

        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();

    }

    /**
     * Only "E_000_003" sends the user back to login. Every other message is ignored.
     */
    @Override
    public void queryAliCardFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese bean) {
        if (bean != null && mDeviceInfo != null) {

            // Playback stops only when no traffic is left and the network type is "2". Removing
            // the runnable ends the periodic flow query.
            if ("0".equals(bean.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(bean.getLeft_usage());
                onPause();
                setOffline();
                //停止P2P 显示流量不足
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                //存在流量包   移除定时
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE &&
                        !"0".equals(bean.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(bean.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    //连接设备
                    livePlayClick(false, true);
                    queryFlowPkg();
                }
            }
        }
    }

    private void startAVFilter() {
        // The same contrast and saturation filter is applied to channels 0 and 1.
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", false);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", false);
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }

    }

    /**
     * 处理设备镜像翻转
     *
     * @param data
     */
    private void setDeviceOverturn(byte[] data) {
        // Flip state is applied only in local mode. The flip byte sits at offset 4.
        if (mDeviceInfo.isLocalMode()) {
            boolean flipStatusIsOpposite = OldDeviceConfig.flipStatusIsOpposite(deviceModel);
            // On these models a 0 on the wire means flipped, so the stored value is inverted. For
            // example, a wire value of 0 is stored as 1 and shown flipped.
            if (flipStatusIsOpposite) {
                /**
                 * 监听设备时 flip为0时 表示已翻转，取反赋值给 home界面缩略图
                 * */

                int value = data[4] == 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(value);
                // Devices that do not support image flip always render unflipped, whatever value
                // is stored.
                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : value == 0 ? false : true);
            } else {
                int value = data[4] == 0 ? 0 : 1;
                mDeviceInfo.setFlipMirror(value);
                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : value == 0 ? false : true);

            }
        }
    }

    /**
     * The payload is read as fixed fields: bytes 0-3 hold the daylight-saving flag as a
     * little-endian int, bytes 4-15 the GMT offset text and bytes 16-79 the zone name. Data
     * shorter than 80 bytes makes arraycopy throw, and the catch below then leaves every field
     * unchanged.
     */
    protected void handleNewDeviceTimezone(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                byte[] bytesdst_flag = new byte[4];
                byte[] bytesgmttime = new byte[12];
                byte[] bytestimezone = new byte[64];
                System.arraycopy(data, 0, bytesdst_flag, 0, 4);
                System.arraycopy(data, 4, bytesgmttime, 0, 12);
                System.arraycopy(data, 16, bytestimezone, 0, 64);
                final String timeZone = MainUtil.getString(bytestimezone);
                isDayLightTime = Packet.byteArrayToInt_Little(bytesdst_flag);
                final String gmttime = MainUtil.getString(bytesgmttime);
                // An empty zone name or GMT text keeps the value from an earlier callback, so one
                // blank reply does not wipe a known zone.
                if (!TextUtils.isEmpty(timeZone)) {
                    deviceTimeZone = timeZone;
                }
                if (!TextUtils.isEmpty(gmttime)) {
                    gmtTimeZone = gmttime;
                }

                // The formatter is switched only when the phone's zone ID differs from the
                // device's. It takes the GMT text, not the zone name, and TimeZone.getTimeZone
                // falls back to GMT for text it cannot parse.
                String sjTimeZone = TimeZone.getDefault().getID();
                if (!sjTimeZone.equals(deviceTimeZone)) {
                    TimeZone timeZoneNew = TimeZone.getTimeZone(gmtTimeZone);
                    sdf.setTimeZone(timeZoneNew);
                }
                Log.e(TAG, "设备时区--gmtTimeZone：" + gmtTimeZone + "  手机sjTimeZone:" + sjTimeZone + "  deviceTimeZone:" + deviceTimeZone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any reported total capacity above zero counts as ready, and a reply always clears the
     * not-inserted flag. The no-card view is not refreshed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent bean) {
        mIsSDCardReady = bean.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;
        Log.i(TAG, "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    /**
     * 处理SDK卡回调
     *
     * @param data
     */
    private void handleSDCardCallback(byte[] data) {
        // Bytes 0-15 hold the model name. Bytes 40-51 hold the SD card state, and byte 48 chooses
        // which layout applies.
        try {
            byte[] bytes = new byte[16];
            System.arraycopy(data, 0, bytes, 0, 16);
            deviceModel = MainUtil.getString(bytes);
            Log.i(TAG, "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A value other than 0 or 1 in byte 48 leaves both card flags as an earlier callback
            // or query set them. The visibility decision below still runs on those flags.
            byte default_storage = data[48];
            if (default_storage == 0) { //老的内存卡状态
                oldSDCard(data);
            } else if (default_storage == 1) {  //新的内存卡方案
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The playback area is shown only when a card is both present and ready. A present but
        // unusable card gets its own message, separate from a missing card.
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            Log.i(TAG, "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
            if (mDeviceInfo.isLocalMode()) {
                GunBallSdPlaybackNewThreeActivity.this.mLocalHandler.sendEmptyMessage(517);
            }
        } else {
            Log.e(TAG, "没有检测到SDK或SD卡异常");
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
        }
    }

    /**
     * 处理老内存卡问题
     *
     * @param data
     */
    private void oldSDCard(byte[] data) {
        // The status int at offset 40 maps as follows: 0 means no card inserted, -1 means a card
        // is present but not ready, and any other value means ready.
        try {
            int status = P2PPacket.byteArrayToInt_Little(data, 40);
            int temprature = P2PPacket.byteArrayToInt_Little(data, 44);
            if (status == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (status == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error " + " SD卡设置（2002005）");
        }
    }

    /**
     * 新内存卡处理
     *
     * @param data
     */
    private void newSDCard(byte[] data) {
        // Only byte 49 decides the state here. Codes 0 and 3 count as ready, 4 as not inserted,
        // and 1 and 2 as present but unusable.
        try {
            byte bySdCardInfo = data[49];
            byte byHighSdCard = data[50];
            byte byExceptionReboot = data[51];
            if (bySdCardInfo == (byte) 0x00) {//有SD且状态正常
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (bySdCardInfo == (byte) 0x04) {//未插卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (bySdCardInfo == (byte) 0x02) {//坏卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (bySdCardInfo == (byte) 0x03) {//SD正在读写
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (bySdCardInfo == (byte) 0x01) {//不可用
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {//防止bySdCardInfo不在0 1  2 3  4  这几个值中（应该不会发生）
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error " + " SD卡设置（2002005）");
        }

    }

    private void showPlayUI() {
        if (mP2PHandler != null) {
            // The time rule resumes 2 s after the UI switches to playing, and only if the handler
            // exists.
            mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);
        }
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
    }

    private void getP2pData() {
        Log.e(TAG, "解码成功后获取p2p数据");
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        // Phone time is pushed to the device only in local mode.
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }
    }

    private void handleConnected(int avIndex) {
        // Only index 0 triggers display, and that one call starts both channels.
        if (avIndex == 0) {
            //连接成功
            startShow();
        }
    }

    /**
     * Channel 0 feeds the first view, and channel 1 feeds both the second and third views. This
     * overload always requests hardware decode.
     */
    private void startShow() {
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 1);
    }

    private void startShow(boolean isHardDecode) {
        mCamera.TK_startShowWithYUV(0, isHardDecode, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, isHardDecode, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 1);
    }

    private void stopShow() {
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    public void showMediaController() {
        // Dragging is disabled while the controls are shown so that touches reach the controls.
        if (showCameraIsGun) {
            binding.linLiveContent.setEnableDrag(false);
        } else {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
        binding.setShowMediaController(true);
        // 4627: 隐藏播放控制栏
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        // In full screen the controls are raised so they draw above the video.
        if (binding.getFullScreen()) {
            binding.constraintTitleLan.bringToFront();
            binding.linVideoController.bringToFront();
            binding.timeRuleViewLand.bringToFront();
            binding.imgPauseOrPlay.bringToFront();
        }
    }

    public void hideMediaController() {
        if (showCameraIsGun) {
            // Dragging comes back only in full screen. The second view stays fixed while the gun
            // camera is full screen.
            binding.linLiveContent.setEnableDrag(binding.getFullScreen());
        } else {
            if (isGunShowFullScreen()) {
                binding.linLiveContent2Configurable.setEnableDrag(false);
            } else {
                binding.linLiveContent2Configurable.setEnableDrag(binding.getFullScreen());
            }
        }
        binding.setShowMediaController(false);
        mP2PHandler.removeMessages(4627);
    }

    /**
     * 处理设备返回的音频格式
     *
     * @param data
     */
    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int inputCodecId = mCamera.TK_getAudioInputCodecId(0);
            if (inputCodecId >= 0) {
                mCamera.TK_setAudioInputCodecId(0, inputCodecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * 返回码0：切换成功，其他返回码提示失败
     *
     * @param data
     */

    private void handleVideoDefinition(byte[] data) {
        // At least 4 bytes are needed for the return code. Shorter replies are dropped without any
        // UI change.
        if (data != null && data.length > 3) {
            int returnCode = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(returnCode);
        }
    }

    private void handlerPreview(int result) {
        if (result == 0) {
            // On success the pending definition becomes current. On failure curQuality keeps its
            // old value.
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    private void audioVolumeCallback(Boolean bSpeakerable) {
        if (bSpeakerable && !binding.getIsOpenSound()) {
            Log.e(TAG, "监听成功打开了");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo mDeviceInfo) {
        // Updates for other devices are ignored. The parameter shadows the field, so
        // this.mDeviceInfo is the old value here.
        if (!this.mDeviceInfo.getDeviceid().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        binding.softMonitor.setFlip(flip);
    }

    /**
     * 处理camera的一些回调
     *
     * @param data
     */
    private void handlePlaybackCallback(byte[] data) {
        // The second int is logged as the AV channel and passed to playbackStart as the record
        // channel.
        int command = P2PPacket.byteArrayToInt_Little(data, 0);
        int result = P2PPacket.byteArrayToInt_Little(data, 4);
        Log.i(TAG, "command = " + command + ", avChannel = " + result);
        switch (command) {
            case 0: //暂停播放
                Log.i(TAG, "回放暂停");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);
                break;
            case 1://   回放停止
                Log.i(TAG, "回放停止");
                // When the screen is exiting, the stop ends the activity after 200 ms instead of
                // falling back to live view.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            // Speed codes map as 4 to x2, 5 to x1, 22 to x4 and 23 to x16.
            case 4://   二倍速
                isPlayBackFast = true;
                setMultiplySuccess(2);
                binding.setIsPlayBackFast(true);
                break;
            case 5: //正常速率
                isPlayBackFast = false;
                setMultiplySuccess(1);
                binding.setIsPlayBackFast(false);
                break;
            case 16: //播放
                Log.i(TAG, "回放播放");
                // Playback restarts with hardware decode turned off. The time rule resumes 2 s
                // later.
                startShow(false);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);
                }
                playbackStart(result);

                break;
            case 17://   开声音
                binding.setIsOpenSound(true);
                break;
            case 18://   关闭声音
                binding.setIsOpenSound(false);
                break;
            case 19://   快照
                ToastUtil.showToast(getResources().getString(R.string.language_code_2686));
                break;
            case 7://   播放结束
                Log.e(TAG, "播放结束");
                // End of playback is ignored while exiting, so it does not race the finish posted
                // above.
                if (!isExit) {
                    playbackEnd();
                }
                break;
            case 20:
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21:
                ToastUtil.showLong(this.getString(R.string.language_code_1872));
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                binding.setIsPlayBackFast(true);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                binding.setIsPlayBackFast(true);
                break;
            case 511:
                playbackEndToLiving();
                break;
            default:

                break;
        }
    }

    private void setMultiplySuccess(int speed) {
        binding.tvMultiple.setText("x" + speed);
        binding.tvMultipleLand.setText("x" + speed);
        binding.setIsPlayBackFast(speed != 1);
    }

    private void playbackStart(int channel) {
        // State 3 plays a record on channels 0-31 only. State 2 restores the paused UI.
        if (mPlaybackState == 3) {
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                Log.e(TAG, "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            Log.i(TAG, "hwq 回放暂停,切换UI");
        }
    }

    private void playbackStop() {
        Log.i(TAG, "回放已停止,跳转到直播");
        // The order of these steps is reset to live state, stop both channels, detach every view,
        // clear the prepare flags, and only then reattach through startShow.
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
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow();
    }

    protected WeakReferenceHandler mLocalHandler;

}
