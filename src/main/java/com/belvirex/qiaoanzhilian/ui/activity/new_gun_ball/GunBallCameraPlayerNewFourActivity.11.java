package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.lang.ref.WeakReference;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private P2PCommander mP2PCommander;

    private UERefresher mUERefresher;

    private Handler mP2PHandler;

    private int curQuality;

    private int mTmpDefinition;

    private boolean isOnTouchCall;

    private Boolean isTalkSimplex;

    private boolean zoomClick;

    private int retryCount;

    public Runnable gunTimeOutRunnable;

    /**
     * Handles P2P callbacks on the main thread. It holds the activity only weakly, so messages
     * still queued after the activity is gone do not keep it alive; they are dropped.
     */
    private static class P2PHandler extends Handler {

        private final WeakReference<GunBallCameraPlayerNewFourActivity> activityWeakReference;

        private P2PHandler(GunBallCameraPlayerNewFourActivity gunBallCameraPlayerNewFourActivity) {
            activityWeakReference = new WeakReference<>(gunBallCameraPlayerNewFourActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected when a queued message arrives. In that
            // case every message is ignored.
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewFourActivity activity = activityWeakReference.get();
            boolean isFlipMirror;
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // Missing keys fall back to -1 for "ret" and false for "listenRet".
            int rel = bundle.getInt("ret", -1);
            Boolean connectResult = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 3:
                    LogUtil.e("GunBallNewFourActivity", "P2P连接断开了");
                    break;
                // A timeout logs and then falls through to the disconnect case, so both share the
                // same reconnect path.
                case 6:
                    LogUtil.e("GunBallNewFourActivity", "超时 :data = " + msg.what);
                    // fall through
                case 4:
                    // While the four-view selection is active, reconnect and offline handling are
                    // skipped entirely.
                    if (activity.binding.getFourSelected()){
                        return;
                    }
                    activity.reconnect();
                    break;
                case -90:
                    LogUtil.e("GunBallNewFourActivity", "设备离线 :data = " + msg.what);
                    if (activity.binding.getFourSelected()){
                        return;
                    }
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                case 5:
                    LogUtil.e("GunBallNewFourActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 1:
                    LogUtil.i("GunBallNewFourActivity", "P2P连接中...");
                    break;
                case 2:
                {
                    // Connection bookkeeping runs first. The phone time is pushed only once, for
                    // channel 0, and only in local mode.
                    activity.handleConnected(avChannel);
                    if (avChannel == 0 && activity.mDeviceInfo.isLocalMode()) {
                        // 同步时间
                        activity.mP2PCommander.syncPhoneTime();
                    }
                }
                break;
                // Fires when the first frame decodes. It resets the retry counter, queries the
                // device state and clears the connect and live countdowns.
                case 101:// 解码成功回调
                    LogUtil.i("GunBallNewFourActivity", "解码成功回调");
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    activity.retryCount = 0;
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    if (activity.mP2PHandler != null){
                        // After one second, if a touch-to-talk call was active, intercom is
                        // restored in half-duplex mode with sound off.
                        activity.mP2PHandler.postDelayed(()->{
                            if (activity.isOnTouchCall){
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        },1000);
                    }
                    activity.startAVFilter();
                    activity.isShowGuide();
                    activity.mP2PCommander.getSDCardState();
                    activity.showPtzCalibrateDialog();
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 66073:
                    // The session id is the first four bytes of the payload, read little-endian.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 32797://设置智能联动回调
                    LogUtil.e("GunBallNewFourActivity", "设置智能联动回调");
                    break;
                case 66331:
                case 66333:
                    LogUtil.i("GunBallNewFourActivity", "回放回调");
                    break;
                case 262292:
                    byte state = data[0];
                    LogUtil.e("GunBallNewFourActivity", "p2p通知设备状态  休眠：" + state);
                    // Only state 0 switches the UI to sleep. Any other value is just logged.
                    if (state == 0){
                        activity.setSleep();
                    }
                    break;
                case 262291:
                    byte exposure_value = data[0];
                    LogUtil.i("GunBallNewFourActivity", "过曝提示回调:  exposure_value:" + exposure_value);
                    // The overexposure fade is skipped while any of the three panes is already
                    // flagged as overexposed.
                    if (activity.binding.getBallOverexposure() || activity.binding.getGun1Overexposure() || activity.binding.getGun2Overexposure()) {
                        return;
                    }
                    activity.crossFade(exposure_value);
                    break;
                case 501://左
                    LogUtil.i("GunBallNewFourActivity", "方向盘---左");
                    // Without image-flip support, each direction always sends its plain code. With
                    // flip support and the picture flipped, left and right swap codes (6 and 3),
                    // and up and down swap (2 and 1). This keeps the motion matching what the user
                    // sees.
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        if (activity.mDeviceInfo.getFlipMirror() == 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                        }
                    }
                    break;
                case 502://右
                    LogUtil.i("GunBallNewFourActivity", "方向盘---右");
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        if (activity.mDeviceInfo.getFlipMirror() == 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                        }
                    }
                    break;
                case 503://上
                    LogUtil.i("GunBallNewFourActivity", "方向盘---上");
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        if (activity.mDeviceInfo.getFlipMirror() == 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        }
                    }
                    break;
                case 504://下
                    LogUtil.i("GunBallNewFourActivity", "方向盘---下");
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        if (activity.mDeviceInfo.getFlipMirror() == 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        }
                    }
                    break;
                case 96:
                    activity.audioVolumeCallback(connectResult);
                    break;
                case 97:
                    activity.handleSpeakingCallback(rel);
                    break;
                case 66337:
                    LogUtil.i("GunBallNewFourActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    activity.handleVideoDefinition(data);
                    break;
                case 66339:
                    // Byte 4 of the payload carries the current definition. It is stored before
                    // the quality UI is refreshed, so later reads see the new value.
                    int definition = data[4];
                    activity.curQuality = definition;
                    activity.updateQualityUi(definition);
                    break;
                case 66419:
                {
                    LogUtil.i("GunBallNewFourActivity", "获取翻转回调:" + data.length);
                    // Flip state is applied only in local mode. The device value is stored as 1 or
                    // 0.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        isFlipMirror = data[4] == 0 ? false : true;
                        activity.mDeviceInfo.setFlipMirror(isFlipMirror ? 1 : 0);
                        // The monitor is flipped only when the device supports image flip and
                        // reports it as flipped.
                        activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && isFlipMirror);
                    }
                }
                break;
                case 805306380:
                    activity.getDeviceVolume(data);
                    break;
                case 805306378:
                    LogUtil.i("GunBallNewFourActivity", "设置音量回调");
                    activity.setDeviceVolume(data);
                    break;
                case 811: //  获取音频输出流 = 0x32b
                    LogUtil.i("GunBallNewFourActivity", "811获取音频输出流");
                    activity.handleAudioOutputStream(data);
                    break;
                case 805306382:
                    LogUtil.i("GunBallNewFourActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    // Maps a zoom level of 1..10 onto a 0..100 seek bar. The multiply happens
                    // before the divide to keep precision: level 1 gives 0, level 5 gives 4*100/9
                    // = 44, and level 10 gives 100.
                    int p = data[0] - 1;
                    int progress = p * 10 * 10 / 9;
                    activity.binding.setZoomNum(data[0]);
                    activity.binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewFourActivity", "getIsShowZoom： " + activity.binding.getIsShowZoom());
                    // The zoom panel is shown automatically only when the user has not already
                    // opened it by tapping.
                    if (!activity.zoomClick) {
                        activity.binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewFourActivity", "progress： " + progress);
                    activity.binding.zoomSeekBar.setProgress(progress);
                    activity.binding.zoomSeekBarLand.setProgress(progress);
                    break;
                case 805306384:
                    LogUtil.i("GunBallNewFourActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                    break;
                case 66353:
                    LogUtil.i("GunBallNewFourActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                case 128:
                    // Pane 0 became ready. Unlike panes 1 and 2, this does not cancel the gun
                    // timeout.
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    // A gun pane produced content, so its pending timeout is cancelled.
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 131:
                    activity.mUERefresher.showPlayerContent(2);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 130://码流通知回调
                    // The bitrate is shown only for channel 0, averaged over recent samples. An
                    // empty average leaves the previous text in place.
                    if (avChannel == 0){
                        long bitRate = bundle.getLong("bitRate");
                        String calculate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(calculate)){
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(calculate+"KB/S");
                            activity.binding.txBitRateLand.setText(calculate+"KB/S");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
