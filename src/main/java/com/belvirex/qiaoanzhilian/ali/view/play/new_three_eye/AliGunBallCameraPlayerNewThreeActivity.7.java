package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    private Activity mActivity;
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";

    private PlayerEntity mEntity;

    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;

    protected StatusManager mStatusManager;

    public int isShowFullScreen;

    //---------------------------音量---------------------------
    private int aiVolume;//麦克风音量
    private int aoVolume;//喇叭音量

    //---------------------------云台---------------------------
    private SteerWheelPop steerWheelPop;//方向键
    private ScheduledExecutorService scheduledExecutor;

    //---------------------------双镜头播放器---------------------------
    protected WeakReferenceHandler mLocalHandler;

    private PlayerAdapterNew mAdapter;

    private int playerHeight;

    private void initVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e(TAG, "aoVolume:" + aoVolume);
                // Both volumes go out in one write, so the speaker value sent here is the last one
                // loaded or set. If getDeviceVolume returned early it is still 0 and is sent as 0.
                aiVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });

        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e(TAG, "aiVolume:" + aiVolume);
                // Same as the microphone slider: the other slider's last known value is sent along
                // with this one.
                aoVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });
    }

    private void getDeviceVolume() {
        // Without the property the sliders keep their layout defaults and both fields stay 0.
        if (mEntity.mDeviceInfo.getAliInfo().getAliProperties() == null || mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() == null)
            return;
        CameraSpeakerPickupVolumeBean cameraSpeakerPickupVolumeBean = JSON.parseObject(mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue(), CameraSpeakerPickupVolumeBean.class);
        aiVolume = cameraSpeakerPickupVolumeBean.getAi_volume();
        aoVolume = cameraSpeakerPickupVolumeBean.getAo_volume();
        LogUtil.e("", "获取音量大小回调: " + "  麦克风音量：" + aiVolume + "  喇叭音量：" + aoVolume);
        // Only the touch-release callbacks send a write, so showing the loaded values here does
        // not push them back to the device.
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    public void setCameraPickVolume(String deviceID, int ai_volume, int ao_volume) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_764), true);
        Map<String, Object> items = new HashMap<>();
        Map<String, Object> cameraSpeakerPickupVolumeBean = new HashMap<>();
        cameraSpeakerPickupVolumeBean.put("ai_volume", ai_volume);
        cameraSpeakerPickupVolumeBean.put("ao_volume", ao_volume);
        // The property value is a JSON string nested in the items map, e.g.
        // CameraSpeakerPickupVolume -> "{"ai_volume":60,"ao_volume":80}".
        items.put("CameraSpeakerPickupVolume", String.valueOf(JSON.toJSON(cameraSpeakerPickupVolumeBean)));
        SettingsCtrl.getInstance().updateSettings(deviceID, items);
    }

    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int orientation) {
                updateAddOrSubtract(orientation);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) return;
                LogUtil.e(TAG, "upTurn");
                // 松手停止转动
                stopAddOrSubtract();
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });

        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });

        View viewPtz = binding.clBottom;
        ViewTreeObserver vto = viewPtz.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener first so this measurement runs once, not on every later
                // layout pass.
                viewPtz.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int linVoiceIntercomMeasuredWidth = viewPtz.getMeasuredWidth();
                int linVoiceIntercomMeasuredHeight = viewPtz.getMeasuredHeight();
                int steerWheelPopHeight = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 168);
                int margin = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 30);
                int btmMargin = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 20);
                int threshold = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 150);
                LogUtil.i(TAG, linVoiceIntercomMeasuredWidth + " " + (linVoiceIntercomMeasuredHeight - steerWheelPopHeight) + " " + threshold);
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    // 剩余高度不足时使用小尺寸云台
                    if (threshold > (linVoiceIntercomMeasuredHeight - steerWheelPopHeight)) {
                        binding.setSmallPtzShow(true);
                        btmMargin = (linVoiceIntercomMeasuredHeight - steerWheelPopHeight - QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams();
                    param.setMargins(margin, 0, 0, btmMargin);

                    ConstraintLayout.LayoutParams param2 = (ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    param2.setMargins(0, 0, margin, btmMargin);
                } else
                    binding.setSmallPtzShow(false);
            }
        });
    }

    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                // Direction codes are shared with the arrow buttons and the handler: 501 left, 502
                // right, 503 up, 504 down.
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) return;
                LogUtil.e(TAG, "upTurn");
                // 松手停止转动
                stopAddOrSubtract();
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });

        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                // 松手停止转动
                stopAddOrSubtract();
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });

        binding.ivPtz.setOnClickListener(v -> {
            if (!binding.getPtzSelected()) {
                binding.setPtzSelected(true);
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
                // Bring to front so the wheel is drawn over the video views.
                binding.steeringWheelViewLand.bringToFront();
            } else {
                binding.setPtzSelected(false);
                binding.steeringWheelViewLand.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            default:
                break;
        }
        // Always consume the event; returning false after DOWN would mean the view gets no later
        // MOVE or UP, and the move would never be stopped.
        return true;
    }

    /**
     * 上下左右控制方法
     */
    public void action(int orientation, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(orientation);
        } else if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            stopAddOrSubtract();
        }
    }

    /**
     * 点下方向，每0.3秒发送一次请求
     *
     * @param orientation 方向
     */
    private void updateAddOrSubtract(final int orientation) {
        // Cancel any earlier repeat first, so only one executor ever feeds the handler, even when
        // a second direction is pressed without a release in between.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // No initial delay, so the first move goes out at once; after that one message every 300
        // ms, with what = the direction code, until stopAddOrSubtract runs.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = orientation;
                mLocalHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow interrupts the repeat, but messages it already posted can still be
            // queued, so the four direction codes are also removed from the handler below.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(501);
            mLocalHandler.removeMessages(502);
            mLocalHandler.removeMessages(503);
            mLocalHandler.removeMessages(504);
        }
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
        binding.tvCardRate2.setVisibility(View.GONE);
        binding.tvCardRate3.setVisibility(View.GONE);
    }

    //单击事件可执行的操作
    private void upOnSingleOnclick() {
        if (binding.linVideoController != null) {
            // A single tap toggles the control bar between shown and hidden.
            if (binding.linVideoController.getVisibility() == View.GONE) {
                showVideoControlBar();
            } else {
                hideVideoControlBar();
            }
        }
    }

    //双击事件可执行的操作
    private void upOnDoubleClickListener(int type) {
        initRateUI();
        // Play type 1 is live; any other value is treated as playback.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            LogUtil.e(TAG, "直播双击");
            // Double-tap only changes the layout in portrait; in landscape only the rate labels
            // above are hidden.
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // A hidden configLive means one lens is shown alone, so this tap goes back to the
                // split view of both lenses.
                if (binding.configLive.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                    binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                    binding.viewLiveGun.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams liveMonitorLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    // Split height is playerHeight plus 0.83 of it. Example: playerHeight 600
                    // gives 600 + 498 = 1098 px.
                    liveMonitorLayoutParams.height = (int) (playerHeight * 0.83) + playerHeight;

                    updateSelfView();
                } else {
                    binding.configLive.setVisibility(View.GONE);
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    binding.viewLiveGun.setVisibility(View.GONE);
                    if (type == 1) {
                        // isShowFullScreen is 0 for the split view, 2 for the first lens alone, 3
                        // for the second lens alone. A type other than 1 or 2 leaves it and both
                        // panes unchanged.
                        isShowFullScreen = 2;
                        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                        binding.rlLiveGun2Right.setVisibility(View.GONE);
                    } else if (type == 2) {
                        isShowFullScreen = 3;
                        binding.rlLiveGun1Left.setVisibility(View.GONE);
                        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                    }
                    LinearLayout.LayoutParams liveMonitorLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    // Single-lens height is 0.83 * 2 of playerHeight. Example: 600 gives 996 px, a
                    // little less than the 1098 px split height.
                    liveMonitorLayoutParams.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams rlLiveConfigGunParams = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
                    rlLiveConfigGunParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlLiveConfigGunParams.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams rlLiveGunParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    rlLiveGunParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlLiveGunParams.height = (int) (playerHeight * 0.83 * 2);
                    // PTZ controls are hidden while a single live lens fills the area.
                    binding.setPtzShow(false);
                    binding.linSteer.setVisibility(View.GONE);
                    binding.linPreset.setVisibility(View.GONE);
                }
                if (type == 1) {
                    // Posted so the transform runs after the new size is applied; the first lens
                    // uses true, the second false.
                    binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
                } else if (type == 2) {
                    binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
                }
            }
        } else {
            LogUtil.e(TAG, "回放双击");
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (binding.configLive.getVisibility() == View.GONE) {
                    LogUtil.e(TAG, "回放双击1111");
                    isShowFullScreen = 0;
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                    binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                    binding.viewCardPlayerGun.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams liveMonitorLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    // Playback split view uses the same height rule as live: playerHeight * 1.83,
                    // truncated.
                    liveMonitorLayoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                    // Both playback lenses get their transform here because both become visible
                    // again in the split view.
                    binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                    binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                } else {
                    binding.configLive.setVisibility(View.GONE);
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    binding.viewCardPlayerGun.setVisibility(View.GONE);
                    if (type == 1) {
                        isShowFullScreen = 2;
                        binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                        binding.rlCardPlayer2.setVisibility(View.GONE);
                    } else if (type == 2) {
                        isShowFullScreen = 3;
                        binding.rlCardPlayer1.setVisibility(View.GONE);
                        binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                    }
                    LinearLayout.LayoutParams liveMonitorLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    liveMonitorLayoutParams.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams rlConfigLiveConfigParams = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
                    rlConfigLiveConfigParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlConfigLiveConfigParams.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams rlLiveConfigParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                    rlLiveConfigParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlLiveConfigParams.height = (int) (playerHeight * 0.83 * 2);
                }
                if (type == 1) {
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                } else if (type == 2) {
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                }
            }
        }
    }

}
