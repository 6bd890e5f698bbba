package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * SD card playback screen for gun-ball devices (ball camera plus two gun cameras).
 */
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewFourBinding binding;
    protected boolean sharedDeviceCanCloudControl;
    private int playerHeight;
    private ScheduledExecutorService scheduledExecutor;
    private boolean mIsSDCardNotDetected;
    private boolean mIsSDCardReady;
    private Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;
    private StatusManager mStatusManager;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanPlaybackVideo;
    private boolean isChangeWindow;
    private boolean isLocalMonitor;
    private boolean clickCancelFullScreen;
    private int mSystemUiVisibilityPortrait;
    private PlayLoadingView mPlayerLoadingView;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private boolean isPlayBackFast;
    private int mPlaybackState;

    /**
     * Does nothing while the living status is false. The message id is the direction value itself.
     */
    private void updateAddOrSubtract(int direction) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        stopAddOrSubtract();

        // 定时发送方向消息
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Delay 0 sends the first message at once, then one every 300 ms until stopAddOrSubtract.
        // The call above shuts any earlier executor down first, so only one runs at a time.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = direction;
                if (mP2PHandler != null) {
                    mP2PHandler.sendMessage(msg);
                }
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }


    /**
     * shutdownNow stops further ticks, but messages the executor already posted are still queued.
     * Removing ids 501 to 504 keeps them from running after the stop.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Only ids 503 and 504 map to a fake PTZ value, 1 and 2. Any other id is ignored.
     */
    public void setFakePTZControl(int messageId) {
        if (messageId == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (messageId == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    private void softMonitorClick() {
        Log.i("GunBackNewFourActivity", "softMonitorClick");
        // When the quality popup is showing, a tap only dismisses it.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Toggles the media controller, but only while the living status is true.
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void showSoftMonitorView() {
        Log.i("GunBackNewFourActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // Playback starts only once the SD card is detected and ready and all three monitors
        // report prepared. On a window change the three prepare flags are consumed instead, so the
        // next start waits for all three again.
        if (!mIsSDCardNotDetected && mIsSDCardReady && softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            if (isChangeWindow) {
                isChangeWindow = false;
                softMonitorPrepare = false;
                softMonitorPrepare2 = false;
                softMonitorPrepare3 = false;
                return;
            }
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(101);
            }
        }
    }

    private void cancelFullScreen() {
        Log.i("GunBackNewFourActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        // The ball view being out of full screen forces a restart of all three streams: stop,
        // detach each monitor, show again, and reset the date to today.
        if (!binding.getBallFullScreen()) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            startShow(true);
            setToday();
        }
        // Electronic zoom on all three monitors is reset to 1.0 whenever full screen changes.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);

        if (mP2PHandler != null) {
            // The locked portrait is applied 400 ms later, and only if clickCancelFullScreen is
            // still set. onConfigurationChanged clears the flag, so a rotation in that window
            // leaves the sensor-portrait request in place.
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    Log.i("GunBackNewFourActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }

    }

    /**
     * Today is the latest date, so only the previous-day button is enabled.
     */
    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    private void setFullScreen() {
        Log.i("GunBackNewFourActivity", "设置全屏");
        binding.setFullScreen(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        setFullScreen(this);
        binding.setSmallWindows(true);
    }

    private void startSettingActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2 identifies the settings screen result.
        startActivityForResult(intent, 2);
    }

    /**
     * 设置分享账号时UI显示情况
     */
    private void setShareAccountUI() {
        // Shared devices show talk and PTZ only when both the share permission and device support
        // allow it. Own or local devices depend on device support alone.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) { // 分享账号来的视频
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            // 云台转动权限显示
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        }
    }

    /**
     * The share flags are only ever set to true here. With a null permission list or a self-owned
     * device they keep their default false. Voice intercom also requires that the device supports
     * talk.
     */
    protected void initSharePermission() {
        // 非自有设备时按分享权限设置
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null) {
                List<Integer> list = mDeviceInfo.getSharePermission();
                if (list.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                    sharedDeviceCanPlaybackVideo = true;
                }
                if (list.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
                if (list.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI(); // 由权限控制是否显示部分功能入口
    }

    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向:Configuration.ORIENTATION_LANDSCAPE = 2 横向
        Configuration configuration = getResources().getConfiguration();
        // Clearing the flag here cancels the delayed portrait lock posted by cancelFullScreen.
        clickCancelFullScreen = false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("GunBackNewFourActivity", "当前是横屏");
            // 当前为横屏， 在此处添加额外的处理代码.
            if (selectEventTypeListPopup != null) {
                selectEventTypeListPopup.dismiss();
            }
            hideMediaController();
            binding.timeRuleViewLand.setLandscape(true);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);   //隐藏导航栏
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            // In landscape ComponentManager.mWidth is the full screen height, so the ball view and
            // its overlays fill the screen.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams layoutNewParams = ((RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams());
            layoutNewParams.height = ComponentManager.mWidth;
            mPlayerLoadingView.setLayoutParams(layoutNewParams);
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linOffLine.getLayoutParams().height = ComponentManager.mWidth;
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams linLiveContent2ConfigurableParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams());
            // Without BELOW the gun container overlays the ball view instead of sitting under it.
            // setListModeUI adds the rule back in portrait.
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.BELOW);
            linLiveContent2ConfigurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2ConfigurableParams.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(linLiveContent2ConfigurableParams);

            RelativeLayout.LayoutParams linLiveContent2LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams());
            // Strip height is a third of the landscape height, and the width fits two 16:9 tiles
            // side by side. For example, mWidth 1080 gives 1080/3 = 360, then 360*16*2/9 = 1280.
            // The division by 3 comes first, so any remainder is dropped before scaling.
            linLiveContent2LayoutParams.width = ComponentManager.mWidth / 3 * 16 * 2 / 9;
            linLiveContent2LayoutParams.height = ComponentManager.mWidth / 3;
            // With the parent-align rules cleared, only the margins set below position the strip.
            linLiveContent2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            linLiveContent2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveContent2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            linLiveContent2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (AppUtil.isRtlLayout()) {
                // setMargins takes left, top, right, bottom, so in RTL layouts the same offset
                // goes into the right margin to keep the strip on the end side.
                linLiveContent2LayoutParams.setMargins(0, 0, ComponentManager.mHeight - linLiveContent2LayoutParams.width, 0);
            } else {
                // ComponentManager.mHeight serves as the landscape width here. A start margin of
                // mHeight minus the strip width pins the strip to the end edge. For example, 2340
                // - 1280 = 1060.
                linLiveContent2LayoutParams.setMargins(ComponentManager.mHeight - linLiveContent2LayoutParams.width, 0, 0, 0);
            }

            RelativeLayout.LayoutParams linLiveContent2Gun1LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams());
            // Each gun tile takes half the strip, for example 1280 / 2 = 640 wide and 360 high.
            linLiveContent2Gun1LayoutParams.width = linLiveContent2LayoutParams.width / 2;
            linLiveContent2Gun1LayoutParams.height = linLiveContent2LayoutParams.height;
            linLiveContent2Gun1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            binding.linLiveContent2Gun1.setLayoutParams(linLiveContent2Gun1LayoutParams);

            RelativeLayout.LayoutParams linLiveContent2Gun2LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams());
            linLiveContent2Gun2LayoutParams.width = linLiveContent2LayoutParams.width / 2;
            linLiveContent2Gun2LayoutParams.height = linLiveContent2LayoutParams.height;
            // Dropping BELOW and aligning to the parent end puts gun2 beside gun1 instead of under
            // it. setListModeUI restores the stacked order.
            linLiveContent2Gun2LayoutParams.removeRule(RelativeLayout.BELOW);
            linLiveContent2Gun2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            binding.linLiveContent2Gun2.setLayoutParams(linLiveContent2Gun2LayoutParams);

            // In landscape the floating gun tiles get a border and 2 px of padding. Portrait
            // removes both.
            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun1.setPaddingRelative(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPaddingRelative(2, 2, 2, 2);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            // Landscape stops the scroll layout from intercepting touches so the gun strip can be
            // dragged.
            binding.cameraScrollLayout.setIntercept(false);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 当前为竖屏, 在此处添加额外的处理代码
            Log.i("GunBackNewFourActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);  // 显示状态栏
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            setListModeUI();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPaddingRelative(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPaddingRelative(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            // In portrait, touches are intercepted only on a small screen.
            binding.cameraScrollLayout.setIntercept(isSmallScreen());
        }
    }

    private void setListModeUI() {
        // List mode stacks the ball view and two gun views, each playerHeight high. The covering
        // layers span all three, for example 608 * 3 = 1824.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;

        RelativeLayout.LayoutParams layoutNewParams = ((RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams());
        layoutNewParams.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(layoutNewParams);

        binding.linNoCard.getLayoutParams().height = playerHeight * 3;

        RelativeLayout.LayoutParams linLiveContent2ConfigurableParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams());
        linLiveContent2ConfigurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2ConfigurableParams.height = playerHeight * 2;
        linLiveContent2ConfigurableParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(linLiveContent2ConfigurableParams);

        RelativeLayout.LayoutParams linLiveContent2LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams());
        linLiveContent2LayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2LayoutParams.height = playerHeight * 2;
        linLiveContent2LayoutParams.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams linLiveContent2Gun1LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams());
        linLiveContent2Gun1LayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2Gun1LayoutParams.height = playerHeight;
        linLiveContent2Gun1LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        binding.linLiveContent2Gun1.setLayoutParams(linLiveContent2Gun1LayoutParams);

        RelativeLayout.LayoutParams linLiveContent2Gun2LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams());
        linLiveContent2Gun2LayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2Gun2LayoutParams.height = playerHeight;
        linLiveContent2Gun2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        linLiveContent2Gun2LayoutParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(linLiveContent2Gun2LayoutParams);
    }

    private void capture() {
        // Request code 100 makes onRequestPermissionsResult run capture again once permission is
        // answered.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                // Gun snapshots are taken only while the gun strip is visible. The ball snapshot
                // is always sent.
                if (binding.linLiveContent2Configurable.getVisibility() == View.VISIBLE) {
                    String snapshotGunFilePath = SnapshotHelper.getGunSnapshotPath();
                    String snapshotGunFilePath2 = SnapshotHelper.getGun2SnapshotPath();
                    sendSnapshotGunCommand(snapshotGunFilePath, true, false);
                    sendSnapshotGunCommand2(snapshotGunFilePath2, true, false);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("GunBackNewFourActivity", "---requestCode = " + requestCode);
        // Codes 100 and 101 replay the action that asked for permission.
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
        }
    }

    public void videoClick(View view) {
        // Returns when interruptOverClick rejects the click.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            // Playback state 2 refuses recording with a toast.
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
                return;
            }
            // Recording is a toggle. A second tap stops it through initRecord.
            if (binding.getRecording()) {
                initRecord();
            } else {
                // Recording needs more than 300 from PlayerUtil.getAvailableSize. Otherwise only a
                // toast is shown.
                if (PlayerUtil.getAvailableSize() > 300) {
                    // Sound is switched on before recording only at normal speed. Fast playback
                    // records without audio.
                    if (!binding.getIsOpenSound()) {
                        if (!isPlayBackFast) {
                            changeSoundVolume(false);
                        }
                    }
                    startRecord(!isPlayBackFast);
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_2679).toString());
                }
            }
        }
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }


    public void captureClick(View view) {
        capture();
    }


    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean isScreenLand, int orientation) {
        // Landscape returns to portrait, and any other state enters full screen.
        if (isScreenLand) {
            cancelFullScreen();
        } else {
            setFullScreen();
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while the live view is enabled.
        return binding.getLiveEnable();
    }


    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void multipleClick(View view) {
        this.selectMultiply();
    }

    public void switchWindowsClick(View view) {
        Log.i("GunBackNewFourActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void startRecord(boolean recordAudio) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }
        // The waiting dialog and the timeout on mLocalHandler are set up before any recording
        // starts.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        // The three recordings start together. Each callback stores its own success flag and then
        // calls recordResultDeal(3).
        recordBall(recordAudio, recordBallSuccess -> {
            this.recordBallSuccess = recordBallSuccess;
            recordResultDeal(3);
        });
        recordGun(recordAudio, recordGunSuccess -> {
            this.recordGunSuccess = recordGunSuccess;
            recordResultDeal(3);
        });
        recordGun2(recordAudio, recordGun2Success -> {
            this.recordGun2Success = recordGun2Success;
            recordResultDeal(3);
        });
    }

    /**
     * Sound listening is stopped before recording ends.
     */
    protected void initRecord() {
        // 停止监听声音并结束录像
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (binding.getRecording()) {
            stopRecording();
        }
    }
}
