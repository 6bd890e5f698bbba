package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private static final String TAG = "GunBallNewFourActivity";

    private int mSystemUiVisibilityPortrait;

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private List<NewDeviceInfo> switchNewDeviceInfo;//切换设备列表集合

    private PlayLoadingView mPlayerLoadingView;

    private boolean isLocalMonitor = false;

    private String authKey;

    private Boolean isTalkSimplex;

    private UERefresher mUERefresher;

    private Handler mP2PHandler;

    private P2PCommander mP2PCommander;

    private boolean navBarVisible;

    //可用屏幕高度
    private int usableScreenHeight;

    //播放器高度
    private int playerHeight;

    //低电量弹框
    private boolean lowerPowerDialog;

    private String mDevUID;

    PresetFunction mPresetFunction;

    private StatusManager mStatusManager;

    FourCameraBean singleFourCameraBean;

    private boolean isBindDevice;

    private boolean mSpeaking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initCamera();
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
    }

    /**
     * 初始化view
     */
    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);//保持屏幕唤醒
        // The portrait system UI flags are captured once at creation, before any later change to
        // the decor view.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(view -> finish());
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        initPlayView();
        binding.zoomSeekBar.setIndicatorStayAlways(true);//保持显示滑块
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);//保持显示滑块
        // An empty listener still makes the loading view clickable, so taps on it do not reach the
        // views underneath.
        mPlayerLoadingView.setOnClickListener(v -> {

        });
        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)//转圈
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)//截屏
                .setOffLineView(binding.linOffLine)//离线
                .build();
        parseIntent();
        findDeviceAndCameraById();
        PlayDialogHelper mPlayDialogHelper = new PlayDialogHelper(mDeviceInfo, GunBallCameraPlayerNewFourActivity.this);
        mPlayDialogHelper.PopUpFrame(isBindDevice);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourAdapter(binding.fourRecycler);
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                LogUtil.i(TAG, "单击：" + position);
                // Events are stopped only when a different tile is tapped; tapping the selected
                // tile again leaves audio, recording and talk running.
                if (fourSinglePos != position) {
                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    // The camera switch is deferred 1000 ms while sound, recording or talk is on,
                    // and runs with no delay otherwise. The fields set inside it (fourSinglePos,
                    // mCamera, mDevUID, fourAvChannel) keep the previous tile's values until it
                    // runs. If mP2PHandler is null the switch is skipped entirely, but the
                    // selection highlight below still moves.
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = position;
                        // fourSinglePos is updated before the null check, so an empty slot still
                        // becomes the selected position even though the camera fields keep their
                        // old values.
                        singleFourCameraBean = mCameraList.get(position);
                        if (singleFourCameraBean == null) {
                            return;
                        }
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        //支持的码流
                        mCamera.commandGetQVGAWithChannel(0);
                        //获取音频输出格式
                        mCamera.commandGetAudioOutFormatWithChannel(0);
                        mCamera.TK_startAcousticEchoCanceler();
                        // Without a matching device entry the PTZ controls keep the previous
                        // tile's state.
                        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (deviceInfo == null) {
                            return;
                        }
                        fourPtzUI(deviceInfo);
                    }, binding.getIsOpenSound() || binding.getRecording() || mSpeaking ? 1000 : 0);
                }
                // Clears every old highlight, and notifies only items that changed. The
                // "updateSelect" payload lets the adapter rebind just the selection state instead
                // of the whole tile.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean == null) {
                        continue;
                    }
                    if (bean.viewSelect) {
                        bean.viewSelect = false;
                        LogUtil.i(TAG, "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean bean = mCameraList.get(position);
                if (bean != null) {
                    binding.tvTitle1.setText(bean.p2PCamera.getName());
                    bean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }
                // Tapping a different tile always shows the controller; tapping the selected tile
                // toggles it.
                if (fourSinglePos != position) {
                    showMediaController();
                } else {
                    if (binding.getShowMediaController()) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int position, SoftMonitor softMonitor) {
                LogUtil.i(TAG, "双击：" + position);
                doubleFullScreen(position);
            }

            @Override
            public void setOnItemLongClick(int position, SoftMonitor softMonitor) {
                LogUtil.i(TAG, "长按：" + position);
                // The first three tiles cannot be removed by long press; a toast explains why and
                // no dialog opens.
                if (position == 0 || position == 1 || position == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2226));
                    return;
                }
                FourCameraBean bean = mCameraList.get(position);
                if (bean == null) {
                    return;
                }
                // Prevents a second dialog from stacking; the listener below is replaced on each
                // long press, so the dialog acts on the most recently pressed tile.
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean bean12 = mCameraList.get(position);
                    fourAdapter.deleteCameraByUid(bean12.p2PCamera.getUID());
                    // Clears the four-picture flag on every device with this UID, so the choice
                    // list offers it again. That list is refreshed only if its popup has been
                    // created.
                    for (NewDeviceInfo info : allDeviceInfoList) {
                        if (info.getUId().equals(bean.p2PCamera.getUID())) {
                            info.setIsFourselect(false);
                        }
                    }
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(bean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewFourActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });
        initPtz();
        initNewOption();
    }

    String capacity;

    /**
     * 初始化数据
     */
    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            //判断是不是s6，如果是s6加上密码
            if (isLocalMonitor || !DeviceConfig.isS6(mDeviceInfo)) {
                authKey = "";
            } else {
                // S6 devices in remote mode use the first 8 characters of the device password as
                // the key. The password must be at least 8 characters long, or substring throws
                // StringIndexOutOfBoundsException.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            Double chargingStatus;
            // Any non-Double charging status counts as 0.0. setPowerUI treats only 1.0 as
            // charging, so such a status shows as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            } else {
                chargingStatus = 0.0;
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i(TAG, "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                // capacity must be a decimal integer string here; Integer.parseInt throws
                // NumberFormatException otherwise.
                setPowerUI(chargingStatus, TextUtils.isEmpty(capacity) ? 100 : Integer.parseInt(capacity));
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }
            //获取预置位
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            times = 0;
            queryFlowPkg();
            initSharePermission();
            initIntercomUI();
            changeFullscreenIconSize(48, 32);
        }
        switchNewDeviceInfo = P2pPlayHelper.getSwitchNewDeviceInfoByFour();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        LogUtil.i(TAG, "switchNewDeviceInfo = " + switchNewDeviceInfo.size());
        for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
            //获取当前设备在列表位置
            if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                itemCheckPos = i;
            }
        }
    }

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    /**
     * Without a camera the activity closes. Queued commands are cleared and the listener is
     * registered before livePlayClick, so responses to the new play request are received.
     */
    private void initCamera() {
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        isRunSoft = P2pPlayHelper.isRunSoft();
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick(true);
        startLiveTimeOut();
    }

    int times;

    /**
     * 设置播放器菜单view的布局
     */
    private void setPlayMenuUI() {
        // Posted so the margins are computed after the title bar's pending layout pass.
        binding.titleInclude.post(() -> {
            LogUtil.i(TAG, "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
            //页面是否需要滑动
            if (isSmallScreen()) {
                LogUtil.i(TAG, "页面需要滑动");
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                param.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88));
                binding.linVideoController.setLayoutParams(param);
            } else {
                LogUtil.i(TAG, "页面不需要滑动");
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                param.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                int dp;
                // A visible navigation bar adds 5 dp, except on model PGAM10.
                if (navBarVisible && !EventReportUtils.getModel().equals("PGAM10")) {
                    dp = 53;
                } else {
                    dp = 48;
                }
                // With playerHeight 600 at density 3 and 48 dp, the top margin is 1800 − 144 =
                // 1656 px.
                param.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, dp), 0, 0);
                binding.linVideoController.setLayoutParams(param);

            }
        });
    }

    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
    }

    /**
     * 判断当前View高度是否大于可用屏幕高度
     *
     * @return true--height大于，false--height小于
     */
    private boolean isSmallScreen() {
        // True when three player heights do not fit in the usable height; equal heights count as
        // fitting.
        return usableScreenHeight < (playerHeight) * 3;
    }

    private void setPowerUI(double status, int capacity) {
        int res = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(res);
        // The warning shows at 3–14 % when not charging. Both warnings share lowerPowerDialog, so
        // at most one low-power dialog appears per activity.
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && status != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean sessionStatus = mCamera.TK_isSessionConnected();
            // Below 3 %, the warning shows only while the P2P session is not connected and the
            // device is not charging.
            if (capacity < 3 && !lowerPowerDialog && status != 1.0 && !sessionStatus) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        // While charging, the charging icon replaces the image, but the background set above still
        // reflects the level.
        if (status == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(res);
        }
        binding.tvCapacity.setText(capacity + "%");
    }

    /**
     * 设备电量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) {
            return;
        }
        // Only successful events (status 0) from this page's device update the battery display.
        if (event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    private int fourAvChannel;

    int fourSinglePos;

    private OutOfTrafficView outOfTrafficView;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private int itemCheckPos;

    private PtzCalibrateHelper mPtzCalibrateHelper;

}
