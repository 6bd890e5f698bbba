package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.Cam720LandSelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.Cam720SelectQualityPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener,
        QueryFlowPkgView,QueryAliCardInfoView {
    String TAG = GunBallCameraPlayerNewThreeActivity.class.getSimpleName();
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private boolean isChangeWindow;
    private Handler mP2PHandler;
    private String mDevUID;
    private boolean isLocalMonitor;
    private Boolean isTalkSimplex;
    boolean showOverexposureGun;
    boolean showOverexposure;
    boolean isSpeakC9E;
    private CustomGuideView guideView1;
    private CustomGuideView guideView2;
    private CustomGuideView guideView3;
    private Cam720SelectQualityPopup selectQualityPopup;
    private Cam720LandSelectQualityPopup selectQualityPopup1;
    private SteerWheelPop steerWheelPop;
    PresetFunction mPresetFunction;
    private boolean clickCancelFullScreen;
    private boolean mSpeaking;
    protected boolean mRecording;
    private boolean showCameraIsGun;
    private int isShowFullScreen;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    private View.OnTouchListener voiceIntercomTouchListener;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private void showSoftMonitorView() {
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // In four-split mode only the full-screen tile reports readiness, so the grid view ignores
        // readiness callbacks.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) return;
        // A four-camera full screen needs only the first monitor to be ready; the other two flags
        // are not checked on this path.
        if (binding.getFourCameraFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> {
                mStatusManager.setupLivingStatus(true);
                mUERefresher.showPlayerContent();
                removeLivingCountDown();
            });
            return;
        }
        // All three monitors must be ready before the snapshot runs, so it fires once per complete
        // preparation.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            // A readiness round caused by swapping windows is consumed here. The three flags are
            // cleared so the next round starts fresh, and no snapshot is taken.
            if (isChangeWindow) {
                isChangeWindow = false;
                softMonitorPrepare = false;
                softMonitorPrepare2 = false;
                softMonitorPrepare3 = false;
                return;
            }
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(101);
                // The main snapshots are captured one second after message 101, not at once.
                mP2PHandler.postDelayed(this::receiveSnapshotCommand, 1000);
            }
        }
    }

    private void cancelFullScreenPre(){
        // Sound, recording or talk running in four-split mode is stopped first. The exit waits 600
        // ms to give that stop time to finish. If mP2PHandler is null on this branch, full screen
        // is not left at all.
        if(binding.getFourSelected() && (binding.getIsOpenSound() || mRecording || mSpeaking )) {
            stopAllEvent();
            if(mP2PHandler!=null){
                mP2PHandler.postDelayed(this::cancelFullScreen,600);
            }
        }else{
            cancelFullScreen();
        }
    }

    private void cancelFullScreen() {
        Log.i(TAG, "取消全屏");
        // This flag is cleared by onConfigurationChanged. If the rotation arrives within 400 ms,
        // the later lock to fixed portrait is skipped.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.ivPtz.setSelected(false);
        cancelFullScreen(this);
        binding.linLiveContent.setEnableDrag(false);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.tvGun2Time.setTextSize(5f);
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // The player is rebuilt when leaving four-split, or when the ball view was not the
        // full-screen one. Otherwise the current streams are kept.
        if (!binding.getBallFullScreen() || binding.getFourSelected()) {
            //关闭四分屏
            if (binding.getFourSelected()) {
                if (popupWindowRight != null && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;
                binding.setFourSelected(false);
                fourAdapter.disConnect(true);
                binding.fourRecycler.setVisibility(View.GONE);
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                // Leaving the grid rebinds the single device and camera. The UID, IOTC listener
                // and talk mode must be refreshed to match it.
                findDeviceAndCameraById();
                mDevUID = mDeviceInfo.getUId();
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
            binding.setBallFullScreen(true);
            binding.setGunFullScreen(false);
            setupLoadingWidget();
            //刷新视图
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            startShow();
        }
        binding.linLiveContent2Configurable.setFourClick(false);
        if (showOverexposure) binding.linOverexposure.setVisibility(View.VISIBLE);
        if (showOverexposureGun) binding.linOverexposureGun.setVisibility(View.VISIBLE);
        binding.playBtnLayout.bringToFront();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.zoomLayoutPort.getLayoutParams();
        // Example: on a density of 3.0, 12 dp gives a bottom margin of 36 px.
        marginLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(this, 12);
        binding.zoomLayoutPort.setLayoutParams(marginLayoutParams);
        binding.zoomLayoutPort.bringToFront();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    Log.i(TAG, "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private void setFullScreen() {
        // The default 270 requests normal landscape.
        setFullScreen(270);
    }

    /**
     * 全屏
     */
    private void setFullScreen(int i) {
        Log.i(TAG, "设置全屏");
        // While isSpeakC9E is set, full screen is refused and no state changes.
        if (isSpeakC9E) return;
        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        // Only 90 and 270 request an orientation. Any other value switches the layout to full
        // screen but leaves the orientation as it is.
        if (i == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (i == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        setFullScreen(this);
        if (showOverexposure) binding.linOverexposure.setVisibility(View.GONE);
        if (showOverexposureGun) binding.linOverexposureGun.setVisibility(View.GONE);
        binding.rlBallPtzControl.setVisibility(View.GONE);
        binding.zoomIconLayoutLand.bringToFront();
    }

    private void startSettingActivity() {
        receiveSnapshotCommand();
        // The snapshot command goes out first, and the settings screen opens 100 ms later with
        // request code 2.
        mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 2);
        }, 100);
    }

    private void setShareAccountUI() {
        binding.linMessage.setVisibility(View.VISIBLE);
        binding.linCloudPlayback.setVisibility(View.VISIBLE);
        binding.linCardPlayback.setVisibility(View.VISIBLE);
        // Shared devices are gated by the owner's granted permissions. Owned or locally monitored
        // devices are gated only by what the device supports.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            // Cloud playback needs both device support and the cloud storage permission.
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) || !mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }
        } else {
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
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            // Local monitoring hides the message and cloud entries even when the device supports
            // them.
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            else binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
        }
        // With all three menu entries gone, the menu row becomes INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        if (binding.linMessage.getVisibility() == View.GONE && binding.linCloudPlayback.getVisibility() == View.GONE && binding.linCardPlayback.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercomNew.setOnTouchListener(voiceIntercomTouchListener);

        // Each intercom view has both a touch listener and a click listener, and a click starts
        // talk directly.
        binding.linVoiceIntercom.setOnClickListener(view -> {
            voiceIntercom(true);
        });

        binding.ivVoiceIntercom1.setOnClickListener(view -> {
            voiceIntercom(true);
        });

        binding.ivVoiceIntercomNew.setOnClickListener(view -> {
            voiceIntercom(true);
        });
    }


    /**
     * 初始化设备或外部设备分享的权限
     */
    protected void initSharePermission() {
        // These flags are only ever set to true here, never reset. A null permission list leaves
        // all three false.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissionList = mDeviceInfo.getSharePermission();

            if (permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }

            // Intercom needs both the granted permission and device talk support.
            if (permissionList.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }

            if (permissionList.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }

        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        Log.e(TAG, "getFullScreen = " + binding.getFullScreen() + ",isShowFullScreen = " + isShowFullScreen);
        if (binding.getFullScreen()) {
            // Exiting full screen while the gun view is shown swaps the windows back first.
            if(showCameraIsGun)changeWindows();
            cancelFullScreenPre();
        } else {
            // With isShowFullScreen above 0, back restores the previous UI instead of closing the
            // activity.
            if (isShowFullScreen > 0) {
                returnBackUi();
            } else super.onBackPressedSupport();
        }
    }

    protected void receiveSnapshotCommand() {
        Log.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");

        // No snapshot files are written without a valid SD card; a toast is shown instead.
        if (SDCardUtil.isSDCardValid()) {
            sendSnapshotCommand(PathConfig.getMainSnapshotPath( mDevUID), false, false);
            // Two gun snapshots are taken, each to its own path with different flags.
            sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath( mDevUID), false,true,true);
            String gunItemBgPath2 = PathConfig.getGunMainSnapshotPath2(mDevUID);
            sendSnapshotGunCommand(gunItemBgPath2, false,true,false);
            Log.i(TAG, "mGunItemBgPath2 = " + gunItemBgPath2);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    private void startAVFilter() {
        // Streams 0 and 1 get the same equalizer filter: contrast and saturation at 1.2,
        // brightness unchanged at 0.
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig.
        Configuration mConfiguration = this.getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "当前是横屏");
            // All three guide views are hidden on the check of the first alone, so they are
            // expected to exist together.
            if (guideView1 != null) {
                guideView1.hide();
                guideView2.hide();
                guideView3.hide();
            }
            showLandPortUI(false);
            if (selectQualityPopup != null) selectQualityPopup.dismiss();
            if (steerWheelPop != null) steerWheelPop.dismiss();
            binding.setBallFullScreen(true);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i(TAG, "当前是竖屏");
            showLandPortUI(true);
            binding.linRecordtime.bringToFront();
            if (selectQualityPopup1 != null) selectQualityPopup1.dismiss();
        }

        // After any rotation, monitors 2 and 3 are resized. The transforms are posted so they run
        // after the new layout pass.
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));
        initRateUI();
    }

}
