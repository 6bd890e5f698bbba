package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import java.util.Map;

public class PlayerInteractor extends BaseInteractor implements CameraPlayerView,
        View.OnTouchListener, PlayStateChangeCallback,
        QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack,
        UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView,
        PresetPositionCallBack {
    private Activity mActivity;
    private PlayerAdapter mAdapter;
    private PlayerUserInterface mInterface;
    private PlayerEntity mEntity;
    boolean mIsSDCardReady = false;
    private boolean mShowItemSDCard = true;
    private LivePlayCloudVideoView mCloudVideoView;
    public AudioManager audioManager;

    private boolean isVolumeState;
    protected boolean sharedDeviceCanPlaybackVideo;
    //对讲是否已开始
    boolean isStartSpeak;
    long lastUpTime;
    private int aiVolume;
    private int aoVolume;

    public interface ClickLiveCallback {
        void startCountDown();
    }

    public void initRecordPanel() {

        mInterface.mRadioGroup = (RadioGroup) mActivity.findViewById(R.id.rg_sd_cloud);
        // Shared devices without cloud permission lose the cloud tab. The check below can still
        // hide it for own devices.
        if (!mEntity.mDeviceInfo.selfDevice()&& !mEntity.mDeviceInfo.hasCloudStoragePermission()) {
            mInterface.rbSdCloudVideo.setVisibility(View.GONE);
        } else {
            mInterface.rbSdCloudVideo.setVisibility(View.VISIBLE);
        }

        if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo) ||
                !CommonManager.isOpenCloudStorage()) {
            mInterface.rbSdCloudVideo.setVisibility(View.GONE);
        }
        // mShowItemSDCard must match the checked button. The listener below keeps them in step on
        // later changes.
        if (defaultShowCloud()) {
            mShowItemSDCard = false;
            mInterface.mRadioGroup.check(R.id.rb_sd_cloud_video);
        } else {
            mShowItemSDCard = true;
            mInterface.mRadioGroup.check(R.id.rb_sd_card_video);
        }

        // The listener is attached after the default tab is checked, so the initial check does not
        // fire it. The SD or cloud content for the default tab is not loaded from here.
        mInterface.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_sd_card_video:// SD卡
                        mInterface.selectedDateTv.setText(mEntity.searchDate);
                        // Resets the calendar to midnight of searchDate in the device's time zone,
                        // with daylight time applied, so SD card search starts at the day
                        // boundary.
                        mEntity.mCalendar.setTimeInMillis(CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime));
                        mShowItemSDCard = true;
                        showItemSDCard();
                        break;

                    case R.id.rb_sd_cloud_video://云存储

                        mShowItemSDCard = false;
                        mCloudVideoView.setNewDeviceInfo(mEntity.mDeviceInfo);

                        aliCloudClick();
                        break;

                }

            }
        });
    }

    /**
     * 显示SD卡录像界面，SD卡未就绪时显示无卡或异常界面
     */
    private void showItemSDCard() {
        if (!mIsSDCardReady) {
            showNoOrErrorSdCardUI();
        } else {
            mInterface.tvScanTime.setVisibility(View.VISIBLE);
            mInterface.tvGetMoreVideo.setVisibility(View.GONE);
            mInterface.llSdcardVideoPictureShow.setVisibility(View.VISIBLE);
            mInterface.llDefaultCloudButton.setVisibility(View.GONE);
            mInterface.cl_cloud_video.setVisibility(View.GONE);
            mInterface.rlCloudError.setVisibility(View.GONE);
            mInterface.timeRuleViewPort.setVisibility(View.VISIBLE);
            recordBtnClickable(true);
        }

    }

    public void PopUpFrame() {

        // Bound 4G devices get only the QR dialog. The cloud storage prompts and the data check in
        // the else branch do not run for them.
        if (mEntity.isBindDevice && DeviceConfig.is4GDevice(mEntity.mDeviceInfo)) {
            String qrCodeResult = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(qrCodeResult)) {
                int size = (int) MainUtil.dip2px(mActivity, 200);
                Bitmap bitmap = EncodingUtils.createQRCode(qrCodeResult, size, size, null);
                FourGQrCodeDialog fourGQrCodeDialog = new FourGQrCodeDialog(mActivity, qrCodeResult, bitmap, mEntity.mDeviceInfo);
                fourGQrCodeDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {

                    @Override
                    public void onClick(LinearLayout linearLayout) {
                        ViewToBitmap.saveErweima(linearLayout, mEntity.mDeviceInfo.getDeviceid(), mActivity);
                    }
                });
                fourGQrCodeDialog.showUnattendedDialog(mActivity);
                // The stored QR result is cleared after the dialog is shown, so each stored result
                // is shown once. An empty value skips the dialog.
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            if (defaultShowCloud()) {
                boolean isRedPkg = false;
                if (showRedPkg(mEntity.mDeviceInfo)) {
                    mInterface.tv_cloud_error.setText(R.string.language_code_1340);
                    mInterface.tv_open_recharge_now.setText(R.string.language_code_1340);
                    isRedPkg = true;
                } else {
                    mInterface.tv_cloud_error.setText(R.string.language_code_1146);
                    mInterface.tv_open_recharge_now.setText(R.string.language_code_1146);
                }
                // "NOT_SUPPORT" only shows a toast. "UN_OPEN" may prompt to open cloud storage.
                // "EXPIRED" goes straight to idlePackBin. Any other value does nothing here. The
                // comparison ignores case.
                if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.language_code_182);
                } else  if ("UN_OPEN".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    //未开通
                    boolean isCloudFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_cloud_first",
                            "QiaoAnZhiLian_cloud_first", true);
                    LogUtil.e("PlayerInteractor", "isCloudFirst1111:" +isCloudFirst);
                    if (isCloudFirst) {
                        CloudStorageDialog cloudStorageDialog = new CloudStorageDialog(mActivity, isRedPkg);
                        cloudStorageDialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                // Own devices with an unclaimed gift open the gift offer (third
                                // argument true). Other devices open the plain offer only on the
                                // Ali platform, and otherwise nothing happens.
                                if (mEntity.mDeviceInfo.selfDevice() && showRedPkg(mEntity.mDeviceInfo)) {
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity,
                                            mEntity.mDeviceInfo, true, null, false);
                                } else {
                                    if (mEntity.mDeviceInfo.isPlatformAli()) {
                                        VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity,
                                                mEntity.mDeviceInfo, false, null, false);
                                    }
                                }
                            }
                        });
                        cloudStorageDialog.showUnattendedDialog(mActivity);
                        SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                    } else {
                        idlePackBin();
                    }

                } else if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    idlePackBin();
                }
            }
            // This check runs after the cloud branch, so idlePackBin can be called a second time
            // when cloud storage has expired and 4G data has also run out.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                idlePackBin();
            }
        }
    }

    /**
     * The gift text applies only when the claim flag is the string "true", in any case, and cloud
     * storage has not been opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    /**
     * Cloud opens by default only for non-local, cloud-capable devices that are not panoramic. Own
     * devices follow the app-wide setting. Shared devices need cloud permission and open on cloud
     * if the setting says so or they cannot play back SD video.
     */
    private boolean defaultShowCloud() {
        if (!mEntity.mDeviceInfo.isLocalMode() && CommonManager.isOpenCloudStorage()
                && !DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)
                && !DeviceConfig.panoDevice(mEntity.mDeviceInfo)) {
            if (mEntity.mDeviceInfo.selfDevice()) {
                return CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName());
            }
            if (mEntity.mDeviceInfo.hasCloudStoragePermission()) {
                if (CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName())) {
                    return true;
                }
                //分享设备不能回放时默认显示云存储
                return !sharedDeviceCanPlaybackVideo;
            }
        }
        return false;
    }


    public void initView() {
        // Local mode shows the local view, hides sharing, alerts and the cloud tab, but keeps
        // settings. Shared devices hide share and settings, and show alerts only with push
        // permission.
        if (mEntity.mLocalMode) {
            mInterface.aliLocalLiveView.setVisibility(View.VISIBLE);
            mInterface.aliLiveTextureview.setVisibility(View.GONE);
            mInterface.shareIv.setVisibility(View.GONE);
            mInterface.warningFl.setVisibility(View.GONE);
            mInterface.rbSdCloudVideo.setVisibility(View.GONE);
            if (mEntity.mDeviceInfo.getHasNew()) {
                mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting);
            }
            mInterface.settingIv.setVisibility(View.VISIBLE);
        } else {
            if (!mEntity.mDeviceInfo.selfDevice()) {
                //分享来的设备：不显示分享和设置
                mInterface.shareIv.setVisibility(View.GONE);
                mInterface.settingIv.setVisibility(View.GONE);
                if (mEntity.mDeviceInfo.hasAlarmPushMsgPermission()) {
                    mInterface.warningFl.setVisibility(View.VISIBLE);
                } else {
                    mInterface.warningFl.setVisibility(View.GONE);
                }

            } else {
                if (mEntity.mDeviceInfo.getHasNew()) {
                    mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting_up);
                } else {
                    mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting);
                }
                mInterface.shareIv.setVisibility(View.VISIBLE);
                mInterface.settingIv.setVisibility(View.VISIBLE);
            }
        }
        supportZoomUI();

        mInterface.seebar_zoom.setSeeckListen(seekBarChangeListener);
        mInterface.seebar_zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mInterface.tx_zoom.setText("X" + progress);
                // Maps slider steps to an electronic zoom factor clamped to 1.0–4.0: progress 1
                // gives 1.0, progress 4 gives 2.0, progress 10 gives 4.0. Progress 0 would give
                // about 0.67 and is raised to 1.0. The label shows the raw progress, not this
                // factor.
                float zoomValue = 1 + ((1f / 3f) * (progress - 1));
                if (zoomValue < 1) {
                    zoomValue = 1.0f;
                }
              if (zoomValue > 4){
                  zoomValue = 4.0f;
              }

                if (mInterface.aliLocalLiveView != null) {
                    mInterface.aliLocalLiveView.setElectronicZoom(zoomValue);
                }
                if (mInterface.aliLiveTextureview != null) {
                    mInterface.aliLiveTextureview.setElectronicZoom(zoomValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Both live views share one scale listener, so pinch zoom in either mode reports through
        // the same handler.
        mInterface.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        mInterface.aliLocalLiveView.setScaleChangeListener(moniterScaleChangeListener);
        mInterface.rl_preset_position.setVisibility(View.GONE);
        // Hidden presets use INVISIBLE and keep their layout space. Cruise uses GONE and gives its
        // space up. Both are offered only on own devices or in local mode.
        if (DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo) && (mEntity.mDeviceInfo.selfDevice() || mEntity.mDeviceInfo.isLocalMode())) {
            mInterface.tx_preset_point.setVisibility(View.VISIBLE);
        } else {
            mInterface.tx_preset_point.setVisibility(View.INVISIBLE);
        }
        if (DeviceConfig.supportCruiseSet(mEntity.mDeviceInfo) && (mEntity.mDeviceInfo.selfDevice() || mEntity.mDeviceInfo.isLocalMode())) {
            mInterface.tx_cruise_set.setVisibility(View.VISIBLE);
        } else {
            mInterface.tx_cruise_set.setVisibility(View.GONE);
        }
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            mInterface.txOffline.setVisibility(View.VISIBLE);
        } else {
            mInterface.txOffline.setVisibility(View.GONE);
        }


        initVolume();
        LogUtil.e("PlayerInteractor", "音量调节:" + DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo));
        if (DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo)) {
            mInterface.tx_volume_control.setVisibility(View.VISIBLE);
            getDeviceVolume();
        } else {
            mInterface.tx_volume_control.setVisibility(View.GONE);
        }

    }

    private void initVolume() {
        mInterface.sb_radio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("PlayerInteractor", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerInteractor", "onStartTrackingTouch:" + seekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerInteractor", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("PlayerInteractor", "aoVolume:" + aoVolume );
                // The device takes both volumes in one update, so the speaker value is resent from
                // aoVolume. That field must hold the current speaker level before this runs.
                aiVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume, aoVolume);
                mInterface.tv_radio_value.setText(seekBar.getProgress() + "%");
            }
        });

        mInterface.sb_speaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("PlayerInteractor", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerInteractor", "onStartTrackingTouch:" + seekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerInteractor", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("PlayerInteractor", "aiVolume:" + aiVolume);
                // The microphone value is resent unchanged from aiVolume, which getDeviceVolume or
                // the other slider must have filled first.
                aoVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume, aoVolume);
                mInterface.tv_speaker_value.setText(seekBar.getProgress() + "%");
            }
        });

        mInterface.img_close_volume.setOnClickListener((View v) -> {
                isVolumeState = false;
                mInterface.rl_volume.setVisibility(View.GONE);
        });

    }

    /**
     * Each call flips the volume panel. The close button only hides it and resets the flag, so the
     * next call shows it again.
     */
    public   void  setVolumeState(){
        if (!isVolumeState){
            isVolumeState = true;
            mInterface.rl_volume.setVisibility(View.VISIBLE);
        } else {
            isVolumeState = false;
            mInterface.rl_volume.setVisibility(View.GONE);
        }
    }

    private void getDeviceVolume() {
        // Volumes are read only when the device reports the property. Otherwise aiVolume and
        // aoVolume keep their previous values, 0 at first.
        if (mEntity.mDeviceInfo.getAliInfo().getAliProperties() != null && mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() != null) {
            CameraSpeakerPickupVolumeBean temp = JSON.parseObject(mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue(), CameraSpeakerPickupVolumeBean.class);
            aiVolume = temp.getAi_volume();
            aoVolume = temp.getAo_volume();
            LogUtil.e("", "获取音量大小回调:" + "   麦克风音量：" + aiVolume + "  喇叭音量：" + aoVolume);
            mInterface.sb_radio.setProgress(aiVolume);
            mInterface.tv_radio_value.setText(aiVolume+ "%");
            mInterface.sb_speaker.setProgress(aoVolume);
            mInterface.tv_speaker_value.setText(aoVolume + "%");
        }
    }

    /**
     * 设置设备音量
     *
     * @param ownUid   设备uid
     * @param aiVolume 麦克风音量
     * @param aoVolume 喇叭音量
     */
    public void setCameraPickVolume(String ownUid, int aiVolume, int aoVolume) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.getting), true);
        Map<String, Object> map = new HashMap<>();
        Map<String, Integer> map1 = new HashMap<>();
        map1.put("ai_volume", aiVolume);
        map1.put("ao_volume", aoVolume);
        // CameraSpeakerPickupVolume is sent as a JSON string, e.g.
        // {"ai_volume":60,"ao_volume":80}, not as a nested map.
        map.put("CameraSpeakerPickupVolume", String.valueOf(JSON.toJSON(map1)));

        SettingsCtrl.getInstance().updateSettings(ownUid, map);
    }


    public void clickLive(PlayerInteractor.ClickLiveCallback callback) {
        // The countdown starts only if the play button exists. Otherwise the callback is never
        // called.
        if (mInterface.playBtn != null) {
            mInterface.playBtn.performClick();
            callback.startCountDown();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //对讲按钮
        switch (v.getId()) {
            case R.id.intercom_port_iv_new:
            case R.id.intercom_port_iv:
            case R.id.intercom_land_iv:
                // For devices that are not half-duplex, returning false leaves the event
                // unconsumed, so the button's other handlers get it.
                if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Presses within 1000 ms of lastUpTime are refused with a toast and consumed,
                    // so a quick re-press does not restart talking.
                    if (System.currentTimeMillis() - lastUpTime <= 1000) {
                        //防止短时间内触发多次对讲
                        ToastUtil.showShort(R.string.language_code_2682);
                        return true;
                    }
                    // While the adapter's play type is 2, talking is refused with a toast.
                    if (PlayerAdapter.mCurrentPlayType == 2) {
                        ToastUtil.showShort(R.string.language_code_446);
                        return true;
                    }
                    // The flag is cleared only when the permission is already granted. Without the
                    // permission it stays true.
                    mEntity.mCheckingPermission = true;
                    if (hasAudioPermission(mActivity)) {
                        //已经有权限
                        showSpeakDialog();
                        mEntity.mCheckingPermission = false;
                        // The music stream level is stored in mEntity.currentVolume before muting.
                        // Talking then starts with playback silent while the earlier level is
                        // kept.
                        if (audioManager != null) {
                            mEntity.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                        }
                        isStartSpeak = true;
                        // interCommStart runs only when no intercom is active, so holding again
                        // during a session does not start a second one.
                        if (!mEntity.mIsInterComing) {
                            mInterface.intercomPortIv.setBackgroundResource(R.drawable.intercoming_port_img);
                            mInterface.intercomPortIvNew.setBackgroundResource(R.drawable.intercoming_port_img);
                            mInterface.intercomLandIv.setBackgroundResource(R.drawable.intercoming_land_img);
                            mAdapter.interCommStart();
                        }
                    }

                    break;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideSpeakDialog();
                    break;
                }
                break;
            default:
                break;
        }
        // All other events on these buttons, and touches on other views, are consumed.
        return true;
    }
}
