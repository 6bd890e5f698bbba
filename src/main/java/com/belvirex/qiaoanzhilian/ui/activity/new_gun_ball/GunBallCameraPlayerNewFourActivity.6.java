package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private String mDevUID;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private UERefresher mUERefresher;
    private int itemCheckPos = 0;
    private Boolean isTalkSimplex;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private Handler mP2PHandler;
    private SpinnerPopWindow spinnerPopWindow;
    private MyAdapter myAdapter;
    private List<NewDeviceInfo> switchNewDeviceInfo;
    private StatusManager mStatusManager;
    private boolean isLocalMonitor;
    PresetFunction mPresetFunction;
    private View.OnTouchListener voiceIntercomTouchListener;
    /**
     * 共享设备状态
     */
    protected boolean sharedDeviceCanVoiceIntercom;     //对讲
    protected boolean sharedDeviceCanCloudControl;      //云台
    protected boolean sharedDeviceCanPlaybackVideo;     //回看

    private boolean mLinkageViewIsOnTouch;      // 联动
    private boolean isPullDown; //下拉显示

    public Runnable gunTimeOutRunnable;
    private boolean clickCancelFullScreen;
    boolean isSpeakC9E;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private boolean isChangeWindow;
    private boolean mSpeaking;
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Stops both repeat sources: the executor is shut down and nulled, and queued handler messages
     * 501 to 504 are dropped, so nothing keeps firing after release. Safe to call repeatedly.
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
     * @param cmd 输入设备的控制指令
     */
    public void setFakePTZControl(int cmd) {
        // Only 503 and 504 map to fake modes 1 and 2; any other command is ignored.
        if (cmd == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (cmd == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * 标题
     */
    public void titleClick(View view) {
        if (isLocalMonitor) {       //本地设备
            return;
        }
        // The title toggles the dropdown; isPullDown tracks whether it is open.
        if (!isPullDown) {
            binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.returnBack.setVisibility(View.GONE);
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    /**
     * 标题下拉--显示
     */
    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        // The settings icon is hidden only while the dropdown is open; closeTitlePopWindow shows
        // it again.
        if (binding.getIsSelfDevice()) {
            binding.ivDeviceSetting.setVisibility(View.GONE);
        }
        spinnerPopWindow = new SpinnerPopWindow(GunBallCameraPlayerNewFourActivity.this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo, itemCheckPos);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                // Reset first, because choosing the current device skips the switch and only
                // closes the dropdown.
                isPullDown = false;
                String uidNew = switchNewDeviceInfo.get(position).getUId();
                LogUtil.e("GunBallNewFourActivity", "uid--pos:" + uidNew);
                // mDevUID must not be null here.
                if (!mDevUID.equals(uidNew)) {
                    mDevUID = uidNew;
                    mDeviceInfo = switchNewDeviceInfo.get(position);
                    itemCheckPos = position;
                    binding.setShowTitlePopWindow(false);
                    // Values 1, 2 and 3 each restore their own full-screen layout; any other value
                    // leaves the layout as it is.
                    if (binding.getIsShowFullScreen() == 1) {
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2) {
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3) {
                        doubleGun2UI();
                    }
                    binding.setClickPreset(false);
                    updateDeviceInfo();
                }
                closeTitlePopWindow();
                setTitleDrawable(true, false);
                // After a switch, one-and-two mode is always dropped and the list layout with
                // controls is shown.
                if (binding.getIsOneAndTwoMode()) {
                    setListModeUI();
                    binding.setIsOneAndTwoMode(false);
                    binding.linkageView.changeCheckIvPos(false);
                    showMediaController();
                }
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void closeTitlePopWindow() {
        if (binding.getIsSelfDevice()) {
            binding.ivDeviceSetting.setVisibility(View.VISIBLE);
        }
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write);
        binding.returnBack.setVisibility(View.VISIBLE);
        if (mDeviceInfo.getHasNew()) {           //有新版本
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }

    private void updateDeviceInfo() {
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        CameraStatus.UID = this.mDevUID;
        // Pause runs against the old mCamera before it is replaced, and resume runs against the
        // new one. Keep this order.
        onPause();
        setOffline();
        String uid = mDeviceInfo.getUId();
        // The UID match ignores case and the first match wins. With no match, mCamera keeps the
        // previous camera.
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (uid.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }
        initChangeStatus();
        initData();
        onResume();
    }

    /**
     * isBall picks the up or down arrow; the parameter isPullDown picks dark or white. It shadows
     * the field of the same name.
     */
    private void setTitleDrawable(boolean isBall, boolean isPullDown) {
        Drawable drawable;
        if (isBall) {
            if (isPullDown) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isPullDown) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }

        // setCompoundDrawables draws with the bounds already set, so without this the arrow has
        // zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 隐藏-显示 录制-关闭 云台 -快照
     *
     * @param response true
     */
    private void softMonitorClick(boolean response) {
        LogUtil.i("GunBallNewFourActivity", "softMonitorClick");
        // When the quality popup is open, a tap only closes it.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        // Taps are ignored until live video is up or while presets are open.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        closeTitlePopWindow();
        // A touch on the linkage view always hides the controls.
        if (binding.getShowMediaController() || mLinkageViewIsOnTouch) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallNewFourActivity","准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " +softMonitorPrepare3);
        // Callbacks that arrive while another activity is on top are dropped.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // In four-camera mode this only proceeds in full screen.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            return;
        }
        // Full screen with the first stream ready only marks it live on the UI thread and skips
        // the per-window handling.
        if (binding.getFourCameraFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> {
                mStatusManager.setupLivingStatus(true);
                mUERefresher.showPlayerContent();
                removeLivingCountDown();
            });
            return;
        }
        switch (type) {
            case 0:
                if (mP2PHandler != null) {
                    // The 10 s timeout is armed only while the second stream is not ready.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    // isChangeWindow is consumed once: a window swap skips message 101 and the
                    // snapshot.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        // The snapshot waits 1 s after the start message.
                        mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> snapshotMainGun1(mDevUID), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> snapshotMainGun2(mDevUID), 1000);
                }
                break;
        }
    }

    /**
     * Both INVISIBLE and GONE count as not shown.
     */
    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * 取消全屏前处理
     */
    private void cancelFullScreenPre() {
        // Sound, recording or talk in four-camera mode are stopped first, then exit waits 600 ms.
        if (binding.getFourSelected() && (binding.getIsOpenSound() || binding.getRecording() || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    private void cancelFullScreen() {
        LogUtil.i("GunBallNewFourActivity", "取消全屏");
        // The 400 ms task below locks portrait only while this flag is still set.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait first, then plain portrait after 400 ms.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        binding.ballNameTv.setVisibility(View.VISIBLE);

        // Streams are reloaded unless the ball was full screen in single mode and the gun had
        // loaded.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            // Four-camera mode is left before stop and replay, so playback restarts on the
            // restored device.
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            stopShow();
            livePlayClick(true);
        }
        // Every window returns to zoom 1.0 when leaving full screen.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        initRateUI();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallNewFourActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    /**
     * 隐藏清晰度弹出框
     */
    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    private void exitFourCamera() {
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        // Nulled so it is built again the next time it is needed.
        popupWindowRight = null;
        binding.setFourSelected(false);
        fourAdapter.disConnectIsThree();
        binding.fourRecycler.setVisibility(View.GONE);
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        findDeviceAndCameraById();
        // mDevUID, the listener and the talk mode follow the device set by the call above, so that
        // call must come first.
        mDevUID = mDeviceInfo.getUId();
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (binding.getFullScreen()) {
            fourPtzUI(mDeviceInfo);
        }
    }


    //设置全屏
    private void setFullScreen(int rotation) {
        LogUtil.i("GunBallNewFourActivity", "设置全屏");
        // Full screen is refused while isSpeakC9E is set.
        if (isSpeakC9E) {
            return;
        }
        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        binding.setFullScreen(true);

        // Rotation 90 maps to reverse landscape and 270 to landscape. Other values still enter
        // full screen but keep the orientation.
        if ( rotation == 90){      //90-270逻辑相反
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        // Cleared so the next type 0 start takes the full path with snapshot.
        isChangeWindow = false;
        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        // Full screen starts with windows in channel order 0, 1, 2.
        windowChannel=new int[]{0,1,2};
    }

    /**
     * 摄像头设置
     */
    private void startSettingActivity() {
        // The snapshot is requested before settings open, 100 ms later, with request code 2.
        // Without a handler, settings never open.
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                bundle.putBoolean("isLocalMonitor", isLocalMonitor);
                Intent intent = new Intent();
                intent.putExtras(bundle);

                intent.setClass(GunBallCameraPlayerNewFourActivity.this, NewDeviceSettingActivity.class);
                startActivityForResult(intent, 2);
            }, 100);
        }
    }

    /**
     * 设置分享
     */
    private void setShareAccountUI() {
        // Own and local devices take features from the device config. Shared devices also need the
        // matching share permission, and presets and cruise are always off for them.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            if (binding.getSupportPreset()) {
                binding.cameraOptionView.getPresetPoint().setVisibility(View.VISIBLE);
            } else {
                binding.cameraOptionView.getPresetPoint().setVisibility(View.INVISIBLE);
            }
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            if (binding.getSupportCruiseSet()) {
                binding.cameraOptionView.getCruiseSet().setVisibility(View.VISIBLE);
            } else {
                binding.cameraOptionView.getCruiseSet().setVisibility(View.INVISIBLE);
            }
            // A null CSDisplay counts as supported; only "NOT_SUPPORT", in any case, turns it off.
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);

            // Local devices never show messages or cloud playback, and the title has no arrow
            // because titleClick ignores local devices.
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        } else {
            //非本地设备 && 不属于自己
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission());
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
            binding.cameraOptionView.getPresetPoint().setVisibility(View.INVISIBLE);
            binding.cameraOptionView.getCruiseSet().setVisibility(View.INVISIBLE);
        }
        // The menu is hidden only when all five features are off. Nothing here makes it visible
        // again.
        if (!binding.getSupportMessage() && !binding.getSupportCloudBack()
                && !binding.getSupportCardBack() && !binding.getSupportPreset() &&
                !binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        }
    }

    private void setVoiceIntercom() {
        // All four intercom views share one touch listener and the same click action.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercomNew.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercomNew.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
        binding.linVoiceIntercom2.setOnClickListener(v -> voiceIntercom(true));
    }

}
