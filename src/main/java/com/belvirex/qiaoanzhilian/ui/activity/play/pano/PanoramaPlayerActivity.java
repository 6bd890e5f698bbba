/*
 * Connects to one camera over the P2P layer, shows channel 0 on the soft monitor, and lets the
 * user listen, talk and take snapshots. onCreate finds or creates the camera by the device UID. It
 * registers a connection listener that posts to PanoHandler and a YUV listener that keeps the
 * newest frame, then calls connect. PanoHandler drives the screen from those messages: it starts
 * the show, shows the offline layout, and sets the living, listening and speaking flags that the
 * buttons read. onDestroy stops sound and show and unregisters both listeners.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.lang.ref.WeakReference;

/**
 * Live view of a panorama (fisheye) camera: the whole picture on one monitor, decoded to YUV so
 * a snapshot can be taken from the last frame (SnapshotHelper); listening and talk-back.
 */
public class PanoramaPlayerActivity extends PlayerBaseNewActivity {
    private static final String TAG = "PanoramaPlayerActivity";

    private SoftMonitor softMonitor;
    private View offlineLayout;
    private PanoHandler mHandler;
    private SimpleIRegisterIOTCListener mIotcListener;
    private final StatusManager mStatusManager = new StatusManager();
    private final SnapshotHelper snapshotHelper = new SnapshotHelper();
    private String mDevUID;
    /**
     * These are written from the decoder's callback and read on the UI thread, hence volatile;
     * only the newest frame is kept.
     */
    private volatile byte[] lastYuv;
    private volatile int lastWidth;
    private volatile int lastHeight;
    private boolean mListening;
    private boolean mSpeaking;

