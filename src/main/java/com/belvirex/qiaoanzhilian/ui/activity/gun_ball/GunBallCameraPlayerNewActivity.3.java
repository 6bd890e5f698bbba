package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.EventMessageGuideView;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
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

/**
 * 枪球播放页
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewBinding binding;

    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private StatusManager mStatusManager;

    private CustomGuideView guideView1, guideView2, guideView3;

    private SteerWheelPop steerWheelPop;
    private int aiVolume, aoVolume;

    /**
     * This stays null until a four-picture tile is switched to full screen.
     */
    private Boolean isTalkSimplex;

    private String mDevUID;

    private void showGuideView() {
        // The guide chain is shown at most once under the "GunBallNewActivity" key.
        if (CustomGuideView.hasShown(this, binding.ivMore, "GunBallNewActivity")) {
            Log.i("CustomGuideView", "GunBallNewActivity蒙层已展示过");
            return;
        }
        int screenHeight = QMUIDisplayHelper.getScreenHeight(this);
        // 更多按钮离屏幕底部太近时，引导显示在上方
        Boolean isShowTop = (screenHeight - ivMoreHeight) < getResources().getDimensionPixelSize(R.dimen.dp_180);
        EventMessageGuideView view1 = new EventMessageGuideView(this);
        Log.d("GunBallNewActivity", "isShowTop: " + isShowTop);
        String[] strings = isShowTop ? new String[]{"TYPE_4", getString(R.string.language_code_2549), getResources().getString(R.string.language_code_302)} :
                new String[]{"TYPE_2", getString(R.string.language_code_2549), getResources().getString(R.string.language_code_302)};
        view1.initView(strings[0], strings[1], strings[2]);

        EventMessageGuideView view2 = new EventMessageGuideView(this);
        view2.initView("TYPE_3", getString(R.string.language_code_2550), getResources().getString(R.string.language_code_302));

        EventMessageGuideView view3 = new EventMessageGuideView(this);
        view3.initView("TYPE_4", getString(R.string.language_code_2551), getResources().getString(R.string.language_code_135));
        // The horizontal offset of the first guide changes for right-to-left layouts.
        guideView1 = getSimpleGuideView(binding.ivMore, view1, isShowTop ? CustomGuideView.Direction.TOP : CustomGuideView.Direction.BOTTOM, AppUtil.isRtlLayout() ? 110 : -200, -10);
        guideView1.showOnce(true, "GunBallNewActivity");
        guideView1.show();
        guideView2 = getSimpleGuideView(binding.linMessage, view2, CustomGuideView.Direction.TOP, AppUtil.isRtlLayout() ? 270 : -6, -20);
        guideView3 = getSimpleGuideView(binding.llSdCloud, view3, CustomGuideView.Direction.TOP, 6, -20);
        // Each confirm button hides its own guide and shows the next one. Only the first guide is
        // marked show-once.
        view1.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView1.hide();
                guideView2.show();
            }
        });
        view2.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView2.hide();
                guideView3.show();
            }
        });
        view3.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView3.hide();
            }
        });
    }

    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.language_code_2680));
            return;
        }
        // Running events and the current show are stopped before live play restarts.
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    private void getPresetHeight() {
        // The player is sized at 16:9 from the screen width. For example, a 1080 px wide screen
        // gives 1080 × 0.5625 = 607.5, which truncates to 607 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // This is posted so that titleInclude has been laid out and getHeight() returns its real
        // height, not 0.
        binding.titleInclude.post(() -> {
            int heightModel = playerHeight;
            boolean isNavBarShow = BarUtils.isNavBarVisible(this);
            // Motor type 2 shows two players stacked, so the preset area loses twice the player
            // height. Types 0, 1 and any other value keep a single player height.
            switch (binding.getMultipleMotorsType()) {
                case 0:
                case 1:
                    heightModel = playerHeight;
                    break;
                case 2:
                    heightModel = playerHeight * 2;
                    break;
            }
            // The navigation bar height is subtracted only while the bar is visible.
            if (isNavBarShow) {
                presetHeight = ScreenUtils.getScreenHeight(this) - heightModel - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = ScreenUtils.getScreenHeight(this) - heightModel - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight();
            }
        });
    }

    private void fourPtzUI(NewDeviceInfo deviceInfo) {
        if (FourPictureHelper.isShowPtz(deviceInfo)) {
            if (binding.getFourSelected()) {
                // In four-picture mode the PTZ controls appear only for the tile on AV channel 0.
                if (fourAvChannel == 0) {
                    LogUtil.i("GunBallNewActivity", "四画面显示云台");
                    binding.setPtzShow(true);
                    binding.setPtzSelected(true);
                } else {
                    LogUtil.i("GunBallNewActivity", "四画面隐藏云台");
                    binding.setPtzShow(false);
                    binding.setPtzSelected(false);
                }
            } else {
                LogUtil.i("GunBallNewActivity", "显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
            }
        } else {
            LogUtil.i("GunBallNewActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    private void initPtz(int height) {
        steerWheelPop = new SteerWheelPop(this, height);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int direction) {
                updateAddOrSubtract(direction);
            }

            @Override
            public void upTurn() {
                // Releasing the wheel sends nothing unless live video is playing.
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                LogUtil.e("GunBallNewActivity", "upTurn");
                // Repeated direction steps are stopped before the stop command goes out.
                stopAddOrSubtract();
                int supportBallType = binding.getMultipleMotorsType();
                // The command code on channel 0 depends on the motor type. Any type other than 0,
                // 1 or 2 sends no command.
                switch (supportBallType) {
                    case 0:
                    case 1:
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                        break;
                    case 2:
                        mCamera.TK_sendIOCtrlToChannel(0, 805306423,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                        break;
                }
            }

            @Override
            public void MTurn() {
            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
    }

    private void measureClBottom() {
        View view = binding.clBottom;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int widthMax = view.getMeasuredWidth();
                // 108 dp of the bottom area is kept out of the height the steering wheel may use.
                int heightMax = view.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 108);
                // The listener stays registered until both sizes are positive. Until then every
                // layout pass runs this code again and builds a new SteerWheelPop.
                if (widthMax > 0 && heightMax > 0) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int needWidth = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 150);
                LogUtil.i("GunBallNewActivity", widthMax + " " + heightMax + " " + needWidth);
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int margin = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 30);
                    int margin2 = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 20);
                    // If the 150 dp wheel does not fit in the remaining height, the small PTZ
                    // layout is used and its 70 dp control is centred vertically. For example,
                    // with a 120 dp height the bottom margin becomes (120 − 70) / 2 = 25 dp.
                    if (needWidth >= heightMax) {
                        binding.setSmallPtzShow(true);
                        margin2 = (heightMax - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    // The steering and intercom buttons get mirrored side margins and share the
                    // same bottom margin.
                    ConstraintLayout.LayoutParams layoutParams0 = (ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams();
                    layoutParams0.setMargins(margin, 0, 0, margin2);
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    layoutParams2.setMargins(0, 0, margin, margin2);
                } else {
                    binding.setSmallPtzShow(false);
                }
                int bottomHeight = view.getMeasuredHeight();
                // A bottom area taller than 210 dp gives the wheel popup 60 dp less than its
                // measured height.
                if (bottomHeight > getResources().getDimensionPixelSize(R.dimen.dp_210)) {
                    bottomHeight = bottomHeight - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 60);
                }
                initPtz(bottomHeight);
            }
        });
    }

    @Override
    protected void screenChange(boolean isScreenHorizontal, int changeFlag) {
        LogUtil.i("GunBallNewActivity", "横竖屏变化：" + isScreenHorizontal);
        if (isScreenHorizontal) {
            cancelFullScreenPre();
        } else {
            setFullScreen(changeFlag);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is blocked while isSpeakC9E is set; otherwise it follows the live-enabled
        // state.
        if (isSpeakC9E) return false;
        return binding.getLiveEnable();
    }

    private void initNewOption() {
        binding.ivCaptureNew.setOnClickListener(view1 -> {
            capture();
        });

        binding.ivSoundNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped when interruptOverClick returns false.
                if (!CommonUiHelper.interruptOverClick()) {
                    return;
                }
                changeSoundVolume(true);
            }
        });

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
            public void onRadioStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                // Volume changes apply only while live. Both volumes are sent together, so the
                // value not being changed keeps its last setting, which starts at 0.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                    binding.cameraOptionView.updateRadio(seekBar.getProgress(),
                            seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }

            @Override
            public void onSpeakerStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i("GunBallNewActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(aiVolume, aoVolume);
                    binding.cameraOptionView.updateSpeaker(seekBar.getProgress(),
                            seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }

            @Override
            public void onPrivacyMaskClick() {

            }
        });

    }

    private void doubleFullScreen(int position) {
        binding.setFourCameraFullScreen(true);
        // The right-hand popup is closed and dropped before a tile goes full screen.
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean bean = mCameraList.get(position);
        if (bean != null) {
            // An offline tile is ignored here, but the full-screen flag has already been set and
            // the popup is already closed.
            if (bean.isOffline) {
                return;
            }
            stopAllEvent();
            fourAvChannel = bean.avChannel;
            // The tile's own connection is released and both monitors are detached before mCamera
            // is replaced.
            fourAdapter.disconnectByUid(bean.p2PCamera.getUID());
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            bean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                // The switch to the selected camera runs 500 ms later, and only when mP2PHandler
                // exists.
                mP2PHandler.postDelayed(() -> {
                    binding.fourRecycler.setVisibility(View.GONE);
                    binding.ivPlayerThumb.setVisibility(View.VISIBLE);

                    mCamera = bean.p2PCamera;
                    mDevUID = bean.p2PCamera.getUID();

                    mCamera.commandGetQVGAWithChannel(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mCamera.TK_startAcousticEchoCanceler();
                    NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                    isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceInfo);
                    // For a tile on AV channel 1, channel 0 of the same camera is started first.
                    if (bean.avChannel == 1) {
                        mCamera.TK_startShow(0, true, isRunSoft, false);
                    }
                    mCamera.TK_startShow(bean.avChannel, true, isRunSoft, false);
                    binding.softMonitor.TK_attachCamera(mCamera, bean.avChannel);
                    binding.linLiveContent2.setVisibility(View.GONE);
                    binding.tvTitle1.setText(bean.p2PCamera.getName());

                    fourPtzUI(newDeviceInfo);

                    // Selection is cleared on every other tile so only one tile is selected. The
                    // "updateSelect" payload asks the adapter for a partial rebind of that item.
                    for (int i = 0; i < mCameraList.size(); i++) {
                        FourCameraBean fourCameraBean = mCameraList.get(i);
                        if (fourCameraBean != null && fourCameraBean.viewSelect) {
                            fourCameraBean.viewSelect = false;
                            fourAdapter.notifyItemChanged(i, "updateSelect");
                        }
                    }
                    bean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }, 500);
            }
        }
    }

    private void livePlayClick(boolean defaultPlay) {
        // When 4G data is used up, the traffic view is shown and no connection is attempted.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // Without a network this only shows a toast; the connection attempt still goes ahead.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.language_code_456));
        }

        setLiveStatus(false);
        gunIsLoadSuccess = false;
        // The session alive timeout is set to 30 before the connection state is read.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        if (defaultPlay) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            showDeviceOffline(false);
        }
        LogUtil.e("GunBallNewActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
        LogUtil.e("GunBallNewActivity", "disconnect = " + ComponentManager.disconnect + " isHasBeenSocketInit==> " + ComponentManager.isHasBeenSocketInit + " isNetChangeAppInForeground==> " + BelvirexApplication.isNetChangeAppInForeground);
        // 套接字重新初始化或网络变化后需要断开重连
        if (ComponentManager.isHasBeenSocketInit || BelvirexApplication.isNetChangeAppInForeground) {
            // Both flags are cleared so the forced reconnect happens once per socket init or
            // network change. The socket is reinitialised only after a network change.
            ComponentManager.isHasBeenSocketInit = false;
            mCamera.TK_disconnect();
            if (BelvirexApplication.isNetChangeAppInForeground) {
                IOTCAPIs.IOTC_ReInitSocket(0);
            }
            requestVideoOnConnect = true;
            BelvirexApplication.isNetChangeAppInForeground = false;
            if (mP2PHandler != null) {
                ComponentManager.disconnect = false;
                // Connect runs 150 ms after the disconnect, with requestVideoOnConnect set so
                // video is requested once connected.
                mP2PHandler.postDelayed(this::connect, 150);
            }
        } else if (isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            // When coming back from the card screen, startShow runs after a 300 ms delay instead
            // of starting the channels directly.
            if (isCardBackShow) {
                isCardBackShow = false;
                mP2PHandler.postDelayed(this::startShow, 300);
            } else {
                // Both channels are started with the same arguments. softMonitor shows channel 0
                // and softMonitor2 shows channel 1.
                mCamera.TK_startShow(0, true, isRunSoft, false, 800L);
                mCamera.TK_startShow(1, true, isRunSoft, false, 800L);
                LogUtil.e("GunBallNewActivity", " TK_startShow 777 defaultAvChannel==> 0 defaultAvChannel2==> 1");
                binding.softMonitor.TK_attachCamera(mCamera, 0);
                binding.softMonitor2.TK_attachCamera(mCamera, 1);
                LogUtil.e("GunBallNewActivity", " 直播startShow");
            }
            if (mP2PHandler != null) {
                // tryConnectRunnable is scheduled 10 seconds after the live show starts.
                mP2PHandler.postDelayed(tryConnectRunnable, 10000);
            }
        } else {
            // In every other case the camera is fully disconnected and reconnected 200 ms later,
            // with the retry count reset to 2 and no video request on connect.
            ComponentManager.disconnect = false;
            mCamera.TK_disconnect();
            retryCount = 2;
            if (mP2PHandler != null) {
                requestVideoOnConnect = false;
                mP2PHandler.postDelayed(this::connect, 200);
            }
        }
    }

    private boolean isCardBackShow;
    int multipleMotorsType;

    private int ivMoreHeight;
    private int playerHeight;
    private int presetHeight;

    boolean requestVideoOnConnect;
    Runnable tryConnectRunnable;

    private int retryCount;

    private OutOfTrafficView outOfTrafficView;

    boolean isSpeakC9E;

    /**
     * This is the AV channel of the tile shown full screen, and it decides whether the PTZ
     * controls are visible.
     */
    private int fourAvChannel;
}
