package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.tutk.IOTC.MoniterScaleChangeListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Player screen for a gun/ball camera that shows live view and SD-card playback on a time rule. It
 * also handles play-state, local-play and preset-position callbacks.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements PlayStateChangeCallback, AliLocalPlayCallBack, PresetPositionCallBack {
    private String TAG = AliGunBallSdCameraPlayerNewThreeActivity.class.getSimpleName();

    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private Activity mActivity;
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private boolean isPLaying = false;//判断是否点了开始播放按钮
    boolean isSwitchingChannel = false;//是否切换通道
    private PlayerEntity mEntity;
    public int isShowFullScreen = 0;//是否是全屏0未全屏1枪全屏2球全屏3枪2全屏
    private boolean showCameraIsGun = false;//当前展示的摄像头是不是枪机
    public boolean clickCancelFullScreen = false;//点击取消全屏的按钮
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private int isDayLightTime = 0;
    private long mSelectTimeValue;
    private int mPlaybackState = 0;
    private PlayerAdapterNew mAdapter;
    private ArrayList<RingTypeBean> ringTypeList =new ArrayList<>();//铃声的集合
    private int curMultiply = 1;
    private TimeRuleUtil timeRuleUtil;
    private int screenType = -1;//屏幕的配置
    private int mEnentType = GetEventType.allEventsCode;//当前筛选的事件

    int MOVE_DETECTION = 6;   //移动侦测
    int VOICE_DETECTION = 8;   //声音侦测
    int HUMAN_DETECTION = 1;   //人体检测

    /**
     * Message 0x02 re-reads device properties. It is sent after a time-zone change event.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x02) {
                Log.e(TAG, "阿里--0x02");
                getAliDeviceProperties(mEntity.mDeviceInfo);
            }
        }
    };

    /**
     * Snapshot dispatcher keyed by isShowFullScreen. Mode 2 saves one image to the gun path with
     * index 1. Mode 3 saves only the gun2 image. Mode 0 saves the gun image and then the gun2
     * image. Mode 1 saves nothing.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowFullScreen == 2){
                String path = SnapshotHelper.getGunSnapshotPath();
                File file = new File(path);
                OtherUtil.createNewFile(file.getAbsolutePath());
                if (mAdapter.snapshot2(path) == LVPlayerCode.LV_PLAYER_SUCCESS){
                    // Resolution handling is checked in order: 5-megapixel support first, then
                    // 3-megapixel, else the original image. A device reporting both gets the
                    // 5-megapixel path.
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){//500w像素
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){//300w像素
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
            }else if (isShowFullScreen == 3){
                // Even the single gun2 capture goes through the 300 ms delay, so it is never taken
                // on the current message.
                mLocalHandler.postDelayed(gun2SnaoshortRunnable,300);
            }else if (isShowFullScreen == 0){
                String path = SnapshotHelper.getGunSnapshotPath();
                File file = new File(path);
                OtherUtil.createNewFile(file.getAbsolutePath());
                if (mAdapter.snapshot2(path) == LVPlayerCode.LV_PLAYER_SUCCESS){
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){//500w像素
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){//300w像素
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
                // The gun2 capture is queued only after the first capture call has returned, 300
                // ms later. The two snapshots therefore never run at the same time on this
                // handler.
                mLocalHandler.postDelayed(gun2SnaoshortRunnable,300);
            }
        }
    };
    /**
     * Same resolution choice as the gun capture, but it writes to the gun2 path and passes index
     * 2.
     */
    Runnable gun2SnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            String path = SnapshotHelper.getGun2SnapshotPath();
            File file = new File(path);
            OtherUtil.createNewFile(file.getAbsolutePath());
            if (mAdapter.snapshot2(path) == LVPlayerCode.LV_PLAYER_SUCCESS){
                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){//500w像素
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 2, true);
                }else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){//300w像素
                    SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 2, true);
                }else {
                    SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 2, true);
                }
            }
        }
    };

    public String videoPath = "";
    public String gunBallVideoPath = "";

    /**
     * 录像界面关闭
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Without this, recordRunnable would keep re-posting itself every second after the
            // dialog is gone.
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    /**
     * Polls once a second until the adapter reports recorded content. It then closes the waiting
     * dialog and sends 512 so the record timer starts. It never stops on its own while the
     * duration stays at 0.
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {

            if (mAdapter.getCurrentRecordingContentDuration() > 0){
                NormalDialog.getInstance().dismissWaitingDialog();
                mLocalHandler.sendEmptyMessage(512);
            }else {
                mLocalHandler.postDelayed(this,1000);
            }
        }
    };

    public long gun2time = 0;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            // gun2time holds seconds and is scaled to milliseconds. For example, 90 becomes 90000
            // ms. The date is formatted in the default time zone.
            String showText = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000L))));
            // Play type 1 updates the tvGun2Time label. Every other play type updates the
            // card-player gun2 label.
            if (PlayerAdapterNew.mCurrentPlayType == 1){
                binding.tvGun2Time.setText(showText);
            }else {
                binding.tvCardPlayerGun2Time.setText(showText);
            }
        }
    };

    boolean isPlayBackEnd = false;
    boolean isGetMainHead = false;
    /**
     * Runs from any thread and hops to the UI thread before touching views. It hides all five
     * placeholder backgrounds once playback is ready.
     */
    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();

                    binding.imgBallBg.setVisibility(View.GONE);
                    binding.imgGunBg.setVisibility(View.GONE);
                    binding.imgGun2Bg.setVisibility(View.GONE);
                    binding.imgCardGun1Bg.setVisibility(View.GONE);
                    binding.imgCardGun2Bg.setVisibility(View.GONE);
                    // Short-circuit order matters. The storage-permission check, which can prompt
                    // the user, is reached only when the head image is not yet taken and the SD
                    // card is valid.
                    if (!isGetMainHead && SDCardUtil.isSDCardValid() && hasWriteExternalStoragePermission(getString(R.string.language_code_2411),getString(R.string.language_code_2416),getString(R.string.language_code_2411),capturePermissionInt)){
                        OtherUtil.createNewFile(PathConfig.getMainSnapshotPath(mEntity.mDeviceInfo.getUId()));
                    }
                }
            });

        }
    };
    /**
     * The pattern ".0" keeps one decimal and no forced leading digit. 1.04 formats as "1.0" and
     * 2.0 as "2.0", while 0.5 would become ".5".
     */
    DecimalFormat decimalFormat= new DecimalFormat(".0");
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvRate1.setText("X" + scale);
            // Any pending hide for this label is cancelled first. Only a zoom back to "1.0"
            // schedules the hide 4 s later. Any other zoom level stays on screen.
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour as the first listener, for tvRate2, using message 124.
     */
    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvRate2.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour for tvRate3, using message 125.
     */
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvRate3.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour for tvCardRate2, using message 126.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvCardRate2.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvCardRate2.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(126);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(126, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour for tvCardRate3, using message 127.
     */
    MoniterScaleChangeListener moniterScaleChangeListener4 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvCardRate3.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvCardRate3.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(127);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(127, 4000);
                }
            }
        }
    };
    /**
     *
     * 直播超时后Timer
     */
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            LogUtil.i(TAG, "xyz, 直播超时，停止播放，断开连接");
            // The countdown flag is cleared before the loading widget is reset.
            mEntity.mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };
    private boolean FIRST_PTZ_CONTROL_TOP = false;
    /**
     * Message codes: 123 to 127 hide the zoom labels that the matching scale listeners scheduled.
     * 501 to 504 are pan/tilt steps. 512 starts the record timer. 513 hides the control bar. 516
     * opens the guard dialog. 518 updates the recording time.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123://消失缩放比例
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124://消失缩放比例
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125://消失缩放比例
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                case 126://消失缩放比例
                    binding.tvCardRate2.setText("");
                    binding.tvCardRate2.setVisibility(View.GONE);
                    break;
                case 127://消失缩放比例
                    binding.tvCardRate3.setText("");
                    binding.tvCardRate3.setVisibility(View.GONE);
                    break;
                case 501:
                    // Pan/tilt is mirrored when the device supports flipping and getFlipMirror()
                    // is non-zero. In that case 501 sends right instead of left, and 502 to 504
                    // swap the same way. Local mode goes through AliLocalModeSettingsCtrl.
                    // Otherwise the adapter is used with speed 5.
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                    } else {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(),5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(),5);
                        }
                    }
                    break;
                case 502:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                    } else {
                        Log.e(TAG, "mEntity.mDeviceInfo.getFlipMirror():"+mEntity.mDeviceInfo.getFlipMirror());
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(),5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(),5);
                        }
                    }
                    break;
                case 503:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                    } else {
                        Log.e(TAG, "mEntity.mDeviceInfo.getFlipMirror()"+mEntity.mDeviceInfo.getFlipMirror());
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(),5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(),5);
                        }
                    }
                    break;
                case 504:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                    } else {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(),5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(),5);
                        }
                    }
                    break;
                case 516:
                    guardCtrlDialog();
                    break;
                case 512:
                    createTimer();
                    break;
                case 513:
                    hideVideoControlBar();
                    break;
                case 518:
                    // The bundle must carry "recordTime" and "showStr". The record button is
                    // re-enabled only once recordTime reaches 1500. Below that, its clickable
                    // state is left unchanged.
                    Bundle mBundle = msg.getData();
                    long recordTime = mBundle.getLong("recordTime");
                    String showStr = mBundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    if(recordTime>=1500){
                        recordBtnClickable(true);
                    }
                    binding.setRecording(true);
                    // Keeps the recording-time bar above the video views.
                    binding.linRecordtime.bringToFront();
                    break;
            }
        }
    };
    boolean isQueryRecordList = false;

    /**
     * 夏令时区变更只处理一次
     * */
    private int DeviceTimeZoneChangeCount = 0;

    /**
     * Channel messages arrive off the UI thread, so all parsing and state changes are moved onto
     * it.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, final String msg) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(msg).get("items");
                        if (null != jsonObject) {
                            JSONObject streamVideoQuality = (JSONObject) jsonObject.get("StreamVideoQuality");
                            if (null != streamVideoQuality) {

                                // The preview quality is written to the entity, the device info
                                // and shared preferences, so all three stay equal.
                                mEntity.mPreviewDefinition = (Integer) streamVideoQuality.get("value");
                                mEntity.mDeviceInfo.setStreamVideoQuality((Integer) streamVideoQuality.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mEntity.mPreviewDefinition);
                            }
                            if (jsonObject.containsKey("LightAttr")) {
                                JSONObject lightAttr = (JSONObject) jsonObject.get("LightAttr");
                                if (null != lightAttr) {
                                    // A LightAttr report ends any waiting dialog, whatever
                                    // white-light value it carries.
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject value = (JSONObject) lightAttr.get("value");
                                    int whiteLightSwitch = (Integer) value.get("WhiteLightOn");
                                    mEntity.mDeviceInfo.setWhiteLightSwitch(whiteLightSwitch);
                                }
                            }
                        }

                    } else if ("/thing/events".equals(topic)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(msg);
                            String identifier = jsonObject.getString("identifier");
                            // Only the first DeviceTimeZoneChange per activity instance triggers a
                            // property reload. The counter is never reset, so later events are
                            // only logged.
                            if("DeviceTimeZoneChange".equals(identifier)){
                                LogUtil.e(TAG, "修改夏令时区--DeviceTimeZoneChange");
                                if (DeviceTimeZoneChangeCount == 0){
                                    DeviceTimeZoneChangeCount ++;
                                    android.os.Message timeZone = new android.os.Message();
                                    timeZone.what = 0x02;
                                    handler.sendMessageDelayed(timeZone, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    public boolean isFullScreen = false;

    /**
     * Acts only on devices that need auto-stop. It stops live play and clears isPLaying, then
     * offers a dialog whose OK button restarts playback.
     */
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.supportPlayStop(mEntity.mDeviceInfo)){//需要自动停止的设备
                mAdapter.stopLivePlay();
                isPLaying = false;

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog unattendedDialog = new UnattendedDialog(mActivity);
                        unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                startPlayClick();
                            }
                        });
                        unattendedDialog.showUnattendedDialog(mActivity);
                    }
                });
            }
        }
    };

    private boolean isFenestruleStatus = true;

    /**
     * Dragging pauses the time rule and shows the hovered time. Releasing the drag seeks to the
     * chosen position.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long newTimeValue) {
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(newTimeValue));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(newTimeValue));
        }

        @Override
        public void onTimeChangeEnd(long selectTimeValue) {
            Log.e(TAG, "onTimeChangeEnd:" + selectTimeValue);
            // The selected time is stored even when the 4G-data check below returns early.
            mSelectTimeValue = selectTimeValue;
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            // Seeking proceeds unless the SD card is known to be missing and not ready.
            if (!mIsSDCardNotDetected || mIsSDCardReady) {
                // A positive result is the time to play. -1 means no recording exists at that
                // point. Any other value, such as 0, changes nothing.
                long upTime = mAdapter.playBackTime(selectTimeValue);
                Log.e(TAG, "upTime:" + upTime);
                if (upTime > 0) {
                    setNoVideoTime(false);
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(upTime));
                    binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(upTime));
                    long currentTime = (int) upTime;
                    binding.timeRuleViewPort.setCurrentTime(currentTime);
                    binding.timeRuleViewLand.setCurrentTime(currentTime);
                    // Live play is stopped before the recording at upTime is queried and played.
                    mAdapter.stopLivePlay();
                    queryAndPlayVideo(upTime);
                } else if (upTime == -1) {//该时间点没有录像
                    setNoVideoTime(true);
                    binding.configLive.setVisibility(View.GONE);
                    binding.setLiveEnable(false);
                    binding.tvNoVideoTime.bringToFront();
                    binding.configLiveGun2.setVisibility(View.INVISIBLE);
                    binding.configCardplayerGun.setVisibility(View.INVISIBLE);
                    // An active playback recording is ended before the stream is stopped and
                    // paused.
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord();
                    }
                    mAdapter.stopLivePlay();
                    // Pause is requested only when playback is not already paused.
                    if (!mEntity.isPlaybackPause) {
                        mAdapter.vodPause();
                    }
                    binding.setLiveEnable(false);
                    binding.setIsOpenSound(false);
                }
            }
        }

        @Override
        public void afterDayClick() {

        }

        @Override
        public void beforeDayClick() {

        }
    };
}
