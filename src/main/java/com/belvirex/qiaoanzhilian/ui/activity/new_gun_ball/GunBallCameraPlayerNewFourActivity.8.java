package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live player for a ball camera with two guns: one-plus-two layout, four-picture grid, recording,
 * presets and cloud entry.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private static final String TAG = "GunBallNewFourActivity";

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private StatusManager mStatusManager;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private Handler mP2PHandler;

    //是否是本地监控
    private boolean isLocalMonitor = false;
    ConfirmOrCancelDialog cloudStorageDialog;
    private String mDevUID;//画面切换的uid
    private PlayLoadingView mPlayerLoadingView;
    private int fourAvChannel;

    //播放框高度
    private int playerHeight;
    //预置位高度
    private int presetHeight;
    PresetFunction mPresetFunction;
    List<PresetPositionBean> presetPositionList;//预置位集合

    protected WeakReferenceHandler mLocalHandler;

    /**
     * Lays out the ball view over a row of two guns and resizes every overlay to the same total
     * height.
     */
    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);

        binding.setGunIsHide(false);

        int linLiveContentHeight = playerHeight;
        // The stack is the ball view at full height plus one gun row at half height, e.g.
        // playerHeight 600 gives a total of 900 and each gun 300.
        int heights2Gun1 = playerHeight + (playerHeight / 2);
        binding.cameraLayout.getLayoutParams().height = heights2Gun1;//设置摄像头总布局的高度
        binding.linLiveContent.getLayoutParams().height = linLiveContentHeight;//设置球机布局的高度
        binding.playBtnLayout.getLayoutParams().height = heights2Gun1;//设置播放按钮布局的高度
        mPlayerLoadingView.getLayoutParams().height = heights2Gun1;//设置加载页布局的高度
        binding.sleepLayout.getLayoutParams().height = heights2Gun1;//设置休眠布局的高度
        binding.linOffLine.getLayoutParams().height = heights2Gun1;//设备离线

        //设置枪机的高度
        int heightGun1 = playerHeight / 2;
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = heightGun1;
        params.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(params);

        //设置枪机总布局
        RelativeLayout.LayoutParams linLiveContent2Params =
                (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        linLiveContent2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2Params.height = heightGun1;
        linLiveContent2Params.setMargins(0, 0, 0, 0);

        //设置枪机布局
        RelativeLayout.LayoutParams params2 =
                (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // The two guns split the screen width in half side by side.
        params2.width = ComponentManager.mWidth / 2;
        params2.height = heightGun1;
        params2.addRule(RelativeLayout.ALIGN_PARENT_START);
        binding.linLiveContent2Gun1.setLayoutParams(params2);

        //设置枪机二的布局
        RelativeLayout.LayoutParams gun2Params =
                (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2Params.width = ComponentManager.mWidth / 2;
        gun2Params.height = heightGun1;
        // Gun 2 sits in the same row as gun 1, so any BELOW rule is dropped and it is pinned to
        // the end edge instead.
        gun2Params.removeRule(RelativeLayout.BELOW);
        gun2Params.addRule(RelativeLayout.ALIGN_PARENT_END);//居右显示
        binding.linLiveContent2Gun2.setLayoutParams(gun2Params);

        //更新联动布局
        binding.linkageView.updateBgHeight(heightGun1);

        binding.cameraTotalLayout.getLayoutParams().height = heights2Gun1;
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        params1.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        // Remove any pending 4627 before re-sending, so only one fires, 5000 ms after the last
        // layout change.
        if (mP2PHandler != null){
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }

        // The electronic zoom on all three views is reset to 1.0 when the layout returns to this
        // mode.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        initRateUI();
    }

    //四画面
    public void fourClick(View view) {
        // mDevUID records the current device so the slot-3 filler skips it.
        mDevUID = mDeviceInfo.getUId();
        // If one cell of the four-picture grid is full screen, this click only returns to the grid
        // and four-picture mode stays on.
        if (binding.getFourCameraFullScreen()) {
            binding.setFourCameraFullScreen(false);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            fourPtzUI(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            binding.ballNameTv.setText(getResources().getString(R.string.language_code_2245));
            binding.ballNameTv.setVisibility(View.VISIBLE);
            return;
        }
        // A running recording is stopped before any change of picture mode.
        if (binding.getRecording()) {
            initRecord(false);
        }
        // Entering four-picture mode: stop the live show, drop the listener and clear every
        // pending handler message, including any delayed 4627, before the grid is loaded.
        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            getFourListData();
            hideMediaController();
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3) {
                doubleGun2UI();
            }
            // In four-picture mode the ball area becomes a square of screen width.
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
        } else {
            exitFourCamera();
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                // Exiting restarts the live show 500 ms after stopShow, and only when the handler
                // exists.
                mP2PHandler.postDelayed(this::startShow, 500);
            }
        }
    }

    //获取四画面的数据
    private void getFourListData() {
        binding.zoomTv.setVisibility(View.GONE);
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        allDeviceInfoList.clear();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        // Slots 0 to 2 always show channels 0, 1 and 2 of the current camera; slot 3 starts empty
        // (null) until the delayed task below fills it.
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo, true));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo, true));
        mCameraList.add(new FourCameraBean(2, mCamera, mDeviceInfo, true));
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        if (mP2PHandler != null) {
            //延时后把已保存的其他设备填入第四个窗口
            mP2PHandler.postDelayed(() -> {
                List fourCameraList = FourPictureHelper.getFourCameraList();
                if (fourCameraList.isEmpty()) {
                    return;
                }
                LogUtil.i(TAG, "四画面有保存集合：" + fourCameraList);
                for (int i = 0; i < fourCameraList.size(); i++) {
                    String uid = (String) fourCameraList.get(i);
                    if (uid.equals(mDevUID)) {
                        continue;
                    }
                    P2PCamera p2pCamera = FourPictureHelper.getP2pCamera(uid);
                    NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
                    if (p2pCamera == null || deviceInfo == null) {
                        continue;
                    }
                    // A device is placed only when its uid appears at most once in the saved list;
                    // a uid saved in several slots needs more windows than the one left, so it is
                    // logged and skipped.
                    int sameUidNum = FourPictureHelper.getSameUidNum(fourCameraList, uid);
                    if (1 >= sameUidNum || "".equals(uid)) {
                        FourCameraBean bean;
                        if (uid.equals("")) {
                            bean = new FourCameraBean(1, p2pCamera, deviceInfo);
                        } else {
                            bean = new FourCameraBean(0, p2pCamera, deviceInfo);
                        }
                        mCameraList.set(3, bean);
                        fourAdapter.updateData(bean, 3);
                        return;
                    }
                    LogUtil.e(TAG, "剩余窗口小于该设备显示通道，sameNum = " + sameUidNum);
                }
            }, 1000);
        }
    }

    //音量
    public void volumeClick(View view) {
        binding.setPtzShow2(false);
        // The PTZ panel is always hidden, but volume toggles only while live.
        if (!mStatusManager.getLivingStatus()){
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    //全屏
    public void fullScreenClick(View view) {
        // Enters full screen when not in it, otherwise leaves it.
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    //云台控制
    public void bottomPtzClick(View view) {
        // The PTZ and volume panels are exclusive: showing one closes volume.
        binding.setPtzShow2(!binding.getPtzShow2());
        binding.setVolumeSelected(false);
    }

    //球机的过曝
    public void overexposureKnow(View v) {
        // setListener(null) drops any listener left on the animator from an earlier animation
        // before the 500 ms fade.
        binding.linOverexposure.animate().alpha(0).setDuration(500).setListener(null);
        binding.setBallOverexposure(false);
    }

    //枪机的过曝
    public void overexposureKnowGun(View v) {
        binding.linOverexposureGun.animate().alpha(0).setDuration(500).setListener(null);
        binding.setGun1Overexposure(false);
    }

    //枪机2的过曝
    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate().alpha(0).setDuration(500).setListener(null);
        binding.setGun2Overexposure(false);
    }

    //一拖二的隐藏显示切换
    public void switchWindowsClick(View view) {
        switchWindows();
    }

    private void switchWindows() {
        LogUtil.i(TAG, "getSmallWindows = " + binding.getGunIsHide());
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    //消息
    public void messageClick(View view) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    //云服务
    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }

        // Order matters: a self-owned device with an unclaimed free package goes to the package
        // page before any NOT_SUPPORT, EXPIRED or opened check.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
            // The waiting dialog is dismissed before the cloud video list opens.
            NormalDialog.getInstance().dismissWaitingDialog();
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        } else {
            toBuyCloudActivity();
        }
    }

    private boolean showRedPkg(NewDeviceInfo deviceBean) {
        // Both must hold: the free package is claimable ("true", any case) and the service is not
        // yet opened.
        return "true".equalsIgnoreCase(deviceBean.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceBean.getCSDisplay());
    }


    //显示过期提醒框
    private void showExpiredCloudStorageDialog(NewDeviceInfo mDeviceInfo) {
        // A dialog already on screen is kept, so repeated clicks do not stack dialogs.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing())
            return;
        cloudStorageDialog = new ConfirmOrCancelDialog(GunBallCameraPlayerNewFourActivity.this, getString(R.string.language_code_1745), getString(R.string.language_code_259), getString(R.string.language_code_2563), getString(R.string.language_code_135));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, false,null,false);
            }

            @Override
            public void onKeyBack() {
            }
        });
        cloudStorageDialog.show();
    }

    protected void toBuyCloudActivity() {
        if (mDeviceInfo == null)
            return;
        // With no CSDisplay value nothing opens.
        if (TextUtils.isEmpty(mDeviceInfo.getCSDisplay())){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // OLD_CS devices go to the card page with page_type "2"; others are marked with CsBuyGuide
        // "OPEN" before routing to the purchase page.
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent mIntent = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, 0, false);
        }
    }

    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewFourActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp",isLocalMonitor);
        // Request code 6; gotoAp passes the local-monitor flag on to playback.
        startActivityForResult(intent, 6);
    }

    //预置位
    public void presetClick(View view) {
        // Checks run in order: full screen, storage permission (request code 102), offline
        // overlay, live status; any failure leaves the popup closed.
        if (binding.getFullScreen()){
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2829),getString(R.string.language_code_2416),getString(R.string.language_code_2411), 102)) {
            return;
        }
        //设备处于离线状态
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_3166));
            return;
        }
        if (!mStatusManager.getLivingStatus()){
            return;
        }
        // While the preset popup is open, zoom responses are off; the close callback clears
        // clickPreset and turns zoom responses back on only for devices that support zoom.
        mPresetFunction.showPresetPopupWindow(presetHeight,binding.getZoomNum(),()->{
            binding.setClickPreset(false);
            if (binding.getSupportZoom()) {
                binding.setZoomResponse(true);
            }
        });
        if (binding.getSupportZoom()){
            binding.setZoomResponse(false);
        }
        binding.setClickPreset(true);
        binding.setShowMediaController(false);
        closeTitlePopWindow();
    }

    //巡航设置
    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_3166));
            return;
        }

        if (mPresetFunction != null) {
            // A null list from PresetFunction keeps the previously held presetPositionList.
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent response) {
        LogUtil.i(TAG, "获取预置位");
        // A null event or a non-zero status leaves the current preset list untouched.
        if (response == null || response.getStatus() != 0) {return;}
        List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = response.getPtz_coordinate();
        // The list is rebuilt from scratch; each snapshot path is keyed by the device uid and the
        // coordinate id.
        presetPositionList.clear();
        for (int i = 0; i < ptz_coordinate.size(); i++) {
            String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),
                    String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
            PresetPositionBean bean = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(),ptz_coordinate.get(i).getName(), presetSnapshotPath);
            presetPositionList.add(bean);
        }
    }

    //开始录屏
    private void startRecord(boolean autoConnect) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        //录屏超时
        recordTimeOut(mLocalHandler);
        // Outside four-picture mode, isShowFullScreen 1, 2 or 3 records only the ball, gun or gun
        // 2 stream; any other value records all three.
        if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {//非四画面
            if (binding.getIsShowFullScreen() == 1) {//球机的录屏
                recordBall(autoConnect, (isSuccess) -> {
                    recordBallSuccess = isSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 2) {//枪机的录屏
                recordGun(autoConnect, (isSuccess) -> {
                    recordGunSuccess = isSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 3) {//枪机二的录屏
                recordGun2(autoConnect, (isSuccess) -> {
                    recordGun2Success = isSuccess;
                    recordResult();
                });
            } else {//三个画面一起录屏
                // Each of the three callbacks calls recordResultDeal(3), so the result is decided
                // against three expected streams.
                recordBall(autoConnect, (isSuccess) -> {
                    recordBallSuccess = isSuccess;
                    recordResultDeal(3);
                });
                recordGun(autoConnect, (isSuccess) -> {
                    recordGunSuccess = isSuccess;
                    recordResultDeal(3);
                });
                recordGun2(autoConnect, (isSuccess) -> {
                    recordGun2Success = isSuccess;
                    recordResultDeal(3);
                });
            }
        } else {//四画面
            // In four-picture mode a binocular-lens device records only the channel in
            // fourAvChannel (0 ball, 1 gun, otherwise gun 2); other devices record only the ball.
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {

                LogUtil.e(TAG, "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {//只录屏球机的
                    recordBall(autoConnect, (isSuccess) -> {
                        recordBallSuccess = isSuccess;
                        recordResult();
                    });
                } else if (fourAvChannel == 1) {//只录屏枪机的
                    recordGun(autoConnect, (isSuccess) -> {
                        recordGunSuccess = isSuccess;
                        recordResult();
                    });
                } else {//只录屏枪机二的
                    recordGun2(autoConnect, (isSuccess) -> {
                        recordGun2Success = isSuccess;
                        recordResult();
                    });
                }
            } else {
                LogUtil.e(TAG, "四画面开始录屏，球机");
                recordBall(autoConnect, (isSuccess) -> {
                    recordBallSuccess = isSuccess;
                    recordResult();
                });

            }
        }

    }

    //初始化录屏控件
    protected void initRecord(boolean isStartToRecord) {
        // Listening is stopped before the recording is stopped.
        if (binding.getIsOpenSound()){
            stopListening(0);
        }
        if (binding.getRecording()) {
            stopRecording(isStartToRecord);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }
}
