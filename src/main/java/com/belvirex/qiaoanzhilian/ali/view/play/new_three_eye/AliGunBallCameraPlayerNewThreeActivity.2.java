package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.MoniterScaleChangeListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Live and playback player screen for a three-view gun-ball camera. It covers PTZ control, zoom
 * labels, snapshots, recording, push-to-talk intercom, presets and data-plan queries.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();

    public AudioManager audioManager;


    /**
     * Request codes that tell the capture, recording and preset permission results apart.
     */
    private final int capturePermissionInt = 100;


    private final int videoPermissionInt = 101;

    private final int presetPermissionInt = 102;

    private int currentVolume;
    private int aoVolume,aiVolume;
    private boolean isPLaying = false;
    private Boolean isTalkSimplex = false;

    private int presetHeight = 1000;


    private PlayerEntity mEntity;

    private PlayerAdapterNew mAdapter;

    private Activity mActivity;

    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;


    boolean isGetPresetPosition = false;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();


     private boolean isPullDown = false;
     List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
     boolean isSwitchingChannel = false;
     /**
      * Capture mode read by gunSnaoshortRunnable. Values 0, 2 and 3 are handled.
      */
     public int isShowFullScreen = 0;
     private boolean showCameraIsGun = false;
     public boolean clickCancelFullScreen =  false;

    private Handler handler = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x01:
                    showLandPortUI(true);
                    // The preview definition is taken from the device info before players are
                    // created, so the quality switch shows the device's current setting.
                    mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    initPlayers();
                    // Live play starts only when the 4G data allowance is not used up. Otherwise
                    // the out-of-traffic view replaces it and the players stay idle.
                    if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                        outOfTrafficView.setVisibility(View.GONE);
                        initLivePlayer();
                        mAdapter.startLivePlay();
                    } else {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }

                    LogUtil.e(TAG,"mAdapter.mCurrentPlayType："+PlayerAdapterNew.mCurrentPlayType);

                    break;
                case 0x02:
                    LogUtil.e(TAG,"阿里--0x02");
                    // Reached from the DeviceTimeZoneChange event to reload device properties.
                    getAliDeviceProperties(mEntity.mDeviceInfo);

                    break;

            }
        }
    };



    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            // isShowFullScreen picks which views to capture. 2 captures the first gun only. 3
            // captures the second gun only, after 300 ms. 0 captures the first gun, then the
            // second 300 ms later. Any other value captures nothing.
            if(isShowFullScreen == 2){
                String gunTempPath = SnapshotHelper.getGunSnapshotPath();
                File file = new File(gunTempPath);
                OtherUtil.createNewFile(file.getAbsolutePath());
                // Resolution handling runs only when the player reports LV_PLAYER_SUCCESS. The
                // 5-megapixel check wins over the 3-megapixel one, and otherwise the original
                // image is used. The trailing 1 marks the first gun image.
                if(mAdapter.snapshot2(gunTempPath) == LVPlayerCode.LV_PLAYER_SUCCESS){
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else if(DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
            }else if(isShowFullScreen == 3){
                mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);
            }else if(isShowFullScreen == 0){
                String gunTempPath = SnapshotHelper.getGunSnapshotPath();
                File file = new File(gunTempPath);
                OtherUtil.createNewFile(file.getAbsolutePath());
                if(mAdapter.snapshot2(gunTempPath) == LVPlayerCode.LV_PLAYER_SUCCESS){
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else if(DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
                mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);
            }


        }
    };

    Runnable gun2SnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            String gun2TempPath = SnapshotHelper.getGun2SnapshotPath();
            File file2 = new File(gun2TempPath);
            OtherUtil.createNewFile(file2.getAbsolutePath());
            if(mAdapter.snapshot2(gun2TempPath) == LVPlayerCode.LV_PLAYER_SUCCESS){
                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                    // The argument 2 marks this capture as the second gun image, matching the 1
                    // used for the first gun.
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, file2.getAbsolutePath(), 2, true);
                } else if(DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){
                    SnapshotHelper.modifyPictureResolution60(mActivity, file2.getAbsolutePath(), 2, true);
                }else {
                    SnapshotHelper.originalImageCapture60(mActivity, file2.getAbsolutePath(), 2, true);
                }
            }
        }
    };


    /**
     * 录屏相关
     */
    public String videoPath = "";
    public String gunBallVideoPath = "";


    /**
     * Time of the last push-to-talk release, used for the 1000 ms cooldown.
     */
    long lastUpTime;

    long lastInterComStartErrorTime;

    /**
     * 对话框关闭时清除录屏 timer runnable
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Closing the dialog stops the recordRunnable polling loop, so it does not keep
            // re-posting itself.
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    /**
     * 录屏计时器
     * 已录制内容时长大于 0 后启动录屏计时，否则每秒重新检查
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Polls every 1000 ms until the recording has content, then sends 512, which starts
            // the visible record timer. The waiting dialog is dismissed on every pass.
            if (mAdapter.getCurrentRecordingContentDuration() > 0) {
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000);
            }
        }
    };

    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onRecorderStart() {
            LogUtil.e(TAG, "onRecorderStart");
            mEntity.mIsInterComing = true;
            updateInterComUI();
            enableInterComBtn(true);
        }

        @Override
        public void onRecorderVolume(int i) { }

        @Override
        public void onRecorderEnd() {
            LogUtil.e(TAG, "onRecorderEnd");
            mEntity.mIsInterComing = false;
            updateInterComUI();
            enableInterComBtn(true);

        }

        @Override
        public void onTalkReady() { }

        @Override
        public void onError(LVLiveIntercomError lvLiveInterComError) {
            // An intercom error only records its time and refreshes the UI. mIsInterComing and the
            // button state are left as they were.
            lastInterComStartErrorTime = System.currentTimeMillis();
            ToastUtil.showShort(R.string.language_code_61);
            updateInterComUI();
        }
    };

    boolean isStartSpeak = false;

    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only push-to-talk (simplex) intercom is handled here. Returning false leaves the
            // touch to other handling when talk is not simplex.
            if(!isTalkSimplex){
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press within 1000 ms of the last release is refused with a toast and consumed,
                // so intercom cannot be restarted in rapid succession.
                if(System.currentTimeMillis() - lastUpTime <= 1000){
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }
                if(hasRecordAudioPermission(getString(R.string.language_code_2412),getString(R.string.language_code_2419),getString(R.string.language_code_2412))) {

                if (audioManager != null) {
                    // The music stream volume is saved and set to 0 while the button is held, and
                    // restored on release from mEntity.currentVolume.
                    mEntity.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                }
                isStartSpeak = true;
                // Intercom starts only if it is not already running. The recorder callbacks set
                // mIsInterComing.
                if (!mEntity.mIsInterComing) {
                    mAdapter.interCommStart();
                }
                showSpeakDialog();
                binding.setIntercom(true);
                updateInterComUI();
              }
                // Inside simplex mode, ACTION_DOWN is consumed whether or not the audio permission
                // was granted.
                return true;

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                if(speakDialog != null){
                    if(speakDialog.isShowing()){
                        speakDialog.dismiss();
                    }
                }
                if (audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mEntity.currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                // isStartSpeak means this release ends a press that actually started speaking.
                // Only then are intercom stopped and the 1000 ms cooldown started.
                if (isStartSpeak) {
                    isStartSpeak = false;
                    lastUpTime = System.currentTimeMillis();
                    mAdapter.interCommStop();
                }
                binding.setIntercom(false);
                updateInterComUI();
            }
            return true;
        }
    };

    public long gun2time =0;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {

            // gun2time is in seconds and is scaled to milliseconds. For example, 60 gives 60000
            // ms, one minute past the epoch, formatted in the device's local zone.
            String time = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            // Play type 1 writes to the live view's second-gun time label. Any other type writes
            // to the card player's label.
            if(PlayerAdapterNew.mCurrentPlayType==1){
                binding.tvGun2Time.setText(time);
            }else{
                binding.tvCardPlayerGun2Time.setText(time);
            }
        }
    };

    boolean isPlayBackEnd = false;
    boolean isGetMainHead = false;
    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {
            // Player callbacks may arrive off the main thread, so all view changes are posted to
            // the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();
                    binding.imgBallBg.setVisibility(View.GONE);
                    binding.imgGunBg.setVisibility(View.GONE);
                    binding.imgGun2Bg.setVisibility(View.GONE);
                    binding.imgCardGun1Bg.setVisibility(View.GONE);
                    binding.imgCardGun2Bg.setVisibility(View.GONE);
                    // The definition switch is shown only for live play, not playback.
                    if(mAdapter.isLive()){
                        setDefinitionSwitchVisible(true);
                    }else {
                        setDefinitionSwitchVisible(false);
                    }

                    // The main snapshot file is created once, and only when the SD card is valid
                    // and write permission is held. The permission call uses request code 100.
                    if(!isGetMainHead && SDCardUtil.isSDCardValid() && hasWriteExternalStoragePermission(getString(R.string.language_code_2411),getString(R.string.language_code_2416),getString(R.string.language_code_2411), capturePermissionInt)){

                            OtherUtil.createNewFile(PathConfig.getMainSnapshotPath(mEntity.mDeviceInfo.getUId()));


                    }

                }
            });
        }
    };


    /**
     * The pattern ".0" keeps one decimal. For example, a scale of 1.04 becomes "1.0" and counts as
     * unzoomed, and 2.0 shows as "X2.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");

    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvRate1.setText("X"+result);
            if (mLocalHandler != null) {
                // A pending hide is cancelled on every scale change. A new 4000 ms hide is
                // scheduled only when the zoom is back to 1.0, so the label stays visible while
                // zoomed.
                mLocalHandler.removeMessages(123);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(123,4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvRate2.setText("X"+result);
            if (mLocalHandler != null) {
                // Each zoom label has its own message id (123 to 127), matched by a hide case in
                // mLocalHandler.
                mLocalHandler.removeMessages(124);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(124,4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvRate3.setText("X"+result);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(125,4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvCardRate2.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvCardRate2.setText("X"+result);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(126);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(126,4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener4 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvCardRate3.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvCardRate3.setText("X"+result);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(127);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(127,4000);
                }
            }
        }
    };


    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "abc, 直播超时，停止播放，断开连接");
            // Clears the live countdown flag and shows the loading widget once the live timeout
            // elapses.
            mEntity.mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };


    private boolean FIRST_PTZ_CONTROL_TOP = false;

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512:
                    createTimer();
                    break;
                case 518:
                    Bundle recordData = msg.getData();
                    long recordTime = recordData.getLong("recordTime");
                    String showStr = recordData.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    // The record button becomes clickable again only once 1500 ms have been
                    // recorded. A shorter recording leaves its clickable state unchanged.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
                case 513: //自动隐藏控制条
                    hideVideoControlBar();
                    break;
                case 516:
                    guardCtrlDialog();
                    break;
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                case 126:
                    binding.tvCardRate2.setText("");
                    binding.tvCardRate2.setVisibility(View.GONE);
                    break;
                case 127:
                    binding.tvCardRate3.setText("");
                    binding.tvCardRate3.setVisibility(View.GONE);
                    break;
                //控制上下左右
                case 501:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        // Up and down swap under the same flip condition as left and right. A
                        // device that does not support image flip always gets the plain direction.
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                            }else{
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                            }
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                            }else{
                                mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                            }
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        }
                    }
                    break;
                case 502:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                            }else{
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                            }
                        } else {

                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                    } else {

                        LogUtil.e(TAG, "mEntity.mDeviceInfo.getFlipMirror():" + mEntity.mDeviceInfo.getFlipMirror());

                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                            }else{
                                mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                            }
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        }
                    }
                    break;
                case 503:

                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                            }else{
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                            }
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                    } else {
                        LogUtil.e(TAG, "mEntity.mDeviceInfo.getFlipMirror()" + mEntity.mDeviceInfo.getFlipMirror());
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                            }else{
                                mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                            }
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        }
                    }
                    break;
                case 504:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                            }else{
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                            }
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                            }else{
                                mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                            }
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        }
                    }
                    break;
            }
        }
    };


    boolean isQueryRecordList = false;


    /**
     * Counts handled DeviceTimeZoneChange events; only the value 0 triggers a reload.
     */
    private int DeviceTimeZoneChangeCount = 0;

    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {

        @Override
        public void onCommand(String topic, String message) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if("/thing/properties".equals(topic)){
                        //设备属性主题
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(message).get("items");
                        if(jsonObject != null){


                            JSONObject streamVideoQualityJsonObject = (JSONObject) jsonObject.get("StreamVideoQuality");

                            if(streamVideoQualityJsonObject != null){
                                // The (int) casts require StreamVideoQuality, WhiteLightOn,
                                // ao_volume and ai_volume to arrive as JSON integers. The quality
                                // is kept in the entity, the device info and shared preferences,
                                // then reflected in the switch.
                                mEntity.mPreviewDefinition = (int) streamVideoQualityJsonObject.get("value");
                                mEntity.mDeviceInfo.setStreamVideoQuality((int) streamVideoQualityJsonObject.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
                                getVideoQualitySwitch(mEntity.mPreviewDefinition);
                                LogUtil.e("aliTest","StreamVideoQuality:" + mEntity.mPreviewDefinition);
                            }

                            if(jsonObject.containsKey("LightAttr")){
                                JSONObject lightjsonObject = (JSONObject) jsonObject.get("LightAttr");
                                if(lightjsonObject != null){
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject value = (JSONObject) lightjsonObject.get("value");
                                    int whiteLightOn = (int) value.get("WhiteLightOn");
                                    mEntity.mDeviceInfo.setWhiteLightSwitch(whiteLightOn);
                                }
                            }
                            if (jsonObject.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                IPCMessageData data = JSON.parseObject(message,IPCMessageData.class);
                                // The speaker/pickup property value is itself a JSON string,
                                // parsed again to read ao_volume and ai_volume.
                                Map<String, Object> mapJson = JSON.parseObject(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                int ao_volume = (int) mapJson.get("ao_volume");
                                int ai_volume = (int) mapJson.get("ai_volume");
                                LogUtil.i(ao_volume + "   " + ai_volume);
                                aiVolume = ai_volume;
                                aoVolume = ao_volume;
                                // The stored property is updated only when the device info already
                                // holds one.
                                if (mEntity.mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume() != null) {
                                    mEntity.mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume().setValue(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                }
                            }
                        }

                    }else if("/thing/events".equals(topic)){
                        //事件
                        try {
                            JSONObject jsonObject = JSON.parseObject(message);
                            String identifier = jsonObject.getString("identifier");
                            if("DeviceTimeZoneChange".equals(identifier)){
                                //修改夏令时区
                                LogUtil.e(TAG,"修改夏令时区--DeviceTimeZoneChange");
                                // Only the first DeviceTimeZoneChange event reloads device
                                // properties through message 0x02. The counter is never reset
                                // here, so later events are ignored.
                                if(DeviceTimeZoneChangeCount == 0){
                                    DeviceTimeZoneChangeCount = DeviceTimeZoneChangeCount + 1;

                                    Message message2 = new Message();
                                    message2.what = 0x02;
                                    handler.sendMessageDelayed(message2,0);
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    };


    private int times = 0;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mEntity.mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID()) && "2".equals(mEntity.mDeviceInfo.getNetworkType()) && !"0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        // times counts only the queries actually sent and is passed along with
                        // each one.
                        times++;
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID(),times);
                    }
                    // While the carrier matches, the query repeats every 600000 ms (10 minutes)
                    // even when the preconditions skip it. Null device info or an unmatched
                    // carrier ends the loop.
                    mLocalHandler.postDelayed(this,600000);
                }else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    // For CT the "no usage left" value is compared as "0.0", while the branch
                    // above compares "0". Network type "2" is required in both.
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID()) && "2".equals(mEntity.mDeviceInfo.getNetworkType()) && !"0.0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                    }
                    mLocalHandler.postDelayed(this,600000);
                }
            }
        }
    };

    public boolean isFullScreen = false;


    private PresetPositionViewPop positionViewPop;

    public OutOfTrafficView outOfTrafficView;

    SpeakDialog speakDialog;

    PresetDialog modifyPresetNameDialog;


    PresetPositionViewPop.onClickListener presetClickListener = new PresetPositionViewPop.onClickListener() {

        @Override
        public void close() {
            binding.rlBallPtzControl.setVisibility(View.GONE);
            positionViewPop.dismiss();
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> presetPositionList) {

            // The limit of 6 is checked against the activity's own list, not the list passed in.
            if (AliGunBallCameraPlayerNewThreeActivity.this.presetPositionList.size() >= 6) {
                ToastUtil.showShort(R.string.language_code_1062);
                return;
            }
            String snapPath = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
            File file = new File(snapPath);
            // Any old temporary snapshot is removed, and an empty file is created before the
            // capture writes to it.
            if (file.exists()) {
                file.delete();
            }
            OtherUtil.createNewFile(snapPath);
            presetSnapshot(snapPath);
            showAddPresetDialog(snapPath);
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> presetPositions) {
            if (mEntity.mDeviceInfo.getCruise_switch() == 1) {
                if (mEntity.mDeviceInfo.getCruise_model() == 2) {//单点巡航下，该值为2，预置位不能少于2个
                    // With single-point cruise (model 2) on, a deletion must leave at least 2
                    // presets. For example, deleting 2 of 3 leaves 1 and is refused.
                    if ((presetPositionList.size() - presetPositions.size()) < 2) {
                        ToastUtil.showShort(R.string.language_code_1059);
                        return;
                    }
                }
            }
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
            mAdapter.deletePresetPosition(mEntity.mDeviceInfo.getUId(), getPresetPositionIds(presetPositions));
        }

        @Override
        public void seePresetPosition(PresetPositionBean presetPositionBean) {
            mAdapter.seePresetPosition(mEntity.mDeviceInfo.getUId(), presetPositionBean.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean presetPositionBean) {
            modifyPresetNameDialog(presetPositionBean);
        }
    };



    public AliGunBallCameraPlayerNewThreeActivity() {
    }

    private boolean isFenestruleStatus = true;

    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Only devices that support play stop are halted. Live play stops, and the dialog's OK
            // button restarts it.
            if(DeviceConfig.supportPlayStop(mEntity.mDeviceInfo)){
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

}
