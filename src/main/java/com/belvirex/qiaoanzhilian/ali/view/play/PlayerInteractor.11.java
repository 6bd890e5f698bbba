package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenter;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects the player screen views, PlayerAdapter and PlayerEntity. It serves as the callback for
 * live, local, cloud, flow, habit and preset results.
 */
public class PlayerInteractor extends BaseInteractor implements CameraPlayerView,View.OnTouchListener,
        PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView,AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    private Activity mActivity;
    private PlayerUserInterface mInterface;
    private PlayerAdapter mAdapter;
    private PlayerEntity mEntity;
    private LoadingDialog loadingDialog;
    private TokenErrorCallback mTokenErrorCallback;
    private boolean isSwitchingChannel = false;
    //上一次点击对讲按钮失败的时间
    long lastInterComStartErrorTime;
    boolean isSetRcordPlayTime = true;
    private UserHabitsPresenter userHabitsPresenter;

    String fileName = "";


    /**
     * 开始播放
     */
    public void startPlayClick() {
        //流量用完时显示流量耗尽提示
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // Both players are stopped right away. Live start runs 500 ms later on a Handler bound to
        // the calling thread's Looper, so this must be called from a Looper thread such as the
        // main thread.
        mAdapter.stopVodPlay();
        mAdapter.stopLivePlay();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                mAdapter.startLivePlay();
            }
        }, 500);

    }

    /**
     * 返回
     */
    public void returnBackClick() {
        closeLightSwith();
        // Pending flow and cloud runnables are removed so they cannot run after the activity
        // finishes.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(cloudProRunnable);
        }
        restoreVolume();
        exitLivePlay();
        if (mEntity != null && mEntity.mDeviceInfo != null) {
            // In local mode the shared device list is emptied on exit.
            if (mEntity.mDeviceInfo.isLocalMode()){
                MainPageHelper.getDeviceListData().clear();
            }
        }
        mActivity.finish();
    }

    /**
     * 对讲
     */
    public void interComClick() {
        // Only play type 1 can talk; type 2 shows a toast, and other types do nothing.
        if (PlayerAdapter.mCurrentPlayType == 1) {
            // Clicks within 8000 ms of the last failed talk start are ignored. The field starts at
            // 0, so the first click always passes.
            if(System.currentTimeMillis() - lastInterComStartErrorTime <= 8 * 1000){
                return;
            }

            // The whistling-noise tip shows once per install. The flag defaults to true and is
            // cleared when the dialog opens. So on a device that is not simplex, the first talk
            // click only shows the tip, and later clicks go on to start talking.
            boolean isShowTip = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
            if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && isShowTip) {
                showWhistlingNoiseDialog();
                return;
            }

            if (hasAudioPermission(mActivity) && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                handleInterComClick();
            }
        } else if (PlayerAdapter.mCurrentPlayType == 2) {
            ToastUtil.showShort(R.string.language_code_446);
        }
    }

    WhistlingNoiseDialog whistlingNoiseDialog;

    private void showWhistlingNoiseDialog() {
        // Keeps a second tip dialog from stacking on one that is still showing.
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) {
            return;
        }

        // The flag is cleared before the dialog is shown, so closing the dialog any way still
        // keeps the tip from coming back.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);

        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();
    }

    /**
     * 截图
     */
    public void aliLiveScreenshot() {
        // No screenshot is taken when 4G data has run out.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        aliLiveScreenshot(mActivity);
    }

    /**
     * 录像
     */
    public void aliVideo() {
        if (mEntity.mDeviceInfo.isLocalMode()){
            if (!mEntity.mIsLiveRecording) {
                // Sound is switched on for a local recording if it was off. It is switched off
                // again when a successful stop finds it on.
                if (!mEntity.mVolumeOn) {
                    soundVolumeClick();
                }
                // Epoch-millis name, e.g. 1700000000000.mp4. It is kept in the field so the stop
                // branch can find the same file for the snapshot.
                fileName = System.currentTimeMillis() +  ".mp4";
                if (mInterface.aliLocalLiveView.startRecording(PathConfig.PATH_RECORD,fileName)) {
                    mEntity.mIsLiveRecording = true;
                    recordBtnClickable(false);
                    mLocalHandler.sendEmptyMessage(512);
                }else {
                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                }
            } else {
                if (mInterface.aliLocalLiveView.stopRecord()){
                    if (mEntity.mVolumeOn) {
                        soundVolumeClick();
                    }
                    File file = new File(PathConfig.PATH_RECORD + fileName);
                    if(file.exists()){
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    ToastUtil.showShort(R.string.language_code_269);

                }
                // The flag and UI are reset even when stopRecord fails, so the next click always
                // starts a new recording.
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }else {
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            aliVideo(mActivity);
        }
    }

    /**
     * 减少一天
     */
    public void reduceOneDay() {
        isSetRcordPlayTime = true;
        if (mInterface.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_sd_card_video) {
            // On the 1st this passes 0. Whether that moves into the previous month depends on how
            // changeDay applies it to the calendar.
            changeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        } else if (mInterface.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_sd_cloud_video) {
            cloudChangeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    /**
     * 增加一天
     */
    public void addOneDay() {
        isSetRcordPlayTime = true;
        if (mInterface.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_sd_card_video) {
            changeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        } else if (mInterface.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_sd_cloud_video) {
            cloudChangeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
    }

    /**
     * 选择时间
     */
    public void selectDateClick() {
        TimeDownUtil.getInstance().selectDateClick(mActivity, new TimeDownUtil.SelectDateCallback() {
            @Override
            public void onDateSuccess(final String selectTime, String timeNoZero, Calendar calendar) {
                if (mInterface.rbSdCardVideo.isChecked()) {
                    isSetRcordPlayTime = true;
                    mEntity.mCalendar = calendar;
                    updateSearchDateUI(selectTime);
                    loadingDialog.show();
                    // Midnight of the chosen day, using the stored time zone and DST flag.
                    long startTimeStamp = CommonUtil.getZeroTimestamp(selectTime, SharePreferenceManager.getInstance().getTimeZone(), SharePreferenceManager.getInstance().getIsDls());
                    mAdapter.queryPlayBackList(startTimeStamp);
                    // Red alarm marks from the previous day are cleared before the new query.
                    // Alarm times are fetched again only on devices that support red marks.
                    mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                    mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                    if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                        mAdapter.queryAlarmTimeList(startTimeStamp);
                    }
                } else if (mInterface.rbSdCloudVideo.isChecked()) {
                    mEntity.mCalendar = calendar;
                    getCloudVideoListByDate();
                }


            }
        });
    }

    /**
     * 初始化各个播放器
     */
    public void initPlayers() {
        // Players are created before views and listeners. Flow, phone time, SD card and preset
        // queries run last.
        initLivePlayer();
        initVodPlayer();
        initCloudPlay();
        initView();
        ImgPtzControlSize();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        ailiUpdatePortraitSize();
        guardCtrlDialog();
        queryFlowPkg();
        syncPhoneTime();
        querySdCard(false);
        getPresetposition();
    }

    public void initFeaturesAndStatus(){
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo)){
            updateWhiteLightSwitchUI();
            mInterface.iv_light_switch.setVisibility(View.VISIBLE);
        }else {
            mInterface.iv_light_switch.setVisibility(View.GONE);
        }
    }

    public void batteryWorkRemind() {
        showLowPowerElectricDialog();
    }

    //获取预置位
    private void getPresetposition() {
        if (DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo))
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
    }

    private void syncPhoneTime(){
        if (mEntity.mDeviceInfo.isLocalMode()){
            // Unix seconds, e.g. 1700000000123 ms becomes 1700000000. An int holds at most
            // 2147483647.
            int time = (int) (System.currentTimeMillis()/1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
        }
    }

    /**
     * Moves the current device to the front of the shared device list only when it is also the
     * last device watched live. It then uploads the "|"-joined id order, e.g. "a|b|c", but only if
     * that differs from the cached habit. The current id is always stored as the last live device
     * afterwards.
     */
    private void upLoadDeviceListSort(){
        userHabitsPresenter = new UserHabitsPresenterImpl(this);

        // The key is per user, so accounts on one phone do not share the last live device.
        String  key = "last_live_device_id" + AccountManager.getUserId();
        String last_live_device_id = SharedPrefsManager.getString(key, "");
        if (!TextUtils.isEmpty(last_live_device_id)){
            if (last_live_device_id.equals(mEntity.mDeviceInfo.getUId())){
                List<NewDeviceInfo> newDeviceInfos  = new ArrayList<>();
                newDeviceInfos.add(mEntity.mDeviceInfo);

                for (int i=0;i<MainPageHelper.getDeviceListData().size();i++){
                    if (!last_live_device_id.equals(((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId())){
                        newDeviceInfos.add((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i));
                    }
                }
                MainPageHelper.getDeviceListData().clear();
                MainPageHelper.getDeviceListData().addAll(newDeviceInfos);
                sendLiveViewBroadcast();

                String habitValue = "";
                for (int i=0;i<MainPageHelper.getDeviceListData().size();i++){
                    if (i==0){
                        habitValue +=  ((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId();
                    }else {
                        habitValue +=  "|" + ((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId();
                    }
                }
                if (!TextUtils.isEmpty(habitValue)){
                    UserHabitInfoBean formerHabitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
                    if (formerHabitInfoBean==null || !habitValue.equals(formerHabitInfoBean.getHabit_value())){
                        UserHabitInfoBean habitInfoBean = new UserHabitInfoBean("device_list_sort", habitValue, "0");
                        userHabitsPresenter.uploadUserHabits(habitInfoBean);
                    }
                }
            }
        }

        SharedPrefsManager.putString("last_live_device_id"+AccountManager.getUserId(), mEntity.mDeviceInfo.getUId());

    }


    protected void sendLiveViewBroadcast(){
        // The broadcast carries no extras; only the action is sent.
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }


    /**
     * Fetches the device properties over HTTPS. The code is compared as text with "200". Entity
     * and adapter are updated only when the device has aliInfo. Any parse or cast error is printed
     * and dropped, leaving the old state.
     */
    public void getAliDeviceProperties(final NewDeviceInfo newDeviceInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", newDeviceInfo.getUId());
        IoTRequest request;
        IoTRequestBuilder builder;
        builder = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params);
        request = builder.build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {

            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode());
                if ("200".equals("" + ioTResponse.getCode())) {
                    if (ioTResponse.getData() != null) {
                        try {
                            org.json.JSONObject dataObject = (org.json.JSONObject) ioTResponse.getData();
                            LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + dataObject.toString());
                            Gson gson = new Gson();
                            AliProperties properties = gson.fromJson(dataObject.toString(), AliProperties.class);
                            if (newDeviceInfo.getAliInfo() != null) {
                                newDeviceInfo.getAliInfo().setAliProperties(properties);

                                mEntity.mDeviceInfo = newDeviceInfo;
                                mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                                mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                                if (DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo)) {
                                    mInterface.tx_volume_control.setVisibility(View.VISIBLE);
                                    getDeviceVolume();
                                } else {
                                    mInterface.tx_volume_control.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    private void setALiTimezone(String iotId){
        Map<String, Object> params = new HashMap<>();
        TimeZoneInfo zoneInfo = null;
        List<String> startEndTime = CommonUtil.getDstStartTimeAndEndTime();
        // DST start and end are sent only when exactly two values come back; otherwise both are
        // empty strings.
        if (startEndTime.size() == 2) {
            zoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), startEndTime.get(0), startEndTime.get(1), CommonUtil.getTimeZoneId());
        } else {
            zoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        params.put("TimeZoneInfo", zoneInfo);
        SettingsCtrl.getInstance().updateSettings(iotId, params);
    }


    /** 回放初始化*/
    private void initVodPlayer() {
        // Playback is not set up in local mode or while switching channel. In those cases
        // mCalendar is not reset here.
        if (!mEntity.mLocalMode && !isSwitchingChannel) {
            mAdapter.initVodPlayer(mActivity.getApplicationContext(),
                    mInterface.cardPlayerTextureView, null, null);
            mAdapter.initTimeRuleView(mInterface.timeRuleViewPort, mInterface.timeRuleViewLand, mInterface.tvScanTime);
            mEntity.mCalendar = mAdapter.initCalendar();
        }
    }

    private void initLivePlayer() {
        if (mEntity.mLocalMode) {
            mAdapter.initLocalLivePlayer(mEntity.mDeviceInfo, mActivity, mInterface.aliLocalLiveView, this,this);
        } else {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, mInterface.aliLiveTextureview, this,
                    this, isSwitchingChannel, null, null, false);
            // Intercom is set up only for the non-local live player.
            initInterComV2();
        }
    }
    private void initCloudPlay(){
        mAdapter.initCloudPLayer(mInterface.cloudPlayerTextureView);
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if(response!=null&& mEntity.mDeviceInfo!=null){
            if(response.getSurplusTime()!=null){
                // parseInt throws NumberFormatException on a non-numeric value. The dialog shows
                // for 1 to 72 inclusive, e.g. "48" shows it and "0" or "73" do not.
                int time = Integer.parseInt(response.getSurplusTime());
                if(time<=72&&time>0){
                    FlowSurplusHoursDialog flowSurplusHoursDialog = new FlowSurplusHoursDialog(mActivity);
                    flowSurplusHoursDialog.showUnattendedDialog(mActivity,response.getSurplusTime());
                    flowSurplusHoursDialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            if(mEntity.mDeviceInfo!=null){
                                // Flow-card VAS types "3" and "5" open the value-added page with
                                // "0"; every other type, null included, uses "1".
                                if("3".equals(mEntity.mDeviceInfo.getFlowCardVasType())){
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                            "0", mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);

                                }else if("5".equals( mEntity.mDeviceInfo.getFlowCardVasType())){
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                            "0", mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);

                                }
                                else {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                            "1", mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                                }
                            }
                        }
                    });
                }
            }
            // Usage "0" on network type "2" stops live and playback, shows the out-of-traffic view
            // and stops polling. A null left_usage is not "0", so it counts as traffic remaining.
            if("0".equals(response.getLeft_usage())&& "2".equals(mEntity.mDeviceInfo.getNetworkType())){
                mEntity.mDeviceInfo.setLeftUsage(response.getLeft_usage());
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                setupPlayingUI();
                if(mInterface.outOfTrafficView!=null){
                    mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                }
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }else if(mInterface.outOfTrafficView!=null&&mInterface.outOfTrafficView.getVisibility()== View.VISIBLE&&!"0".equals(response.getLeft_usage())){
                mEntity.mDeviceInfo.setLeftUsage(response.getLeft_usage());
                mInterface.outOfTrafficView.setVisibility(View.GONE);
                startPlayClick();
                queryFlowPkg();
            }
        }
    }



    public void queryFlowPkg() {
        if(mEntity.mDeviceInfo!=null){
            if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                if(!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())&&!TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())){
                    // Polling starts only when both UId and ICCID are present. It fires once after
                    // 1000 ms.
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                if(!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())&&!TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())){
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            }
        }
    }

    @Override
    public void queryFail(String errorCode) {
        // Only E_000_003 triggers the token error callback; other codes are ignored.
        if(!TextUtils.isEmpty(errorCode)&&"E_000_003".equals(errorCode)){
            mTokenErrorCallback.onTokenError();
        }
    }

}
