package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.tutk.IOTC.AVAPIs;
import java.util.List;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener,QueryFlowPkgView,QueryAliCardInfoView {
    String TAG = "GunBallSdPlaybackNewThree";

    private boolean isLocalMonitor;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private SelectMultiplyPopup selectMultiplyPopup;
    private DatePickerBottomPopup datePickerBottomPopup;
    protected WeakReferenceHandler mLocalHandler;

    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    protected boolean mRecording;
    private Handler mP2PHandler;

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private int mPlaybackState; // 1 开始回放  2暂停回放
    private boolean isPlayBackFast;
    private long mDuration;
    private boolean showCameraIsGun;
    private int isShowFullScreen;
    private boolean isFenestruleStatus=false;
    private boolean clickCancelFullScreen;//点击返回退出全屏


    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    private int timeCount;

    private Runnable mAudioStartOvertime;

    private void setShareAccountUI() {
        // Own devices and local monitoring get voice and PTZ purely by device capability; shared
        // devices also need the matching share permission.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            // Local monitoring shows the title without its drawables.
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }

    protected void initSharePermission() {
        // Flags are only ever set to true here, never reset; the voice flag also needs talk
        // support on the device.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        // The UI is refreshed even when there is no share permission list.
        setShareAccountUI();
    }


    @Override
    public void onBackPressedSupport() {
        // Back steps out one level at a time: full screen first, then a single-view mode, then the
        // screen itself.
        Log.e(TAG, "getFullScreen = " + binding.getFullScreen() + ",isShowFullScreen = " + isShowFullScreen);
        if (binding.getFullScreen()) {
            // With the gun view in the main window, the windows are swapped back before full
            // screen is left.
            if (showCameraIsGun) {
                changeWindows();
            }
            cancelFullScreen();
        } else {
            if (isShowFullScreen > 0) {
                returnBackUi();
            } else {
                super.onBackPressedSupport();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration();
        // A rotation resets this flag, so a later full-screen exit is not treated as a back-button
        // exit.
        clickCancelFullScreen=false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏：切换到全屏布局
            Log.i(TAG, "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            showLandPortUI(false);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖直：更新UI
            Log.i(TAG, "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            showLandPortUI(true);
            // Portrait drops the full-screen layout, so the controller and record-time bars are
            // raised again; otherwise the video views may cover them.
            binding.linController.bringToFront();
            binding.linRecordtime.bringToFront();
        }
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        // Posted so the transform runs after the next layout pass, when the views have their new
        // size for this orientation.
        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));
        initRateUI();
    }

    protected void showLandPortUI(boolean isPort) {
        Log.e(TAG,"是否竖屏："+isPort);
        if (!isPort) {
            binding.setFullScreen(true);
            LinearLayout.LayoutParams cameraParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            cameraParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            cameraParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams liveContentParams = (RelativeLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
            liveContentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            liveContentParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams rlMonitor1=(RelativeLayout.LayoutParams)binding.rlMonitor1.getLayoutParams();
            rlMonitor1.width=RelativeLayout.LayoutParams.MATCH_PARENT;
            rlMonitor1.height=RelativeLayout.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            liveContent2Params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            liveContent2Params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            liveContent2Params.setMargins(0, 0, 0, 0);
            liveContent2Params.removeRule(RelativeLayout.BELOW);
            Log.i(TAG,"isShowFullScreen = "+isShowFullScreen);
            // Mode 0 shows both views: the ball view fills the screen and the gun view sits in a
            // small window.
            if(isShowFullScreen==0){
                binding.linLiveContent2Configurable.bringToFront();
                binding.imgFenestruleHide1.setVisibility(View.GONE);
                binding.imgFenestruleHide2.setVisibility(View.VISIBLE);
                binding.setBallFullScreen(true);
                binding.setSmallWindowsbtn(true);
                RelativeLayout.LayoutParams smallWindowParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                // The small window is a third of each stored screen size; e.g. mHeight 2400 and
                // mWidth 1080 give 800 x 360, a left margin of 1600 and a bottom margin of 270.
                smallWindowParams.width=ComponentManager.mHeight/3;
                smallWindowParams.height=ComponentManager.mWidth/3;
                smallWindowParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                smallWindowParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                smallWindowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                smallWindowParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // This model gets an extra 10 px top margin on the small window.
                if(EventReportUtils.getModel().equals("PFTM20")){
                    smallWindowParams.setMargins(ComponentManager.mHeight/3*2,10,0,ComponentManager.mWidth/4);
                }else{
                    smallWindowParams.setMargins(ComponentManager.mHeight/3*2,0,0,ComponentManager.mWidth/4);
                }
            }
            // Modes 1 and up show one view full screen with no small-window button: 1 is the ball
            // view, 2 is softMonitor2, any other value is softMonitor3.
            if(isShowFullScreen!=0){
                binding.setSmallWindowsbtn(false);
                if(isShowFullScreen==1){
                    binding.setBallFullScreen(true);
                    binding.linLiveContent2Configurable.setVisibility(View.GONE);

                }else{
                    binding.linLiveContent.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams smallWindowParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                    smallWindowParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    smallWindowParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    if(isShowFullScreen==2){
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.GONE);
                        binding.view2.setVisibility(View.GONE);
                        binding.imgFenestruleHide2.setVisibility(View.GONE);
                        binding.softMonitor2.setSoftMonitorWidth(false);
                        binding.softMonitor2.resetMatrix();
                    }else{
                        binding.layoutSoftMonitor2.setVisibility(View.GONE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.GONE);
                        binding.imgFenestruleHide2.setVisibility(View.GONE);
                        binding.softMonitor3.setSoftMonitorWidth(false);
                        binding.softMonitor3.resetMatrix();
                    }
                }
            }
            // Open popups are closed on the switch to landscape so none stays above the
            // full-screen video.
            if (selectMultiplyPopup != null){
                selectMultiplyPopup.dismiss();
            }
            if (selectEventTypeListPopup != null){
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup != null){
                datePickerBottomPopup.dismiss();
            }

            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor2.setSoftMonitorWidth(true);
            binding.softMonitor3.setSoftMonitorWidth(true);
            binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
            binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));
        } else {
            initMonitorHeight();
        }
    }

    /**
     * 截图
     */
    private void capture() {
        // Request code 100 routes the permission result back to capture() through
        // onRequestPermissionsResult.
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            return;
        }
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }
        // The snapshots taken follow the view mode: ball only in mode 1, one gun view when a gun
        // view is full screen, otherwise both views.
        if(isShowFullScreen==1){
            sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true);
        }else{
            if (isGunShowFullScreen()) {
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                // In landscape the gun snapshot is taken without the success prompt; in portrait
                // the prompt is shown, and the gun flag is true only in mode 2.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    sendSnapshotGunCommand(gunSnapshotPath, true, false,false);
                } else {
                    sendSnapshotGunCommand(gunSnapshotPath, true, true,isShowFullScreen==2?true:false);
                }
                showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
            } else {
                // With the gun view in the main window, the ball snapshot is taken only while its
                // small window is visible; otherwise the toast dialog is shown here, and both gun
                // snapshots are always taken.
                if(showCameraIsGun){
                    if(binding.linLiveContent.getVisibility()==View.VISIBLE){
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true);
                    }else{
                        showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
                    }
                    sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true,true,true);
                    sendSnapshotGunCommand(SnapshotHelper.getGun2SnapshotPath(), true,true,false);
            }else{
                // With the ball view in the main window, both gun snapshots are taken only while
                // the gun small window is visible.
                if(binding.linLiveContent2Configurable.getVisibility()==View.VISIBLE){
                    sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true,true,true);
                    sendSnapshotGunCommand(SnapshotHelper.getGun2SnapshotPath(), true,true,false);
                }
                    sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true);
            }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            // Runs the action again once the permission result arrives.
            case 100: {
                capture();
                break;
            }
            case 101: {
                videoClick(null);
                break;
            }
        }
    }

    public void sendSnapshotCommand(String picturePath, boolean is_047) {
        // Channel 0 is used for the ball view and channel 1 for the gun views.
        P2pPlayHelper.snapshotCommand(mCamera, 0, picturePath, GunBallSdPlaybackNewThreeActivity.this, is_047, this, false);
    }

    public void sendSnapshotGunCommand(String picturePath, boolean is_047) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, picturePath, GunBallSdPlaybackNewThreeActivity.this, is_047, this, false);
    }

    public void sendSnapshotGunCommand(String picturePath, boolean is_047,boolean isShowSucc,boolean isGun) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, picturePath, GunBallSdPlaybackNewThreeActivity.this, is_047, this, isShowSucc, isGun, false);
    }

    @Override
    public void handleSnapShowSuccess() {
        Log.i(TAG, "发送广播，更新背景图片");
        // No broadcast is sent when device info is missing.
        if (mDeviceInfo == null) return;
        Intent intent = new Intent("changeMainBitmap");
        sendBroadcast(intent);
    }

    /**
     * 录制
     *
     * @param view
     */
    public void videoClick(View view) {
        // Rapid repeated taps are dropped.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            return;
        }
        if (mPlaybackState == 2) {//暂停回放
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }
        if (mRecording) {
            initRecord(true);
        } else {
            // 开始录制
            if (binding.getIsEventListMode()) {
                // In event-list mode, recording needs more than 4 units left; e.g. mDuration 30
                // and timeCount 27 leave 3, so recording is refused.
                int totalTime = (int) mDuration - timeCount;
                Log.e(TAG, "录制时间过短:" + totalTime);
                if (totalTime <= 4) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2678));
                    return;
                }
            }
            // The free-space check must exceed 300 before a recording may start.
            if (PlayerUtil.getAvailableSize() > 300) {
                // If sound is off and playback is not fast, listening is started first so the
                // recording has sound.
                if (!binding.getIsOpenSound() && !isPlayBackFast) changeSoundVolume(false);
                startRecord();
            } else {
                ToastUtil.showToast("" + getText(R.string.language_code_2679).toString());
            }
        }
    }

    /**
     * 静音
     *
     * @param view
     */
    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    /**
     * 截图
     *
     * @param view
     */
    public void captureClick(View view) {
        capture();
    }

    /**
     * 设置界面旋转横竖（全屏）
     *
     * @param view
     */
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean portrait, int exGunStyle) {
        LogUtil.i(TAG, "横竖屏变化：" + portrait);
        if (portrait) {
            cancelFullScreen();
        } else {
            setFullScreen(exGunStyle);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Screen rotation is allowed only while live is enabled.
        return binding.getLiveEnable();
    }

    /**
     * 拉伸
     *
     * @param view
     */
    public void volumeClick(View view) {
        // This does nothing while live status is off.
        if (!mStatusManager.getLivingStatus()) return;
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 多倍率  慢放   快放
     *
     * @param view
     */
    public void multipleClick(View view) {
        selectMultiply();
    }

    public void switchWindowsClick(View view){
        switchWindows();
    }
    private void switchWindows() {
        // The toggled small window is the ball view when the gun view is in the main window, and
        // the gun view otherwise.
        if(showCameraIsGun){
            if(isFenestruleStatus){
                binding.linLiveContent.setVisibility(View.GONE);
                binding.setSmallWindowsStatus(false);
                isFenestruleStatus=false;
            }else{
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.setSmallWindowsStatus(true);
                isFenestruleStatus=true;
            }
        }else{
            if(isFenestruleStatus){
                binding.linLiveContent2Configurable.setVisibility(View.GONE);
                binding.setSmallWindowsStatus(false);
                isFenestruleStatus=false;
            }else{
                binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                binding.setSmallWindowsStatus(true);
                isFenestruleStatus=true;
            }
        }
    }

    /**
     * 查看消息列表界面
     *
     * @param view
     */
    public void messageClick(View view) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 启动云录像列表界面
     *
     * @param view
     */
    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        Log.i(TAG,"isShowFullScreen = "+isShowFullScreen);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        // In mode 0 both streams are recorded, and audio is left out during fast playback; each
        // result goes to recordResultDeal(2).
        if(isShowFullScreen==0){
            recordBall(!isPlayBackFast,recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(2);
            });
            recordGun(!isPlayBackFast,recordGunSuccess -> {
                this.recordGunSuccess = recordGunSuccess;
                recordResultDeal(2);
            });
        }else if(isShowFullScreen==1){
            // Single-view modes record only the visible stream, always with audio.
            recordBall(true,recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResult();
            });
        }else{
            recordGun(true,recordGunSuccess -> {
                this.recordGunSuccess = recordGunSuccess;
                recordResult();
            });
        }

    }

    /**
     * 停止录制
     */
    private void stopRecording(boolean showUi) {
        // Clears the pending message 512 on mLocalHandler.
        mLocalHandler.removeMessages(512);
        mRecording = false;
        // Only a stream whose start succeeded is stopped.
        if(recordBallSuccess){
            stopRecordBall();
        }
        if(recordGunSuccess){
        stopRecordGun();
        }
        // A toast reporting success is shown only if at least one stream produced a result.
        if(recordBallResult||recordGun1Result||recordGun2Result){
        if(showUi){
            stopRecordShowToast();
        }else {
            ToastUtil.showToast(getString(R.string.language_code_2187));
        }
        }else{
            ToastUtil.showToast("" + getText(R.string.language_code_2842).toString());
        }
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join() blocks the calling thread until the record-time thread has ended.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void initRecord(boolean showUi) {
        // Listening is stopped before recording is stopped, and the recording flag in the binding
        // is cleared last.
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(showUi);
        }
        binding.setRecording(false);
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    /**
     * 修改监听
     */
    protected void changeSoundVolume(boolean showToast) {
        // Sound cannot be changed while playback is paused.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }
        // Sound is toggled: an open stream is stopped, a closed one is started on channel 0.
        if (binding.getIsOpenSound()) {
            if(showToast){
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(0);
        } else {
            if(showToast){
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            startListening(mCamera, 0, true);
        }
    }

    public void startListening(P2PCamera p2PCamera, int channel, boolean enable) {
        Log.i(TAG, "开启监听, avChannel = " + channel + ", mPlaybackState = " + mPlaybackState);
        // The audio buffer of the channel is cleared before sound starts, so stale audio is not
        // played.
        AVAPIs.avClientCleanAudioBuf(channel);
        p2PCamera.TK_startSoundToPhone(channel, enable);
        // Playback command 17 is sent only while playback is running.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }
        if (mP2PHandler != null) {
            // mAudioStartOvertime runs 5 s after sound starts unless removeAudioOvertime() cancels
            // it first.
            mP2PHandler.postDelayed(mAudioStartOvertime, 5 * 1000);
        }
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            Log.i(TAG, "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

}
