package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity
        implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    private boolean isLocalMonitor;
    Map<String, Boolean> mMap;

    private String authKey;
    private Handler mP2PHandler;
    private P2PCommander mP2PCommander;
    private StatusManager mStatusManager;

    protected WeakReferenceHandler mLocalHandler;

    private String mDevUID;

    private AppCompatTextView mOfflineHelpTipTv,mOfflineTimeTv;
    PresetFunction mPresetFunction;
    Runnable tryConnectRunnable;

    private PlayLoadingView mPlayerLoadingView;
    private boolean isTomeout;
    int status;
    private OutOfTrafficView outOfTrafficView;
    private int retryCount;
    int multipleMotorsDoubleType;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;

    private void connect() {
        // The auto wake-up is set up before every connect, including the delayed reconnects.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Local monitoring logs in as "user". Otherwise "admin" is used, with authKey passed only
        // when it is non-empty.
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user",
                    mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin",
                        mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin",
                        mDeviceInfo.getDevicePasswd());
            }
        }
        LogUtil.e("GunBallNewActivity","requestVideoOnConnect:" + requestVideoOnConnect);
        // Channels 0 and 1 are both started, one for each of softMonitor and softMonitor2.
        // requestVideoOnConnect picks the TK_start overload.
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
            mCamera.TK_start(1, 0, true);
        } else {
            mCamera.TK_start(0);
            mCamera.TK_start(1);
        }
    }

    private void removeTryConnect() {
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

    int progress;
    Runnable wakeRunnable;

    boolean requestVideoOnConnect;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent response) {
        // Events are handled only while this activity is on top and has an authKey. Otherwise they
        // are dropped entirely, and mMap is not updated.
        if(AppUtil.isTopActivity(this)){
            if(TextUtils.isEmpty(authKey)){
                return;
            }
        }else{
            return;
        }
        if(response != null && response.getStatus() == 0){
            LogUtil.i("GunBallNewActivity","fromId = " + response.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            // Every device's online state is recorded in mMap before the event is filtered down to
            // this device.
            mMap.put(response.getFrom_id(),response.getDevice_status() == 1);
            if(!response.getFrom_id().equals(mDeviceInfo.getDeviceid())){
                return;
            }
            status = response.getDevice_status();
            LogUtil.i("GunBallNewActivity","订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
            if(status == 1){
                // Live play starts only when it is not already running and the loading view is
                // hidden, so repeated status 1 events do not start it twice.
                if(!mStatusManager.getLivingStatus()&&mPlayerLoadingView.getVisibility() != View.VISIBLE){
                    livePlayClick(!binding.getIsSleep());
                }
            }else if(status == 0){
                // A status of 0 switches to the sleep UI only after isTomeout is set.
                if(isTomeout){
                    setSleep();
                }
            }else{
                setOffline();
                setOfflineUI();
            }
        }
    }

    private void reconnect() {
        LogUtil.i("GunBallNewActivity", "进行重连 retryCount = " + retryCount);
        // At most two reconnects are made. retryCount is not reset in this method.
        if (retryCount < 2) {
            // The old session is closed first, and the new connect runs 500 ms later with
            // requestVideoOnConnect cleared.
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVideoOnConnect = false;
                    connect();
                }
            }, 500);
        }
    }

    Runnable runnable;
    private void delayUnattendedDialog() {
        if(DeviceConfig.supportPlayStop(mDeviceInfo)){
            LogUtil.i("GunBallNewActivity", "延时加载无人值守时弹出Dialog提示");
            // Removing before posting restarts the countdown. 15*60*1000 = 900000 ms, which is 15
            // minutes. Nothing is scheduled while runnable is null.
            if(mLocalHandler != null && runnable != null){
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable,15*60*1000);
            }
        }
    }

    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        // Both monitors are detached before the camera is disconnected.
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
        if(mPresetFunction != null){
            mPresetFunction.onDestroy();
        }
    }

    private void setSleep() {
        LogUtil.i("GunBallNewActivity", "设备休眠");
        // The sleep state disconnects and hides the loading and play views. It shows the wake
        // button with its progress bar hidden, so the user can wake the device.
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        showDeviceOffline(false);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if(mPresetFunction != null){
            mPresetFunction.onDestroy();
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        showDeviceOffline(true);
        setOfflineTime();
    }

    private void setOfflineTime(){
        // The MQTT offline time is a millisecond value stored as a string. If it cannot be parsed,
        // the exception is caught and the text is left unchanged.
        if(!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())){
            try {
                String offlineTime = TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                if(mOfflineTimeTv != null){
                    mOfflineTimeTv.setText(getString(R.string.language_code_178)+": "+offlineTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // An empty offline time shows the alternative string instead of a timestamp.
            if(mOfflineTimeTv != null){
                mOfflineTimeTv.setText(getString(R.string.language_code_176));
            }
        }
    }

    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        // One snapshot is loaded for each monitor. When no bitmap is found, the default drawable
        // is used as the background.
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID),
                ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String headPath) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap headBitmap) {
                        LogUtil.i("GunBallNewActivity", "mPlayerBgBitmap = " + headBitmap);
                        if (headBitmap != null) {
                            binding.ivPlayerThumb.setImageBitmap(headBitmap);
                        } else {
                            binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                        }
                    }
                });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID),
                ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String headPath) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap headBitmap) {
                        LogUtil.i("GunBallNewActivity", "mGunPlayerBgBitmap = " + headBitmap);
                        if (headBitmap != null) {
                            binding.ivPlayerThumb2.setImageBitmap(headBitmap);
                        } else {
                            binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                        }
                    }
                });
    }

    private void initEvent() {
        binding.llCapture.setOnClickListener(v -> capture());
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean rendererInit) {
                super.monitorIsReady(avChannel, rendererInit);
                // The prepare flag is set before the view is shown, and it is set separately for
                // each monitor. The second monitor also marks gunIsLoadSuccess.
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean rendererInit) {
                super.monitorIsReady(avChannel, rendererInit);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        // Returning true consumes every touch after forwarding it to the monitor.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });

        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean isOnTouch) {
                mLinkageViewIsOnTouch = isOnTouch;
                // The media controller stays hidden while the linkage view is being touched and
                // comes back on release.
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

            @Override
            public void linkagePicIsOnBottom(boolean bottom) {
                mLinkageViewIsBottom = bottom;
            }
        });

        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick(true));
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick(false));

        // The empty listener makes the controller bar clickable, so taps on it do not fall through
        // to the views underneath.
        binding.linVideoController.setOnClickListener(v -> {});
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreenPre());
        binding.ivSound.setOnClickListener(v -> {
            // The click is ignored when CommonUiHelper.interruptOverClick() returns false.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });
        setVoiceIntercom();
        binding.tvQuality.setOnClickListener(v -> {
            // In four-selected mode, quality is chosen for the device bean looked up by the camera
            // UID rather than for mDeviceInfo.
            if (binding.getFourSelected()) {
                selectQuality(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            } else {
                selectQuality(mDeviceInfo);
            }
        });
        binding.ivDeviceSetting.setOnClickListener(v -> startSettingActivity());

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // 22 is the request code used for the share screen result.
            startActivityForResult(intent, 22);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
            }
        });

        if (mOfflineHelpTipTv != null) {
            mOfflineHelpTipTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(GunBallCameraPlayerNewActivity.this));
        }

        initSpeakVolume();
        initFakePTZ();

        binding.linLiveContent2Configurable.setOnChildClickListener(position -> {
            // Child clicks do nothing while live view is disabled or in four-selected mode.
            if (!binding.getLiveEnable()) {
                return;
            }
            if (binding.getFourSelected()) {
                return;
            }
            // Position 1 swaps the two windows. Every other position switches the video stream.
            if (position == 1) {
                switchWindows();
                return;
            }
            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            switchVideoStream();
            // With multipleMotorsType 2, the double type toggles between 1 and 2. Any other value
            // is left as it is.
            if (binding.getMultipleMotorsType() == 2) {
                switch (binding.getMultipleMotorsDoubleType()) {
                    case 1:
                        binding.setMultipleMotorsDoubleType(2);
                        break;
                    case 2:
                        binding.setMultipleMotorsDoubleType(1);
                        break;
                }
            }
        });

        outOfTrafficView.setOnClickListener(view -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.language_code_550), "0",
                    getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance()
                    .checkValueAddPage(bundle, GunBallCameraPlayerNewActivity.this, null);
        });

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewActivity","onSeeking,progress = " + seekParams.progress);
                // Maps seek progress 0..100 to a zoom of 1..10, e.g. 0 gives 1, 9 gives 1, 10
                // gives 2 and 95 gives 10. 100 is pinned to 10 because 100 / 10 + 1 would give 11.
                zoom = seekParams.progress == 100 ? 10 : (seekParams.progress / 10 + 1);
                binding.zoomTv.setVisibility(View.VISIBLE);
                String zoomStr = zoom + "X";
                binding.zoomTv.setText(zoomStr);
                binding.zoomMultipleTv.setText(zoomStr);
                binding.zoomIconTvLand.setText(zoomStr);
                binding.setZoomNum(zoom);
                // Both the portrait and landscape seek bars are kept at the same progress,
                // whichever one is dragged.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if(mP2PHandler != null){
                    // Each movement drops the pending 4628 message and posts it again, so it fires
                    // only 3 s after the last change.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628,3000L);
                }
            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity","zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });

        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int zoom;
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Same mapping as the portrait bar: progress 0..100 gives zoom 1..10, with 100
                // pinned to 10.
                zoom = seekParams.progress == 100 ? 10 : (seekParams.progress / 10 + 1);
                binding.zoomTv.setVisibility(View.VISIBLE);
                String zoomStr = zoom + "X";
                binding.zoomTv.setText(zoomStr);
                binding.zoomMultipleTv.setText(zoomStr);
                binding.zoomIconTvLand.setText(zoomStr);
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if(mP2PHandler != null){
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628,3000L);
                }
            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity","zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(v->{
            binding.setIsShowZoom(!(binding.zoomLayout.getVisibility() == View.VISIBLE));
        });
        binding.zoomIconLayoutLand.setOnClickListener(v->{
            binding.setIsShowZoom(!(binding.zoomLayoutLand.getVisibility() == View.VISIBLE));
        });

        binding.zoomKnowTv.setOnClickListener(v-> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            // Live status is set to true only after the zoom guide has been dismissed.
            setLiveStatus(true);
        });
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // 唤醒设备
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(1);
            if(mP2PHandler != null){
                mP2PHandler.postDelayed(wakeRunnable,0);
            }
        });
        // mPresetFunction is dereferenced without a null check, so it must already be set whenever
        // zoom is supported.
        if(binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int focalPoint,boolean finish) {
                    LogUtil.d("helloTAG", "聚焦->"+focalPoint);
                    // Maps focal point 1..10 onto progress 0..100. Multiplying before dividing
                    // keeps precision: 1 gives 0, 5 gives 400 / 9 = 44 (zoom 5), and 10 gives 100.
                    int progress = (focalPoint-1)*10*10/9;
                    int zoom = 1;
                    LogUtil.i("helloTAG",  "onSeeking,progress = " + progress);
                    zoom = progress == 100 ? 10 : (progress / 10 + 1);
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    String zoomStr = zoom + "X";
                    binding.zoomTv.setText(zoomStr);
                    binding.zoomMultipleTv.setText(zoomStr);
                    binding.zoomIconTvLand.setText(zoomStr);
                    // The zoom number shown here is the raw focal point, not the zoom derived from
                    // progress.
                    binding.setZoomNum(focalPoint);
                    binding.zoomSeekBar.setProgress(progress);
                    binding.zoomSeekBarLand.setProgress(progress);
                    if(mP2PHandler != null){
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628,3000L);
                    }
                    // The command is sent only when the preset view reports the change as
                    // finished.
                    if(finish){
                        mP2PCommander.setZoomThree(zoom);
                    }

                }
            });
        }
    }
}
