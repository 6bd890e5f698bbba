package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡存回看
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements PlayStateChangeCallback, AliLocalPlayCallBack, PresetPositionCallBack {
    private String TAG = AliGunBallSdCameraPlayerNewThreeActivity.class.getSimpleName();
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private Activity mActivity;
    private List<NewTimeRuleView.TimePart> timePartlist;
    private TimeRuleUtil timeRuleUtil;
    private PlayerAdapterNew mAdapter;
    private boolean needShowMultiply;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private int curMultiply;
    private long mSelectTimeValue;
    private String gmtTimeZone;
    private int mEnentType;
    private Calendar mCalendar;
    private LoadingDialog loadingDialog;
    protected WeakReferenceHandler mLocalHandler;
    private boolean isFenestruleStatus;
    public boolean clickCancelFullScreen;
    private PlayerEntity mEntity;
    public boolean isFullScreen;
    public AudioManager audioManager;
    private int currentVolume;
    SpinnerPopWindow spinnerPopWindow;
    private boolean showCameraIsGun;
    int MOVE_DETECTION;
    int VOICE_DETECTION;

    public void toSetting() {
        // The fast-click guard stops a double tap from opening two settings pages. An active
        // intercom is stopped before leaving.
        if (!CommonUtil.isFastClick2()) {
            if (mEntity.mIsInterComing) {
                mAdapter.interCommStop();
            }
            //跳转到全部设置页面
            Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mEntity.mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
            intent.putExtras(bundle);
            // The result comes back under request code 2.
            mActivity.startActivityForResult(intent, 2);
        }
    }

    public void toSdStatus() {
        // Nothing opens until device info is loaded.
        if (mEntity.mDeviceInfo == null) return;
        //查看卡状态
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mEntity.mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    void selectMultiply() {
        List<Integer> list = DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo);
        // Portrait and full screen use different popups. Each is built once with the list read at
        // that moment, and later calls reuse it.
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, list);
                selectMultiplyPopup.setOnItemClickListener((view, position, aInteger) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(aInteger);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, list);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, aInteger) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(aInteger);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // Choosing the current speed does nothing. Otherwise a waiting dialog is shown and always
        // closed after 2000 ms, whatever the adapter does.
        if (multiply == curMultiply) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        mLocalHandler.postDelayed(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
                }, 2000);
        Log.e(TAG, "multiply:" + multiply);
        // Only 1, 4 and 16 map to a speed and a label. Any other value still becomes curMultiply.
        if (multiply == 1) {
            mAdapter.setPlaybackSpeed(1.0f);
            binding.tvMultiple.setText("x1");
            binding.tvMultipleLand.setText("x1");
            needShowMultiply = false;
        }
        if (multiply == 4) {
            mAdapter.setPlaybackSpeed(4.0f);
            binding.tvMultiple.setText("x4");
            binding.tvMultipleLand.setText("x4");
            binding.txPlaybackMultiple.setText("x" + multiply);
            needShowMultiply = true;
        }
        if (multiply == 16) {
            mAdapter.setPlaybackSpeed(16.0f);
            binding.tvMultiple.setText("x16");
            binding.tvMultipleLand.setText("x16");
            needShowMultiply = true;
        }
        // Raised so the speed badge is not hidden behind the video views.
        if (needShowMultiply) {
            binding.txPlaybackMultiple.bringToFront();
        }
        curMultiply = multiply;
    }

    private void setFilterData(int id) {
        // Handles only ids 6, 1 and 8. Other ids leave the icon and border as they were.
        switch (id) {
            case 6:
                //移动侦测
                binding.ivScreen.setImageResource(R.drawable.icon_svg_move_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;
            case 1:
                //人体滞留侦测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            case 8:
                //人体声音侦测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
        }
    }

    /**
     * 手机时间同步到设备
     */
    private void syncPhoneTime() {
        if (mEntity.mDeviceInfo.isLocalMode()) {
            // Unix seconds cast to int, for example 1,700,000,000,000 ms becomes 1,700,000,000.
            // This is sent only in local mode.
            int timeStamp = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(timeStamp);
        }
    }

    protected void sendLiveViewBroadcast() {
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        /*创建参数 HashMap*/
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());

        /*接口使用AUTH认证*/
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS )
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        /*收到请求应答回调*/
        IoTCallback callback = new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                /*应答json格式，*/
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode() );
                // The code is turned into a string before the compare, so only a code that prints
                // as 200 counts as success.
                if("200".equals("" + ioTResponse.getCode())){
                    if (ioTResponse.getData() != null) {
                        try {
                            // The data is cast to JSONObject. Any other type, or a parse error, is
                            // caught and ignored, and the device info is left as it was.
                            org.json.JSONObject jsonObject = (org.json.JSONObject) ioTResponse.getData();
                            LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + jsonObject.toString());
                            AliProperties aliProperties = new Gson().fromJson(jsonObject.toString(), AliProperties.class);
                            // Properties are stored only when aliInfo exists. The passed device
                            // info is changed in place, then pushed to both the entity and the
                            // adapter so they share it.
                            if(deviceInfo.getAliInfo() != null){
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
        };
        new IoTAPIClientFactory().getClient().send(request, callback);
    }

    private void setALiTimezone(String timeZoneKey) {
        //创建参数 HashMap
        Map<String, Object> params = new HashMap<>();
        //支持夏令时设置
        List<String> list = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        // DST bounds are used only when exactly two entries come back. Otherwise empty strings go
        // to the device with the phone time zone.
        if (list.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(),
                    list.get(0), list.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        params.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(timeZoneKey, params);
    }

    private void fullScreen() {
        // The default full-screen rotation is 270, which is plain landscape.
        fullScreen(270);
    }

    public void fullScreen(final int style) {
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        // Full screen is refused when DeviceConfig.is4GDataRunsOut is true. Zoom is reset on both
        // textures before rotating.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.cardPlayerTextureView.setElectronicZoom(1.0f);
        isFullScreen = true;
        // 90 gives reverse landscape and 270 gives landscape. Any other value keeps the
        // orientation but still sets the full-screen flag.
        if (style == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (style == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        clickCancelFullScreen = true;
        binding.configLiveGun2.setEnableDrag(false);
        binding.configCardplayerGun.setEnableDrag(false);
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.cardPlayerTextureView.setElectronicZoom(1.0f);
        isFullScreen = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Orientation is first released to sensor portrait so the rotation can happen. After 400
        // ms it is locked to plain portrait, unless clickCancelFullScreen was cleared in the
        // meantime.
        mLocalHandler.postDelayed(() -> {
                    if (clickCancelFullScreen) {
                        Log.i(TAG, "重新设置竖屏");
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        clickCancelFullScreen = false;
                    }
                }
                , 400);
    }

    public void exitLivePlay() {
        // Both streams are muted and the sound flag cleared before live play and intercom stop.
        mAdapter.setLiveMute(true);
        mAdapter.setVodMute(true);
        binding.setIsOpenSound(false);
        mAdapter.stopLivePlay();
        mAdapter.interCommStop();
    }

    public void restoreVolume() {
        // Only local mode restores the saved music volume, and only if audioManager was set.
        if (mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                        AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    public void lightSwithClick() {
        //0:关闭
        //1:开启
        int status = 0;//0:关闭
        // Toggles from the current switch value: 1 becomes 0, and anything else becomes 1. The
        // waiting dialog opened here is not closed in this method.
        if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {//当前已经开启了全彩灯切换为关闭
            status = 0;
        } else {
            status = 1;
        }
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_555), true);
        mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), status);
    }

    public void closeLightSwith() {
        // Sends off only when low-power night mode is supported and the light is on. Otherwise no
        // request is made.
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {//支持低功耗夜视模式，全彩灯开了切换为关
            mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
        }
    }

    public void toFenestrule() {
        // Toggles the small window. Play type 1 shows or hides the live view, and 2 the card
        // playback view. showCameraIsGun picks configLive instead of the gun views. For any other
        // type only the flag and binding change.
        if (isFenestruleStatus) {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.INVISIBLE);
                } else {
                    binding.configLiveGun2.setVisibility(View.INVISIBLE);
                }
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.INVISIBLE);
                } else {
                    binding.configCardplayerGun.setVisibility(View.INVISIBLE);
                }
            }
            binding.setSmallWindowsStatus(false);
            isFenestruleStatus = false;
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.VISIBLE);
                } else {
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                }
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.VISIBLE);
                } else {
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                }
            }
            binding.setSmallWindowsStatus(true);
            isFenestruleStatus = true;
        }
    }

    @Override
    public void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartlist) {
        // Results are dropped if the event type changed while the query ran, so a stale reply
        // cannot overwrite the timeline of the current filter.
        if (mAdapter.getCurrentEventType() == mEnentType) {
            if (timePartlist.size() > 0) {
                // The timeline is placed at the end time of the last segment. An empty list resets
                // both rules and labels to 0.
                binding.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
            } else {
                binding.timeRuleViewPort.setCurrentTime(0L);
                binding.timeRuleViewLand.setCurrentTime(0L);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0L));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(0L));
            }
        }
    }

    @Override
    public void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> timePartList) {
        // Red marks are shown only when the device supports them. Otherwise an empty list clears
        // any old marks.
        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
            binding.timeRuleViewPort.setTimePartRedList(timePartList);
            binding.timeRuleViewLand.setTimePartRedList(timePartList);
            toTimeLineEnd();
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
        }
    }

    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartlist) {
        // The list is stored and the loading dialog closed even when the event type no longer
        // matches.
        this.timePartlist = timePartlist;
        loadingDialog.dismiss();
        if (mAdapter.getCurrentEventType() == mEnentType) {
            if (timePartlist.size() > 0) {
                setNoVideoTime(false);
                binding.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
            } else {
                binding.timeRuleViewPort.setCurrentTime(0L);
                binding.timeRuleViewLand.setCurrentTime(0L);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0L));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(0L));
                // The no-video label is raised so it draws above the timeline.
                setNoVideoTime(true);
                binding.tvNoVideoTime.bringToFront();
            }
        }
    }

    @Override
    public void queryAlarmRedListEndNew(final List<NewTimeRuleView.TimePart> list) {
        // Only this callback hops to the UI thread. The other query callbacks touch views
        // directly, so they must already be called on it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //标记红色线
                binding.timeRuleViewPort.setTimePartRedList(list);
                binding.timeRuleViewLand.setTimePartRedList(list);
                toTimeLineEnd();
            }
        });
    }

    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> timePartRedList) {
        loadingDialog.dismiss();
        // Red marks are also taken while MOVE_DETECTION is selected, not only when the current
        // type equals mEnentType.
        if (mAdapter.getCurrentEventType() == mEnentType || mAdapter.getCurrentEventType() == MOVE_DETECTION) {
            //标记红色线
            binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
            binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
            toTimeLineEnd();
        }
    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> timePartGreenList) {
        loadingDialog.dismiss();
        // Green marks are likewise taken while VOICE_DETECTION is selected.
        if (mAdapter.getCurrentEventType() == mEnentType || mAdapter.getCurrentEventType() == VOICE_DETECTION) {
            //标记绿色线
            binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
            binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
            toTimeLineEnd();
        }
    }

    /**
     * 根据选中事件列表的结束时间判断当前事件是否无录像
     */
    private void toTimeLineEnd() {
        // An end time of 0 in the selected event list is read as "no recording for this event".
        setCurEventNoVideo(mAdapter.getSelectedEventListEnd() == 0);
    }

    /**
     * Recursion ends after one step, because the nested call passes true and the true branch never
     * recurses. When not in playback, only the live and no-video flags change and no seek is made.
     */
    private void setCurEventNoVideo(boolean curEventNoVideo) {
        binding.setLiveEnable(!curEventNoVideo);
        binding.setNoVideoTime(curEventNoVideo);
        timeRuleUtil.pauseOrStart(curEventNoVideo);
        if (curEventNoVideo) {
            openSound(false);
        } else {
            if (!mAdapter.isPlayBack()) {
                return;
            }
            // Seeks to the next recorded time after the selected time. Zero or less means nothing
            // is left to play, so the view falls back to the no-video state.
            long nextPlayTime = mAdapter.getNextPlayTime(mSelectTimeValue);
            if (nextPlayTime > 0) {
                setNoVideoTime(false);
                timeRuleUtil.pauseOrStart(true);
                binding.configLive.setVisibility(View.VISIBLE);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                binding.timeRuleViewPort.setCurrentTime((int) nextPlayTime);
                binding.timeRuleViewLand.setCurrentTime((int) nextPlayTime);
                mAdapter.stopLivePlay();
                queryAndPlayVideo(nextPlayTime);
            } else {
                openSound(false);
                setCurEventNoVideo(true);
            }
        }
    }

    private void setNoVideoTime(boolean noVideoTime) {
        if (noVideoTime) {
            // The text is set only when showing. Hiding just flips the flag.
            binding.tvNoVideoTime.setText(R.string.language_code_1152);
        }
        binding.setNoVideoTime(noVideoTime);
    }

    private void initTime() {
        try {
            // The device's own time zone is preferred, with the phone's as a fallback. A failure
            // leaves gmtTimeZone and mCalendar unset.
            if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mEntity.mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            Date date = new Date(System.currentTimeMillis());
            mCalendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
