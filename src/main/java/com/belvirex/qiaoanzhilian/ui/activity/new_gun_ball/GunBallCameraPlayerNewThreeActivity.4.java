package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.EventMessageGuideView;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.warkiz.widget.IndicatorSeekBar;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    String TAG = "GunBallCameraPlayerNewThreeActivity";

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private OutOfTrafficView outOfTrafficView;

    private P2PCommander mP2PCommander;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    protected WeakReferenceHandler mLocalHandler;

    private String authKey;

    private SteerWheelPop steerWheelPop;

    private StatusManager mStatusManager;

    boolean isSpeakC9E;
    private Handler mP2PHandler;
    private int playerHeight;
    private String mDevUID;
    private CustomGuideView guideView1;
    private CustomGuideView guideView2;
    private CustomGuideView guideView3;
    private boolean showCameraIsGun;
    private int isShowFullScreen;

    private boolean isLocalMonitor;

    /**
     * 是否是对讲半双工设备
     */
    private Boolean isTalkSimplex;

    /**
     * 是否显示软解
     */
    private boolean isRunSoft;

    private int aiVolume;
    private int aoVolume;
    private int fourAvChannel;

    Runnable runnable;

    Runnable tryConnectRunnable;

    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            Log.i(TAG, "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                // Remove before posting so only one prompt is pending. 15 * 60 * 1000 = 900000 ms,
                // or 15 minutes.
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    private void showGuideView() {
        // Once the guide has been shown for ivMore under TAG, none of the three steps appear
        // again.
        if (CustomGuideView.hasShown(GunBallCameraPlayerNewThreeActivity.this, binding.ivMore, TAG)) {
            Log.i("CustomGuideView", TAG + "蒙层已展示过");
            return;
        }

        EventMessageGuideView mEventMessageGuideView1 = new EventMessageGuideView(GunBallCameraPlayerNewThreeActivity.this);
        mEventMessageGuideView1.initView("TYPE_2", getString(R.string.language_code_2549),
                getResources().getString(R.string.language_code_302));

        EventMessageGuideView mEventMessageGuideView2 = new EventMessageGuideView(GunBallCameraPlayerNewThreeActivity.this);
        mEventMessageGuideView2.initView("TYPE_3", getString(R.string.language_code_2550),
                getResources().getString(R.string.language_code_302));

        EventMessageGuideView mEventMessageGuideView3 = new EventMessageGuideView(GunBallCameraPlayerNewThreeActivity.this);
        mEventMessageGuideView3.initView("TYPE_4", getString(R.string.language_code_2551),
                getResources().getString(R.string.language_code_135));

        // The horizontal offsets differ for right-to-left layouts so the bubble stays beside the
        // anchor.
        guideView1 = getSimpleGuideView(binding.ivMore, mEventMessageGuideView1,
                CustomGuideView.Direction.BOTTOM, AppUtil.isRtlLayout() ? 110 : -200, 10);

        //设置只显示一次
        guideView1.showOnce(true, TAG);
        guideView1.show();

        guideView2 = getSimpleGuideView(binding.linMessage, mEventMessageGuideView2, CustomGuideView.Direction.TOP, AppUtil.isRtlLayout() ? 270 : -6, -20);

        guideView3 = getSimpleGuideView(binding.llSdCloud, mEventMessageGuideView3, CustomGuideView.Direction.TOP, 6, -20);

        // Each confirm hides the current step and shows the next: more, then messages, then
        // SD/cloud. The last confirm only hides.
        mEventMessageGuideView1.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView1.hide();
                guideView2.show();
            }
        });

        mEventMessageGuideView2.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView2.hide();
                guideView3.show();
            }
        });

        mEventMessageGuideView3.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView3.hide();
            }
        });
    }


    private void fourPtzUI(NewDeviceInfo info) {
        // PTZ controls show only when the device supports them and the active channel is 0.
        if (FourPictureHelper.isShowPtz(info) && fourAvChannel == 0) {
            Log.i(TAG, "显示云台");
            binding.setPtzShow(true);
            binding.setPtzSelected(true);
        } else {
            Log.i(TAG, "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    private void initPtz(int rockerWidth) {
        steerWheelPop = new SteerWheelPop(this, rockerWidth);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int mAction) {
                updateAddOrSubtract(mAction);
            }

            @Override
            public void upTurn() {
                // Wheel release is ignored unless live video is playing.
                if (!mStatusManager.getLivingStatus())
                    return;

                Log.e(TAG, "upTurn");

                // Stop the repeating step before sending the release command on channel 0.
                stopAddOrSubtract();

                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }

            @Override
            public void MTurn() {

            }
        });

        binding.linSteer.setOnClickListener(v -> {
            steerWheelPop.showPop(binding.linSteer);
        });
    }

    private void measureClBottom() {
        View linContainer = binding.clBottom;
        linContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener before doing anything else so it runs only once. Otherwise
                // every layout pass would build a new SteerWheelPop.
                linContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = linContainer.getMeasuredWidth();
                // Free height is the container height minus 168 dp, compared against 150 dp. For a
                // 300 dp container, 132 dp is free, which is less than 150, so the small PTZ is
                // used and the bottom margin becomes (132 - 70) / 2 = 31 dp.
                int height = linContainer.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 168);
                int needHeight = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 150);
                Log.i(TAG, width + " " + height + " " + needHeight);

                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int margin = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 30);
                    int bottomMargin = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 20);
                    if (needHeight > height) {
                        binding.setSmallPtzShow(true);
                        bottomMargin = (height - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ((ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams()).setMargins(margin, 0, 0, bottomMargin);
                    ((ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams()).setMargins(0, 0, margin, bottomMargin);
                } else {
                    binding.setSmallPtzShow(false);
                }

                // The rocker width comes from the full container height, e.g. 300 dp - 60 dp = 240
                // dp.
                int rockerWidth = linContainer.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 60);
                initPtz(rockerWidth);
            }
        });

    }

    @Override
    protected void screenChange(boolean isPortrait, int screenOrientation) {
        LogUtil.i(TAG, "横竖屏变化：" + isPortrait);
        if (isPortrait) {
            cancelFullScreenPre();
        } else {
            setFullScreen(screenOrientation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while live playback is enabled and isSpeakC9E is false.
        return !isSpeakC9E && binding.getLiveEnable();
    }

    private void initNewOption() {
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.setMoreEnable(!binding.getMoreEnable());
            }
        });

        binding.cameraOptionView.setOnCameraOptionListener(new CameraOptionView.CameraOptionListener() {
            @Override
            public void onPresetPointClick() {
                presetClick(null);
            }

            @Override
            public void onCruiseSetClick() {
                cruiseSetClick(null);
            }

            @Override
            public void onPrivacyMaskClick() {

            }

            @Override
            public void onRadioStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i(TAG, "aoVolume:" + aoVolume);
                // When the device is not live, the slider value is not stored and no command is
                // sent.
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast("设备不在线！");
                    return;
                }
                aiVolume = seekBar.getProgress();
                // setVolume always sends both values. The untouched one is the last value stored
                // by the other slider.
                mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                binding.cameraOptionView.updateRadio(seekBar.getProgress(), seekBar.getProgress() + "%");
            }

            @Override
            public void onSpeakerStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i(TAG, "aiVolume:" + aiVolume);
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast("设备不在线！");
                    return;
                }
                aoVolume = seekBar.getProgress();
                // The speaker value is paired with the last stored radio value.
                mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                binding.cameraOptionView.updateSpeaker(seekBar.getProgress(), seekBar.getProgress() + "%");
            }
        });
    }

    /**
     * 双击放大
     */
    private void doubleFullScreen(int p) {
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(p);
        if (fourCameraBean != null) {
            // Offline cells return here after fourCameraFullScreen is already set and the popup is
            // already dismissed.
            if (fourCameraBean.isOffline) {
                return;
            }
            stopAllEvent();
            fourAvChannel = fourCameraBean.avChannel;
            // Take this camera off its grid cell and register the listener first. Switching
            // mCamera waits 500 ms on mP2PHandler.
            fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
            fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            mP2PHandler.postDelayed(() -> {
                binding.fourRecycler.setVisibility(View.GONE);
                binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                mCamera = fourCameraBean.p2PCamera;
                mDevUID = fourCameraBean.p2PCamera.getUID();
                mCamera.commandGetQVGAWithChannel(0);
                mCamera.commandGetAudioOutFormatWithChannel(0);
                mCamera.TK_startAcousticEchoCanceler();
                NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                isTalkSimplex = DeviceConfig.isTalkSimplex(deviceBean);
                // For channel 1, channel 0 is started first as well. Channel 0 itself is started
                // only once, by the call below.
                if (fourCameraBean.avChannel == 1) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }
                mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                binding.softMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.linLiveContent2.setVisibility(View.GONE);
                binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());
                fourPtzUI(deviceBean);
                // Clear every previous selection and refresh only those rows, so exactly one cell
                // ends up marked selected.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean != null && bean.viewSelect) {
                        bean.viewSelect = false;
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                fourCameraBean.viewSelect = true;
                fourAdapter.notifyItemChanged(p, "updateSelect");
            }, 500);
        }
    }

    /**
     * 设置播放器高度
     */
    private void initMonitorHeight() {
        // Recording UI is reset only when leaving a full-screen state, checked before
        // isShowFullScreen is set to 0 below.
        if (isShowFullScreen != 0) {
            initRecord(false);
        }
        binding.setFullScreen(false);
        binding.setBallFullScreen(false);
        binding.setSmallWindowsStatus(true);
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        // Posted so each transform runs after the width change above has been laid out.
        binding.softMonitor2.post(() -> {
            binding.softMonitor2.transformVideo(true);
        });
        binding.softMonitor3.post(() -> {
            binding.softMonitor3.transformVideo(false);
        });
        showCameraIsGun = false;
        isShowFullScreen = 0;
        //把双镜头枪机的改成单镜头的摆设
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
        binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
        binding.imgFenestruleHide2.setVisibility(View.INVISIBLE);
        binding.view2.setVisibility(View.VISIBLE);
        updateSelfView();
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        //把双镜头枪机还原成单个镜头的摆设
        ((LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams()).height = playerHeight + (int)(0.83*playerHeight);
        RelativeLayout.LayoutParams monitorParam1 = (RelativeLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        monitorParam1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        monitorParam1.height = playerHeight;
        RelativeLayout.LayoutParams rlMonitorParam1 = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
        rlMonitorParam1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlMonitorParam1.height = playerHeight;
        rlMonitorParam1.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams monitorParam3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        monitorParam3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The cast truncates toward zero, e.g. 0.83 * 601 = 498.83 becomes 498.
        monitorParam3.height = (int) (0.83 * playerHeight);
        monitorParam3.addRule(RelativeLayout.BELOW, R.id.lin_live_content);

        RelativeLayout.LayoutParams monitorParam2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        monitorParam2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        monitorParam2.height = (int) (0.83*playerHeight);
        monitorParam2.setMargins(0, 0, 0, 0);

        binding.layoutSoftMonitor2.setBackground(null);
        binding.layoutSoftMonitor3.setBackground(null);
        binding.layoutSoftMonitor2.setPaddingRelative(0, 0, 0, 0);
        binding.layoutSoftMonitor3.setPaddingRelative(0, 0, 0, 0);
        changeFullscreenIconSize(48,32);
    }

    /**
     * 点击播放
     */
    private void livePlayClick(boolean isContinueShow) {
        // Devices out of 4G data show the traffic view and never start playback.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        // With no network, only a toast is shown and the connect attempt still goes ahead.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.language_code_456));
        }

        // Live status is cleared before any connect or show is attempted.
        setLiveStatus(false);

        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // A continued show only shows loading. A fresh start restarts the living countdown and
        // hides the play and offline layouts.
        if (isContinueShow) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            // 隐藏播放按钮
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        Log.e(TAG, "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
        // Reuse the open session only when it and both channels 0 and 1 are connected and no
        // forced disconnect is pending; any other state tears the session down and reconnects.
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            // startShow waits 300 ms, and tryConnectRunnable is queued as a 10 s fallback.
            // removeTryConnect is the only place in this class that cancels it.
            mP2PHandler.postDelayed(this::startShow, 300);
            mP2PHandler.postDelayed(tryConnectRunnable, 10 * 1000);
        } else {
            // Clear the forced-disconnect flag here so that only this one call is forced through
            // the reconnect path.
            ComponentManager.disconnect = false;
            mCamera.TK_disconnect();
            // If the session was up, give TK_disconnect 3 s to finish before reconnecting. If it
            // was already down, connect at once.
            if (isSessionCon) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 3 * 1000);
                }
            } else {
                connect();
            }
        }
    }

    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            // Local monitoring logs in as "user". Otherwise "admin" is used, with authKey added
            // only when it is non-empty.
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else if (!TextUtils.isEmpty(authKey)) {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }

        // Both channels are started because livePlayClick checks channels 0 and 1 before it reuses
        // a session.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }

    private void removeTryConnect() {
        // Safe to call before the handler or the runnable exists.
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

}
