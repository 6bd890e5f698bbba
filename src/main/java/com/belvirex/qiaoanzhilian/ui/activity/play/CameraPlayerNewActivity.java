/*
 * Plays channel 0 of one P2P camera. onCreate reuses or creates the camera for the device's UID in
 * P2PManager, registers a listener that forwards IOTC events to P2PHandler, and calls connect.
 * connect shows the loading view and arms a 25 s timer that reconnects if no picture arrived. It
 * then either restarts the picture on an open channel or connects and starts channel 0. P2PHandler
 * runs on the main looper: offline codes show the retry button, message 95 starts the picture, and
 * the first picture marks the view as live, which PTZ, sound, talk-back, snapshot and record
 * require. onPause releases picture and audio; onResume reconnects and restores them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.Cam720SelectQualityPopup;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.lang.ref.WeakReference;

/**
 * Live view of a single-lens camera of the app's own platform: connects over P2P ("admin", or
 * "user" in local mode, auth key = first 8 characters of the device password), shows channel 0,
 * and offers quality, listening, talk-back, snapshot, recording, PTZ, SD playback and settings.
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity {
    private static final String TAG = "CameraPlayerNewActivity";
    /** Reconnect when no picture came within this time. */
    private static final long LIVE_TIMEOUT_MS = 25000L;

    private ActivityCameraPlayerNewBinding binding;
    private P2PHandler mP2PHandler;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private P2PCommander mP2PCommander;
    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;
    private Cam720SelectQualityPopup selectQualityPopup;
    private String mDevUID;
    private String authKey;
    /**
     * Quality the device has confirmed; 1 until an answer (66337 or 66339) changes it.
     */
    private int curQuality = 1;
    /**
     * Quality requested in setCameraQuality, copied into curQuality only when message 66337
     * arrives.
     */
    private int mTmpDefinition = 1;
    /**
     * Set to true only from the device's answers (messages 96 and 97); stopping clears them at
     * once without waiting.
     */
    private boolean mListening;
    private boolean mSpeaking;

    /**
     * Posted on mP2PHandler. setLiveStatus(true) removes it, so it normally fires only when no
     * picture came; the check still skips the reconnect if live by then.
     */
    private final Runnable liveTimeout = () -> {
        if (!mStatusManager.getLivingStatus()) {
            LogUtil.e(TAG, "no picture in time, reconnect");
            reconnect();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_player_new);
        loadTime = System.currentTimeMillis();
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        // Cameras are shared per UID through P2PManager. A new one gets the current list size as
        // its index and is added to the list so that later lookups find it.
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        if (mCamera == null) {
            mCamera = P2PManager.getInstance().createCamera(P2PManager.mP2PCameraList.size(), mDeviceInfo.getNickName(),
                    mDevUID, "", mDeviceInfo.getDevicePasswd());
            P2PManager.mP2PCameraList.add(mCamera);
        }
        mP2PHandler = new P2PHandler(this);
        mStatusManager = new StatusManager();
        mP2PCommander = new P2PCommander(mCamera);
        initView();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        // The listener is registered before connect, so the first session and channel events
        // already reach mP2PHandler.
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        connect();
    }

    private void initView() {
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.setLiveEnable(false);
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.linLiveContent.addView(mPlayerLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.returnBack.setOnClickListener(v -> finish());
        binding.playBtnLayout.setOnClickListener(v -> reconnect());
        binding.llQuality.setOnClickListener(v -> selectQuality());
        binding.linSound.setOnClickListener(v -> changeSoundVolume());
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom());
        binding.linCapture.setOnClickListener(v -> snapshot());
        binding.linRecord.setOnClickListener(v -> record());
        binding.linCardPlayback.setOnClickListener(v -> toCardPlayback());
        binding.ivDeviceSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewDeviceSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.ivFullScreen.setOnClickListener(v -> setFullScreen(true));
        binding.ivCloseFullScreen.setOnClickListener(v -> setFullScreen(false));
        binding.softMonitor.OnSingleClickListener(() -> binding.setShowMediaController(!binding.getShowMediaController()));
        // One instance serves both the portrait and the landscape wheels; each direction sends its
        // own code through ptz, and MTurn does nothing.
        WheelTouch wheelTouch = new WheelTouch() {
            @Override
            public void upperTurn() {
                ptz(2);
            }

            @Override
            public void lowerTurn() {
                ptz(1);
            }

            @Override
            public void leftTurn() {
                ptz(6);
            }

            @Override
            public void rightTurn() {
                ptz(3);
            }

            @Override
            public void upTurn() {
                ptz(0);
            }

            @Override
            public void MTurn() {
            }
        };
        binding.steeringWheelView.setWheelTouch(wheelTouch);
        binding.steeringWheelViewLand.setWheelTouch(wheelTouch);
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean softwareDecode) {
                // A ready monitor takes the same path as the first picture (message 101), marking
                // the view live if it is not yet.
                mP2PHandler.sendEmptyMessage(101);
            }
        });
    }

    /** Opens the session and channel 0; a running channel only needs its picture again. */
    private void connect() {
        setLiveStatus(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        mPlayerLoadingView.show();
        // The old timer is removed before posting, so repeated connects leave only one pending
        // timeout.
        mP2PHandler.removeCallbacks(liveTimeout);
        mP2PHandler.postDelayed(liveTimeout, LIVE_TIMEOUT_MS);
        // On an open channel only the picture is restarted; the session is not opened again.
        if (mCamera.TK_isChannelConnected(0)) {
            startShow();
            return;
        }
        String password = mDeviceInfo.getDevicePasswd();
        String account = mDeviceInfo.isLocalMode() ? "user" : "admin";
        // Passwords shorter than 8 characters, or null, are used whole as the auth key. Example:
        // "abcdefghij" gives "abcdefgh".
        authKey = password != null && password.length() >= 8 ? password.substring(0, 8) : password;
        mCamera.TK_connect(mDevUID, account, password, authKey);
        mCamera.TK_start(0);
    }

    private void reconnect() {
        // Stopping the channel and closing the session first means connect never takes the
        // already-connected branch.
        mCamera.TK_stop(0);
        mCamera.TK_disconnect();
        connect();
    }

    private void startShow() {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        mCamera.commandGetAudioOutFormatWithChannel(0);
        mCamera.commandGetQVGAWithChannel(0);
        // The answer arrives as message 66419, which sets the monitor's flip from byte 4.
        mP2PCommander.getFlip();
    }

    private void setLiveStatus(boolean living) {
        mStatusManager.setupLivingStatus(living);
        binding.setLiveEnable(living);
        if (living) {
            mP2PHandler.removeCallbacks(liveTimeout);
            mPlayerLoadingView.setVisibility(View.GONE);
        }
    }

    private void setOffline(int resultCode) {
        LogUtil.e(TAG, "offline, result = " + resultCode);
        setLiveStatus(false);
        mP2PHandler.removeCallbacks(liveTimeout);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
    }

    private void ptz(int direction) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Ignored until live; each wheel event sends one command, with the direction code and 1
        // passed to parseContent for the payload.
        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(direction, 1));
    }

    private void selectQuality() {
        if (selectQualityPopup == null) {
            selectQualityPopup = new Cam720SelectQualityPopup(this);
            selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                selectQualityPopup.dismiss();
                setCameraQuality(quality);
            });
        }
        selectQualityPopup.showAndSelect(curQuality);
    }

    /** Asks the device for another stream quality (1 HD, 2 SD, 3 super clear); the answer is 66337. */
    private void setCameraQuality(int quality) {
        // Picking the current quality sends nothing; otherwise the label changes only when the
        // device's answer arrives, not on selection.
        if (quality == curQuality) {
            return;
        }
        mTmpDefinition = quality;
        mCamera.commandSetStreamReq(0, (byte) quality);
    }

    private void updateQualityUi(int quality) {
        // Values other than 1, 2 or 3 leave the label as it was.
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.language_code_422));
        } else if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.language_code_423));
        } else if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.language_code_425));
        }
    }

    private void changeSoundVolume() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mListening) {
            mCamera.TK_stopSoundToPhone(0);
            mListening = false;
            binding.setIsOpenSound(false);
        } else {
            // Starting only sends the request; mListening and the icon turn on when message 96
            // reports listenRet true.
            mCamera.TK_startSoundToPhone(0, true);
        }
    }

    private void voiceIntercom() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mSpeaking) {
            mCamera.TK_stopSoundToDevice(0);
            mSpeaking = false;
            binding.setIntercom(false);
        } else {
            // As with listening, mSpeaking turns true only when message 97 brings a ret of 0 or
            // more.
            mCamera.TK_startSoundToDevice(0);
        }
    }

    private void snapshot() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        setSnapshotSum(1);
        // The snapshot goes into the app's external files folder, named with the UID and the
        // current time in milliseconds.
        sendSnapshotCommand(getExternalFilesDir(null) + "/" + mDevUID + "_" + System.currentTimeMillis() + ".jpg", true, true);
    }

    private void record() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getRecording()) {
            stopRecordBall();
            binding.setRecording(false);
            return;
        }
        // The callback may come from another thread, hence runOnUiThread; the recording flag takes
        // the reported success. The current listening state is passed along.
        recordBall(mListening, success -> runOnUiThread(() -> binding.setRecording(success)));
    }

    /** SD playback of this device, with the quality in use and the quality step-down level kept by playback. */
    private void toCardPlayback() {
        Intent intent = new Intent(this, S3CardPlaybackActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("isLocalMonitor", mDeviceInfo.isLocalMode());
        // curQuality 3 maps to 2, 2 maps to 0, and any other value (including 1) maps to 1.
        intent.putExtra("belvirex-ipc-quality", curQuality == 3 ? 2 : curQuality == 2 ? 0 : 1);
        // 100 is sent when no "decline-level" was ever stored.
        intent.putExtra("decline-level", SharedPrefsManager.getInt("decline-level", 100));
        startActivity(intent);
    }

    private void setFullScreen(boolean fullScreen) {
        binding.setFullScreen(fullScreen);
        setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back first returns to portrait instead of leaving the screen.
        if (binding != null && binding.getFullScreen()) {
            setFullScreen(false);
            return;
        }
        super.onBackPressed();
    }

    /** Whether onPause handed the stream over (to a screen over this one, e.g. the card playback). */
    private boolean mStreamPaused;
    /** Listening and talk-back that onPause stopped, to start again on return. */
    private boolean mResumeListening;
    private boolean mResumeSpeaking;

    /**
     * A screen over this one (the card playback, the settings) takes the stream over; the picture,
     * and the no-picture timer with it, come back on return.
     */
    @Override
    protected void onPause() {
        // Skipped when onCreate returned before a camera was set.
        if (mCamera != null) {
            // The timer is removed so it cannot reconnect while another screen uses the stream.
            mP2PHandler.removeCallbacks(liveTimeout);
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_stopShow(0);
            // The states are saved before they are cleared below, so onResume knows what to start
            // again.
            mResumeListening = mListening;
            mResumeSpeaking = mSpeaking;
            if (mListening) {
                mCamera.TK_stopSoundToPhone(0);
                mListening = false;
                binding.setIsOpenSound(false);
            }
            if (mSpeaking) {
                mCamera.TK_stopSoundToDevice(0);
                mSpeaking = false;
                binding.setIntercom(false);
            }
            binding.softMonitor.TK_deattachCamera();
            setLiveStatus(false);
            // onResume reconnects only after a pause that actually released the stream.
            mStreamPaused = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mStreamPaused) {
            mStreamPaused = false;
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            // The listener is registered again before connect, so the reconnect's events reach the
            // handler. The sound requests below are sent right after; their outcome still arrives
            // as messages 96 and 97.
            connect();
            if (mResumeListening) {
                mCamera.TK_startSoundToPhone(0, true);
            }
            if (mResumeSpeaking) {
                mCamera.TK_startSoundToDevice(0);
            }
            mResumeListening = false;
            mResumeSpeaking = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (mP2PHandler != null) {
            // Passing null drops both the timeout and any IOTC messages still queued for this
            // screen.
            mP2PHandler.removeCallbacksAndMessages(null);
        }
        if (mCamera != null) {
            // An ongoing recording is stopped before sound and picture are released.
            if (binding != null && binding.getRecording()) {
                stopRecordBall();
            }
            // Both sound directions are stopped whatever mListening and mSpeaking say.
            mCamera.TK_stopSoundToDevice(0);
            mCamera.TK_stopSoundToPhone(0);
            mCamera.TK_stopShow(0);
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.softMonitor.TK_deattachCamera();
        }
        super.onDestroy();
    }

    /** IOTC events of the camera, by message: session/channel states, frame info, IO control answers. */
    private static class P2PHandler extends Handler {
        /**
         * Holding the activity weakly lets queued messages outlive it without keeping it alive;
         * handleMessage ignores messages once it is gone or finishing.
         */
        private final WeakReference<CameraPlayerNewActivity> activityWeakReference;

        P2PHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CameraPlayerNewActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            String uid = bundle.getString("uid");
            // Messages for another UID are dropped; messages that carry no uid are processed.
            if (!TextUtils.isEmpty(uid) && !uid.equalsIgnoreCase(activity.mDevUID)) {
                return;
            }
            switch (msg.what) {
                case 2:
                    LogUtil.i(TAG, bundle.getBoolean("isTKStart") ? "channel open" : "session open");
                    break;
                case 4:
                case 5:
                case 6:
                case 8:
                case 9:
                case 13:
                // Each of these codes takes the offline path, which stops the timer and shows the
                // retry button.
                case -90:
                    activity.setOffline(msg.what);
                    break;
                case 95:
                    activity.startShow();
                    break;
                case 99:
                    // frames are arriving: treated like the first picture (falls through)
                    if (bundle.getLong("bitRate") <= 0) {
                        break;
                    }
                case 101:
                    // Only the first switch to live sends the SD card, time zone and (in local
                    // mode) time sync commands; later frame messages pass over this block.
                    if (!activity.mStatusManager.getLivingStatus()) {
                        activity.setLiveStatus(true);
                        activity.mP2PCommander.getSDCardState();
                        activity.mP2PCommander.getTimeZone(activity.mDeviceInfo);
                        if (activity.mDeviceInfo.isLocalMode()) {
                            activity.mP2PCommander.syncPhoneTime();
                        }
                    }
                    break;
                case 96:
                    activity.mListening = bundle.getBoolean("listenRet", false);
                    activity.binding.setIsOpenSound(activity.mListening);
                    break;
                case 97:
                    // A missing "ret" defaults to -1, which counts as talk-back not started.
                    activity.mSpeaking = bundle.getInt("ret", -1) >= 0;
                    activity.binding.setIntercom(activity.mSpeaking);
                    break;
                case 66073:
                    if (data != null && data.length >= 4) {
                        // The first four bytes, read little-endian, go into the static
                        // CameraStatus.SESSION_ID, which outlives this screen.
                        CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    }
                    break;
                case 66337:
                    // The answer's content is not read; the quality requested in setCameraQuality
                    // becomes the current one.
                    activity.curQuality = activity.mTmpDefinition;
                    activity.updateQualityUi(activity.curQuality);
                    break;
                case 66339:
                    if (data != null && data.length > 4) {
                        // The quality is taken from byte 4 of the answer, as a signed byte.
                        activity.curQuality = data[4];
                        activity.updateQualityUi(activity.curQuality);
                    }
                    break;
                case 66419:
                    if (data != null && data.length > 4) {
                        // A non-zero byte 4 turns flip on and zero turns it off.
                        activity.binding.softMonitor.setFlip(data[4] != 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
