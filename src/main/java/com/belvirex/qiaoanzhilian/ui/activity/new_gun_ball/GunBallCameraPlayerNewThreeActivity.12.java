package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live player screen for a gun-ball camera. P2P callbacks arrive as Messages on P2PHandler, and
 * the screen also receives traffic-package query results through the flow-card views it
 * implements.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallCameraPlayerNewThreeActivity";

    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private P2PCommander mP2PCommander;

    private String mDevUID;
    private String authKey;
    private int curQuality; //当前清晰度
    private int mTmpDefinition;
    private boolean isLocalMonitor;
    private boolean isOnTouchCall;

    /**
     * 状态管理
     */
    private StatusManager mStatusManager;

    /**
     * 预置点功能
     */
    PresetFunction mPresetFunction;

    /**
     * 无流量提示
     */
    private OutOfTrafficView outOfTrafficView;
    /**
     * 阿里流量
     */
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * 流量套餐查询
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private UERefresher mUERefresher;


    private Boolean isTalkSimplex;
    private boolean isCardBackShow;
    private int retryCount;
    protected WeakReferenceHandler mLocalHandler;
    String capacity;


    private boolean isDestroyed;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    /**
     * 事件处理
     */
    private static class P2PHandler extends Handler {
        /**
         * The activity is held only weakly, so queued messages do not keep a finished activity
         * alive.
         */
        private final WeakReference<GunBallCameraPlayerNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewThreeActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, any message still queued is dropped.
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewThreeActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // When the bundle has no "ret" key, ret is -1. When it has no "data" key, data is
            // null. Cases that index data need the sender to supply a long enough byte array.
            int ret = bundle.getInt("ret", -1);

            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 1:// 连接中
                    Log.i(activity.TAG, "P2P连接中...");
                    break;
                case 2:// 连接成功
                    activity.handleConnected(avChannel);
                    break;
                case 3:// 连接断开了
                    Log.e(activity.TAG, "P2P连接断开了");
                    break;
                case 4:
                case 6:// 6: 超时
                    // Codes 4 and 6 are handled the same way; only the timeout (6) is logged.
                    if (msg.what == 6) {
                        Log.e(activity.TAG, "超时 :data = " + msg.what);
                    }
                    // In four-view mode a timeout or drop does not trigger a reconnect here.
                    if (activity.binding.getFourSelected()) {
                        return;
                    }
                    activity.reconnect();
                    break;
                case 5://CONNECTION_STATE_WRONG_PASSWORD 密码错误
                    Log.e(activity.TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case -90:// 设备离线
                    Log.e(activity.TAG, "设备离线 :data = " + msg.what);
                    // In four-view mode an offline notice leaves this screen's UI unchanged.
                    if (activity.binding.getFourSelected()) {
                        return;
                    }
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                case 101:
                    Log.i(activity.TAG, "解码成功回调");
                    // The counter restarts at zero on every successful decode, so later failures
                    // count from scratch.
                    activity.retryCount = 0;
                    // Everything below reads mDeviceInfo, so nothing is queried without it.
                    if (activity.mDeviceInfo == null) return;
                    activity.softMonitorPrepare = false;
                    activity.softMonitorPrepare2 = false;
                    activity.softMonitorPrepare3 = false;
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getTimeZone(activity.mDeviceInfo);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    // The phone's time is pushed to the device only in local mode.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        activity.mP2PCommander.syncPhoneTime();
                    }
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.mUERefresher.showPlayerContent();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.delayUnattendedDialog();
                    // If talk was pressed before the stream was ready, intercom starts now as full
                    // duplex.
                    if (activity.isOnTouchCall) {
                        activity.isTalkSimplex = false;
                        activity.initIntercomUI();
                        activity.changeSoundVolume(false);
                        activity.voiceIntercom(false);
                    }
                    activity.showMediaController();
                    activity.startAVFilter();
                    if (DeviceConfig.supportZoomGunBall(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getZoomThree();
                        // The zoom guide is shown once: the flag is saved as soon as the guide
                        // appears. Live status and the media controller stay hidden while the
                        // guide is shown.
                        boolean hasShow = SharedPrefsManager.getBoolean("zoom_guide", false);
                        if (!hasShow) {
                            activity.binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                            SharedPrefsManager.putBoolean("zoom_guide", true);
                            activity.setLiveStatus(false);
                            activity.hideMediaController();
                        }
                    }
                    activity.mP2PCommander.getSDCardState();

                    // The MQTT power query needs both capacity and authKey, and never runs while
                    // monitoring locally.
                    if (!TextUtils.isEmpty(activity.capacity) && !TextUtils.isEmpty(activity.authKey) && !activity.isLocalMonitor) {
                        activity.getMqttPower();
                    }
                    break;
                case 96:
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 97:
                    activity.handleSpeakingCallback(ret);
                    break;
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                case 805306382:
                    Log.i(activity.TAG, "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    // This maps zoom level 1..10 onto seek-bar progress 0..100 with integer
                    // division. For example, 1 gives 0, 4 gives 33 and 10 gives 100.
                    int progress = ((data[0] - 1) * 10 * 10) / 9;
                    activity.binding.setZoomNum(data[0]);
                    activity.binding.setZoomResponse(true);
                    activity.binding.setIsShowZoom(true);
                    Log.i(activity.TAG, "progress： " + progress);
                    activity.binding.zoomSeekBar.setProgress(progress);
                    activity.binding.zoomSeekBarLand.setProgress(progress);
                    break;
                case 805306384:
                    Log.i(activity.TAG, "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                    // A set-zoom ack triggers a fresh read, so both seek bars follow the level the
                    // device reports back through 805306382.
                    activity.mP2PCommander.getZoomThree();
                    break;
                case 66331:
                case 66333:
                    Log.i(activity.TAG, "回放回调");
                    break;
                case 120:
                    activity.receiveSnapshotCommand();
                    break;
                case 130:
                    // Bit rate is shown only for channel 0. An empty averaged string leaves the
                    // previous text in place.
                    if (avChannel == 0) {
                        long frameRate = bundle.getLong("bitRate");
                        String bitRate = BitRateCounter.getInstance().averaging(frameRate);
                        if (!TextUtils.isEmpty(bitRate)) {
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(bitRate + "KB/S");
                            activity.binding.txBitRateLand.setText(bitRate + "KB/S");
                        }
                    }
                    break;
                case 66339: //获取清晰度
                    // Quality is byte 4 of the payload, so data must have at least 5 bytes.
                    activity.curQuality = data[4];
                    activity.updateQualityUi(data[4]);
                    break;
                case 66337: //设置清晰度回调
                    Log.i(activity.TAG, "设置回调清晰度：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66353://获取设备SDCard信息回调
                    Log.i(activity.TAG, "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;

                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;

                case 4627:
                    activity.hideMediaController();
                    break;

                case 501:// 方向盘---左
                    Log.i(activity.TAG, "方向盘---左");
                    // When the picture is shown flipped (flip supported and flipMirror != 0),
                    // left/right swap commands 3 and 6 so movement matches the screen. Up/down
                    // swap 1 and 2 the same way below.
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                            && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                case 502: // 方向盘---右
                    Log.i(activity.TAG, "方向盘---右");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                            && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 503: // 方向盘---上
                    Log.i(activity.TAG, "方向盘---上");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                            && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                case 504: // 方向盘---下
                    Log.i(activity.TAG, "方向盘---下");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                            && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;
                case 805306378:
                    Log.i(activity.TAG, "设置音量回调");
                    activity.setDeviceVolume(data);
                    break;
                case 805306380:
                    activity.getDeviceVolume(data);
                    break;
                case 66419: //获取翻转回调
                    Log.i(activity.TAG, "获取翻转回调:" + data.length);
                    // Only local mode applies this reply. Any nonzero byte 4 is stored as 1.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        int flipMirror = data[4] == 0 ? 0 : 1;
                        activity.mDeviceInfo.setFlipMirror(flipMirror);
                        activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                    }
                    break;
                case 5043:
                    Log.i(activity.TAG, "mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(data);
                    break;//新的时区

                case 262291:
                    byte exposure_value = data[0];
                    Log.i(activity.TAG, "过曝提示回调:  exposure_value:" + exposure_value);
                    activity.crossFade(exposure_value);
                    break;

                case 262292:
                    exposure_value = data[0];
                    Log.e(activity.TAG, "p2p通知设备状态  休眠：" + exposure_value);
                    // Only value 0 switches the screen to the sleep state; other values are just
                    // logged.
                    if (exposure_value == 0) {
                        activity.setSleep();
                    }
                    break;
                case 66073:
                    // The session id is the little-endian int in the first four bytes. It is kept
                    // globally in CameraStatus.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
            }
        }
    }

    /**
     * Result of a definition change. On success (ret 0) the pending mTmpDefinition becomes
     * current. On any other value a toast is shown and curQuality is kept.
     */
    private void handlerPreview(int ret) {
        if (ret == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    /**
     * Only values 1, 2, 3 and 6 have labels; any other value leaves the current text.
     */
    private void updateQualityUi(int data4) {
        if (data4 == 3) {
            binding.tvQuality.setText(getString(R.string.language_code_422));
        }
        if (data4 == 1) {
            binding.tvQuality.setText(getString(R.string.language_code_423));
        }
        if (data4 == 2) {
            binding.tvQuality.setText(getString(R.string.language_code_425));
        }
        if (data4 == 6) {
            binding.tvQuality.setText(getString(R.string.language_code_2359));
        }
    }

    /**
     * This acts only on a successful listen while sound is still shown as off. It cancels the
     * audio timeout before marking sound as open.
     */
    private void audioVolumeCallback(Boolean listenRet) {
        if (listenRet && !binding.getIsOpenSound()) {
            Log.e(TAG, "监听成功打开了");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {
        // Events for other devices are ignored. mDeviceInfo must already be set when an event
        // arrives.
        if (!mDeviceInfo.getDeviceid().equals(newDeviceInfo.getDeviceid())) return;
        this.mDeviceInfo = newDeviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }


    private void setHardSoftMonitorFlip(boolean hasFlip) {
        binding.softMonitor.setFlip(hasFlip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Request 2: resultCode 0 (canceled) closes the player, and -1 (OK) applies any returned
        // DEVICE_INFO. Request 5 applies it only on RESULT_OK.
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == -1) {
                if (data != null) {
                    NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (null != mDeviceInfo) {
                        onActivityResultUpdateDeviceInfo(mDeviceInfo);
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(mDeviceInfo);
            }
        } else if (requestCode == 4) {
            // Back from the web page: traffic is queried again only while the out-of-traffic view
            // is visible. CU cards use the flow-package query and "CT" cards use the Ali card
            // query. Both need a UID and an ICCID.
            Log.i(TAG, "H5 back");
            if (null != outOfTrafficView && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (null != queryFlowPkgPresenter
                                && !TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),
                                    mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (null != queryAliCardInfoPresenter) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            // Back from card playback: live is disabled and listening on channel 0 is stopped. A
            // returned DEVICE_INFO replaces the current one.
            Log.i(TAG, "从卡回放页面回来");
            isCardBackShow = true;
            binding.setLiveEnable(false);
            NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (device != null) {
                mDeviceInfo = device;
            }
            stopListening(0);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // A null update is ignored, so the current device info is kept.
        if (newDeviceInfo == null) return;
        this.mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // Local devices on the Belvirex platform report flip through the device query, whose reply
        // arrives as 66419. Otherwise flip comes from the stored flipMirror.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            //是否支持镜像翻转
            boolean notSupport = DeviceConfig.notSupportImageFlip(mDeviceInfo);
            setHardSoftMonitorFlip(!notSupport && mDeviceInfo.getFlipMirror() != 0);
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }

    public long gun2time;
    public Runnable gun2TimeRunnable;
    private Timer timer;


    /**
     * Ticks every second after a one-second delay on the Timer thread. The UI is touched only
     * through the handler or runOnUiThread. Each call makes a new Timer, and the field keeps only
     * the latest one.
     */
    private void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                // The runnable is posted only while time remains and the stream is live; otherwise
                // the label is cleared.
                if (gun2time > 0 && mStatusManager.getLivingStatus()) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null)
                                binding.tvGun2Time.setText("");
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

}
