package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.lang.ref.WeakReference;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {

    private ActivityS3CardPlaybackBinding binding;

    protected UERefresher mUERefresher;

    /**
     * IPC清晰度，0：标清 1：高清 2：超清
     */
    private int jooanipcQuality;

    /**
     * 设备返回的当前清晰度
     */
    private int curQuality;

    /**
     * Definition last requested: 1 HD, 2 SD, 3 super clear. It is read back when the device
     * confirms the setting.
     */
    public int mTmpDefinition;

    /**
     * 记录清晰度回调
     */
    private int saveQuality;
    /**
     * 记录是否已经发送过降低清晰度的请求了
     */
    private boolean hasSendDeclineQuality;
    private boolean hasDropAndRetry;
    protected WeakReferenceHandler mLocalHandler;
    private String authKey;
    private int declineLevel;

    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    private P2PCommander mP2PCommander;
    public Handler mP2PHandler;


    /**
     * 跳转云存储购买页面
     */
    protected void toBuyCloudActivity() {
        // Does nothing without device info or a cloud-storage display value.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // "OLD_CS" devices open the card page with page type "2". All others get the buy guide set
        // to "OPEN" and the value-added service detail page.
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent1 = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent1.putExtras(bundle);
            startActivity(intent1);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            VasProvisionModelImpl.getInstance().vasOpenDetail(S3CardPlaybackActivity.this, mDeviceInfo, false, null, false);
        }
    }

    /**
     * 是否显示红包
     */
    private boolean showRedPkg(NewDeviceInfo mDeviceInfo) {
        // The red packet shows only when a claim is offered and the service is not yet opened. The
        // argument must not be null.
        return "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas())
                && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay());
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    private void setOfflineTime() {
        // An offline time that does not parse as a long leaves the label unchanged. An empty time
        // shows the generic text instead.
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String mqttOfflineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.tvShowUpdate.setText(getString(R.string.language_code_178) + ": " + mqttOfflineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.tvShowUpdate.setText(getString(R.string.language_code_176));
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    private class P2PHandler extends Handler {
        private final WeakReference<S3CardPlaybackActivity> activityWeakReference;

        public P2PHandler(S3CardPlaybackActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is reached only through a weak reference, so a pending message cannot
            // keep a destroyed screen alive. Messages after collection are ignored.
            if (activityWeakReference.get() == null) {
                return;
            }
            S3CardPlaybackActivity activity = activityWeakReference.get();
            Bundle bData = msg.getData();
            int nMsgType = msg.what;

            // A missing "data" entry yields null. Cases that index data rely on the device always
            // sending a payload.
            int avChannel = bData.getInt("avChannel");
            final byte[] data = bData.getByteArray("data");

            // Messages are dropped unless this activity is on top, so callbacks that arrive while
            // another screen covers it are not replayed later.
            if (!isTopActivity(S3CardPlaybackActivity.this))
                return;


            switch (nMsgType) {

                case 1: {
                    LogUtil.i("S3CardPlaybackActivity", "P2P连接中...");
                    return;
                }
                case 2: {
                    LogUtil.i("S3CardPlaybackActivity", "P2P连接上了-> ");
                    // Only devices that serve live and playback on one channel are reset to live
                    // mode on connect. Message 517 then starts that flow on the local handler.
                    if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                        mPlaybackState = 0;
                        mVideoType = PlayerStatus.VideoType.LIVING;
                        activity.mLocalHandler.sendEmptyMessage(517);
                    }
                    return;
                }
                case 3: {
                    LogUtil.e("S3CardPlaybackActivity", "dev, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    return;
                }
                case 5: {
                    LogUtil.e("S3CardPlaybackActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    return;
                }
                // No return here on purpose: a timeout falls through into the offline branch below
                // after logging.
                case 6: {
                    Log.e("S3CardPlaybackActivity", "超时 :data = " + msg.what);
                }
                case 4:
                case 8: {
                    Log.e("S3CardPlaybackActivity", "设备离线 :data = " + msg.what);
                    // A device of the user's own that has an auth key gets no further offline
                    // handling for these states.
                    if (!TextUtils.isEmpty(activity.authKey) && activity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    activity.binding.linOffLine.getVisibility();
                    return;
                }
                case -90: {
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    return;
                }
                // The start order matters: audio format first, then the video, audio and QVGA
                // queries on channel 0, and only then timezone, SD card state and, in local mode,
                // a phone-time sync.
                case 101: {
                    if (activity.mDeviceInfo == null) return;
                    // 开启直播流程
                    activity.initAudioFormat();
                    activity.mCamera.commandGetVideoModeReq(0);
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);

                    activity.removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();
                    //查询设备的时区
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    //获取sdcard状态
                    activity.mP2PCommander.getSDCardState();
                    if (mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();
                    }
                    activity.setLiveStatus(true);
                    //开始播放后，隐藏休眠界面
                    activity.hideSleepStateUI();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    LogUtil.e("S3CardPlaybackActivity", "解码成功回调");
                    LogUtil.e("S3CardPlaybackActivity", "IsOpenSound = " + activity.binding.getIsOpenSound());
                    activity.showMediaController();
                    // Playback with sound off turns the volume on. The P2P handler must exist for
                    // this.
                    if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                        changeSoundVolume(true);
                    }
                    return;
                }
                case 95: {
                    LogUtil.i("S3CardPlaybackActivity", "发送出图指令");
                    startShow();
                    // With privacy hide on, message 101 is posted at once so the player content
                    // and media controls still appear.
                    if (isOpenHidePrivacy()) {
                        mP2PHandler.sendEmptyMessage(101);
                        binding.setIsPrivacyHide(true);
                    }
                    return;
                }
                case 4627: {
                    //去除头部，底部菜单栏
                    activity.hideMediaController();
                }
                return;
                case 811: {
                    activity.handleAudioOutputStream(data);
                }
                return;
                case 805306380: {
                    //获取音量大小回调
                    LogUtil.e("S3CardPlaybackActivity", "获取音量大小回调:" + (int) data[0]);
                }
                return;
                // The session id is the first four bytes of the payload, read as a little-endian
                // int.
                case 66073: {
                    byte[] sessionBytes = data;
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(sessionBytes, 0);
                }
                return;
                case 66329://获取到录像事件列表
                {
                    LogUtil.e("S3CardPlaybackActivity", "mP2PHandler, 获取到录像事件列表--66329");
                    activity.handleVideoEventList(data);
                }
                return;
                case 805306374: {
                    LogUtil.e("S3CardPlaybackActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调");
                    activity.handleDetectEvents(data);
                }
                return;
                case 327697://单独一个标红事件--回放移动侦测时间回调
                {
                    LogUtil.e("S3CardPlaybackActivity", "单独一个标红事件--回放移动侦测时间回调");
                    activity.handleAlarmRecord(data);
                }
                return;
                case 97:
                    // -1 stands for a result the message did not carry.
                    activity.handleSpeakingCallback(bData.getInt("ret", -1));
                    return;
                case 96: {
                    Boolean ret = bData.getBoolean("listenRet", false);
                    activityWeakReference.get().audioVolumeCallback(ret);
                }
                return;
                case 66331:
                case 66333: {
                    LogUtil.e("S3CardPlaybackActivity", "回放回调");
                    handlePlaybackCallback(data);
                }
                return;
                // Maps the requested definition to the quality index: 3 gives 2 (super clear), 1
                // gives 1 (HD), 2 gives 0 (SD). Any other value still updates saveQuality but
                // leaves the label and jooanipcQuality as they were.
                case 66337: {
                    Log.v("S3CardPlaybackActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    saveQuality = activity.mTmpDefinition;
                    if (activity.mTmpDefinition == 3) {
                        binding.tvQuality.setText(getString(R.string.super_clear));
                        jooanipcQuality = 2;
                        // Only a switch to super clear clears the flag, so a later drop in quality
                        // can be requested again.
                        hasSendDeclineQuality = false;
                    }
                    if (activity.mTmpDefinition == 1) {
                        binding.tvQuality.setText(getString(R.string.hd));
                        jooanipcQuality = 1;
                    }
                    if (activity.mTmpDefinition == 2) {
                        binding.tvQuality.setText(getString(R.string.sd));
                        jooanipcQuality = 0;
                    }
                }
                return;
                // The current quality is read from byte index 4, so the payload must hold at least
                // five bytes.
                case 66339: {
                    activity.curQuality = data[4];
                }
                return;
                case 5025: {
                    activity.handleDeviceTimezone(data);
                }
                return;
                case 5043: {
                    activity.handleNewDeviceTimezone(data);
                }
                return;
                case 66353://获取sdcard状态
                    LogUtil.e("S3CardPlaybackActivity", "获取设备SDCard信息回调");
                    handleSDCardCallback(data);
                    return;
                // Stores the level under "decline-level" so it outlives this screen, then marks
                // that a drop-and-retry has happened.
                case 805306420: {
                    LogUtil.d("cardhelloCodec", "lowlowlow降低:" + jooanipcQuality);
                    SharedPrefsManager.putInt("decline-level", declineLevel);
                    hasDropAndRetry = true;
                }
                return;
                default:
                    return;
            }
        }
    }
}
