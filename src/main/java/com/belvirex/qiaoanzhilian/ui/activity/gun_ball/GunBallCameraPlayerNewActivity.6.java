package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.Cam720LandSelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.Cam720SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewBinding binding;
    private Handler mP2PHandler;
    private int mSystemUiVisibilityPortrait;
    int multipleMotorsType;
    int multipleMotorsDoubleType;
    private boolean clickCancelFullScreen;
    boolean showOverexposure;
    boolean showOverexposureGun;
    private boolean hasSwitchedWindow;
    private boolean isChangeWindow;
    private CustomGuideView guideView1;
    private CustomGuideView guideView2;
    private CustomGuideView guideView3;
    private boolean mSpeaking;
    private boolean isLocalMonitor;
    protected boolean mRecording;
    private Boolean isTalkSimplex;
    private SteerWheelPop steerWheelPop;
    private int playerHeight;
    private UERefresher mUERefresher;
    private Cam720LandSelectQualityPopup selectQualityPopup1;
    private Cam720SelectQualityPopup selectQualityPopup;
    private boolean mLinkageViewIsOnTouch;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    private final StatusBarUtil statusBarUtil;
    protected boolean sharedDeviceCanCloudControl;
    //预置位点弹窗
    PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private String mDevUID;
    public static WipersDialog wipersDialog;
    boolean isSpeakC9E;
    private View.OnTouchListener voiceIntercomTouchListener;

    /**
     * Tap handler for the live views. An open landscape quality popup takes the whole tap, and
     * taps are ignored until live. On dual-motor devices (type 2) a plain tap only selects ball 2
     * and stops. A double2Select tap selects ball 1 and goes on to toggle the controller.
     */
    private void softMonitorClick(boolean double2Select) {
        LogUtil.d("GunBallNewActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getMultipleMotorsType() == 2) {
            if (!double2Select) {
                setMultipleMotorsDoubleType(2);
                return;
            } else {
                setMultipleMotorsDoubleType(1);
            }
        }
        //预置位点弹窗
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        // In portrait a double2Select tap never hides a controller that is already shown. It can
        // only show one.
        if (!binding.getFullScreen() && double2Select) {
            if (binding.getShowMediaController()) {
                return;
            }
        }
        // While the linkage view is being touched the controller is always hidden, never shown.
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    /**
     * Keeps the field, the binding and the preset function pointing at the same ball. Call this
     * rather than setting one of them alone.
     */
    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
        //存在俩云台的聚光等  设置当前所在的是哪个球
        mPresetFunction.setPresetWhichBall(this.multipleMotorsDoubleType);
    }

    /**
     * Runs only while this activity is on top. In the four-camera grid it does nothing unless that
     * grid is full screen.
     */
    private void showSoftMonitorView(int monitorType) {
        LogUtil.i("GunBallNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            return;
        }
        // In four-camera full screen with the first monitor prepared, only the live state and
        // content are set. The handler messages and snapshots below are skipped.
        if (binding.getFourCameraFullScreen()) {
            if (softMonitorPrepare) {
                runOnUiThread(() -> {
                    mStatusManager.setupLivingStatus(true);
                    mUERefresher.showPlayerContent();
                    removeLivingCountDown();
                });
                return;
            }
        }
        LogUtil.i("GunBallNewActivity", "monitorType = " + monitorType);
        if (monitorType == 0) {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(128);
                // isChangeWindow is consumed once. A window swap sends 128 but skips 101 and the
                // snapshot, then clears the flag so the next call runs fully.
                if (isChangeWindow) {
                    LogUtil.i("GunBallNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    // The snapshot waits 1000 ms after the show message is posted.
                    mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                }
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
            }
        }
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    private void cancelFullScreenPre() {
        if (binding.getFourSelected()) {
            // In the four-camera grid, active sound, recording or talk is stopped first. Leaving
            // full screen then waits 600 ms.
            if (binding.getIsOpenSound() || mRecording || mSpeaking) {
                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::cancelFullScreen, 600);
                }
            } else {
                cancelFullScreen();
            }
        } else {
            cancelFullScreen();
        }
    }

    private void cancelFullScreen() {
        LogUtil.i("GunBallNewActivity", "取消全屏");
        statusBarUtil.setTextColor(true, this);
        isChangeWindow = false;
        // Marks this exit as user-driven so the 400 ms task below can lock plain portrait.
        // onConfigurationChanged clears the flag, so a rotation that lands first leaves sensor
        // portrait in place.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.ivPtz.setSelected(false);
        setShareAccountUI();
        binding.setSmallWindows(false);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // The video surfaces are rebuilt if ball full screen was off, the four-camera grid was on,
        // or the gun view never loaded. Otherwise the running streams are kept.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            // Leaving the grid disconnects its cameras and resolves this device and camera again.
            // The listener is registered again and talk mode recomputed, because the grid switched
            // mDevUID and mCamera.
            if (binding.getFourSelected()) {
                if (popupWindowRight != null && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;
                binding.setFourSelected(false);
                fourAdapter.disConnect(true);
                binding.fourRecycler.setVisibility(View.GONE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                findDeviceAndCameraById();
                mDevUID = mDeviceInfo.getUId();
                LogUtil.i("GunBallNewActivity", "重新注册监听");
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
            binding.setBallFullScreen(true);
            //重新加载摄像头界面
            setupLoadingWidget();
            // Both monitors are detached from the stopped camera. Channels 0 and 1 are attached
            // and shown again only after 1500 ms.
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.softMonitor.TK_attachCamera(mCamera, 0);
                    binding.softMonitor2.TK_attachCamera(mCamera, 1);
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                }, 1500);
            }
        }
        // Zoom is reset to 1 on both views on every screen change, so no magnified state carries
        // across.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.VISIBLE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallNewActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
        if (hasSwitchedWindow) {
            binding.ball1NameTv.setText(R.string.language_code_2245);
            binding.ball2NameTv.setText(R.string.language_code_2245);
        }
        // Restores the motor type saved in the field, which full-screen layouts may have changed
        // in the binding.
        binding.setMultipleMotorsType(multipleMotorsType);
    }

    private void hideQualityPopupWindow() {
        //质量弹窗关闭
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    // degree: 90 for reverse landscape, 270 for landscape
    private void setFullScreen(int degree) {
        LogUtil.i("GunBallNewActivity", "设置全屏");
        // While isSpeakC9E is set, full screen is refused entirely.
        if(isSpeakC9E){
            return;
        }
        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        if (degree == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degree == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.GONE);
        }
        binding.setShowPresetPoint(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
    }

    private void startSettingActivity() {
        // Snapshots are requested before the settings screen opens. The launch then waits 100 ms
        // and uses request code 0x02 (2).
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 0x02);
        }, 100);
    }

    /**
     * 支持分享账号，有对应权限的功能，可见可用
     */
    private void setShareAccountUI() {
        // All three menu entries start visible, and each branch below only hides them. The menu
        // bar becomes INVISIBLE, keeping its space, only when all three are GONE.
        binding.linMessage.setVisibility(View.VISIBLE);
        binding.linCloudPlayback.setVisibility(View.VISIBLE);
        binding.linCardPlayback.setVisibility(View.VISIBLE);
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.cameraOptionView.getPresetPoint().setVisibility(View.INVISIBLE);
            } else {
                binding.cameraOptionView.getPresetPoint().setVisibility(View.VISIBLE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.cameraOptionView.getCruiseSet().setVisibility(View.INVISIBLE);
            } else {
                binding.cameraOptionView.getCruiseSet().setVisibility(View.VISIBLE);
            }
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || "NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            // A local monitor always loses messages and cloud playback, even if cloud support was
            // shown just above.
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            // Shared accounts need both the share permission and device support for talk and PTZ.
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            //子账号不能使用预置位点和巡航设置
            binding.cameraOptionView.getPresetPoint().setVisibility(View.INVISIBLE);
            binding.cameraOptionView.getCruiseSet().setVisibility(View.INVISIBLE);
        }
        //菜单项都不可见时隐藏菜单栏
        if (binding.linMessage.getVisibility() == View.GONE
                && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercomNew.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercomNew.setOnClickListener(v -> voiceIntercom(true));
    }

    protected void initSharePermission() {
        // All three flags are reset first. An own device or a null permission list therefore
        // leaves every shared feature denied.
        this.sharedDeviceCanPlaybackVideo = false;
        this.sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null) {
                List<Integer> permissionList = mDeviceInfo.getSharePermission();
                if (permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                    this.sharedDeviceCanPlaybackVideo = true;
                }
                // Voice intercom is granted only if the device also supports talk.
                if (permissionList.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    this.sharedDeviceCanVoiceIntercom = true;
                }
                if (permissionList.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    this.sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        // Back in full screen leaves full screen instead of closing the activity.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * 接受到了抓图指令
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // Without a valid SD card no snapshot is taken, and only a toast is shown.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    /**
     * 功能 : 开启美颜滤镜 (特定机型不开启)
     */
    private void startAVFilter() {
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity", "特定机型不开启滤镜");
            return;
        }
        // The concatenation yields "eq=contrast=1.2:brightness=0:saturation=1.2". The same filter
        // goes on channels 0 and 1.
        mCamera.TK_startAVFilter(0,"eq=contrast="+1.2+":brightness="+0+":saturation="+1.2, true);
        mCamera.TK_startAVFilter(1,"eq=contrast="+1.2+":brightness="+0+":saturation="+1.2, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current resource configuration, not newConfig, to pick the branch.
        Configuration configuration = getResources().getConfiguration();
        // Any rotation cancels the pending plain-portrait lock from cancelFullScreen.
        clickCancelFullScreen = false;
        // wipersDialog is static, so it is closed here on every rotation.
        if (wipersDialog != null) {
            wipersDialog.closeDismiss();
        }
        hideQualityPopupWindow();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewActivity", "当前是横屏");
            //切换前后端引导还在 hide
            if (guideView1 != null) {
                guideView1.hide();
                guideView2.hide();
                guideView3.hide();
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);
            // In landscape, mWidth is used as the height of the live area.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams ball2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The floating ball window is one third of each dimension, pinned near the right edge.
            // With mHeight 2340 and mWidth 1080 it is 780 x 360 px, with a left margin of 2340 / 3
            // * 2 = 1560 and a top margin of 40 px.
            ball2Params.width = ComponentManager.mHeight / 3;
            ball2Params.height = ComponentManager.mWidth / 3;
            // Parent alignment rules are removed so that only the margins position the window.
            ball2Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ball2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            ball2Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ball2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ball2Params.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            if (binding.getMultipleMotorsDoubleType() == 2) {
                // If interruptOverClick returns false, the method ends here. The name margin and
                // steering-wheel reset below are then skipped.
                if (!CommonUiHelper.interruptOverClick(false)) return;
                switchVideoStream();
            }
            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams ball1NameTvLayoutParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                ball1NameTvLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
                binding.ball1NameTv.setLayoutParams(ball1NameTvLayoutParams);
            }
            // Releases any direction still held on the landscape wheel so a rotation cannot leave
            // the motor moving.
            binding.steeringWheelViewLand.actionUp();
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewActivity", "当前是竖屏");
            // Restores the system UI flags saved for portrait.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            if (!binding.getShowMediaController()) {
                showMediaController();
            }
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            // The camera layout is twice playerHeight so the two live views stack.
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
            RelativeLayout.LayoutParams ball2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // In portrait the second view fills its slot again, with no margins and no dragging.
            ball2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ball2Params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ball2Params.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            measureClBottom();
            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams ball1NameTvLayoutParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                ball1NameTvLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
                binding.ball1NameTv.setLayoutParams(ball1NameTvLayoutParams);
            }
            // Releases the portrait wheel and the popup wheel so no held direction survives the
            // rotation.
            binding.steeringWheelView.actionUp();
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }
}
