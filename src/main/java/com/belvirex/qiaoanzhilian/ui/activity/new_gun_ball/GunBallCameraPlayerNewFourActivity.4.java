package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Player screen for a device with three video channels, one per soft monitor; it also handles the
 * offline, sleep and traffic-exhausted states and zoom control.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private boolean isChangeWindow ;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;

    private OutOfTrafficView outOfTrafficView;
    private Handler mP2PHandler;
    private int retryCount;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private String mDevUID;
    private boolean zoomClick;
    private PlayLoadingView mPlayerLoadingView;
    private P2PCommander mP2PCommander;
    PresetFunction mPresetFunction;

    DecimalFormat decimalFormat;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    int progress;
    Runnable wakeRunnable;

    protected WeakReferenceHandler mLocalHandler;

    private void reconnect(){
        LogUtil.i("GunBallNewFourActivity","进行重连 retryCount = "+retryCount);
        // At most two reconnect attempts; retryCount is only increased here, so after the second
        // attempt further calls only log.
        if(retryCount<2) {
            // Disconnects first so connect() starts from a closed session; the 500 ms delay gives
            // the disconnect time before reconnecting.
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            },500);
        }
    }


    private void setOffline() {
        LogUtil.i("GunBallNewFourActivity","setOffline()");
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        // All three monitors are detached before the camera disconnects, so none keeps rendering
        // from a closed session.
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
        // Null check because the preset helper may not exist on this screen.
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Puts the screen into the sleep state, with the wake button shown and the progress bar hidden
     * until the user taps wake.
     */
    private void setSleep() {
        LogUtil.i("GunBallNewFourActivity","设备休眠");
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
    }
    private void setOfflineTime() {
        // An empty offline time shows the generic text; a value that fails to parse as a long is
        // logged and leaves the previous text in place.
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String formatTime = TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + formatTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }

    }

    /**
     * Loads the last snapshot for each of the three windows; if a snapshot bitmap is null, that
     * window falls back to the default background.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);

        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg( mainSnapshotParentPath, width, height,new MyBitmapUtil.HeadPathListener() {
            @Override public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if(bitmap!=null){
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                }else{
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        String thumbFileName2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);

        MyBitmapUtil.getItemBg(thumbFileName2, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewFourActivity","mGunPlayerBgBitmap = "+bitmap);
                if(bitmap!=null){
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                }else{
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }

            }
        });

        String thumbFileName3 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        MyBitmapUtil.getItemBg(thumbFileName3, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewFourActivity","mGunPlayerBgBitmap = "+bitmap);
                if(bitmap!=null){
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                }else{
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }

            }
        });
    }


    /**
     * 初始化播放器相关事件
     */
    private void initEvent() {
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int i, boolean b) {
                super.monitorIsReady(i, b);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int i, boolean b) {
                super.monitorIsReady(i, b);
                softMonitorPrepare2 = true;
                // Either secondary window becoming ready counts as a successful load for
                // gunIsLoadSuccess.
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int i, boolean b) {
                super.monitorIsReady(i, b);
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(2);
            }
        });
        // Returning true consumes every touch so the monitor handles its own gestures and nothing
        // beneath it reacts.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        binding.softMonitor3.setOnTouchListener((v, event) -> {
            binding.softMonitor3.onTouch(v, event);
            return true;
        });

        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean onTouch) {
                mLinkageViewIsOnTouch = onTouch;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }

            }

            @Override
            public void linkagePicIsOnBottom(boolean onBottom) {
                mLinkageViewIsBottom = onBottom;
            }
        });

        binding.cameraScrollLayout.setOnTouchListener((v, event) -> {
            // In full screen the touch is consumed so the scroll layout cannot move; otherwise it
            // is passed on.
            if (binding.getFullScreen()) {
                //当全屏时屏蔽滑动
                return true;
            }

            return false;
        });

        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick(true));
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick(false));
        binding.softMonitor3.OnSingleClickListener(() -> softMonitorClick(false));

        binding.softMonitor.OnDoubleClickListener(() -> cameraDoubleClick(0));
        binding.softMonitor2.OnDoubleClickListener(() -> cameraDoubleClick(1));
        binding.softMonitor3.OnDoubleClickListener(() -> cameraDoubleClick(2));
        // An empty click listener still makes the controller area absorb taps, so they do not
        // reach the video views under it.
        binding.linVideoController.setOnClickListener(v -> {
            //Do nothing
        });

        //取消全屏。
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreenPre());

        setVoiceIntercom();
        // 设备设置按钮
        binding.ivDeviceSetting.setOnClickListener(v -> startSettingActivity());

        // 设备分享
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(GunBallCameraPlayerNewFourActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });

        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(this));

        //音量。
        initSpeakVolume();
        initFakePTZ();

        binding.linLiveContent2Configurable.setOnChildClickListener(i -> {
            // Taps are ignored while live is off or in four-window mode; in full screen a tap only
            // toggles the controls, and a visible play button takes the tap instead.
            if(!binding.getLiveEnable()|| binding.getFourSelected()){
                return;
            }
            if(binding.getIsShowFullScreen()!=0) {
                softMonitorClick(false);
                return;
            }

            if(binding.playBtnLayoutGun.getVisibility() == View.VISIBLE){
                binding.playBtnLayoutGun.performClick();
                return;
            }
            LogUtil.i("GunBallNewFourActivity","i= "+i);
            if (i == 1) {
                switchWindows();
            } else {
                // After the window layout changes, all three monitors are reattached to the
                // channels in windowChannel and every channel is restarted, so monitor and stream
                // order stay matched.
                if (CommonUiHelper.interruptOverClick(false)) {
                    isChangeWindow = true;
                    ToastUtil.showLong(getResources().getString(R.string.language_code_2830));
                    stopShow();
                    changeWindowType(i);
                    binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0]);
                    binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1]);
                    binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2]);
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                    mCamera.TK_startShow(2, true, isRunSoft, false);

                    if(mP2PHandler!= null) {
                        // The names are refreshed 1.5 seconds later and only in full screen.
                        mP2PHandler.postDelayed(() -> {
                            //延迟刷新名字。
                            if (binding.getFullScreen()) {
                                binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                                binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                                binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
                            }

                        }, 1500);
                    }
                    int channel = windowChannel[0];

                    // Ball full screen is flagged only when channel 0 is in the first window.
                    binding.setBallFullScreen(windowChannel[0] == 0);

                }
            }
        });

        // Opens the value-added purchase page for the flow card when traffic has run out.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                    getString(R.string.language_code_550), "0",
                    getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;//放大倍数
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewFourActivity","onSeeking,progress = "+seekParams.progress);
                // Progress 100 is pinned to 10X because the general formula would give 11X;
                // otherwise every 10 steps add 1X, e.g. 0..9 give 1X and 95 gives 10X.
                if(seekParams.progress == 100){
                    zoom = 10;
                }else{
                    zoom = seekParams.progress/10+1;

                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom+"X");
                binding.zoomMultipleTv.setText(zoom+"X");
                binding.zoomIconTvLand.setText(zoom+"X");

                binding.setZoomNum(zoom);
                // Both seek bars are set to the same progress so the portrait and landscape
                // controls always show one value.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if(mP2PHandler!=null) {
                    // Removing before posting keeps only one pending 4628 message, so it fires 3
                    // seconds after the last change rather than once per step.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity","zoom = "+ zoom);
                // Sends the zoom kept from the latest onSeeking call, so the device only gets the
                // final value when the drag ends.
                mP2PCommander.setZoomThree(zoom);
            }
        });
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Same mapping and syncing as the portrait seek bar; the two listeners must stay
            // identical or the bars will disagree.
            int zoom;//放大倍数
            @Override
            public void onSeeking(SeekParams seekParams) {
                if(seekParams.progress == 100){
                    zoom = 10;
                }else{
                    zoom = seekParams.progress/10+1;

                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom+"X");
                binding.zoomMultipleTv.setText(zoom+"X");
                binding.zoomIconTvLand.setText(zoom+"X");

                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if(mP2PHandler!=null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity","zoom = "+ zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });


        binding.zoomMultipleLayout.setOnClickListener(v -> {
            zoomClick = true;
            // Toggles the zoom panel against its current visibility; zoomClick records that the
            // toggle came from the user.
            binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
        });


        binding.zoomIconLayoutLand.setOnClickListener(v -> {
            zoomClick = true;
            binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);

        });

        binding.zoomKnowTv.setOnClickListener(v->{
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
            showMediaController();
        });


        //唤醒 设备休眠的控件点击事件
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            // Wake progress starts at 1 and wakeRunnable is posted with no delay so it runs on the
            // handler at once.
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(progress);
            if(mP2PHandler != null) {
                // Only posted when mP2PHandler exists; without it the progress bar is shown but
                // never advances.
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });

        // mPresetFunction must be set before initEvent when zoom is supported, or this line
        // throws.
        if(binding.getSupportZoom()){
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int focalPoint, boolean setDev) {
                    // Integer math with multiply before divide maps focal point 1..10 onto
                    // progress 0..100, e.g. 5 gives 400/9 = 44, which the next step turns into 5X.
                    int progress = (focalPoint-1)*10*10/9;
                    LogUtil.i("helloTAG", "onSeeking,progress = " + progress);
                    int zoom = 10;
                    if (progress == 100) {
                        zoom = 10;
                    } else {
                        zoom = progress / 10 + 1;
                    }
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(zoom + "X");
                    binding.zoomMultipleTv.setText(zoom + "X");
                    binding.zoomIconTvLand.setText(zoom + "X");

                    // The zoom number takes the focal point directly; for 1..10 it equals the
                    // computed zoom.
                    binding.setZoomNum(focalPoint);
                    binding.zoomSeekBar.setProgress(progress);
                    binding.zoomSeekBarLand.setProgress(progress);
                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }

                    // setDev decides whether the new zoom is also sent to the device or only
                    // shown.
                    if(setDev){
                        mP2PCommander.setZoomThree(zoom);
                    }
                }
            });
        }


        // Maximum pinch scale is 5, or 10 for the package that CommonManager.isCowelf matches.
        int maxRate = 5;
        if(CommonManager.isCowelf(getPackageName())){
            maxRate = 10;
        }
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        // US symbols make the decimal separator always '.', whatever the device locale;
        // decimalFormat must be created before initEvent runs.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        decimalFormat.setDecimalFormatSymbols(symbols);
        // Each monitor reports scale changes to its own listener so the three windows are tracked
        // separately.
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);

    }
}
