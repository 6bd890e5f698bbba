package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.AVAPIs;
import java.util.ArrayList;
import java.util.List;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {

    public boolean mSpeaking;
    public boolean isLocalMonitor;
    public int mSelectedChannel;

    public boolean mVolumeOn;

    public String mSnapshotPath;

    public String mItemBgPath;

    private boolean isOnTouchCall;

    EventListMode eventListMode;

    protected ThreadTimer mThreadShowRecordTime;

    private Boolean isTalkSimplex;
    private boolean isFullScreen;
    private ActivityS3CardPlaybackBinding binding;
    private String gmtTimeZone;
    private int isDayLightTime;

    private int mPosition;
    public String mDevUID;
    private LoadingDialog loadingDialog;
    private TimeRuleUtil timeRuleUtil;
    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    private String searchDate;

    private long mDuration;

    private String mDate;

    private PlayerStatus.VideoType mVideoType;

    private P2PCommander mP2PCommander;
    public Handler mP2PHandler;
    protected StatusManager mStatusManager;
    private int playerHeight;
    private ArrayList<RingTypeBean> ringTypeList;
    private Runnable mAudioStartOvertime;
    protected WeakReferenceHandler mLocalHandler;
    private int timeCount;


    @Override
    public void onBackPressedSupport() {
        if (!isFullScreen) {
            LogUtil.e("S3CardPlaybackActivity", "系统返回--按系统返回键");
            isTkStopShow = true;
            mCamera.TK_stopShow();
            super.onBackPressedSupport();
        } else {
            isFullScreen = false;
            // Leaving full screen also resets electronic zoom to 1.0, so the portrait view never
            // keeps a landscape zoom.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        }
    }

    /**
     * Reloads everything for mDate. Any open date picker is moved to mDate, and the next-day arrow
     * is off on today so the user cannot step into the future.
     */
    private void setDayData() {
        if (null != datePickerBottomPopup) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        // The first five characters and the dashes are dropped. For a date with a four-digit year,
        // year-month-day becomes month/day.
        String cleanDate = mDate.substring(5).replaceAll("-", "/");
        if (DateUtil.isToday(mDate)) {
            binding.setMDate(cleanDate);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.setMDate(cleanDate);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        // The loading dialog and paused time rule stay in place until the new day's requests
        // answer.
        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        // In event list mode the list is emptied first, so items from the previous day never
        // remain on screen.
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(this.getResources().getString(R.string.language_code_2405), 3000);
            eventListMode.clearData();
            if (null != mAllEventList) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        // Start of the selected day in the device's time zone, with its daylight flag. All
        // requests below use this one timestamp.
        long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(timestamp, 0, mSelectedChannel, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                LogUtil.e("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                // The all-events entry is skipped. Only the concrete event types get their own
                // detection list request.
                if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                    continue;
                }
                mP2PCommander.getDetectEventsVideoList(mSelectedChannel, timestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
            }
        }
    }

    /**
     * The main image path is keyed by device UID, and the file is created before the command is
     * sent. Without a valid SD card only a toast is shown.
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i("S3CardPlaybackActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false,false);
            LogUtil.i("S3CardPlaybackActivity", "hwq 截取主图路径: " + mItemBgPath);
        } else {
            LogUtil.i("S3CardPlaybackActivity", "hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            binding.timeRuleViewLand.setLandscape(true);
            binding.setFullScreen(true);
            // Landscape gives the player the full screen height. Portrait restores the saved
            // playerHeight.
            binding.linLiveContent.getLayoutParams().height = QMUIDisplayHelper.getScreenHeight(this);
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.timeRuleViewLand.setLandscape(false);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
        // Every orientation change closes all popups, so none stays open over a layout built for
        // the other orientation.
        changeWindowClosePopupWindow();
    }

    private void changeWindowClosePopupWindow() {
        if (null != selectMultiplyPopup && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (null != selectMultiplyLandPopup && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (null != selectEventTypeListPopup && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (null != datePickerBottomPopup && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    //对讲
    SpeakDialog speakDialog;

    private void showSpeakDialog() {
        // A second call while the dialog is showing does nothing. Otherwise a new dialog replaces
        // the old reference.
        if (null != speakDialog && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * 截图
     */
    private void capture() {
        // Rapid repeat taps and a missing storage permission end here silently. An invalid SD card
        // also does nothing.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0))
            return;
        if (SDCardUtil.isSDCardValid()) {
            mSnapshotPath = SnapshotHelper.getSnapshotPath();
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                // Ultra HD devices do not wait for a result and report the saved image at once.
                // Other devices register one expected snapshot.
                if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                } else {
                    setSnapshotSum(1);
                }
                sendSnapshotCommand(mSnapshotPath, true,DeviceConfig.isUltraHD_Device(mDeviceInfo));

            } else {
                // Live view and same-channel playback use the normal snapshot command. Playback on
                // a separate channel uses the gun command instead.
                if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                    LogUtil.i("S3CardPlaybackActivity", "截图--直播和回放同一个通道");
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    sendSnapshotCommand(mSnapshotPath, true,DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    LogUtil.i("S3CardPlaybackActivity", "截图--直播和回放 不在同一个通道");
                    sendSnapshotGunCommand(mSnapshotPath, true,DeviceConfig.isUltraHD_Device(mDeviceInfo));
                }

            }
        }
    }

    @Override
    public void handleSnapShowSuccess() {
        Log.i("S3CardPlaybackActivity", "yj, handleSnapShowSuccess()");
        // No broadcast is sent without device info. Receivers get the item position and UID to
        // update that one entry.
        if (mDeviceInfo == null) {
            return;
        }

        Intent intent = new Intent("changeMainBitmap");
        intent.putExtra("position", mPosition);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        sendBroadcast(intent);
    }

    /**
     * 录屏
     */
    public void videoClick() {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0))
            return;

        // Playback state 2 rejects recording with a toast. changeSoundVolume does the same.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(this.getResources().getString(R.string.language_code_1294));
        } else {
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode()) {
                    //事件列表当录制时间小于5s的时候做一些处理
                    int timeCount = (int) mDuration - this.timeCount;
                    Log.e("S3CardPlaybackActivity", "录制时间过短:" + timeCount);
                    if (timeCount <= 4) {
                        ToastUtil.showToast(this.getResources().getString(R.string.language_code_2678));
                        return;
                    }
                }
                // Recording needs more than 300 of the available size that PlayerUtil reports.
                if (PlayerUtil.getAvailableSize() > 300) {
                    mP2PCommander.setIpCam();
                    // 变速播放时不开声音
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_2679).toString());
                }
            }
        }
    }

    /**
     * 开始录制
     */
    private void startRecord(boolean isClickRecord) {
        // The waiting dialog and the timeout are set up before the start request, so a start that
        // never answers still ends.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            LogUtil.i("S3CardPlaybackActivity", "录屏--直播和回放同一个通道");
            // The success flag is stored before the result handler runs, because stopRecording
            // later reads it.
            recordBall(!isPlayBackFast, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(1);
            });
        } else {
            LogUtil.i("S3CardPlaybackActivity", "录屏--直播和回放 不在同一个通道 ,  mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                recordBall(!isPlayBackFast, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResultDeal(1);
                });
            } else {
                recordGun(!isPlayBackFast, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            }
        }
    }

    /**
     * 正常录屏初始化
     *
     * @param isClickRecord 判断是否是手动录屏
     */
    protected void initRecord(boolean isClickRecord) {
        if (binding.getIsOpenSound()) {
            stopListening(mSelectedChannel);
        }

        if (binding.getRecording()) {
            stopRecording(isClickRecord);
        }
    }

    /**
     * 停止录屏
     */
    private void stopRecording(boolean isClickRecord) {
        if (mP2PHandler == null) {
            return;
        }
        // Pending message 512 is removed so it cannot fire after recording stops.
        mLocalHandler.removeMessages(512);
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            stopRecordBall();
        } else {
            // With separate channels, only the streams that actually started are stopped.
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
        }

        // If no stream reported a result, the failure toast is shown. Otherwise a manual stop
        // shows its own toast and an automatic stop shows a generic one.
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.language_code_2842).toString());
        } else if (isClickRecord) {
            stopRecordShowToast();
        } else {
            ToastUtil.showToast(getText(R.string.language_code_269).toString());
        }

        if (null != mThreadShowRecordTime) {
            // join waits for the timer thread to end before the reference is cleared and the
            // recording flag is reset.
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        binding.setRecording(false);
    }

    /**
     * 声音控制
     */
    protected void changeSoundVolume(boolean isClicking) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(this.getResources().getString(R.string.language_code_1294));
        } else {
            if (binding.getIsOpenSound()) {
                if (isClicking) {
                    ToastUtil.showToast(getString(R.string.language_code_2433));
                }
                stopListening(mSelectedChannel);
            } else {
                if (isClicking) {
                    ToastUtil.showToast(getString(R.string.language_code_2432));
                }
                mVolumeOn = true;
                openSoundVolume(mCamera, mSelectedChannel, true);
            }
        }

    }

    /**
     * 开启声音
     *
     * @param camera       camera
     * @param avChannel    avChannel
     * @param isListening  isListening
     */
    public void openSoundVolume(P2PCamera camera, int avChannel, boolean isListening) {
        LogUtil.i("S3CardPlaybackActivity", "开始监听, avChannel = " + avChannel + ", isListening = " + isListening);
        // The channel's audio buffer is cleared before listening starts, so old audio is not
        // played.
        AVAPIs.avClientCleanAudioBuf(avChannel);
        camera.TK_startSoundToPhone(avChannel, isListening);

        // During playback state 1, command 17 pairs with command 18 in stopListening.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }

        // The overtime runnable fires after 5000 ms unless something removes it first.
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    /**
     * 停止监听
     *
     * @param channel 当前通道
     */
    protected void stopListening(final int channel) {
        LogUtil.i("S3CardPlaybackActivity", "停止监听");
        // The camera call and the UI flags run together on the UI thread, because the binding is
        // updated here.
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(channel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            }
            binding.setIsOpenSound(false);
            mVolumeOn = false;
        });
    }

    private boolean isPlayBackFast;
    private int mPlaybackState;
    public List<AlarmRecordTimeBean> mAllEventList;

    //是否调用
    private boolean isTkStopShow;


    /**
     * 麦克风对讲
     *
     * @param isClick true:手动对讲;false:自动对讲
     */
    public void voiceIntercom(boolean isClick) {
        // The first manual tap only shows the whistling notice, and talk starts on a later tap.
        // Touch calls and automatic calls skip the notice.
        if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog",true)&& !isOnTouchCall && isClick){
            showWhistlingNoiseDialog();
        }else{
            // Talk toggles only while live status is set. Otherwise the call does nothing.
            if (mStatusManager.getLivingStatus()) {
                if (mSpeaking) {
                    if (isClick) {
                        ToastUtil.showToast(getString(R.string.language_code_2433));
                    }
                    stopSpeaking();

                } else {
                    if (hasRecordAudioPermission(getString(R.string.language_code_2412),
                            getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                        if (isClick) {
                            ToastUtil.showToast(getString(R.string.language_code_2432));
                        }
                        startSpeaking();
                    }
                }
            }
        }

    }

    /**
     * 申请对讲权限
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // On simplex devices this does nothing, so mSpeaking stays false.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
        }
    }


    /**
     * 停止对讲
     */
    protected void stopSpeaking() {
        // Repeated calls are harmless, because only the first one stops sound and updates the UI.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
        }
    }

    private void updateSpeakingUI(final boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                }
            }
        });
    }

    /**
     * 显示啸叫弹窗
     */
    private void showWhistlingNoiseDialog(){
        //关闭提示
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog",false);
        // The preference is cleared before the dialog opens, so the notice appears only once.
        new WhistlingNoiseDialog(this).show();
    }
}
