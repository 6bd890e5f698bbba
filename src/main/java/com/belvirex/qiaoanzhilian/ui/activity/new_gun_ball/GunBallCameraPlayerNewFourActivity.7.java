package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

/**
 * Player for a device with one ball camera and two gun cameras. isShowFullScreen selects the view:
 * 0 shows all, 1 the ball, 2 gun 1, 3 gun 2.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private String mDevUID;
    private Handler mP2PHandler;
    private StatusManager mStatusManager;
    SpeakDialog speakDialog;
    private boolean clickCancelFullScreen;
    private int mSystemUiVisibilityPortrait;
    private PlayLoadingView mPlayerLoadingView;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    PresetFunction mPresetFunction;
    private int playerHeight;

    /**
     * Selects the camera for a single-camera capture: 0 ball, 1 gun 1, anything else gun 2.
     */
    private int fourAvChannel;

    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;


    protected void initSharePermission() {
        // All three flags are reset first. For an owned device, or a shared one with no permission
        // list, they all stay false.
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permission = mDeviceInfo.getSharePermission();
            if (permission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (permission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                // Voice intercom needs both the share permission and device talk support.
                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }
            if (permission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        // The share UI is refreshed in every case, including owned devices.
        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        // Back first leaves landscape full screen. Next it closes an open preset panel without
        // leaving the single view. Only then does it leave a single view (1 ball, 2 gun 1, 3 gun
        // 2) through that view's handler. With none of these states active, back goes to the base
        // activity.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
            //如果点击了预置位
            if (binding.getClickPreset()) {
                if (mPresetFunction != null) {
                    mPresetFunction.dismissPerset();
                }
                binding.setClickPreset(false);
                return;
            }
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3) {
                doubleGun2UI();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    protected void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewFourActivity", "dev receiveSnapshotCommand, 收到截取主图指令");
        // The three main snapshots go to separate per-device paths: ball, gun 1, gun 2. Without a
        // valid SD card, none is taken and only a toast is shown.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID,false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    private void snapshotMainGun1(String mDevUID) {
        String mainSnapshotGunPath = PathConfig.getGunMainSnapshotPath(mDevUID);
        sendSnapshotGunCommand(mainSnapshotGunPath, false, false);
    }

    private void snapshotMainGun2(String mDevUID) {
        String mainSnapshotGun2Path = PathConfig.getGunMainSnapshotPath2(mDevUID);
        sendSnapshotGunCommand2(mainSnapshotGun2Path, false, false);
    }

    private void startAVFilter() {
        //启动音视频滤波
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewFourActivity", "特定机型不开启滤镜");
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig.
        Configuration configuration = this.getResources().getConfiguration();
        // Both quality popups are cleared on every rotation. Landscape additionally dismisses
        // selectQualityPopup and portrait dismisses selectQualityPopup1.
        clickCancelFullScreen = false;
        hideQualityPopupWindow();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewFourActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);

            // In landscape the short screen side, ComponentManager.mWidth, becomes the player
            // height.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams linLiveController1Params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            linLiveController1Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveController1Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linLiveController1Params.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(linLiveController1Params);
            // Dragging the gun strip is allowed only in the four-picture landscape view
            // (isShowFullScreen 0). In the single-picture views 1, 2 and 3 it is off.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);
            if (binding.getIsShowFullScreen() == 1) {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 2) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                //此时是四画面
                setLandGun();
            }

            //窗口全屏的时候隐藏清晰度弹窗
            changeFullscreenIconSize(80, 39);
            if (selectQualityPopup != null) {
                selectQualityPopup.dismiss();
            }
            // Releasing the steering wheel here stops a press held during rotation from staying
            // active.
            binding.steeringWheelViewLand.actionUp();
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewFourActivity", "当前是竖屏");
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            // Portrait always shows the guns again, whatever landscape had hidden.
            binding.setGunIsHide(false);
            binding.setBallFullScreen(false);

            if (binding.getIsOneAndTwoMode()) {
                setOneAndTwoModeUI();
            } else {
                setListModeUI();
            }
            setPlayMenuUI();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPaddingRelative(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPaddingRelative(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            if (binding.getIsShowFullScreen() == 1) {
                if (mP2PHandler != null) {
                    // Each case resets isShowFullScreen to 0 before calling the matching
                    // single-view handler. The work is posted 100 ms later on mP2PHandler. If
                    // mP2PHandler is null, the single-picture state is left unchanged after
                    // rotating back.
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleBallUI();
                    }, 100);

                }
            } else if (binding.getIsShowFullScreen() == 2) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun1UI();
                    }, 100);
                }
            } else if (binding.getIsShowFullScreen() == 3) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun2UI();
                    }, 100);
                }
            }

            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
            changeFullscreenIconSize(48, 32);
            if (selectQualityPopup1 != null) {
                selectQualityPopup1.dismiss();
            }
        }
    }

    private void setLandGun() {

        //父容器宽度match_parent，高度为屏幕宽度
        RelativeLayout.LayoutParams liveContent2ConfigurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        // The container is freed from its BELOW anchor so it can cover the whole landscape screen
        // at full short-side height.
        liveContent2ConfigurableParams.removeRule(RelativeLayout.BELOW);
        liveContent2ConfigurableParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2ConfigurableParams.height = ComponentManager.mWidth;

        binding.linLiveContent2Configurable.setLayoutParams(liveContent2ConfigurableParams);

        //两个枪机画面并排放在末端，高度为屏幕宽度的三分之一
        RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        int p6Height = ComponentManager.mWidth / 3;
        // Each gun tile is 16:9 at a third of the short side, and two sit side by side. With
        // mWidth 1080: p6Height 360, strip width 16*360*2/9 = 1280, so each tile is 640x360.
        // Multiplying before dividing keeps the integer result exact.
        liveContent2Params.width = 16 * p6Height * 2 / 9;
        liveContent2Params.height = p6Height;
        // All parent-edge rules are cleared so that only the margin positions the strip. Any rule
        // left here would override the margin.
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (AppUtil.isRtlLayout()) {
            // The start margin is the landscape long side minus the strip width, so the strip sits
            // flush against the end edge (e.g. 2340 - 1280 = 1060). In RTL the start edge is on
            // the right, so the right margin takes that value instead.
            liveContent2Params.setMargins(0, 0, (ComponentManager.mHeight - liveContent2Params.width), 0);

        } else {
            liveContent2Params.setMargins((ComponentManager.mHeight - liveContent2Params.width), 0, 0, 0);

        }

        RelativeLayout.LayoutParams liveContent2Params1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveContent2Params1.width = liveContent2Params.width / 2;
        liveContent2Params1.height = liveContent2Params.height;
        liveContent2Params1.addRule(RelativeLayout.ALIGN_PARENT_START);
        binding.linLiveContent2Gun1.setLayoutParams(liveContent2Params1);
        RelativeLayout.LayoutParams liveContent2Params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveContent2Params2.width = liveContent2Params.width / 2;
        liveContent2Params2.height = liveContent2Params.height;
        liveContent2Params2.removeRule(RelativeLayout.BELOW);
        liveContent2Params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        binding.linLiveContent2Gun2.setLayoutParams(liveContent2Params2);

        // The white border and 2 px padding mark the small gun tiles over the ball view. Portrait
        // clears both again.
        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPaddingRelative(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPaddingRelative(2, 2, 2, 2);

        binding.linLiveContent2Configurable.setEnableDrag(true);

    }

    public void guideKnowClick(View view) {
        // Closing the first guide leads straight into the second.
        binding.guideLayout1.setVisibility(View.GONE);
        showGuideLayout2();
    }

    private void showSpeakDialog() {
        // An already visible dialog is kept, so repeated taps never stack dialogs.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();


    }

    private void capture() {
        // Checks run in this order: repeated clicks are throttled first, then a live stream must
        // be playing, then storage is checked.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
            return;
        }
        // Request code 100 goes back to capture() from onRequestPermissionsResult once the user
        // answers. Without the permission, or with an invalid SD card, nothing is captured.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (!SDCardUtil.isSDCardValid()) {
                return;
            }
        } else {
            return;
        }

        // When one camera is selected or shown full screen, only that camera is captured:
        // fourAvChannel 0 is the ball, 1 is gun 1, and any other value is gun 2.
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            if (fourAvChannel == 0) {
                String mainSnapshotPath = SnapshotHelper.getSnapshotPath();
                sendSnapshotCommand(mainSnapshotPath, true, false);
                setSnapshotSum(1);
            } else if (fourAvChannel == 1) {
                String mainSnapshotGunPath = SnapshotHelper.getGunSnapshotPath();
                sendSnapshotGunCommand(mainSnapshotGunPath, true, false);
                setSnapshotSum(1);
            } else {
                String mainSnapshotGun2Path = SnapshotHelper.getGun2SnapshotPath();
                sendSnapshotGunCommand2(mainSnapshotGun2Path, true, false);
                setSnapshotSum(1);
            }
            return;
        }
        //枪1+球+枪2截图
        String mainSnapshotPath = SnapshotHelper.getSnapshotPath();
        String mainSnapshotGunPath = SnapshotHelper.getGunSnapshotPath();
        String mainSnapshotGun2Path = SnapshotHelper.getGun2SnapshotPath();
        if (binding.getIsShowFullScreen() == 1) {
            sendSnapshotCommand(mainSnapshotPath, true, false);
            setSnapshotSum(1);
        } else if (binding.getIsShowFullScreen() == 2) {
            sendSnapshotGunCommand(mainSnapshotGunPath, true, false);
            setSnapshotSum(1);
        } else if (binding.getIsShowFullScreen() == 3) {
            sendSnapshotGunCommand2(mainSnapshotGun2Path, true, false);
            setSnapshotSum(1);
        } else {
            // Landscape with the guns hidden shows a single window, and windowChannel[0] picks it
            // using the same 0/1/other mapping.
            if (binding.getFullScreen() && binding.getGunIsHide()) {
                LogUtil.i("GunBallNewFourActivity", "windowChannel[0] = " + windowChannel[0]);
                if (windowChannel[0] == 0) {
                    sendSnapshotCommand(mainSnapshotPath, true, false);
                    setSnapshotSum(1);
                } else if (windowChannel[0] == 1) {
                    sendSnapshotGunCommand(mainSnapshotGunPath, true, false);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand2(mainSnapshotGun2Path, true, false);
                    setSnapshotSum(1);
                }
            } else {
                sendSnapshotCommand(mainSnapshotPath, true, false);
                sendSnapshotGunCommand(mainSnapshotGunPath, true, false);
                sendSnapshotGunCommand2(mainSnapshotGun2Path, true, false);
                // The combined capture sends three commands, so the expected snapshot count is 3.
                // Every other branch sends exactly one.
                setSnapshotSum(3);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewFourActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            // Each case must match the request code passed when the permission was requested, so
            // that the original action runs again.
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
            default:
                break;
        }
    }

    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            // A tap while recording goes to initRecord(true) and never starts a second recording.
            if (binding.getRecording()) {
                initRecord(true);
                return;
            }
            // Recording starts only when getAvailableSize() is above 300. Otherwise the user gets
            // a toast and nothing is recorded.
            if (PlayerUtil.getAvailableSize() > 300) {
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
                return;
            }
            ToastUtil.showToast(getText(R.string.language_code_2696).toString());
        }
    }

    public void captureClick(View view) {
        capture();
    }

    public void changeUIClick(View view) {
        // Toggles between the one-and-two layout and the stacked list. The linkage view and
        // controller follow the new mode.
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            binding.linkageView.changeCheckIvPos(true);
            showMediaController();
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            binding.linkageView.changeCheckIvPos(false);
            showMediaController();
        }

    }

    private void setListModeUI() {
        binding.setVolumeSelected(false);
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);

        binding.setGunIsHide(false);
        // The outer layouts hold the ball plus two guns stacked vertically, so they are three
        // players tall. The gun container below is two tall.
        binding.cameraLayout.getLayoutParams().height = 3 * playerHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = 3 * playerHeight;
        mPlayerLoadingView.getLayoutParams().height = 3 * playerHeight;
        binding.sleepLayout.getLayoutParams().height = 3 * playerHeight;
        binding.linOffLine.getLayoutParams().height = 3 * playerHeight;

        //球机在上，两个枪机依次排在下方
        RelativeLayout.LayoutParams liveContent2ConfigurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        liveContent2ConfigurableParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2ConfigurableParams.height = 2 * playerHeight;
        // This re-anchors the gun container under the ball view. setLandGun drops the rule so the
        // container can fill the landscape screen.
        liveContent2ConfigurableParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(liveContent2ConfigurableParams);


        RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        liveContent2Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2Params.height = 2 * playerHeight;
        liveContent2Params.setMargins(0, 0, 0, 0);


        RelativeLayout.LayoutParams liveContent2Params1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveContent2Params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2Params1.height = playerHeight;
        // These undo the ALIGN_PARENT_START/END rules set by setLandGun. The portrait list can
        // stack only after they are cleared.
        liveContent2Params1.removeRule(RelativeLayout.ALIGN_PARENT_START);
        binding.linLiveContent2Gun1.setLayoutParams(liveContent2Params1);
        RelativeLayout.LayoutParams liveContent2Params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveContent2Params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2Params2.height = playerHeight;
        liveContent2Params2.removeRule(RelativeLayout.ALIGN_PARENT_END);
        // setLandGun removes this BELOW rule, so it has to be added back here, or gun 2 would
        // overlap gun 1.
        liveContent2Params2.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(liveContent2Params2);

        binding.linkageView.updateBgHeight(2 * playerHeight);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        params.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

}
