package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.List;

/**
 * Player screen for a gun-ball device. isShowFullScreen chooses which stream an action applies to:
 * 0 means both, 1 means only the stream started by startLiveRecordingContent, and any other value
 * means only the ball stream.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    public static boolean isShowSdPlayback;
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private PlayerEntity mEntity;
    private Activity mActivity;
    private PlayerAdapterNew mAdapter;
    private boolean isPullDown;
    List<NewDeviceInfo> switchNewDeviceInfo;
    private int itemCount;
    boolean isSwitchingChannel;
    SpinnerPopWindow spinnerPopWindow;
    MyAdapter myAdapter;
    private String currentUid;
    public int isShowFullScreen;
    public AudioManager audioManager;
    private int currentVolume;
    private Handler handler;
    Runnable gunSnaoshortRunnable;
    public String videoPath;
    public String gunBallVideoPath;
    Runnable recordRunnable;
    protected WeakReferenceHandler mLocalHandler;
    private Runnable queryFlowPkgRunnable;
    private ThreadTimer mThreadShowRecordTime;
    /**
     *三合一切换摄像头
     */
    public void toTitleActivity() {
        // While the static isShowSdPlayback is set, the switch popup is never opened.
        if (isShowSdPlayback){
            return;
        }
        // isPullDown makes this a toggle: the first call opens the device popup and the next call
        // closes it.
        if (!isPullDown) {
            isPullDown = true;
            setTitleDrawable(false);
            spinnerPopWindow = new SpinnerPopWindow(mActivity, switchNewDeviceInfo);
            myAdapter = new MyAdapter(mActivity, switchNewDeviceInfo, itemCount);
            spinnerPopWindow.setAdapter(myAdapter);
            myAdapter.refreshData(switchNewDeviceInfo);
            currentUid = mEntity.mDeviceInfo.getUId();
            spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                @Override
                public void onItemClick(int pos) {
                    isPullDown = false;
                    // mDeviceInfo is reassigned even when the same device is chosen. Teardown and
                    // reload below run only when the UID differs from the one captured when the
                    // popup opened.
                    mEntity.mDeviceInfo = switchNewDeviceInfo.get(pos);
                    binding.setShowSwitchDeviceWin(false);
                    if (!currentUid.equals(mEntity.mDeviceInfo.getUId())) {
                        binding.tvTitle.setText(switchNewDeviceInfo.get(pos).getNickName());
                        binding.tvTitle1.setText(switchNewDeviceInfo.get(pos).getNickName());
                        itemCount = pos;
                        myAdapter.setPosition(pos);
                        spinnerPopWindow.setAdapter(myAdapter);
                        isSwitchingChannel = true;
                        // A running playback recording is stopped before live play is exited.
                        if (mEntity.mIsPlaybackRecording) {
                            mAdapter.stopVodRecordingContent();
                        }
                        exitLivePlay();
                        closeLightSwith();
                        // Pending record and flow-package runnables are removed so that neither
                        // runs against the newly selected device.
                        if (mLocalHandler != null) {
                            mLocalHandler.removeCallbacks(recordRunnable);
                            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                        }
                        restoreVolume();
                        if (mEntity != null && mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
                            MainPageHelper.getDeviceListData().clear();
                        }
                        LogUtil.e(TAG, "释放资源mAdapter.mCurrentPlayType：" + mAdapter.mCurrentPlayType);
                        mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                        Message msg = new Message();
                        msg.what = 1;
                        // Message what=1 reaches handler one second later, after the teardown
                        // above has run.
                        handler.sendMessageDelayed(msg, 1000);
                    }
                    setTitleDrawable(true);
                }
            });
            spinnerPopWindow.setHeight(this, binding.titleInclude);
            spinnerPopWindow.showAsDropDown(binding.titleInclude);
            binding.setShowSwitchDeviceWin(true);
        } else {
            isPullDown = false;
            spinnerPopWindow.setup();
            binding.setShowSwitchDeviceWin(false);
            setTitleDrawable(true);
        }
    }
    /**
     * 声音
     */
    public void soundVolumeClick() {
        // While the device's 4G data has run out, sound, snapshot and record actions do nothing.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        // In local mode the system music stream is set instead of muting the player. The stream
        // goes to 0 when the flag is false and back to currentVolume when it is true, and then the
        // flag is flipped.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                updateVolumeUI();
            }
            return;
        }
        if (CommonUiHelper.interruptOverClick()) {
            // play type 1: live, 2: playback
            if ((mAdapter.mCurrentPlayType == 1) && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                // During duplex talk only the mute is toggled, and the intercom keeps running.
                if (mEntity.mIsInterComing && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                    if (binding.getIsOpenSound()){
                        mAdapter.setLiveMute(true);
                    }else{
                        mAdapter.setLiveMute(false);
                    }
                    updateVolumeUI();
                    return;
                }

                if (binding.getIsOpenSound()) {
                    mAdapter.setLiveMute(true);
                } else {
                    // A simplex device cannot talk and listen at once, so the intercom is stopped
                    // before sound is turned on.
                    if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && mEntity.mIsInterComing) {
                        mAdapter.interCommStop();
                    }
                    mAdapter.setLiveMute(false);
                }
                updateVolumeUI();
            } else if ((mAdapter.mCurrentPlayType == 2) && (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())) {
                if (binding.getIsOpenSound()) {
                    mAdapter.setVodMute(true);
                } else {
                    mAdapter.setVodMute(false);
                }
                updateVolumeUI();
            }
        }
    }
    /**
     * update volume UI
     */
    public void updateVolumeUI() {
        // This only flips the flag, so callers call it once after each mute change. Calling it
        // twice leaves the flag as it was.
        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {
            binding.setIsOpenSound(false);
        }
    }
    /**
     * 截图
     */
    public void aliLiveScreenshot() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        aliLiveScreenshot(mActivity);
    }
    public void aliLiveScreenshot(Activity activity) {
        if (SDCardUtil.isSDCardValid()) {
            if (CommonUiHelper.interruptOverClick()) {
                // Snapshots need remote mode and either the live or the playback player in
                // STATE_READY.
                if (!mEntity.mLocalMode && ((mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) || (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()))) {
                    if (hasWriteExternalStoragePermission(this.getString(R.string.language_code_2411),
                            this.getString(R.string.language_code_2416),
                            this.getString(R.string.language_code_2411), 0x64)) {
                        // For 0, the primary snapshot is taken now and gunSnaoshortRunnable runs
                        // 300 ms later. For 1, only the primary is taken. For any other value,
                        // only the runnable runs.
                        if (isShowFullScreen == 0) {
                            String path = SnapshotHelper.getSnapshotPath();
                            File picFile = new File(path);
                            if (mAdapter.snapshot(path) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                // Resolution handling is checked 5 MP first, then 3 MP, and
                                // otherwise falls back to standard handling. It runs only if
                                // snapshot returned success.
                                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){
                                    SnapshotHelper.modify5millonPictureResolution(mActivity,picFile.getAbsolutePath());
                                } else  if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                                    SnapshotHelper.modifyPictureResolution(mActivity,picFile.getAbsolutePath());
                                } else {
                                    SnapshotHelper.handleMsgSnapshotPic(mActivity, picFile);
                                }
                            }
                            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                        } else if (isShowFullScreen == 1) {
                            //截抢机
                            String path = SnapshotHelper.getSnapshotPath();
                            File picFile = new File(path);
                            if (mAdapter.snapshot(path) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){
                                    SnapshotHelper.modify5millonPictureResolution(mActivity,picFile.getAbsolutePath());
                                } else  if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                                    SnapshotHelper.modifyPictureResolution(mActivity,picFile.getAbsolutePath());
                                } else {
                                    SnapshotHelper.handleMsgSnapshotPic(mActivity, picFile);
                                }
                            }
                        } else {
                            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                        }
                        // The saved-to-album popup is shown whatever the snapshot result was.
                        PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
                    }
                }
            }
        }
    }
    /**
     * 三合一一个视频
     */
    public void aliVideo(){
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        aliLiveVideo();
    }
    /**
     *三合一实时录像
     */
    public void aliLiveVideo() {
        if (hasWriteExternalStoragePermission(this.getString(R.string.language_code_2411),
                this.getString(R.string.language_code_2416),
                this.getString(R.string.language_code_2411), 0x64)) {
            // mIsLiveRecording decides whether this call starts or stops recording.
            if (!mEntity.mIsLiveRecording) {
                LogUtil.e(TAG, "mAdapter.getLivePlayState().getValue():" + mAdapter.getLivePlayState().getValue());
                if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    // Recording starts only if PlayerUtil.getAvailableSize() reports more than
                    // 300; otherwise a toast is shown.
                    if (PlayerUtil.getAvailableSize() > 300){
                        // Sound is turned on before recording starts, and the stop branch turns it
                        // off again. Both go through soundVolumeClick and are subject to its
                        // guards.
                        if (!binding.getIsOpenSound()){
                            soundVolumeClick();
                        }
                        if (isShowFullScreen == 0) {
                            //同时录
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            LogUtil.e(TAG, "videoPath:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            long gunBallTime = System.currentTimeMillis();
                            // The ball file name adds 2 to the millisecond stamp so the two files
                            // made in the same directory never share a name, for example 1000.mp4
                            // for videoPath and 1002.mp4 for gunBallVideoPath.
                            gunBallTime = gunBallTime + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + gunBallTime + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                if (mAdapter.startLiveRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                }
                                // mIsLiveRecording becomes true if either start succeeds. However,
                                // the 512 message and the failure toast depend only on the ball
                                // recording's result.
                                if (mAdapter.startLiveBallRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (isShowFullScreen == 1) {
                            //抢机
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            LogUtil.e(TAG, "videoPath--1:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            try {
                                if (mAdapter.startLiveRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            long gunBallTime = System.currentTimeMillis();
                            gunBallTime = gunBallTime + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + gunBallTime + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                if (mAdapter.startLiveBallRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                if (binding.getIsOpenSound()){
                    soundVolumeClick();
                }
                // The stop branch picks which streams to stop from isShowFullScreen as it is now.
                // It must hold the same value as when recording started, or a stream that is still
                // recording is left running.
                if (isShowFullScreen == 0) {
                    // Each finished file is passed on only if its stop succeeded and the file
                    // exists.
                    if (mAdapter.stopLiveRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File f = new File(videoPath);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, f);
                        }
                    }
                    if (mAdapter.stopLiveBallRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File f = new File(gunBallVideoPath);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, f);
                        }
                        stopRecordShowToast();
                    }
                } else if (isShowFullScreen == 1) {
                    if (mAdapter.stopLiveRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File f = new File(videoPath);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, f);
                        }
                        stopRecordShowToast();
                    }
                } else {
                    if (mAdapter.stopLiveBallRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File f = new File(gunBallVideoPath);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, f);
                        }
                        stopRecordShowToast();
                    }
                }
                // The flag is cleared and the UI is reset even when a stop call did not return
                // success.
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }
    /**
     *创建计时器
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }
    /**
     *录像功能
     */
    public void recordBtnClickable(boolean isClickable) {
        if (binding.tvRecordTime != null) {
            binding.tvRecordTime.setEnabled(isClickable);
        }
    }

    public void stopVideoUI() {
        // The text and recording flag are reset on the UI thread, so this may be called from
        // another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });
        if (mThreadShowRecordTime != null) {
            try {
                // join blocks the caller until the timer thread ends. An interruption is only
                // printed.
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
