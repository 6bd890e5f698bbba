package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.belvirex.basic.log.LogUtil;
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
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 枪球矩阵设备 播放器页
 * 此文件是新版
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewBinding binding;

    private String mDevUID;
    private String authKey;
    //是否为绑定设备
    private boolean isBindDevice;
    private boolean mSpeaking;
    PresetFunction mPresetFunction;

    private boolean isLocalMonitor;

    private LinearLayoutCompat mOfflineLL;
    private ViewStub mOfflineViewStub;
    private AppCompatTextView mOfflineTimeTv;
    private AppCompatTextView mOfflineHelpTipTv;
    /**
     * 流量卡相关
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private int mSystemUiVisibilityPortrait;
    private ViewStub mGunTimeoutReplayViewStub;
    private LinearLayout mGunReplayLL;
    private Boolean isTalkSimplex;
    protected boolean mRecording;

    int multipleMotorsType;

    int fourSinglePos;
    FourCameraBean singleFourCameraBean;
    private int fourAvChannel;
    private boolean lowerPowerDialog;
    private List<NewDeviceInfo> switchNewDeviceInfo;
    private int itemCheckPos;
    private int ivMoreHeight;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private int playerHeight;
    String capacity;
    int times;

    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
    }

    /**
     * 显示电量
     *
     * @param chargingStatus 充电状态，1 表示充电中
     * @param capacity       显示电量
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        int showPowerIcon = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(showPowerIcon);
        binding.ivCapacityLand.setBackgroundResource(showPowerIcon);
        // The dialog appears at most once per activity, because lowerPowerDialog is never cleared
        // here. For example, capacity 10 while not charging shows the first warning. A later
        // capacity of 2 then shows nothing, even with the session down.
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean connected = mCamera.TK_isSessionConnected();
            // Below 3 percent, the warning is shown only when there is a camera and its P2P
            // session is not connected.
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !connected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        // While charging, the foreground image becomes the charging icon, but the background keeps
        // the level icon.
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(showPowerIcon);
            binding.ivCapacityLand.setImageResource(showPowerIcon);
        }
        // The raw value is shown with a percent sign, for example 42 becomes "42%".
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");

    }

    private void showGunTimeoutReplay() {
        if (mGunReplayLL != null) {
            mGunReplayLL.setVisibility(View.VISIBLE);
        } else {
            // A ViewStub can be inflated only once, so the inflated layout is cached and later
            // calls just make it visible again.
            View view = mGunTimeoutReplayViewStub.inflate();
            mGunReplayLL = view.findViewById(R.id.play_btn_layout_gun);
        }
        mGunReplayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("xsh", " 111111111");
            }
        });
    }

    private void showDeviceOffline(boolean show) {
        if (show) {
            if (mOfflineLL != null) {
                mOfflineLL.setVisibility(View.VISIBLE);
            } else {
                // The text views are looked up only on the first inflate. Hiding before the first
                // show does nothing.
                View view = mOfflineViewStub.inflate();
                mOfflineLL = view.findViewById(R.id.device_OffLine);
                mOfflineTimeTv = view.findViewById(R.id.offline_time_tv);
                mOfflineHelpTipTv = view.findViewById(R.id.tvOfflineHelp);
            }
        } else {
            if (mOfflineLL != null) {
                mOfflineLL.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent powerResponseEvent) {
        // Only successful responses are used. Events from other devices arrive on the same bus and
        // are filtered by from_id, which must be non-null.
        if (powerResponseEvent == null || powerResponseEvent.getStatus() != 0) {
            return;
        }
        if (powerResponseEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            LogUtil.i("GunBallNewActivity", "chargingStatus = " + powerResponseEvent.getChargingStatus() + " capacity = " + powerResponseEvent.getCapacity());
            setPowerUI(powerResponseEvent.getChargingStatus(), powerResponseEvent.getCapacity());
        }
    }

    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            //判断设备是否是S6、A6K、设备
            if (!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
                // The device password must be non-null and at least 8 characters long, or
                // substring throws before any later setup in this method runs.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            } else {
                authKey = "";
            }
            //判断设备是否支持多个电机
            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
            binding.setMultipleMotorsType(multipleMotorsType);
            // Type 2 has two motorised balls. Ball 1 is selected by default, matching the preset
            // target set below and the handling of cell 0 in the item click.
            if (binding.getMultipleMotorsType() == 2) {
                binding.setMultipleMotorsDoubleType(1);
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsLinkage(DeviceConfig.supportIntelligentLinkage(mDeviceInfo));
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo, binding.getMultipleMotorsType());
            if (multipleMotorsType == 2) {
                mPresetFunction.setPresetWhichBall(1);
            }
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            //电池充电状态，1 表示充电中
            double chargingStatus = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double ? (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() : 0;
            LogUtil.i("GunBallNewActivity", "capacity = " + capacity);
            if (isLocalMonitor) {
                if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                    chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                    capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
                }
            } else {
                chargingStatus = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double ? (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() : 0;
                capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            }
            // The battery panel is shown only when a capacity string exists and the device
            // produced a non-empty authKey. capacity must then be a plain integer string, or
            // Integer.parseInt throws NumberFormatException.
            if (!TextUtils.isEmpty(capacity) && !TextUtils.isEmpty(authKey)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            //获取预置位
            switch (binding.getMultipleMotorsType()) {
                case 0:
                case 1:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
                    break;
                case 2:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
                    break;
            }
            times = 0;
            queryFlowPkg();
            initSharePermission();
            initIntercomUI();
        }
        switchNewDeviceInfo = P2pPlayHelper.getSwitchNewDeviceInfoByDouble();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        // Matching uses endsWith on the UID, and the last match wins. mDeviceInfo must be non-null
        // here unless the switch list is empty, because this loop runs outside the null check
        // above.
        for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
            if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                itemCheckPos = i;
            }
        }
        // The wiper control is shown only for multi-motor type 1.
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        // These portrait system UI flags are captured here, before this screen changes them.
        mSystemUiVisibilityPortrait = this.getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());
        // playerHeight must be computed before it is applied to both live views. The container is
        // twice as tall so it can hold them stacked.
        getPresetHeight();
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        //创建加载圈
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        //解决事件透传
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        setTitleDrawable(true);
        //设置状态管理类
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();
        // parseIntent must run before findDeviceAndCameraById, and both before mDeviceInfo is used
        // below. The dialog and traffic view dereference it without a null check.
        parseIntent();//解析Intent信息。得到对应的设备信息
        //通过uid获取视频流Camera
        findDeviceAndCameraById();
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice);
        //流量卡超流量时Ui展示
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourAdapter(binding.fourRecycler);
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                LogUtil.i("GunBallNewActivity","单击：" +pos);
                if (fourSinglePos != pos) {
                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    // 有声音、录像或对讲时延后切换
                    int delayed = 0;
                    // Switching waits 1000 ms while sound, recording or talk is active, and 0 ms
                    // otherwise. The selection highlight below updates at once, before the camera
                    // is switched.
                    if (binding.getIsOpenSound() || mRecording || mSpeaking) delayed = 1000;
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = pos;
                        // Positions 0 and 1 are the device's two views and keep its motor type.
                        // For type 2, position 0 selects ball 1 and position 1 selects ball 2. Any
                        // other cell forces type 0.
                        switch (fourSinglePos) {
                            case 0:
                                binding.setMultipleMotorsType(multipleMotorsType);
                                if (multipleMotorsType == 2) {
                                    binding.setMultipleMotorsDoubleType(1);
                                }
                                break;
                            case 1:
                                binding.setMultipleMotorsType(multipleMotorsType);
                                if (multipleMotorsType == 2) {
                                    binding.setMultipleMotorsDoubleType(2);
                                }
                                break;
                            default:
                                binding.setMultipleMotorsType(0);
                                break;
                        }
                        // Empty cells hold null. Returning here leaves mCamera and mDevUID
                        // pointing at the previously selected camera.
                        singleFourCameraBean = mCameraList.get(pos);
                        if (singleFourCameraBean == null) {
                            return;
                        }
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        mCamera.commandGetQVGAWithChannel(0);
                        mCamera.commandGetAudioOutFormatWithChannel(0);
                        mCamera.TK_startAcousticEchoCanceler();
                        // The camera is already switched at this point. A missing device record
                        // only skips the PTZ UI refresh.
                        NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (newDeviceInfo == null) {
                            return;
                        }
                        fourPtzUI(newDeviceInfo);
                    }, delayed);
                }

                // Every selected cell is cleared before pos is marked. The "updateSelect" payload
                // lets the adapter rebind just the selection state.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean cameraBean = mCameraList.get(i);
                    if (cameraBean != null && cameraBean.viewSelect) {
                        cameraBean.viewSelect = false;
                        LogUtil.i("GunBallNewActivity", "已选中 位置：" +i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean cameraBean = mCameraList.get(pos);
                if (cameraBean != null) {
                    binding.tvTitle1.setText(cameraBean.p2PCamera.getName());
                    cameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }

                // fourSinglePos is assigned only inside the posted runnable, which runs later even
                // with a zero delay. This check therefore still compares against the previous
                // selection. If mP2PHandler is null, fourSinglePos never changes at all.
                if (fourSinglePos != pos) {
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
            public void setOnItemDoubleClick(int pos, SoftMonitor cameraView) {
                LogUtil.i("GunBallNewActivity","双击：" + pos);
                stopAllEvent();
                if (mP2PHandler == null) {
                    return;
                }
                // 有声音、录像或对讲时延后切换
                int delayed = 0;
                if (binding.getIsOpenSound() || mRecording || mSpeaking) delayed = 1000;
                mP2PHandler.postDelayed(() -> doubleFullScreen(pos), delayed);
            }

            @Override
            public void setOnItemLongClick(int pos, SoftMonitor cameraView) {
                LogUtil.i("GunBallNewActivity","长按：" + pos);
                // The device's own two cells can never be removed. Only added cameras at position
                // 2 and above are deletable.
                if (pos == 0 || pos == 1) {
                    ToastUtil.showToast(getString(R.string.language_code_2226));
                    return;
                }
                FourCameraBean cameraBean = mCameraList.get(pos);
                if (cameraBean == null) {
                    return;
                }
                // This prevents a second delete dialog from being stacked while one is already
                // showing.
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean cameraBean1 = mCameraList.get(pos);
                    fourAdapter.deleteCameraByUid(cameraBean1.p2PCamera.getUID());
                    // Clearing the four-picture flag in the full device list lets the removed
                    // camera be picked again from the right-hand popup.
                    for (NewDeviceInfo newDeviceInfo : allDeviceInfoList) {
                        if (newDeviceInfo.getUId().equals(cameraBean.p2PCamera.getUID())) {
                            newDeviceInfo.setIsFourselect(false);
                        }
                    }
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(cameraBean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });
        initNewOption();
        measureClBottom();
        if (mDeviceInfo.selfDevice()) {
            // Posting defers the read until after layout, so getLocationInWindow returns the
            // icon's real window y position. The guide is shown only for the user's own devices.
            binding.ivMore.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    binding.ivMore.getLocationInWindow(location);
                    ivMoreHeight = location[1];
                    LogUtil.d("GunBallNewActivity", " ivMoreHeight:" + ivMoreHeight + "screen height:" + QMUIDisplayHelper.getScreenHeight(GunBallCameraPlayerNewActivity.this));
                    showGuideView();
                }
            });
        }
    }
}
