package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Player for a three-monitor camera (softMonitor, softMonitor2, softMonitor3). Portrait
 * double-taps switch between the split view and views with fewer monitors. isShowFullScreen
 * records which view is shown.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    String TAG = GunBallCameraPlayerNewThreeActivity.class.getSimpleName();

    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private P2PCommander mP2PCommander;
    /**
     * 双击是否全屏
     */
    private int isShowFullScreen;
    private int playerHeight;
    private Handler mP2PHandler;
    private OutOfTrafficView outOfTrafficView;

    int progress;
    DecimalFormat decimalFormat;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    Runnable wakeRunnable;

    private void initEvent() {
        binding.ivCapture.setOnClickListener(view -> capture());
        binding.ivCaptureNew.setOnClickListener(view -> capture());
        binding.ivCaptureLand.setOnClickListener(view -> capture());
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelIndex, boolean success) {
                super.monitorIsReady(channelIndex, success);
                // The ready flag is set whether success is true or false.
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelIndex, boolean success) {
                super.monitorIsReady(channelIndex, success);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelIndex, boolean success) {
                super.monitorIsReady(channelIndex, success);
                softMonitorPrepare3 = true;
                showSoftMonitorView();
            }
        });
        // Returning true consumes every touch, so the monitor's own onTouch handles all gestures
        // and no parent view sees them.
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
        binding.ivSound.setOnClickListener(view -> {
            // When interruptOverClick returns false the click is dropped and the volume is left
            // unchanged.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });

        binding.ivSoundLand.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });

        binding.ivSoundNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUiHelper.interruptOverClick()) {
                    return;
                }
                changeSoundVolume(true);
            }
        });
        setVoiceIntercom();
        binding.tvQuality.setOnClickListener(view -> {
            // In four-selected mode the quality dialog uses the device bean looked up by the
            // camera UID instead of mDeviceInfo.
            if (binding.getFourSelected()) {
                selectQuality(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));

            } else {
                selectQuality(mDeviceInfo);
            }
        });
        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Request code 22 is what a result handler must match to receive the share screen's
            // result.
            startActivityForResult(intent, 22);
        });

        binding.ivFullScreen.setOnClickListener(view -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
            }
        });
        binding.tvOfflineHelp.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(GunBallCameraPlayerNewThreeActivity.this));

        binding.linFullScreen.setOnClickListener(view -> {
            // 全屏
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
            }
        });

        binding.ivCloseFullScreen.setOnClickListener(view -> cancelFullScreenPre());
        initSpeakVolume();
        initFakePTZ();
        outOfTrafficView.setOnClickListener(view -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(
                    mDeviceInfo, getString(R.string.language_code_550),
                    "0", getString(R.string.language_code_550),
                    mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallCameraPlayerNewThreeActivity.this, null);
        });

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.i(TAG, "onSeeking,progress = " + seekParams.progress);
                // Maps progress to a 1..10 zoom level: 0-9 gives 1, 35 gives 4, and 90-99 gives
                // 10. Progress 100 would give 11, so it is capped at 10 here.
                if (seekParams.progress != 100) {
                    zoom = seekParams.progress / 10 + 1;
                } else {
                    zoom = 10;
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                if (mP2PHandler != null) {
                    // Only one delayed 4628 message is kept, and every seek step restarts its 3000
                    // ms delay, so it fires 3 s after the last movement.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "zoom = " + zoom);
                // The zoom is sent to the device only when the drag ends, not on every seek step.
                // It sends the last value computed in onSeeking.
                mP2PCommander.setZoomThree(zoom);
            }
        });

        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Same 1..10 mapping and cap as the portrait seek bar. Keep both in step.
                if (seekParams.progress != 100) {
                    zoom = seekParams.progress / 10 + 1;
                } else {
                    zoom = 10;
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(view -> {
            binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
        });

        binding.zoomIconLayoutLand.setOnClickListener(view -> {
            binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
        });

        binding.zoomKnowTv.setOnClickListener(view -> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            // Dismissing the zoom guide also turns live status on.
            setLiveStatus(true);
        });

        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            //唤醒
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(progress);
            //最长唤醒时间
            if (mP2PHandler != null) {
                // A delay of 0 queues wakeRunnable on the handler instead of running it inline. If
                // mP2PHandler is null, nothing advances the progress bar.
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick();
        });

        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);

        binding.softMonitor3.OnSingleClickListener(this::softMonitorClick);

        // An empty listener still makes the view clickable, so taps on it do not fall through to
        // views behind.
        binding.linVideoController.setOnClickListener(view -> {
        });

        binding.softMonitor.OnDoubleClickListener(()->{
            Log.i(TAG, "双击了");
            // Double-tap layout changes apply only in portrait. In landscape only the initRecord
            // and layout work is skipped.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                initRecord(false);

                if (binding.linLiveContent2Configurable.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = (int) (playerHeight * 0.83) + playerHeight;

                } else {
                    isShowFullScreen = 1;
                    binding.linLiveContent2Configurable.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = playerHeight;
                }

                //调整云台缩放布局位置
                if (isShowFullScreen == 1) {//全屏
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.zoomLayoutPort.getLayoutParams();
                    marginLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(this, 54);
                    binding.zoomLayoutPort.setLayoutParams(marginLayoutParams);
                } else {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.zoomLayoutPort.getLayoutParams();
                    marginLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(this, 12);
                    binding.zoomLayoutPort.setLayoutParams(marginLayoutParams);
                }

                updateSelfView();
            }
        });

        binding.softMonitor2.OnDoubleClickListener(()->{
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                initRecord(false);

                // linLiveContent being GONE means a single-monitor view is showing, so this
                // double-tap goes back to the split view.
                if (binding.linLiveContent.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.linLiveContent.setVisibility(View.VISIBLE);
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                    binding.view2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    // Split height is one full player plus the 0.83-scaled second row. With
                    // playerHeight 600 this is 498 + 600 = 1098.
                    params.height = (int) (playerHeight * 0.83) + playerHeight;

                    updateSelfView();
                    binding.cameraOptionView.setLiveStatus(true, mDeviceInfo);

                } else {
                    isShowFullScreen = 2;
                    binding.linLiveContent.setVisibility(View.GONE);
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor3.setVisibility(View.GONE);
                    binding.view2.setVisibility(View.GONE);
                    //显示枪
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    // Single-monitor height. With playerHeight 600 this is (int)(600 * 0.83 * 2) =
                    // 996. The container and child below get the same height so the kept monitor
                    // fills it.
                    params.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params2.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                    params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params3.height = (int) (playerHeight * 0.83 * 2);

                    // The steering controls are hidden in single-monitor view, and live status is
                    // set without the device info.
                    binding.steeringWheelView.setVisibility(View.GONE);
                    binding.linSteer.setVisibility(View.GONE);

                    binding.cameraOptionView.setLiveStatus(true, false);

                }
                //初始化倍率框
                binding.softMonitor2.post(()-> binding.softMonitor2.transformVideo(true));
                initRateUI();
                binding.setShowFullType(isShowFullScreen);
            }
        });

        binding.softMonitor3.OnDoubleClickListener(()->{
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                initRecord(false);

                if (binding.linLiveContent.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.linLiveContent.setVisibility(View.VISIBLE);
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                    binding.view2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = (int) (playerHeight * 0.83) + playerHeight;

                    updateSelfView();
                    binding.cameraOptionView.setLiveStatus(true, mDeviceInfo);

                } else {
                    isShowFullScreen = 3;
                    binding.linLiveContent.setVisibility(View.GONE);
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor2.setVisibility(View.GONE);
                    binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                    binding.view2.setVisibility(View.GONE);
                    //显示球
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params2.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                    params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params3.height = (int) (playerHeight * 0.83 * 2);

                    binding.steeringWheelView.setVisibility(View.GONE);
                    binding.linSteer.setVisibility(View.GONE);

                    binding.cameraOptionView.setLiveStatus(true, false);

                }

                binding.softMonitor3.post(()-> binding.softMonitor3.transformVideo(false));
                initRateUI();
            }
            binding.setShowFullType(isShowFullScreen);
        });

        binding.linLiveContent.setOnChildClickListener(cur -> {
            Log.e(TAG, "点击切换小窗 cam1--" + cur);
            // Child taps are ignored while live is disabled or four-selected mode is on. cur == 1
            // swaps windows and any other value changes them.
            if (!binding.getLiveEnable() || binding.getFourSelected()) return;
            if (cur == 1) {
                switchWindows();
            } else {
                changeWindows();
            }
        });

        binding.linLiveContent2Configurable.setOnChildClickListener(cur -> {
            Log.e(TAG, "点击切换小窗 cam2--" + cur);
            if (!binding.getLiveEnable() || binding.getFourSelected()) return;
            if (cur == 1) {
                switchWindows();
            } else {
                changeWindows();
            }
        });
        initMonitorHeight();
        showPlayerDefaultBg();

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols( Locale.US);
        // Forces '.' as the decimal separator whatever the device locale is. decimalFormat must
        // already be assigned before initEvent runs.
        decimalFormat.setDecimalFormatSymbols(otherSymbols);

        // All three monitors share the same 5x zoom limit, and each reports scale changes to its
        // own listener.
        binding.softMonitor.setMaxRate(5f);
        binding.softMonitor2.setMaxRate(5f);
        binding.softMonitor3.setMaxRate(5f);

        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    private void initRateUI() {
        // Hides all three rate labels. It is called after every view switch so no stale rate stays
        // on screen.
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    /**
     * 返回(播放页)的操作
     * 切换到双屏
     */
    private void returnBackUi() {


        // Restores the split view from whichever mode isShowFullScreen holds. Mode 0 changes no
        // layout and only resets state.
        if (isShowFullScreen == 1) {
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            params.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();

        }else if (isShowFullScreen == 2) {
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            params.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
            // The rate text is cleared as well as hidden, so it starts empty the next time it is
            // shown.
            binding.tvRate2.setText("");
            binding.tvRate2.setVisibility(View.GONE);
            binding.softMonitor2.post(()-> binding.softMonitor2.transformVideo(true));

        }else if (isShowFullScreen == 3) {
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            params.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();

            binding.tvRate3.setText("");
            binding.tvRate3.setVisibility(View.GONE);
            binding.softMonitor3.post(()-> binding.softMonitor3.transformVideo(false));
        }

        initRecord(false);
        // Reset only after the branches above have read the old mode. setShowFullType then pushes
        // 0 to the binding.
        isShowFullScreen = 0;
        binding.setShowFullType(isShowFullScreen);
    }

    /**
     * Pushes the current isShowFullScreen into the binding, so callers must set the mode before
     * calling this.
     */
    private void updateSelfView() {
        setShareAccountUI();
        binding.setShowFullType(isShowFullScreen);
    }


    private boolean isGunShowFullScreen() {
        // True only when one monitor is shown alone (mode 2 or 3). Mode 1 does not count.
        return isShowFullScreen == 2 || isShowFullScreen == 3;
    }

}
