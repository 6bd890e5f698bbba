package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private Calendar mCalendar;
    private ActivityGunBallSdPlaybackNewBinding binding;
    private String deviceTimeZone;
    private String gmtTimeZone;
    private boolean isLocalMonitor;
    private String mDevUID;
    private int playerHeight;

    protected boolean mRecording;

    private ArrayList<RingTypeBean> ringTypeList;

    private int screenType;

    private long mDuration;
    private int timeCount;

    //播放状态记录
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;

    //无SD卡检测
    private boolean mIsSDCardNotDetected;
    private boolean mIsSDCardReady;

    private ScheduledExecutorService scheduledExecutor;

    private Handler mP2PHandler;

    private boolean isChangeWindow;

    public Runnable gunTimeOutRunnable;

    private boolean clickCancelFullScreen = false;

    //视频状态管理
    private StatusManager mStatusManager;

    //抽离后的popupwindow控制类
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private DatePickerBottomPopup datePickerBottomPopup;

    protected boolean sharedDeviceCanPlaybackVideo;//是否具有播放录像权限
    protected boolean sharedDeviceCanVoiceIntercom;//是否具有语音对讲权限
    protected boolean sharedDeviceCanCloudControl;//是否具有云台控制权限


    private void initTime() {
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getEventTypeList() {
        int algorithmType = DeviceConfig.SupportAlgorithm(mDeviceInfo);

        LogUtil.i("GunBallBackNewActivity", "algorithm:" + algorithmType);
        if (algorithmType > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            // ringTypeList must already be created, because the add calls below run even when this
            // clear is skipped.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Each set bit of algorithmType adds one event type whose code is the bit index. For
            // algorithmType 5, bits 0 and 2 add two entries.
            for (int i = 0; i < 32; i++) {//循环转换为二进制数，然后判断是1还是0
                if (decimalConversion(algorithmType, i)) {
                    LogUtil.i("GunBallBackNewActivity", "i:" + i + "  " + decimalConversion(algorithmType, i));
                    ringTypeList.add(new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i));
                }
            }
            // The "all events" entry always goes last. screenType then points at it, so all events
            // is the default selection. With algorithmType 5 the list has 3 entries and screenType
            // is 2.
            ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.mipmap.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            // INVISIBLE keeps the filter's space in the layout. The existing list is left
            // untouched when no algorithm is supported.
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    //十进制转二进制并取出指定位置是1还是0
    public boolean decimalConversion(int value, int index) {
        boolean flag = false;
        int neededBit = (int) Math.pow(2, index);//取出想要的第几位二进制数
        int result = value & neededBit;
        if (result == neededBit) {
            flag = true;
        }
        return flag;
    }

    private void updateAddOrSubtract(int flag) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Stops any earlier repeater first, so only one scheduled task sends messages at a time.
        stopAddOrSubtract();

        // 单线程调度池
        scheduledExecutor = Executors
                .newSingleThreadScheduledExecutor();
        // 以固定延迟的方式来执行任务
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = flag;
                mP2PHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS); // 每隔300ms 执行一次任务

    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        // Removes messages 501 to 504 that are already queued, so no step runs after stopping even
        // if the executor had sent messages just before shutdown.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    public void setFakePTZControl(int state) {
        // Only 503 and 504 map to a direction (1 and 2). Any other state is ignored.
        if (state == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (state == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    private void softMonitorClick() {
        LogUtil.i("GunBallBackNewActivity", "softMonitorClick");

        // If the quality popup is open, a tap on the video only closes it and does nothing else.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        // The media controller is toggled only in full screen while live.
        if (!binding.getFullScreen()) {
            return;
        }


        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }


    }

    private void showSoftMonitorView(int name) {
        LogUtil.i("GunBallBackNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // Nothing starts until the SD card is both detected and ready.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            return;
        }
        LogUtil.i("GunBallBackNewActivity", "monitorType = " + name);
        if (name == 0) {
            if (mP2PHandler != null) {
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    // The timeout is armed only for live video while the second monitor is not yet
                    // prepared.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                    }
                }
                mP2PHandler.sendEmptyMessage(128);
                // isChangeWindow is a one-shot flag. It skips the 101 message and the automatic
                // snapshot once, then is cleared.
                if (isChangeWindow) {
                    LogUtil.i("GunBallBackNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    //自动触发抓拍功能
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

    /**
     * 取消全屏配置
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallBackNewActivity", "取消全屏");
        // Set before the orientation request. onConfigurationChanged clears it, and the delayed
        // task below reads it.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        cancelFullScreen(this);

        //取消全屏就是默认球机显屏形式，枪机小窗不可拖动
        binding.linLiveContent2Configurable.setEnableDrag(false);

        // The two views are reattached only when the ball view is not already full size or the gun
        // stream did not load. Both views are detached before either is attached again, and both
        // channels 0 and 1 are restarted.
        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            //现在重新加载枪机
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();

            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);

            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }


        // Electronic zoom is reset so neither view keeps a zoom level from full screen.
        binding.softMonitor.setElectronicZoom(1.0F);
        binding.softMonitor2.setElectronicZoom(1.0F);

        if (mP2PHandler != null) {
            // If no configuration change arrived within 400 ms, the flag is still set. The
            // sensor-portrait request is then replaced with a fixed portrait.
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    //切换到竖屏
                    LogUtil.i("GunBallBackNewActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private void setFullScreen() {
        // With no orientation given, full screen uses normal landscape (270).
        setFullScreen(270);
    }

    private void setFullScreen(int orientation) {
        LogUtil.i("GunBallBackNewActivity", "设置全屏");
        binding.setFullScreen(true);
        // Only 90 and 270 change the requested orientation. Any other value still switches the
        // full-screen flags and keeps the current orientation request.
        if (orientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0F);
        binding.softMonitor2.setElectronicZoom(1.0F);
        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
    }


    private void startSettingActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);

        Intent intent = new Intent();

        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2 identifies the result coming back from device settings.
        startActivityForResult(intent, 2);
    }

    /**
     * 设置分享账号UI
     */
    private void setShareAccountUI() {
        // Owners and local connections depend only on device support. Shared accounts also need
        // the matching share permission.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            //如果是分享账号，那么需要判断分享权限
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }

    protected void initSharePermission() {
        // These flags are only ever set to true here. For own devices, or when the permission list
        // is null, they stay false.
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
        //设置默认的UI
        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back first leaves full screen instead of closing the activity.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // A real configuration change arrived, so the delayed portrait lock in cancelFullScreen is
        // cancelled.
        if (clickCancelFullScreen) {
            clickCancelFullScreen = false;
        }


        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallBackNewActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            //显示悬浮小窗按钮
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);


            // In landscape, ComponentManager.mWidth is used as the height, so the player fills the
            // short side of the screen.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The small window is one third of each screen side. The left margin is 2/3 of
            // mHeight, computed as (mHeight / 3) * 2 with integer division. For mWidth 1080 and
            // mHeight 2340, the window is 780 x 360 at left 1560 and top 40.
            layoutParams2.width = ComponentManager.mHeight / 3;
            layoutParams2.height = ComponentManager.mWidth / 3;

            // The parent-alignment rules are removed so the margins place the window from the
            // parent's top-left corner.
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);

            //激活可拖动性
            binding.linLiveContent2Configurable.setEnableDrag(true);

            if (selectMultiplyPopup != null) {
                selectMultiplyPopup.dismiss();
            }

            if (selectEventTypeListPopup != null) {
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup != null) {
                datePickerBottomPopup.dismiss();
            }

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallBackNewActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);

            binding.linLiveContent.getLayoutParams().height = playerHeight;
            // In portrait, cameraLayout is twice playerHeight while linLiveContent stays at one
            // playerHeight.
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams2.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
        // Popups are closed after every orientation change, even when they were already dismissed
        // above.
        changeWindowClosePopupWindow();
    }

    private void changeWindowClosePopupWindow() {
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing())
            selectMultiplyPopup.dismiss();
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing())
            selectMultiplyLandPopup.dismiss();
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing())
            selectEventTypeListPopup.dismiss();
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing())
            datePickerBottomPopup.dismiss();
    }

    public void videoClick(View view) {
        // Repeated taps are ignored when CommonUiHelper.interruptOverClick returns false.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            // While mPlaybackState is 2, recording cannot start and only a toast is shown.
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
                return;
            }
            if (mRecording) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {//如果是事件列表就需要判断录像时间,直播不需要判断
                    // The remaining event time is mDuration minus timeCount. Recording is refused
                    // when 4 or less remains. For example, 30 - 27 = 3 is refused.
                    int duration = (int) mDuration - timeCount;
                    LogUtil.e("GunBallBackNewActivity", "录制时间过短:" + duration);
                    if (duration <= 4) {
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2678));
                        return;
                    }
                }
                long availableExternalMemorySize = PlayerUtil.getAvailableSize();
                // Recording needs more than 300 units of free space as reported by
                // PlayerUtil.getAvailableSize.
                if (availableExternalMemorySize > 300) {
                    if (!binding.getIsOpenSound()) {
                        // Sound is switched on before recording unless playback is fast.
                        if (!isPlayBackFast) {
                            changeSoundVolume(false);
                        }
                    }
                    startRecord();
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

    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        // Request code 100 matches the case in onRequestPermissionsResult that calls capture again
        // once permission is answered.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                String ballFileName = SnapshotHelper.getSnapshotPath();
                String gunFileName = SnapshotHelper.getGunSnapshotPath();
                //在全屏状态，并且是单屏状态的时候截图
                if (binding.getFullScreen() && !binding.getSmallWindows()) {
                    if (binding.getBallFullScreen()) {
                        //球机截图
                        sendSnapshotCommand(ballFileName, true, false);
                        setSnapshotSum(1);
                    } else {
                        //枪机截图
                        sendSnapshotGunCommand(gunFileName, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    sendSnapshotCommand(ballFileName, true, false);
                    sendSnapshotGunCommand(gunFileName, true, false);
                    setSnapshotSum(2);
                }


            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallBackNewActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;

        }
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean isLand, int orientation) {
        LogUtil.i("GunBallBackNewActivity", "横竖屏变化：" + isLand);
        if (isLand) {
            cancelFullScreen();
        } else {
            setFullScreen(orientation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while live is enabled.
        return binding.getLiveEnable();
    }

    public void volumeClick(View v) {
        // The volume toggle does nothing unless the stream is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void multipleClick(View v) {
        selectMultiply();

    }

    public void switchWindowsClick(View view) {
        LogUtil.i("GunBallBackNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }


    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void showSmallWindowAnim() {
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable, binding.smallWindowIcon);
    }

    private void hideSmallWindowAnim() {
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }
}
