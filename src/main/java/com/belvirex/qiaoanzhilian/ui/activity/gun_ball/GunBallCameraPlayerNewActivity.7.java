package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewBinding binding;
    SpeakDialog speakDialog;
    ConfirmOrCancelDialog cloudStorageDialog;
    PresetFunction mPresetFunction;

    private void showSpeakDialog() {
        // A dialog already showing is kept rather than replaced.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void capture() {
        // interruptOverClick() returning false stops rapid repeated taps.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), 0);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100) && SDCardUtil.isSDCardValid()) {
            // In four-picture mode only the focused channel is shot: fourAvChannel 0 takes the
            // ball image, any other value the gun image.
            if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
                if (fourAvChannel == 0) {
                    sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                    setSnapshotSum(1);
                }
            } else {
                String ballSnapshotPath = SnapshotHelper.getSnapshotPath();
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                // In single full-screen view only the channel on screen is shot. Otherwise both
                // channels are shot, and the expected snapshot count becomes 2 unless the
                // thumbnail is visible.
                if (binding.getFullScreen() && !binding.getSmallWindows()) {
                    if (binding.getBallFullScreen()) {
                        sendSnapshotCommand(ballSnapshotPath, true, false);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(gunSnapshotPath, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    sendSnapshotCommand(ballSnapshotPath, true, false);
                    sendSnapshotGunCommand(gunSnapshotPath, true, false);
                    if (binding.ivPlayerThumb.getVisibility() == View.VISIBLE || binding.ivPlayerThumb.getVisibility() == View.VISIBLE) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(2);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewActivity", "---requestCode = " + requestCode);
        // Each code re-runs the action that asked for the permission, so that action repeats its
        // own checks. capture passes 100 and presetClick passes 102.
        switch (requestCode) {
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
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            // Acts as a toggle: a running recording is stopped. Otherwise recording starts only
            // when PlayerUtil.getAvailableSize() reports more than 300.
            if (mRecording)
                initRecord(true);
            else if (PlayerUtil.getAvailableSize() > 300) {
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.language_code_2679).toString());
            }
        }
    }

    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        // Three states: leaving one enlarged grid cell back to the grid, entering the four-picture
        // grid, or leaving the grid back to the two-channel view.
        if (binding.getFourCameraFullScreen()) {
            binding.setFourCameraFullScreen(false);
            // Stop playback, detach both monitors and unregister the listener before the grid
            // adapter takes over the camera.
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());

            NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            fourPtzUI(bean);
        } else {
            if (mRecording) {
                // A running recording is stopped before the layout changes.
                initRecord(false);
            }
            if (!binding.getFourSelected()) {
                binding.setFourSelected(true);
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
                mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacksAndMessages(null);
                }
                getFourListData();
                hideMediaController();
                binding.linLiveContent2Configurable.setEnableDrag(false);
            } else {
                if (popupWindowRight != null && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;

                binding.setFourSelected(false);
                fourAdapter.disConnect(true);
                binding.fourRecycler.setVisibility(View.GONE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                // Device and camera are looked up again before the listener is registered and the
                // title is set, since the grid may have changed which camera is in use.
                findDeviceAndCameraById();

                mDevUID = mDeviceInfo.getUId();
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

                binding.setBallFullScreen(true);

                binding.tvTitle.setText(mDeviceInfo.getNickName());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());

                fourPtzUI(mDeviceInfo);
                setupLoadingWidget();

                // Detach first and reattach 500 ms later, then restart channel 0 on softMonitor
                // and channel 1 on softMonitor2.
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
                mP2PHandler.postDelayed(() -> {
                    binding.softMonitor.TK_attachCamera(mCamera, 0);
                    binding.softMonitor2.TK_attachCamera(mCamera, 1);
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                }, 500);
            }
        }
    }

    private void getFourListData() {
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        allDeviceInfoList.clear();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        // Slots 0 and 1 always show this device's two channels. Slots 2 and 3 start as null
        // placeholders, so set() at those indexes has a list of size 4 to write into.
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo));
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        if (mP2PHandler != null) {
            // Saved devices are added 1000 ms later. Entries for the current uid are skipped
            // because it already holds slots 0 and 1.
            mP2PHandler.postDelayed(() -> {
                List<String> list = FourPictureHelper.getFourCameraList();
                if (!list.isEmpty()) {
                    LogUtil.i("GunBallNewActivity", "四画面有保存集合：" + list);
                    // Filling starts at slot 2, after this device's own two channels.
                    int currentPos = 2;
                    String preUid = "";
                    for (int i = 0; i < list.size(); i++) {
                        String uid = list.get(i);
                        if (uid.equals(mDevUID)) {
                            continue;
                        }
                        P2PCamera camera = FourPictureHelper.getP2pCamera(uid);
                        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
                        if (camera != null && deviceInfo != null) {
                            int sameNum = FourPictureHelper.getSameUidNum(list, uid);
                            // Skip a device whose channel count exceeds the slots left, unless it
                            // continues the uid just placed. With currentPos 3 and sameNum 2, 4 -
                            // 3 = 1 < 2, so it is skipped; with currentPos 2 it fits.
                            if ((4 - currentPos < sameNum) && !preUid.equals(uid)) {
                                LogUtil.e("GunBallNewActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                                continue;
                            }
                            FourCameraBean fourCameraBean;
                            // A repeat of the previous uid fills the next slot with channel 1, so
                            // a two-channel device takes two neighbouring slots as channels 0 and
                            // 1.
                            if (uid.equals(preUid)) {
                                fourCameraBean = new FourCameraBean(1, camera, deviceInfo);
                            } else {
                                fourCameraBean = new FourCameraBean(0, camera, deviceInfo);
                            }
                            mCameraList.set(currentPos, fourCameraBean);
                            fourAdapter.updateData(fourCameraBean, currentPos);
                            currentPos += 1;
                            // preUid only changes while a slot is still free; once slot 3 is
                            // filled, the loop ends.
                            if (currentPos < 4) {
                                preUid = uid;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }, 1000);
        }
    }

    public void volumeClick(View view) {
        // Ignored unless the stream is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void overexposureKnow(View view) {
        // setListener(null) drops any listener left from an earlier fade before the 500 ms
        // fade-out starts.
        binding.linOverexposure.animate().alpha(0.f).setDuration(500).setListener(null);
        showOverexposure = false;
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0.f).setDuration(500).setListener(null);
        showOverexposureGun = false;
    }

    public void switchWindowsClick(View view) {
        LogUtil.i("GunBallNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    /**
     * 画中画切换
     */
    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    /**
     * 显示小窗动画
     */
    private void showSmallWindowAnim() {
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable, binding.smallWindowIcon);
    }

    /**
     * 隐藏小窗动画
     */
    private void hideSmallWindowAnim() {
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

    public void messageClick(View view) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    public void cloudClick(View view) {
        if (mDeviceInfo == null) return;
        // A self-owned device with a claimable, unopened package goes to the open-detail page
        // first, before any storage state is checked.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.language_code_182);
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

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // Both conditions are needed: the claim flag must be "true" (case-insensitive) and the
        // storage must not be opened.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas())
                && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // A dialog already showing is reused, so repeated taps do not stack dialogs.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.language_code_1745),
                getString(R.string.language_code_259), getString(R.string.language_code_139), getString(R.string.language_code_135));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this, deviceInfo, false, null, false);
            }

            // The back key does nothing extra here.
            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    protected void toBuyCloudActivity() {
        // Returns with no action when there is no device or no CSDisplay value.
        if ((mDeviceInfo == null) || (TextUtils.isEmpty(mDeviceInfo.getCSDisplay()))) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);

        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {

            Intent intent1 = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent1.putExtras(bundle);
            startActivity(intent1);
        } else {

            // The guide flag is set on the shared mDeviceInfo before routing, so the change stays
            // on this activity's device object.
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, 0, false);
        }
    }

    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        // Request code 6 identifies the playback result. gotoAp carries isLocalMonitor over to
        // playback.
        startActivityForResult(intent, 6);
    }

    public void presetClick(View view) {
        // Presets are ignored in full screen. The offline check runs before the live check, so
        // only the offline case shows a message.
        if (binding.getFullScreen()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 102)) {
            if (mOfflineViewStub.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_3166));
                return;
            }
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            // This callback runs when the popup closes. It hides the PTZ panel, gives zoom
            // response back and hides preset points. With two motors it also shows the media
            // controller again.
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
                binding.rlBallPtzControl.setVisibility(View.GONE);
                if (binding.getSupportZoom()) {
                    binding.setZoomResponse(true);
                }
                binding.setShowPresetPoint(false);
                if (binding.getMultipleMotorsType() == 2) {
                    showMediaController();
                }
            });

            // Zoom response is turned off while the preset popup is open.
            if (binding.getSupportZoom()) {
                binding.setZoomResponse(false);
            }
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowPresetPoint(true);
            binding.setShowMediaController(false);
        }
    }

    public void cruiseSetClick(View view) {
        if (mOfflineViewStub.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_3166));
            return;
        }
        // Take the latest lists from mPresetFunction when it has them; otherwise keep the ones
        // already held.
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }

        // Types 0 and 1 pass one preset list. Type 2 also passes the second motor's list.
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
                break;
            case 2:
                if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                }
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewActivity", "获取预置位");
        if (null == event) return;
        if (event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();
            LogUtil.d("helloTAG", "获取预置位, 数量：" + ptz_coordinate.size());
            // Both lists are cleared on every successful response, whichever motor it reports. A
            // nonzero status leaves them unchanged.
            presetPositionList.clear();
            multiplePresetPositionListSecond.clear();
            for (int i = 0; i < ptz_coordinate.size(); i++) {
                String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
                PresetPositionBean bean = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(), ptz_coordinate.get(i).getName(), presetSnapshotPath);
                //区分两组数据
                if (binding.getMultipleMotorsType() == 2) {
                    if (event.getMot_index() == 1) {
                        multiplePresetPositionListSecond.add(bean);
                    } else {
                        presetPositionList.add(bean);
                    }
                } else {
                    presetPositionList.add(bean);
                }
            }
        }
    }

    private void startRecord(boolean isLandscape) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        // The timeout is posted on mLocalHandler so a recording start that never answers is still
        // ended.
        recordTimeOut(mLocalHandler);
        // In four-picture mode only one stream is recorded: the focused channel on a binocular
        // device, the ball otherwise. Each result goes to recordResult().
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            if (DeviceConfig.BinocularLensType(newDeviceInfo)) {
                LogUtil.e("GunBallNewActivity", "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {
                    recordBall(isLandscape, (recordBallSuccess) -> {
                        this.recordBallSuccess = recordBallSuccess;
                        recordResult();
                    });
                } else {
                    recordGun(isLandscape, (recordBallSuccess) -> {
                        this.recordGunSuccess = recordBallSuccess;
                        recordResult();
                    });
                }
            } else {
                LogUtil.e("GunBallNewActivity", "四画面开始录屏，球机");
                recordBall(isLandscape, (recordBallSuccess) -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            }
        } else {
            // In the two-channel view both streams are recorded. recordResultDeal(2) is called
            // from each callback, once per result.
            recordBall(isLandscape, (recordBallSuccess) -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(2);
            });
            recordGun(isLandscape, (recordBallSuccess) -> {
                this.recordGunSuccess = recordBallSuccess;
                recordResultDeal(2);
            });
        }
    }

    private boolean isLocalMonitor;
    protected WeakReferenceHandler mLocalHandler;

    protected boolean mRecording;

    protected void initRecord(boolean isLandscape) {
        // Listening on channel 0 is stopped before recording is stopped, and only when sound is
        // on.
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(isLandscape);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    private Boolean isTalkSimplex; //是否为单工对讲

    private int presetHeight;
    List<PresetPositionBean> presetPositionList;
    List<PresetPositionBean> multiplePresetPositionListSecond;


    private Handler mP2PHandler;

    private StatusManager mStatusManager;
    private String mDevUID;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private ViewStub mOfflineViewStub;

    boolean showOverexposure;
    boolean showOverexposureGun;
    private int fourAvChannel;
}
