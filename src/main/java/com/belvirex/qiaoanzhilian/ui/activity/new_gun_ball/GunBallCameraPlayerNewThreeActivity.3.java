package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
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
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    String capacity;
    public long gun2time;
    PresetFunction mPresetFunction;
    private String authKey;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;
    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private List<NewDeviceInfo> switchNewDeviceInfo;
    String TAG = "GunBallCameraPlayerNewThreeActivity";
    private int mSystemUiVisibilityPortrait;
    private int itemCheckPos;
    private String mDevUID;
    private boolean isLocalMonitor;
    protected boolean mRecording;
    private int playerHeight;
    private int presetHeight;
    private int isShowFullScreen;
    private boolean lowerPowerDialog;

    private boolean isRunSoft;

    private boolean isBindDevice;

    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        // The portrait system UI flags are captured here, before any fullscreen change alters
        // them.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();


        binding.returnBack.setOnClickListener(v -> {
            // A positive isShowFullScreen means the player is expanded, so back first restores the
            // normal layout. Only otherwise is the pending flow-package query removed and the
            // activity finished.
            if (isShowFullScreen > 0) {
                returnBackUi();
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
                finish();
            }
        });

        // 0.5625 is 9/16, giving a 16:9 player. For example, a 1080 px wide screen gives 607 px,
        // because the cast truncates 607.5.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625F);

        // The title height is only known after layout, so presetHeight stays 0 until this posted
        // block runs.
        binding.titleInclude.post(() -> {
            int titleHeight = binding.titleInclude.getHeight();
            int statusBarHeight = QMUIDisplayHelper.getStatusBarHeight(this);

            presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - titleHeight - statusBarHeight;
        });

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        setTitleDrawable(true);
        mStatusManager = new StatusManager();
        binding.playBtnLayout.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
                return;
            }
            livePlayClick(true);
        });
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine)
                .build();
        parseIntent();
        findDeviceAndCameraById();

        // mDeviceInfo is dereferenced from here on, so parseIntent and findDeviceAndCameraById
        // must run first.
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourAdapter(binding.fourRecycler);
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {

                Log.i(TAG, "单击：" + position);

                if (fourSinglePos != position) {
                    stopAllEvent();
                }

                if (mP2PHandler != null) {
                    // The camera switch waits 1000 ms when sound, recording or talk is active,
                    // otherwise 0 ms. If mP2PHandler is null the switch never happens, but the
                    // selection highlight below still moves.
                    mP2PHandler.postDelayed(() -> {

                        // The position is recorded before the null check, so an empty slot still
                        // becomes the selected position.
                        fourSinglePos = position;
                        singleFourCameraBean = mCameraList.get(position);
                        if (singleFourCameraBean == null) return;

                        mCamera = singleFourCameraBean.p2PCamera;

                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        // The shared IOTC listener is registered on the newly selected camera; the
                        // commands that follow address channel 0 of that camera.
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        mCamera.commandGetQVGAWithChannel(0);
                        mCamera.commandGetAudioOutFormatWithChannel(0);
                        mCamera.TK_startAcousticEchoCanceler();
                        NewDeviceInfo newDevice = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (newDevice == null) return;
                        fourPtzUI(newDevice);
                    }, (binding.getIsOpenSound() || mRecording || mSpeaking) ? 1000 : 0);
                }

                // All highlights are cleared before the tapped tile is marked, so at most one tile
                // is selected. The "updateSelect" payload gives a partial rebind of each changed
                // item.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean mCameraBean = mCameraList.get(i);
                    if (mCameraBean == null) continue;
                    if (mCameraBean.viewSelect) {
                        mCameraBean.viewSelect = false;
                        Log.i(TAG, "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean cameraBean = mCameraList.get(position);
                if (cameraBean != null) {
                    binding.tvTitle1.setText(cameraBean.p2PCamera.getName());
                    cameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }
                // fourSinglePos is only updated inside the posted runnable, which always runs
                // after this handler returns. So this still compares against the previously
                // selected tile: a new tile shows the controller, and the same tile toggles it.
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

                Log.i(TAG, "双击：" + position);

                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> doubleFullScreen(position), (binding.getIsOpenSound() || mRecording || mSpeaking) ? 1000 : 0);
                }
            }

            @Override
            public void setOnItemLongClick(int position, SoftMonitor softMonitor) {

                Log.i(TAG, "长按：" + position);

                // The first two tiles can never be removed; a long press on them only shows a
                // message.
                if (position == 0 || position == 1) {
                    ToastUtil.showToast(getString(R.string.language_code_2226));
                    return;
                }
                FourCameraBean fourCameraBean = mCameraList.get(position);
                if (fourCameraBean == null) return;
                // A second long press while the dialog is open is ignored, so the OK listener is
                // not replaced mid-dialog.
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }
                // The list entry is read again when OK is pressed. The device flags and saved list
                // are matched by the UID of the entry captured at long-press time.
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean fourCameraBean1 = mCameraList.get(position);
                    fourAdapter.deleteCameraByUid(fourCameraBean1.p2PCamera.getUID());
                    for (NewDeviceInfo allDeviceInfo : allDeviceInfoList) {
                        if (allDeviceInfo.getUId().equals(fourCameraBean.p2PCamera.getUID())) {
                            allDeviceInfo.setIsFourselect(false);
                        }
                    }
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(fourCameraBean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });

        measureClBottom();
        initNewOption();

        if (mDeviceInfo.selfDevice()) {
            showGuideView();
        }

    }

    private void initCamera() {
        showPlayerDefaultBg();
        // Without a camera there is nothing to play, so the activity closes before any listener is
        // registered.
        if (mCamera == null) {
            finish();
            return;
        }
        mCamera.TK_startAcousticEchoCanceler();
        // Queued commands are dropped before the listeners are registered and live play starts.
        mCamera.TK_removeAllCmd();

        isRunSoft = P2pPlayHelper.isRunSoft();
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        mCamera.TK_registerFrameInfoListener(
                new InterfaceCtrl.IRegisterFrameInfoListener() {
                    @Override
                    public void frameDataInfo(int type, byte[] info) {
                        if (mP2PHandler == null) {
                            return;
                        }
                        // Only type 1 frame info carries the timestamps; other types are ignored.
                        if (type != 1) return;
                        // Bytes up to index 15 are read below, so shorter info arrays are dropped.
                        if (info == null || info.length < 16) return;
                        // Bytes 8-11 and 12-15 each hold a little-endian timestamp
                        byte[] timeAudio = new byte[8];
                        System.arraycopy(info, 8, timeAudio, 0, 4);
                        byte[] timeVideo = new byte[8];
                        System.arraycopy(info, 12, timeVideo, 0, 4);
                        // Each 4-byte field is copied into the low end of a zeroed 8-byte buffer,
                        // so reading it as a little-endian long yields an unsigned 32-bit value
                        // that is never negative. For example, bytes 10 27 00 00 read as 10000.
                        long timestampAudio = ByteBuffer.wrap(timeAudio).order(ByteOrder.LITTLE_ENDIAN).getLong();
                        long timestampVideo = ByteBuffer.wrap(timeVideo).order(ByteOrder.LITTLE_ENDIAN).getLong();
                        // The audio timestamp wins whenever it is non-zero; the video timestamp is
                        // used only when audio reports 0.
                        if (timestampAudio != 0) {
                            gun2time = timestampAudio;
                        } else {
                            gun2time = timestampVideo;
                        }

                    }
                });
        livePlayClick(true);
        startLiveTimeOut();
    }

    private Boolean isTalkSimplex;

    private void initData(boolean es) {

        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) {
                // For non-local S6 devices the auth key is the first 8 characters of the device
                // password. The password must be at least 8 characters long, or substring throws.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            } else {
                authKey = "";
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));

            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            mPresetFunction = new PresetFunction(this, mDeviceInfo);

            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            double chargingStatus = 0;
            // chargingStatus stays 0 unless the property is a Double. The value 1.0 is what
            // setPowerUI treats as charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i(TAG, "capacity = " + capacity);
            // authKey is non-empty only in the non-local S6 branch, so the battery views appear
            // only for those devices and only when a capacity is reported.
            if (!TextUtils.isEmpty(capacity) && !TextUtils.isEmpty(authKey)) {

                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);

                int capacityI = !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100;
                setPowerUI(chargingStatus, capacityI);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }

            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());

            // The retry counter is reset before each new flow-package query chain.
            times = 0;
            queryFlowPkg();
            initSharePermission();

            initIntercomUI();
        }
        if (es) {

            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo object = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                // Only three-camera devices without a model gap are offered for switching.
                // Panoramic and Ling devices are excluded. A device qualifies when its solution is
                // absent or equals "BELVIREX", ignoring case.
                if (object.getDeviceModel() == null) continue;
                if (DeviceConfig.panoDevice(object)) continue;
                if (!DeviceConfig.ThreeCamera(object)) continue;
                if (DeviceConfig.isLing(object)) continue;

                if (object.getSolution() != null) {
                    if (object.getSolution().equalsIgnoreCase("BELVIREX")) {
                        switchNewDeviceInfo.add(object);
                    }
                } else {
                    switchNewDeviceInfo.add(object);
                }

            }

            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                // Matching uses endsWith, and the last match wins when several entries match.
                if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                    itemCheckPos = i;
                }
            }
        }
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
    }


    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
    }

    /**
     * Updates the battery icons and text, and warns once when the battery runs low.
     */
    private void setPowerUI(double chargingStatus, int power) {
        int powerTopIcon = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(powerTopIcon);
        binding.ivCapacityLand.setBackgroundResource(powerTopIcon);
        // From 3 to 14 percent, a device that is not charging gets one warning. lowerPowerDialog
        // limits this to one low-power dialog per activity instance, whichever of the two messages
        // fires first.
        if (power >= 3 && power < 15 && !lowerPowerDialog && chargingStatus != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            // Below 3 percent a different message is shown, and only while no P2P session is
            // connected. For example, 2 percent with the session down warns, while 2 percent
            // connected does not.
            if (power < 3 && !lowerPowerDialog && chargingStatus != 1.0 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        // The charging icon replaces the level icon as the image, while the background keeps the
        // level icon.
        if (chargingStatus == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerTopIcon);
            binding.ivCapacityLand.setImageResource(powerTopIcon);
        }
        binding.tvCapacity.setText(power + "%");
        binding.tvCapacityLand.setText(power + "%");
    }

    /**
     * Device power report for the current device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null) {
            // Only status 0 reports from this device's id update the UI; reports for other devices
            // are ignored.
            if (event.getStatus() == 0) {
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                Log.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());

                setPowerUI(event.getChargingStatus(), event.getCapacity());

            }
        }
    }

    int fourSinglePos;
    FourCameraBean singleFourCameraBean;

    private boolean mSpeaking;

    private int fourAvChannel;

    int times;
    Runnable queryFlowPkgRunnable;

}
