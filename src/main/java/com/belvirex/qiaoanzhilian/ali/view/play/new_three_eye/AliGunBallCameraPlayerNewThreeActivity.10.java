package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity
        implements  View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    public static boolean isShowSdPlayback;
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    private Activity mActivity;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private PlayerEntity mEntity;
    private PlayerAdapterNew mAdapter;
    protected StatusManager mStatusManager;
    //out of traffic
    public OutOfTrafficView outOfTrafficView;
    private int currentVolume;
    private PresetPositionViewPop positionViewPop;
    SpinnerPopWindow spinnerPopWindow;
    PresetDialog addPresetDialog;
    public AudioManager audioManager;
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private int presetHeight;
    boolean isGetPresetPosition;
    List<PresetPositionBean> presetPositionList;
    public int isShowFullScreen;
    public boolean clickCancelFullScreen;
    boolean isStartSpeak;

    public void getSdCardCallBack1(int status, boolean outOfChargeArrears) {
        // Status 0 and 3 both mean the card is ready; only 4 marks it as not detected, and every
        // other value clears both flags.
        if (status == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else if (status == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            // On status 3 a dialog leading to the SD card page is shown only when playback is not
            // showing and the device is the user's own.
            if (!isShowSdPlayback) {
                if (mEntity.mDeviceInfo.selfDevice()) {
                    NormalDialog tipDialog = NormalDialog.getInstance();
                    tipDialog.showFunctionDialog(mActivity,
                            mActivity.getString(R.string.language_code_1745),
                            mActivity.getString(R.string.language_code_2714),
                            mActivity.getString(R.string.language_code_483),
                            mActivity.getString(R.string.language_code_139), true);
                    tipDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            toSdStatus();
                        }
                    });
                }
            }
        } else if (status == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (status == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
    }


    protected WeakReferenceHandler mLocalHandler;
    private Runnable queryFlowPkgRunnable;
    public boolean isFullScreen;
    PresetPositionViewPop.onClickListener presetClickListener;

    public void startPlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
            mAdapter.stopLivePlay();

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        int delayTime = 500;
        // Playback restarts 500 ms after the stop so the previous session can end first; the
        // loading widget is set up just before the new start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();

                mAdapter.startLivePlay();
            }
        }, delayTime);
    }

    public void returnBackClick() {
        // A positive isShowFullScreen means this press only leaves the full-screen UI; the
        // activity stays open.
        if (0 < isShowFullScreen) {
            returnBackUi();
        } else {
            closeLightSwith();
            if (null != mLocalHandler) {
                // Polling stops before teardown so no flow query lands on a finishing activity.
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            restoreVolume();
            exitLivePlay();
            if (null != mEntity && null != mEntity.mDeviceInfo) {
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    // In local mode the cached device list is cleared on exit.
                    MainPageHelper.getDeviceListData().clear();
                }
            }
            // The device info, possibly refreshed here, is returned with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    public void switchWindowsClick(View view) {
        toFenestrule();
    }

    public void videoClick(View view) {
        aliVideo();
    }

    public void toSetting() {
        if (!CommonUtil.isFastClick2()) {
            // Intercom is stopped before leaving so the talk session does not keep running behind
            // the settings page.
            if (mEntity.mIsInterComing) {
                mAdapter.interCommStop();
            }
            Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mEntity.mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
            intent.putExtras(bundle);
            // Request code 2 identifies the settings result; cards use 6 and cruise setup uses 5.
            mActivity.startActivityForResult(intent, 2);
        }
    }

    public void volumeClick(View view) {
        // Volume can be toggled only while live play is running.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void toSdStatus() {
        if (mEntity.mDeviceInfo == null) {
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mEntity.mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void messageClick(View view) {
        // Messages do not open once 4G data has run out.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        Intent intent = new Intent(mActivity, AliMessageListActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivity(intent);
    }

    public void cardClick(View view) {
        Intent intent = new Intent();
        intent.setClass(mActivity, AliGunBallSdCameraPlayerNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivityForResult(intent, 6);
    }

    public void cruiseSetClick(View view) {
        Intent intent = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(intent, 5);
    }

    private void getPresetposition() {
        // Presets are requested only for devices that support preset positions.
        if (DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo)) {
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
        }
    }

    private void syncPhoneTime() {
        if (mEntity.mDeviceInfo.isLocalMode()) {
            // Milliseconds become whole seconds, e.g. 1,700,000,000,123 ms gives 1,700,000,000;
            // the int cast holds only counts up to 2,147,483,647.
            int time = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
        }
    }

    protected void sendLiveViewBroadcast() {
        // Sends a broadcast with the action "IpcLiveViewReceiver" and no extras.
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(requestParams).build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode());
                String code = ioTResponse.getCode() + "";
                // Properties are applied only for code 200 with non-null data; any failure while
                // parsing is logged and the device info is left unchanged.
                if ("200".equals(code)) {
                    if (ioTResponse.getData() != null) {
                        try {
                            org.json.JSONObject data = (org.json.JSONObject) ioTResponse.getData();
                            LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + data.toString());
                            Gson gson = new Gson();
                            AliProperties aliProperties = gson.fromJson(data.toString(), AliProperties.class);
                            // The parsed properties are stored only when the device has ali info;
                            // the entity and the adapter then get the same updated object.
                            if (null != deviceInfo.getAliInfo()) {
                                deviceInfo.getAliInfo().setAliProperties(aliProperties);
                                mEntity.mDeviceInfo = deviceInfo;
                                mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                                mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void setALiTimezone(String params) {
        Map<String, Object> settingsMap = new HashMap<>();
        List<String> list = CommonUtil.getDstStartTimeAndEndTime();
        // DST start and end are sent only when exactly two values come back; otherwise both are
        // empty strings.
        TimeZoneInfo timeZoneInfo = list.size() == 2 ? new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), list.get(0),
                list.get(1), CommonUtil.getTimeZoneId()) :
                new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "",
                        "", CommonUtil.getTimeZoneId());
        settingsMap.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(params, settingsMap);
    }

    public void queryFlowPkg() {
        if (null != mEntity.mDeviceInfo) {
            if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())
                        && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                    // Queries are sent 1000 ms later through the handler, and only when both the
                    // UId and the ICCID are non-empty.
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            } else {
                // When the CU query does not apply, only devices whose carrier is "CT" are polled.
                if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                    }
                }
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese != null && mEntity.mDeviceInfo != null) {
            if (responese.getSurplusTime() != null) {
                int useTime = Integer.parseInt(responese.getSurplusTime());
                // The remaining-time dialog appears only for values 1 to 72 inclusive; 0, negative
                // values or 73 and above show nothing.
                if (useTime <= 72 && useTime > 0) {
                    FlowSurplusHoursDialog flowSurplusHoursDialog = new FlowSurplusHoursDialog(mActivity);
                    flowSurplusHoursDialog.showUnattendedDialog(mActivity, responese.getSurplusTime());
                    flowSurplusHoursDialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            if (mEntity.mDeviceInfo != null) {
                                // Vas types "3" and "5" open the purchase page with "0"; every
                                // other type, null included, passes "1".
                                if ("3".equals(mEntity.mDeviceInfo.getFlowCardVasType())) {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo,
                                            mActivity.getString(R.string.language_code_550), "0",
                                            mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                                } else if ("5".equals(mEntity.mDeviceInfo.getFlowCardVasType())) {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo,
                                            mActivity.getString(R.string.language_code_550), "0",
                                            mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                                } else {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo,
                                            mActivity.getString(R.string.language_code_550), "1",
                                            mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                                }
                            }
                        }
                    });
                }
            }
            // Live play is cut only when the usage left is "0" and the network type is "2"; it
            // also stops further flow-package polling.
            if ("0".equals(responese.getLeft_usage())) {
                if ("2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                    mEntity.mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                    //暂停视频
                    mAdapter.stopLivePlay();
                    setupPlayingUI();
                    if (null != outOfTrafficView) {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                // Play resumes only if the out-of-traffic overlay is currently showing;
                // queryFlowPkg is called again to restart polling.
                if (null != outOfTrafficView) {
                    if (View.VISIBLE == outOfTrafficView.getVisibility()) {
                        if (!"0".equals(responese.getLeft_usage())) {
                            mEntity.mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                            //恢复视频
                            outOfTrafficView.setVisibility(View.GONE);
                            startPlayClick();
                            queryFlowPkg();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            // Error code "E_000_003" sends the user back to login; other codes are ignored.
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }
    }

    public void fullScreen() {
        fullScreen(270);
    }

    /**
     * Only 90 (reverse landscape) and 270 (landscape) change the orientation; any other value
     * still sets the full-screen window flag. Nothing happens while talking, and the open popups
     * are dismissed even when 4G data has run out.
     */
    public void fullScreen(int orientation) {
        if (isStartSpeak) {
            return;
        }
        if (null != spinnerPopWindow) {
            spinnerPopWindow.dismiss();
            binding.setShowSwitchDeviceWin(false);
        }
        if (null != positionViewPop) {
            positionViewPop.dismiss();
        }
        if (null != addPresetDialog) {
            addPresetDialog.dismiss();
        }
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        // Electronic zoom is reset to 1.0 on both views so a zoomed picture does not carry over
        // into the new layout.
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.cardPlayerTextureView.setElectronicZoom(1.0f);
        isFullScreen = true;
        if (90 == orientation) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (270 == orientation) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        clickCancelFullScreen = true;
        binding.configLive.setEnableDrag(false);
        binding.configLiveGun2.setEnableDrag(false);
        binding.configCardplayerGun.setEnableDrag(false);
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.cardPlayerTextureView.setElectronicZoom(1.0f);
        isFullScreen = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Sensor portrait lets the window rotate back from either landscape; 400 ms later it is
        // pinned to fixed portrait unless clickCancelFullScreen was cleared in the meantime.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLocalHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                LogUtil.i(TAG, "重新设置竖屏");
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);
    }

    public void exitLivePlay() {
        // Audio is muted before the stream stops, and the intercom is stopped last.
        mAdapter.setLiveMute(true);
        mAdapter.stopLivePlay();
        mAdapter.interCommStop();
    }

    public void restoreVolume() {
        // The music stream is set back to currentVolume only in local mode and only when an
        // AudioManager is present.
        if (mEntity.mDeviceInfo != null) {
            if (mEntity.mDeviceInfo.isLocalMode()) {
                if (null != audioManager) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
            }
        }
    }

    public void presetClick(View view) {
        // Request code 102 is used for the storage permission prompt; nothing is shown until it is
        // granted and live play is running.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411),
                getString(R.string.language_code_2416),
                getString(R.string.language_code_2411), 102)) {
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            // Presets are requested only if they have not been fetched yet; the popup still opens
            // at once with the current list.
            if (!isGetPresetPosition) {
                mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
            }
            // The popup is built once with the list and height known at that moment; later opens
            // reuse it and only reattach the listener.
            if (null == positionViewPop) {
                positionViewPop = new PresetPositionViewPop(this, presetPositionList, presetHeight);
            }
            positionViewPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            positionViewPop.setListener(presetClickListener);
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowMediaController(false);
        }

    }

    public void presetSnapshot(String deviceUid) {
        if (SDCardUtil.isSDCardValid()) {
            if (!mEntity.mLocalMode) {
                // A snapshot is taken only when the live or the VOD player is ready, never in
                // local mode or without a valid SD card.
                if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()
                        || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    mAdapter.snapshot(deviceUid);
                }
            }
        }
    }

}
