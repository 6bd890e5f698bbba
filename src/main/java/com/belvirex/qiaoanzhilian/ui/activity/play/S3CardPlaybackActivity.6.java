package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {

    private long startTimeMillis;
    public int audioFormat;
    public boolean mSpeaking;

    public String mDevUID;
    private int mPosition;

    public int mTmpDefinition;
    public int mSelectedChannel;

    public Handler mP2PHandler;

    protected String mCloudUrl;

    private ActivityS3CardPlaybackBinding binding;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;

    private int curMultiply;
    private int curQuality;

    private TimeRuleUtil timeRuleUtil;

    private PlayerStatus.VideoType mVideoType;

    private int mPlaybackState;

    private boolean isPlayBackFast;

    protected StatusManager mStatusManager;

    protected PlayLoadingView mPlayerLoadingView;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private String tmpOldPassword;

    public boolean mP2PConnecting;

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    private Boolean isTalkSimplex;

    private boolean isFullScreen;

    private boolean mIsInit;

    private boolean isTkStopShow;

    Runnable wakeRunnable;
    private final Runnable changeQualityRunnable;
    Runnable timeoutRunnable;

    protected WeakReferenceHandler mLocalHandler;

    private boolean isFirst;

    /**
     * Each popup is built once, on first use. Whether it offers auto clarity is fixed at creation
     * from the device config. The full-screen popup is anchored to the decor view.
     */
    void selectQuality() {
        if (isFullScreen) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((v, type, b) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(b);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup1.isAuto(true);
                } else {
                    selectQualityPopup1.isAuto(false);
                }
            }
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((v, type, b) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(b);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup.isAuto(true);
                } else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);
        }

    }

    /**
     * Only positions 1, 2, 3 and 6 send a request. Any other position still overwrites
     * mTmpDefinition. Choosing the current quality again does nothing.
     */
    private void setCameraQuality(int position) {
        if (position == curQuality) {
            return;
        }
        mTmpDefinition = position;
        if (position == 3) {
            setPreviewDefinition(3);
        }
        if (position == 1) {
            setPreviewDefinition(1);
        }
        if (position == 2) {
            setPreviewDefinition(2);
        }
        if (position == 6) {
            setPreviewDefinition(6);
        }
    }

    /**
     * Tears down the current stream before asking for the new definition: loading UI and the 25 s
     * timeout start, showing stops, and the monitor is detached. The pending changeQualityRunnable
     * is removed before reposting, so quick repeated changes run it only once, 500 ms after the
     * last one. The definition is sent as a single byte.
     */
    public void setPreviewDefinition(int tmpDefinition) {
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(mSelectedChannel);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) tmpDefinition);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    /**
     * The supported multiplier list is read on every call but only used when a popup is first
     * built.
     */
    void selectMultiply() {
        List<Integer> multiplyList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);

        if (!isFullScreen) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multiplyList);

                selectMultiplyPopup.setOnItemClickListener((v, type, b) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(b);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multiplyList);
                selectMultiplyLandPopup.setOnItemClickListener((v, type, b) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(b);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * Multiplier 1 sends command 5. Any other multiplier first stops listening on channel 0, then
     * maps 2→4, 4→22 and 16→23. curMultiply is updated even for a value outside these, which sends
     * nothing. The waiting dialog opens before the command.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) return;
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        LogUtil.e("S3CardPlaybackActivity", "multiply:" + multiply);
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else {
            stopListening(0);
            if (multiply == 2) {
                sendPlaybackCommand(4);
            }
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    /**
     * Types not listed here leave the icon and background unchanged.
     */
    private void setFilterData(int msgType) {

        switch (msgType) {
            case 1:// 人形停留
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            case 4:// 哭声
                binding.ivScreen.setImageResource(R.mipmap.icon_cry_drawable_left);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff7cd7);
                break;
            case 6:// 移动侦测
                binding.ivScreen.setImageResource(R.drawable.icon_svg_move_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;
            case 8:// 声音检测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
            case 14:// 宠物检测
                binding.ivScreen.setImageResource(R.mipmap.icon_pet_drawable_left);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_b900fd);
                break;
        }
    }

    /**
     * Always goes to channel 0. Uses IO control type 66332 when the device serves live and
     * playback on the same channel, and 66330 otherwise. The payload is the command plus
     * startTimeMillis packed by P2PPacket.LongToBytes. With no camera, nothing is sent and nothing
     * is logged.
     */
    private void sendPlaybackCommand(int cmd) {
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0,
                        66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0,
                        66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            }
            LogUtil.i("S3CardPlaybackActivity", "sendPlaybackCommand = " + cmd + " isSameChannel=" + DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo));
            LogUtil.i("S3CardPlaybackActivity", "发送给设备的回放时间秒" + startTimeMillis);
        }
    }

    public boolean isLocalMonitor;

    /**
     * A blank UID changes nothing. UIDs are matched ignoring case, and the first match wins. If
     * nothing matches, the previous device, position and camera are kept. A matched camera always
     * resets the channel to 0.
     */
    private void findDeviceAndCameraById() {
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }

        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++){
            NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                mSelectedChannel = 0;
                break;
            }
        }
    }

    private boolean isOnTouchCall;
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = intent.getBooleanExtra("isLocalMonitor", false);
        }

        if (null != mDeviceInfo) {
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }

        if (mDeviceInfo == null) {
            finish();
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
    }


    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }
    /**
     * stopPlay only resets flags and UI. The camera is then stopped in order: show, channel 0, and
     * finally the connection.
     */
    private void stopPlayAndDisconnect() {
        if (mCamera != null) {
            stopPlay();
            LogUtil.e("S3CardPlaybackActivity", "TK_stopShow5555");
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();
        }
    }


    private void hideSleepStateUI() {
        binding.setIsSleep(false);

        if (mP2PHandler != null)
            mP2PHandler.removeCallbacks(wakeRunnable);
    }

    /**
     * mP2PConnecting is cleared at once on the calling thread. The UI reset happens later on the
     * UI thread.
     */
    private void stopPlay() {
        LogUtil.i("S3CardPlaybackActivity", "yj, stopPlay()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });

        mP2PConnecting = false;
    }

    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(false);
                setupIdleUI(true);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    /**
     * Removing before posting keeps at most one 25 s timeout pending.
     */
    protected void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * The time ruler resumes 2000 ms after playing starts. In fast playback that delayed task also
     * clears isFirst. The pending timeout is cancelled at once.
     */
    protected void setupPlayingUI() {
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast){
                    isFirst = false;
                }
            }, 2000);
        }
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }
        removeLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean showTvPlayBtn) {
        runOnUiThread(() -> {
            if (mPlayerLoadingView != null) {
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linController.setVisibility(View.GONE);
            binding.ivReplay.setVisibility(View.GONE);
            if (showTvPlayBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }
    // 设置录屏按钮是否可点击
    protected void recordBtnClickable(boolean isEnable) {
        binding.ivRecord1.setEnabled(isEnable);
    }

    // 开启对讲回调
    private void handleSpeakingCallback(int err) {
        LogUtil.i("S3CardPlaybackActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + err);
        if (err < 0) {
            LogUtil.i("S3CardPlaybackActivity", "hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            LogUtil.i("S3CardPlaybackActivity", "hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI(true);
        }
    }

    /**
     * Reads the audio format as a little-endian int at byte offset 4, so data must hold at least 8
     * bytes.
     */
    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent networkChangeEvent) {
        LogUtil.i("S3CardPlaybackActivity", "网络是否连上11，hasNetWork = " + networkChangeEvent.isConnected);
        if (!AppUtil.isTopActivity(this)) return;
        if (networkChangeEvent.isConnected) {
            onResume();
        } else {
            setupIdleUI(true);
            setLiveStatus(false);
            onPause();
            stopPlayAndDisconnect();
        }
    }

    /**
     * Playback state 1 or 3 gets command 0 on pause, and the device is stored with playback type
     * 1. In live mode the monitor is detached, and the show is stopped unless finish already did
     * it. mIsInit is cleared so the next onResume starts playback again.
     */
    @Override
    protected void onPause() {
        Log.v("S3CardPlaybackActivity", "---onPause");
        if (mCamera != null) {
            stopSpeaking();
            stopListening(mSelectedChannel);
            if (binding.getRecording()) {
                stopRecording(false);
            }
        }
        mIsInit = false;
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            removeEventTimePlay();
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }
            AccountManager.setVideoTypePlayback(mDevUID, 1);
        } else {
            binding.softMonitor.TK_deattachCamera();

            if (!isTkStopShow) {
                LogUtil.e("S3CardPlaybackActivity", "onPause--TK_stopShow");

                mCamera.TK_stopShow(mSelectedChannel);
            }
        }
        hideSleepStateUI();
        super.onPause();
    }

    boolean netWorkIsTure;

    /**
     * isTkStopShow is reset on every resume. Playback restarts only when not yet initialised and
     * the SD card is either not flagged missing or ready. A stored playback type of 3 switches to
     * live, clears that record and ends playback; any other value starts live play.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isTkStopShow = false;

        if (!mIsInit) {
            LogUtil.e("S3CardPlaybackActivity", "onResume()");
            if (!mIsSDCardNotDetected || mIsSDCardReady) {
                showPlayerDefaultBg();
                if (AccountManager.getVideoTypePlayback(mDeviceInfo.getUId()) == 3) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    AccountManager.removeVideoTypePlayback(mDeviceInfo.getUId());
                    playbackEnd();
                } else {
                    livePlayClick(false, true);
                }
            }
        }
    }

    private boolean isExit;

    /**
     * Has three exits. In playback with network and live enabled, it switches back to live through
     * playbackEnd and leaves the activity open, with isExit set. While recording, it stops the
     * recording and calls finish again 1000 ms later. Otherwise it closes and returns the device
     * info as the result.
     */
    @Override
    public void finish() {
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("S3CardPlaybackActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else {
            if (binding.getRecording()) {
                initRecord(false);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setRecording(false);
                        finish();
                    }, 1000);
                }
            } else {
                LogUtil.e("S3CardPlaybackActivity", "按键返回");
                // Set before stopping the show so that the onPause following this finish does not
                // stop the same channel a second time.
                isTkStopShow = true;

                if (mCamera != null) {
                    mCamera.TK_stopShow(mSelectedChannel);
                }
                Intent resultIntent = getIntent();
                resultIntent.putExtra("DEVICE_INFO", mDeviceInfo);
                setResult(Activity.RESULT_OK, resultIntent);

                super.finish();
            }
        }
    }

    /**
     * mP2PHandler is nulled after its queue is cleared, so later calls guarded by a null check
     * post nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();

            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);

            mCamera.TK_setOnDecodeListener(null);
        }
        binding.softMonitor.TK_deattachCamera();

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    /**
     * Removing message 4627 before resending restarts the 10 s timer each time the controller is
     * shown.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 10 * 1000);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }


}
