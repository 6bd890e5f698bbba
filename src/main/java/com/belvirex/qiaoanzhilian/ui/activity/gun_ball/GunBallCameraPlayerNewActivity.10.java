package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.lang.ref.WeakReference;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private LinearLayout mBallReplayLL;
    private LinearLayout mGunReplayLL;
    private UERefresher mUERefresher;
    private P2PCommander mP2PCommander;
    private int curQuality;
    private String authKey;
    String capacity;
    private boolean isBindDevice;
    private boolean isLocalMonitor;
    private int mTmpDefinition;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private int retryCount;
    private Handler mP2PHandler;
    private ActivityGunBallCameraPlayerNewBinding binding;
    public Runnable gunTimeOutRunnable;
    protected WeakReferenceHandler mLocalHandler;
    private Runnable wipersTimeout;

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse aliCardInfoResponse) {
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Static nested handler holding only a weak reference, so queued P2P messages never keep a
     * closed activity alive; every message is dropped once the activity has been collected.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<GunBallCameraPlayerNewActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            final GunBallCameraPlayerNewActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int listenRet = bundle.getInt("ret", -1);
            Boolean isForeClaimLogin = bundle.getBoolean("listenRet", false);
            // The PTZ IO control type depends on the motor layout: multiple-motor type 2 uses its
            // own command, every other value uses the default one.
            int ioCtrlType = activity.binding.getMultipleMotorsType() == 2 ? 805306423 : 69633;
            // 1 only when the multiple-motor type is 2 and the double type is 2; 0 in every other
            // case, including double type 1.
            int isCustomWork = activity.binding.getMultipleMotorsType() == 2 && activity.binding.getMultipleMotorsDoubleType() != 1 && activity.binding.getMultipleMotorsDoubleType() == 2 ? 1 : 0;
            switch (msg.what) {
                case 96: {
                    activityWeakReference.get().audioVolumeCallback(isForeClaimLogin);
                }
                break;
                case 97: {
                    activity.handleSpeakingCallback(listenRet);
                }
                break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                case -10001: {
                    LogUtil.e("GunBallNewActivity", "~~~~~~DEVICE_DISCONNECT");
                    activity.setOffline();
                }
                break;
                case -92: {
                    activity.reconnect();
                }
                break;
                //连接失败
                case -90:
                    LogUtil.e("GunBallNewActivity", "设备离线 :data = " + msg.what);
                    // A bound device is reconnected instead of being shown offline. In
                    // four-picture mode the offline state is ignored here.
                    if (activity.isBindDevice) {
                        activity.reconnect();
                    } else {
                        if (activity.binding.getFourSelected()) {
                            LogUtil.e("GunBallNewActivity", "四画面不处理离线");
                            return;
                        }
                        activity.setOffline();
                        activity.removeLivingCountDown();
                        activity.setOfflineUI();
                    }
                    break;
                case 101: {
                    LogUtil.i("GunBallNewActivity", "解码成功回调");
                    // A decoded frame proves the link works, so the reconnect counter starts over.
                    activity.retryCount = 0;
                    // Without device info none of the follow-up queries can run, so the rest of
                    // the setup is skipped.
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    activity.mP2PCommander.getTimeZone(activity.mDeviceInfo);
                    // The phone clock is pushed to the device only in local mode.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        activity.mP2PCommander.syncPhoneTime();
                    }
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.delayUnattendedDialog();
                    if (activity.mP2PHandler != null) {
                        // One second after decoding starts, the intercom is restored in
                        // full-duplex mode, but only if a call was already active from the touch
                        // control.
                        activity.mP2PHandler.postDelayed(() -> {
                            LogUtil.e("GunBallNewActivity", "解码-activity.isOnTouchCall：" + activity.isOnTouchCall);
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    activity.showLinkageView();
                    activity.startAVFilter();
                    if (DeviceConfig.supportZoomGunBall(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getZoomThree();
                        // The zoom guide is shown once per install; the flag is saved right away,
                        // and live status is turned off while the guide covers the player.
                        if (!SharedPrefsManager.getBoolean("zoom_guide", false)) {
                            activity.binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                            SharedPrefsManager.putBoolean("zoom_guide", true);
                            activity.setLiveStatus(false);
                        }
                    }
                    activity.mP2PCommander.getSDCardState();
                    // MQTT power is requested only when both capacity and auth key are set and
                    // this is not a local monitor session.
                    if (!TextUtils.isEmpty(activity.capacity) && !TextUtils.isEmpty(activity.authKey)) {
                        if (!activity.isLocalMonitor) {
                            activity.getMqttPower();
                        }
                    }
                    if (DeviceConfig.is4GDevice(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getOperatorsAndSignals();
                    }
                    activity.showPtzCalibrateDialog();
                    break;
                }
                case 120: {
                    activity.receiveSnapshotCommand();
                }
                break;
                case 811: {
                    LogUtil.i("GunBallNewActivity", "811获取音频输出流");
                    activity.handleAudioOutputStream(data);
                }
                break;
                case 32797: {
                    LogUtil.e("GunBallNewActivity", "设置智能联动回调");
                }
                break;
                case 66073:
                    // The session id is the first four bytes of the payload, read little-endian.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333: {
                    LogUtil.i("GunBallNewActivity", "回放回调");
                }
                break;
                case 66337: {
                    LogUtil.i("GunBallNewActivity", "设置清晰度回调：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                }
                break;
                case 66339: {
                    // Quality is byte 4 of the payload; it is stored in curQuality before the UI
                    // update. Being a Java byte, values above 127 arrive negative.
                    activity.updateQualityUi(activity.curQuality = data[4]);
                }
                break;
                case 66353: {
                    LogUtil.i("GunBallNewActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                }
                break;
                case 66419: {
                    LogUtil.i("GunBallNewActivity", "获取翻转回调:" + data.length);
                    if (activity.mDeviceInfo.isLocalMode()) {
                        // Any nonzero byte 4 counts as flipped. Soft flip is applied only when the
                        // device supports image flip and reports it flipped.
                        int isFlip = data[4] == 0 ? 0 : 1;
                        activity.mDeviceInfo.setFlipMirror(isFlip);
                        activity.setHardSoftMonitorFlip((DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || isFlip == 0) ? false : true);
                    }
                }
                break;
                case 805306378: {
                    LogUtil.i("GunBallNewActivity", "设置音量回调");
                    activity.setDeviceVolume(data);
                }
                break;
                case 805306380: {
                    activity.getDeviceVolume(data);
                }
                break;
                case 805306382: {
                    LogUtil.i("GunBallNewActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    // Maps zoom level 1..10 onto seek bar progress 0..100 with integer division:
                    // level 1 gives 0, level 2 gives 100 / 9 = 11, level 10 gives 100.
                    int progress = (data[0] - 1) * 10 * 10 / 9;
                    activity.binding.setZoomNum(data[0]);
                    activity.binding.setZoomResponse(true);
                    activity.binding.setIsShowZoom(true);
                    LogUtil.i("GunBallNewActivity", "progress： " + progress);
                    activity.binding.zoomSeekBar.setProgress(progress);
                    activity.binding.zoomSeekBarLand.setProgress(progress);
                }
                break;
                case 805306384: {
                    LogUtil.i("GunBallNewActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                }
                break;
                case 805306422:
                    ToastUtil.showToast(activity.getString(R.string.language_code_3152));
                    // The device answered, so the pending wiper timeout must not fire.
                    activity.mLocalHandler.removeCallbacks(activity.wipersTimeout);
                    break;
                case 805306425: {
                    LogUtil.e("GunBallNewActivity", "获取卡运营商和信号强度回调");
                    activity.getOperatorsSignals(data);
                }
                break;
                case 1:
                    LogUtil.i("GunBallNewActivity", "P2P连接中...");
                    break;
                //连接成功
                case 2:
                    activity.handleConnected(avChannel);
                    break;
                //连接断开
                case 3:
                    LogUtil.e("GunBallNewActivity", "P2P连接断开了");
                    break;
                case 5:
                    LogUtil.e("GunBallNewActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6:
                    LogUtil.e("GunBallNewActivity", "超时 :data = " + msg.what);
                    // falls through: a timeout is handled like state 4
                case 4:
                    // Four-picture mode ignores connection loss in this handler.
                    if (activity.binding.getFourSelected()) {
                        return;
                    }
                    boolean isP2PConnected = activity.mCamera.TK_isSessionConnected();
                    // With an auth key and a P2P session that is still up, a reconnect is tried;
                    // otherwise the device is marked offline.
                    if (!TextUtils.isEmpty(activity.authKey) && isP2PConnected) {
                        activity.reconnect();
                    } else {
                        activity.setOffline();
                    }
                    break;
                case 128:
                    // First frame on player 0 shows its content and hides the matching replay
                    // layout.
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    if (activity.mBallReplayLL != null) {
                        activity.mBallReplayLL.setVisibility(View.GONE);
                    }
                    break;
                case 129:
                    // First frame on player 1 also cancels the gun timeout.
                    activity.mUERefresher.showPlayerContent(1);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    if (activity.mGunReplayLL != null) {
                        activity.mGunReplayLL.setVisibility(View.GONE);
                    }
                    break;
                case 130:
                    // Only channel 0 drives the bit rate label; an empty averaged string leaves
                    // the label unchanged.
                    if (avChannel == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String bitRateStr = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(bitRateStr)) {
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(bitRateStr + "KB/S");
                            activity.binding.txBitRateLand.setText(bitRateStr + "KB/S");
                        }
                    }
                    break;
                // PTZ direction pad; directions are swapped when the image is flipped
                case 501: {
                    LogUtil.d("helloTAG", "云台方向盘---左");
                    // Flipped image: left sends direction 3 instead of 6. The flip is only
                    // honoured when the device supports image flip.
                    byte[] ptzCmd = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, isCustomWork)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, isCustomWork);
                    activity.mCamera.TK_sendIOCtrlToChannel(0, ioCtrlType, ptzCmd);
                }
                break;
                case 502: {
                    LogUtil.i("GunBallNewActivity", "方向盘---右");
                    // Flipped image: right sends direction 6 instead of 3.
                    byte[] ptzCmd = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, isCustomWork)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, isCustomWork);
                    activity.mCamera.TK_sendIOCtrlToChannel(0, ioCtrlType, ptzCmd);
                }
                break;
                case 503: {
                    LogUtil.i("GunBallNewActivity", "方向盘---上");
                    // Flipped image: up sends direction 1 instead of 2.
                    byte[] ptzCmd = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, isCustomWork)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, isCustomWork);
                    activity.mCamera.TK_sendIOCtrlToChannel(0, ioCtrlType, ptzCmd);
                }
                break;
                case 504: {
                    LogUtil.i("GunBallNewActivity", "方向盘---下");
                    // Flipped image: down sends direction 2 instead of 1.
                    byte[] ptzCmd = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, isCustomWork)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, isCustomWork);
                    activity.mCamera.TK_sendIOCtrlToChannel(0, ioCtrlType, ptzCmd);
                }
                break;
                case 262291: {
                    int exposure_value = data[0];
                    LogUtil.i("GunBallNewActivity", "过曝提示回调:  exposure_value:" + exposure_value);
                    activity.crossFade(exposure_value);
                }
                break;
                case 262292: {
                    byte sleepStatus = data[0];
                    LogUtil.e("GunBallNewActivity", "p2p通知设备状态  休眠：" + sleepStatus);
                    // Only a status of 0 switches the UI to sleep; any other value is logged and
                    // ignored.
                    if (sleepStatus == 0) {
                        activity.setSleep();
                    }
                }
                break;
            }
        }
    }

}