    private final InterfaceCtrl.OnDecoderYuvListener yuvListener = new InterfaceCtrl.OnDecoderYuvListener() {
        @Override
        public void outputDecodeVideoYUVData(Camera camera, byte[] yuv, int width, int height, int timestamp, int avChannel) {
            lastYuv = yuv;
            lastWidth = width;
            lastHeight = height;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_player);
        // Without device info there is no UID to connect to, so the screen closes at once.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        if (mCamera == null) {
            // A new camera takes the current size of the shared list as its index and is added to
            // that list, so later lookups by UID find it.
            mCamera = P2PManager.getInstance().createCamera(P2PManager.mP2PCameraList.size(), mDeviceInfo.getNickName(),
                    mDevUID, "", mDeviceInfo.getDevicePasswd());
            P2PManager.mP2PCameraList.add(mCamera);
        }
        softMonitor = findViewById(R.id.soft_monitor);
        offlineLayout = findViewById(R.id.lin_off_line);
        ((TextView) findViewById(R.id.title_tv)).setText(mDeviceInfo.getNickName());
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // The reconnect button stops channel 0 and drops the session before it connects again.
        findViewById(R.id.play_btn_layout).setOnClickListener(v -> {
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();
            connect();
        });
        findViewById(R.id.iv_sound).setOnClickListener(v -> toggleListening());
        findViewById(R.id.iv_voice_intercom).setOnClickListener(v -> toggleTalk());
        findViewById(R.id.iv_capture).setOnClickListener(v -> snapshot());
        mHandler = new PanoHandler(this);
        mIotcListener = new SimpleIRegisterIOTCListener(mHandler, this);
        // Both listeners are registered before connect, so the events this connect produces reach
        // the handler and the frame store.
        mCamera.TK_registerIOTCListener(mIotcListener);
        mCamera.TK_registerDecoderYuvListener(yuvListener);
        connect();
    }

    private void connect() {
        offlineLayout.setVisibility(View.GONE);
        // Living stays false until a frame report with a positive bit rate arrives (message 99),
        // so the sound buttons do nothing until then.
        mStatusManager.setupLivingStatus(false);
        if (mCamera.TK_isChannelConnected(0)) {
            startShow();
            return;
        }
        String password = mDeviceInfo.getDevicePasswd();
        // The auth key is the first 8 characters of the password, or the whole password when it is
        // shorter, or null when it is null; e.g. "abcdefghij" gives "abcdefgh".
        String authKey = password != null && password.length() >= 8 ? password.substring(0, 8) : password;
        // Local-mode devices log in as "user" and all others as "admin".
        mCamera.TK_connect(mDevUID, mDeviceInfo.isLocalMode() ? "user" : "admin", password, authKey);
        mCamera.TK_start(0);
    }

    private void startShow() {
        // Called directly when channel 0 is already connected, otherwise when the handler gets
        // message 95; the YUV output goes to yuvListener.
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        softMonitor.TK_attachCamera(mCamera, 0);
    }

    private void toggleListening() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // mListening becomes true only through message 96, from the result the camera reports,
        // never here.
        if (mListening) {
            mCamera.TK_stopSoundToPhone(0);
            mListening = false;
        } else {
            mCamera.TK_startSoundToPhone(0, true);
        }
    }

    private void toggleTalk() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Likewise, mSpeaking becomes true only when message 97 reports a result of 0 or more.
        if (mSpeaking) {
            mCamera.TK_stopSoundToDevice(0);
            mSpeaking = false;
        } else {
            mCamera.TK_startSoundToDevice(0);
        }
    }

    /** Saves the last decoded frame as JPEG into the app's pictures. */
    private void snapshot() {
        // The buffer is read once into a local, so a frame that arrives meanwhile cannot replace
        // the buffer that is passed to the encoder.
        byte[] yuv = lastYuv;
        if (yuv == null || lastWidth <= 0 || lastHeight <= 0) {
            return;
        }
        // The file name joins the UID and the current time in milliseconds, so snapshots taken in
        // different milliseconds get different files.
        String path = getExternalFilesDir(null) + "/" + mDevUID + "_" + System.currentTimeMillis() + ".jpg";
        snapshotHelper.snapshot(yuv, lastWidth, lastHeight, path, success -> runOnUiThread(() ->
                LogUtil.i(TAG, "snapshot " + path + " saved = " + success)));
    }

    private void setOffline() {
        mStatusManager.setupLivingStatus(false);
        offlineLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Pending messages are dropped first, so none reaches a screen that is being torn
            // down.
            mHandler.removeCallbacksAndMessages(null);
        }
        // softMonitor is still null when onCreate returned early, so the camera cleanup is skipped
        // in that case.
        if (mCamera != null && softMonitor != null) {
            mCamera.TK_stopSoundToDevice(0);
            mCamera.TK_stopSoundToPhone(0);
            mCamera.TK_stopShow(0);
            mCamera.TK_unregisterIOTCListener(mIotcListener);
            mCamera.TK_unregisterDecoderYuvListener(yuvListener);
            softMonitor.TK_deattachCamera();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main looper and holds the activity only weakly, so queued messages touch views
     * on the UI thread and do not keep a closed screen alive.
     */
    private static class PanoHandler extends Handler {
        private final WeakReference<PanoramaPlayerActivity> ref;

        PanoHandler(PanoramaPlayerActivity activity) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PanoramaPlayerActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Bundle bundle = msg.getData();
            String uid = bundle.getString("uid");
            // Messages that name another device are ignored; messages without a uid are handled as
            // this device's.
            if (!TextUtils.isEmpty(uid) && !uid.equalsIgnoreCase(activity.mDevUID)) {
                return;
            }
            switch (msg.what) {
                // Each of these codes marks the device as not living and shows the offline layout.
                case 4:
                case 5:
                case 6:
                case 8:
                case 9:
                case 13:
                case -90:
                    activity.setOffline();
                    break;
                case 95:
                    activity.startShow();
                    break;
                case 99:
                    // A positive bit rate means video is flowing; a bit rate of zero turns living
                    // off again.
                    activity.mStatusManager.setupLivingStatus(bundle.getLong("bitRate") > 0);
                    break;
                case 96:
                    // A missing key counts as failure, here and for the talk result, where the
                    // default -1 gives false.
                    activity.mListening = bundle.getBoolean("listenRet", false);
                    break;
                case 97:
                    activity.mSpeaking = bundle.getInt("ret", -1) >= 0;
                    break;
                default:
                    break;
            }
        }
    }
}
