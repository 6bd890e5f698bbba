package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.Cam720LandSelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.Cam720SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live player for a device with a ball lens and a gun lens, shown on up to three monitors, with an
 * optional four-picture mode. In four-picture mode most lifecycle and recording work takes a
 * separate path.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = GunBallCameraPlayerNewThreeActivity.class.getSimpleName();
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;
    //是否正在讲话
    private boolean mSpeaking;
    // 是否为本地监控
    private boolean isLocalMonitor;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private StatusManager mStatusManager;
    private Cam720LandSelectQualityPopup selectQualityPopup1;
    private Cam720SelectQualityPopup selectQualityPopup;
    private int curQuality;
    private int mTmpDefinition;
    protected boolean mRecording;          //是否正在录屏
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;         //是否单工对讲
    private boolean mIsInit;
    ConfirmOrCancelDialog cloudStorageDialog;
    private int presetHeight;
    /**
     * 0 records both lenses, 1 records only the ball lens, and any other value records only the
     * gun lens. onPause also restores the layout when this is not 0.
     */
    private int isShowFullScreen;//判断是点击的哪一个摄像头。

    private ThreadTimer mThreadShowRecordTime;
    private boolean isTomeout;
    List<PresetPositionBean> presetPositionList;
    PresetFunction mPresetFunction;

    private int fourAvChannel;//四画面时用于判断是球机("0")还是枪机（"1"）

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Only one of these dialogs is shown at a time. The back key leaves it open.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.language_code_1745), getString(R.string.language_code_259), getString(R.string.language_code_139), getString(R.string.language_code_135));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();

    }


    /**
     * Does nothing without device info or a cloud storage display value. An "OLD_CS" type, matched
     * case-insensitively, opens CloudCardActivity with page_type "2". Any other type sets the buy
     * guide to "OPEN" before routing.
     */
    protected void toBuyCloudActivity() {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // 设备云存储状态为老版云服务
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, 0, false);
            }
        }
    }

    public void cardClick(View v) {
        Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, GunBallSdPlaybackNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        // Request code 6 identifies this launch when its result comes back.
        startActivityForResult(intent, 6);
    }

    /**
     * 预置位
     */
    public void presetClick(View v) {
        // Ignored in full screen and while not live. The PTZ panel stays visible until the popup's
        // close callback hides it.
        if (binding.getFullScreen()) return;
        //检查权限
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 102)) {
            if (!mStatusManager.getLivingStatus()) return;
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
                binding.rlBallPtzControl.setVisibility(View.GONE);
            });
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowMediaController(false);
        }
    }

    /**
     * 巡航设置
     */
    public void cruiseSetClick(View v) {
        // Falls back to the list last filled by onResponse when the preset function has none.
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
    }

    //获取预置位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        Log.i(TAG, "获取预置位");
        if (event != null && event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();
            // The list is cleared in place, so anyone holding this reference sees the new
            // contents.
            presetPositionList.clear();
            for (int i = 0; i < ptz_coordinate.size(); i++) {
                String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
                PresetPositionBean bean = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(), ptz_coordinate.get(i).getName(), presetSnapshotPath);
                presetPositionList.add(bean);
            }
            PresetPositionBean bean = new PresetPositionBean(-1, "add", "");
            presetPositionList.add(0, bean);
        }
    }

    /**
     * The waiting dialog and the timeout are started before any stream is asked to record, so a
     * start that never answers is still covered.
     */
    private void startRecord(boolean biz_source) {
        Log.i(TAG, "isShowFullScreen = " + isShowFullScreen);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        // In four-picture mode only one stream is recorded. A binocular device picks the ball lens
        // when fourAvChannel is 0 and the gun lens otherwise. Any other device always records the
        // ball lens.
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            boolean b = DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            if (b) {
                Log.e(TAG, "四画面开始录屏，球机和枪机");
                if (this.fourAvChannel == 0) {
                    recordBall(biz_source, recordBallSuccess -> {
                        this.recordBallSuccess = recordBallSuccess;
                        recordResult();
                    });
                } else {
                    //录制枪机
                    recordGun(biz_source, recordGunSuccess -> {
                        this.recordGunSuccess = recordGunSuccess;
                        recordResult();
                    });
                }
            } else {
                Log.e(TAG, "四画面开始录屏，球机");
                recordBall(biz_source, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            }
        } else {
            // Both lenses record here, and both callbacks report through recordResultDeal(2)
            // rather than recordResult.
            if (isShowFullScreen == 0) {
                recordBall(biz_source, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResultDeal(2);
                });
                //录制枪机1
                recordGun(biz_source, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResultDeal(2);
                });
            } else if (isShowFullScreen == 1) {
                recordBall(biz_source, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else {
                //录制枪机1
                recordGun(biz_source, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            }
        }
    }

    private void stopRecording(boolean biz_source) {
        // Message 512 is removed first, so a pending one cannot fire after recording has stopped.
        mLocalHandler.removeMessages(512);
        mRecording = false;
        // Only the streams whose start reported success are stopped.
        if (recordBallSuccess) {
            //停止球机
            stopRecordBall();
        }
        if (recordGunSuccess) {
            //停止枪机
            stopRecordGun();
        }
        //录制失败结果处理
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.language_code_2690).toString());
        } else {
            if (biz_source) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.language_code_2187).toString());
            }
        }
        // join blocks the calling thread until the timer thread ends. If it is interrupted, the
        // reference is kept and is not cleared.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 关停 录音和录屏
     */
    protected void initRecord(boolean biz_source) {
        // Sound is stopped before recording. The binding's recording flag is reset even when
        // nothing was being recorded.
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(biz_source);
        }
        binding.setRecording(false);

    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 关闭/开启声音
     */
    protected void changeSoundVolume(boolean isShow) {
        if (binding.getIsOpenSound()) {
            if(isShow)ToastUtil.showToast(getString(R.string.language_code_2433));
            stopListening(0);
        } else {
            if(isShow)ToastUtil.showToast(getString(R.string.language_code_2432));
            startListening(mCamera, 0, true);
        }
    }

    private Runnable mAudioStartOvertime;

    /**
     * Arms a 5 second audio start timeout. removeAudioOvertime cancels it.
     */
    public void startListening(P2PCamera cam, int avChannel, boolean isListening) {
        Log.i(TAG, "开始监听, avChannel = " + avChannel + ", isListening = " + isListening);
        cam.TK_startSoundToPhone(avChannel, isListening);
        if (mP2PHandler != null) mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            Log.i(TAG, "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    /**
     * 停止监听声音
     */
    protected void stopListening(int avChannel) {
        // The stop call runs on the UI thread, but the sound flag is cleared one second later.
        // Without a handler the flag is never cleared here.
        runOnUiThread(() -> {
            Log.i(TAG, "停止监听");
            mCamera.TK_stopSoundToPhone(avChannel);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setIsOpenSound(false);
                }, 1000);
            }
        });
    }

    public void voiceIntercom(boolean showTip) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if(showTip)ToastUtil.showToast(getString(R.string.language_code_2433));
                stopListening(0);
                stopSpeaking();
            } else {
                // The whistling warning is shown only once, only with showTip, and never during a
                // touch call. That call returns without starting speech, so the user has to ask
                // again.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall) {
                    //开启声音，保持打开状态的时候不提示啸叫
                    if(showTip) {
                        showWhistlingNoiseDialog();
                        return;
                    }
                }
                if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    if(showTip)ToastUtil.showToast(getString(R.string.language_code_2432));
                    startSpeaking();
                } else {
                    // If permission is denied during a touch call, the touch-call state is reset
                    // and simplex mode is read again.
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), android.widget.Toast.LENGTH_SHORT);
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Simplex devices never start sending audio from here, and mSpeaking stays false.
        if (isTalkSimplex) return;
        mSpeaking = true;
        mCamera.TK_startSoundToDevice(0);
    }

    protected void stopSpeaking() {
        // The mSpeaking guard makes a repeated call do nothing.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        // When four-picture mode is selected, only the base class pause runs and no stream is
        // stopped.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }
        Log.v(TAG, "---onPause");
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        removeLivingCountDown();
        mIsInit = false;
        if (mCamera != null) {
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
        }
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        // The prepare flags are cleared so the monitors are set up again on the next start.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        //切分屏时返回原布局
        if (getResources().getConfiguration().orientation != 2 && isShowFullScreen != 0) {
            returnBackUi();
        }
        isTomeout = false;
        hideSleepStateUI();
        super.onPause();
        // destroy_2 runs after the base pause and only when the activity is finishing.
        if (isFinishing()) {
            destroy_2();
        }
    }


    @Override
    protected void onResume() {
        if (binding.getFourSelected()) {
            // Four-picture items are reloaded only in full screen after a disconnect. Null entries
            // are skipped.
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        } else {
            super.onResume();
        }
        Log.v(TAG, "---onResume, mIsInit = " + mIsInit);
        // The listener is registered and playback starts only while mIsInit is false. Because it
        // is reset right after, every later resume does both again.
        if (mIsInit == false) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();
            livePlayClick(true);
        }
        mIsInit = false;
        startLiveTimeOut();
    }

    private void reloadFourCamera() {
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean data = mCameraList.get(i);
            if (data != null) {
                fourAdapter.updateData(data, i);
            }
        }
    }

    private void updateSpeakingUI(boolean mSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;
                if (!isTalkSimplex) {
                    binding.setIntercom(mSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    private void showWhistlingNoiseDialog() {
        // The preference is cleared before the dialog shows, so the dialog appears only once
        // across launches.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog dialog = new WhistlingNoiseDialog(this);
        dialog.show();
    }

    void selectQuality(NewDeviceInfo deviceInfo) {
        if (binding.getFullScreen()) {//横屏选择清晰度
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new Cam720LandSelectQualityPopup(this);
                selectQualityPopup1.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });
            }
            // The landscape popup has its auto option refreshed on every open. The portrait popup
            // sets it only when the popup is first created.
            if (DeviceConfig.supportClarityAuto(deviceInfo)){
                selectQualityPopup1.isAuto(true);
            }else {
                selectQualityPopup1.isAuto(false);
            }
            selectQualityPopup1.showAndSelect(curQuality, binding.tvQuality);
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new Cam720SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(quality);
                });
                if (DeviceConfig.supportClarityAuto(deviceInfo)){
                    selectQualityPopup.isAuto(true);
                }else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);
        }
    }

    private void setCameraQuality(int quality) {
        // Choosing the current quality does nothing. Only 1, 2, 3 and 6 are sent to the device,
        // while any other value is only kept in mTmpDefinition.
        if (quality == curQuality) return;
        mTmpDefinition = quality;
        if (quality == 3) {
            setPreviewDefinition(3);
        }
        if (quality == 1) {
            setPreviewDefinition(1);
        }
        if (quality == 2) {
            setPreviewDefinition(2);
        }
        if (quality == 6) {
            setPreviewDefinition(6);
        }
    }


    /**
     * 设置预览清晰度
     *
     * @param definition 清晰度
     */
    public void setPreviewDefinition(int definition) {
        // In four-picture selection, every stream is stopped, the stream request goes to channel
        // 0, and display restarts after 500 ms. The return skips changeQualityRunnable.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            Log.i(TAG, "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.language_code_2541));
            mCamera.TK_stopShow(); //停止所有画面
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition);
            if (mP2PHandler != null) mP2PHandler.postDelayed(this::startShow, 500L);
            return;
        } else {
            if (mCamera != null) {
                setupLoadingWidget();
                mCamera.TK_stopShow(0);
                binding.softMonitor.TK_deattachCamera();
                mCamera.TK_stopShow(1);
                binding.softMonitor2.TK_deattachCamera();
                binding.softMonitor3.TK_deattachCamera();
                mCamera.commandSetStreamReq(0, (byte) definition);
            }
        }
        if (mP2PHandler != null) {
            // Removing the callback before posting means several changes within 500 ms run
            // changeQualityRunnable only once.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private final Runnable changeQualityRunnable;

    private void queryFlowPkg() {
        // Both UID and ICCID are required. A successful query reposts queryFlowPkgRunnable after
        // 600000 ms, which is 10 minutes.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // Incremented before the call, so the first query sends times = 1.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if(mP2PHandler != null) mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if(mP2PHandler != null) mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        }
    }
    //流量查询次数
    int times;
    Runnable queryFlowPkgRunnable;
}
