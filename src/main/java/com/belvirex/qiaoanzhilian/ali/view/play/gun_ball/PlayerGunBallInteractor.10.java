package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallPlayBackTypeListAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback , QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack , UploadUserHabitsView, AliLocalPlayCallBack , QueryAliCardInfoView, PresetPositionCallBack {
    private Activity mActivity;
    private PlayerAdapter mAdapter;
    private PlayerGunBallUserInterface mInterface;
    private LivePlayCloudVideoView mCloudVideoView;
    private PlayerEntity mEntity;
    private TokenErrorCallback mTokenErrorCallback;
    private AliCloudVideoPresenter aliCloudVideoPresenter;

    /**
     * 是否切换通道
     */
    boolean isSwitchingChannel = false;
    private int mItemClickedTimes = 0;
    RefreshListCallback refreshListCallback;
    boolean isSetRcordPlayTime = true;
    public static boolean isShowSdPlayback = false;//判断是否显示SD卡回放
    private Dialog dialog;
    GunBallPlayBackTypeListAdapter gunBallPlayBackTypeListAdapter;
    private List<String> itemSelectList = new ArrayList<>();
    private boolean isViewAllSelect = true;
    private View view_all_select;

    public void aliVideo(Activity activity){
        // Live and record playback cannot be started while playback is paused; play types other
        // than 1 and 2 do nothing.
        if(!mEntity.isPlaybackPause) {
            if (PlayerAdapter.mCurrentPlayType == 1)
                aliLiveVideo(activity);
            else if (PlayerAdapter.mCurrentPlayType == 2)
                aliVodVideoRecord(activity);
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1294));
        }
    }

    /**
     * 减少一天
     */
    public void reduceOneDay(){
        // Set again on every date change, as in addOneDay and selectDateClick.
        isSetRcordPlayTime = true;
        changeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /**
     * 增加一天
     */
    public void addOneDay(){
        isSetRcordPlayTime = true;
        changeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
    }

    public void selectDateClick() {
        TimeDownUtil.getInstance().selectDateClick(mActivity, new TimeDownUtil.SelectDateCallback() {
            @Override
            public void onDateSuccess(String date, String dateStr,Calendar calendar) {
                isSetRcordPlayTime = true;
                //设置当前设备的日历
                mEntity.mCalendar = calendar;
                //更新时间选择ui
                updateSearchDateUI(date);
                //将时间转换成时间戳
                long timestamp = CommonUtil.getZeroTimestamp(date,
                        SharePreferenceManager.getInstance().getTimeZone(),
                        SharePreferenceManager.getInstance().getIsDls());
                //查询视频列表
                mAdapter.queryPlayBackList(timestamp);
                // Binocular devices reset both time rulers and the type filter to "all" before
                // querying alarm records with types 64 and 256, one query each.
                if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
                    mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
                    mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
                    mInterface.timeRuleViewPort.clearTimeGreenPartLists();
                    mInterface.timeRuleViewLand.clearTimeGreenPartLists();
                    mInterface.timeRuleViewPort.setIsAllVideo(true);
                    mInterface.timeRuleViewLand.setIsAllVideo(true);
                    // Each entry is reset to "0" so no type filter stays selected for the new day.
                    if (itemSelectList != null && itemSelectList.size() > 0) {
                        for (int j = 0; j < itemSelectList.size(); j++) {
                            itemSelectList.set(j, "0");
                        }
                    }
                    if (!isViewAllSelect) {
                        view_all_select.setVisibility(View.VISIBLE);
                        isViewAllSelect = true;
                    }
                    // Read back from the adapter so this field refers to the adapter's list after
                    // the reset.
                    itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                    gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                    mAdapter.queryDetRecordAlarmList(timestamp, 64);
                    mAdapter.queryDetRecordAlarmList(timestamp, 256);
                } else {
                    // Red marks from the previous day are cleared even when the device does not
                    // mark alarms in red.
                    mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                    mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                    if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                        //查询报警数据
                        mAdapter.queryAlarmTimeList(timestamp);
                    }
                }
            }

        });
    }

    public void updateSearchDateUI(String date) {
        mInterface.selectedDateTv.setText(date);
    }

    public void initPlayers() {
        //初始化直播播放器
        initLivePlayer();
        //初始化录像播放器
        initVodPlayer();
        //初始化视图
        initView();
        //监听设备消息
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        //设置直播窗口尺寸
        ailiUpdatePortraitSize();
        guardCtrlDialog();
        //查询设备流量状态信息
        queryFlowPkg();
        //同步时间设置
        syncPhoneTime();
        // querySdCard(true) runs in both branches; the SD playback branch fetches the playback
        // type first.
        if (isShowSdPlayback) {//判断是否显示SD卡回放
            getPlaybackType();
            //查询SD卡状态
            querySdCard(true);
        }else{
            querySdCard(true);
        }
        getPresetposition();
    }

    /**
     * 获取云台点位信息
     */
    private void getPresetposition() {
        if (DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo)) {
            //获取云台点位信息
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
        }
    }

    /**
     * 同步手机时间到设备
     */
    private void syncPhoneTime() {
        if (mEntity.mDeviceInfo.isLocalMode()) {
            // Phone time as epoch seconds, e.g. 1700000000000 ms becomes 1700000000.
            int phoneUtcTime = (int)(System.currentTimeMillis()/1000);
            //同步时间到设备
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(phoneUtcTime);
        }
    }
    /**
     * 发送广播
     */
    protected void sendLiveViewBroadcast(){
        // Receivers must register for this exact action string to get the broadcast.
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    /**
     * 获取阿里IoT平台支持的设备属性
     */
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());

        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        new IoTAPIClientFactory()
                .getClient()
                .send(request, new IoTCallback() {

                    @Override
                    public void onFailure(IoTRequest request, Exception exception) {
                        LogUtil.d("getAliDeviceProperties, onFailure");
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse iotResponse) {
                        LogUtil.d("getAliDeviceProperties, onResponse, code = " + iotResponse.getCode());
                        // The code is compared as text, so this check holds whatever numeric type
                        // getCode returns.
                        if ("200".equals(iotResponse.getCode() + "") && iotResponse.getData() != null) {
                            try {
                                // A data object that is not a JSONObject ends in the catch block
                                // and leaves the device info unchanged.
                                org.json.JSONObject jsonObj = (org.json.JSONObject) iotResponse.getData();
                                LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + jsonObj.toString());
                                Gson gson = new Gson();
                                AliProperties aliProperties = gson.fromJson(jsonObj.toString(), AliProperties.class);
                                // Properties are stored only when Ali info exists; otherwise the
                                // response is dropped.
                                if (deviceInfo.getAliInfo() != null) {
                                    deviceInfo.getAliInfo().setAliProperties(aliProperties);
                                    // Entity and adapter are both given the same updated device
                                    // info.
                                    mEntity.mDeviceInfo = deviceInfo;
                                    mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                                    mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void setALiTimezone(String identify) {
        Map<String, Object> value = new HashMap<>();
        List<String> list = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        // Two entries are the DST start and end; any other size sends empty strings for both.
        if (list.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), list.get(0), list.get(1),CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "",CommonUtil.getTimeZoneId());
        }
        value.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(identify, value);
    }

    /**
     * 设置对讲音量
     * @param identify
     */
    public void setCameraPickVolume(String identify,int ai_volume,int ao_volume) {
        // The waiting dialog is not dismissed in this method.
        NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_764),true);
        Map<String, Object> value = new HashMap<>();
        Map jsonObject = new HashMap();
        jsonObject.put("ai_volume",ai_volume);
        jsonObject.put("ao_volume",ao_volume);
        // The volumes go as one JSON string, e.g. {"ai_volume":5,"ao_volume":3}, not as a nested
        // map.
        value.put("CameraSpeakerPickupVolume", String.valueOf(JSON.toJSON(jsonObject)));
        SettingsCtrl.getInstance().updateSettings(identify,value);
    }

    /**
     * 初始化录像播放器
     */
    private void initVodPlayer() {
        // In local mode neither the record player nor the time ruler is set up, and mCalendar is
        // not replaced.
        if(!mEntity.mLocalMode) {
            mAdapter.initVodPlayer(mActivity.getApplicationContext(),mInterface.cardPlayerTextureView, mInterface.cardBallPlayerTextureView, null);
            /**************初始化时间轴视图***********/
            mAdapter.initTimeRuleView(mInterface.timeRuleViewPort, mInterface.timeRuleViewLand, mInterface.tvScanTime);
            /**********关联日历***********/
            mEntity.mCalendar = mAdapter.initCalendar();
        }
    }
    /**
     * 初始化直播播放器
     */
    private void initLivePlayer() {
        if(!mEntity.mLocalMode) {
            // The two calls differ only in the last argument, which follows isShowSdPlayback.
            if(!isShowSdPlayback) {
                mAdapter.initLivePlayer(mEntity.mDeviceInfo, mInterface.aliLiveTextureview, this, this, isSwitchingChannel,mInterface.aliLiveBallTextureview,null,false);
            }else{
                mAdapter.initLivePlayer(mEntity.mDeviceInfo, mInterface.aliLiveTextureview, this, this, isSwitchingChannel,mInterface.aliLiveBallTextureview,null,true);
            }
            //初始化对讲
            initInterComV2();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if(response!=null && mEntity.mDeviceInfo!=null) {
            // The dialog appears only when the remaining time is between 1 and 72 inclusive.
            if (response.getSurplusTime()!=null && Integer.parseInt(response.getSurplusTime()) <= 72 && Integer.parseInt(response.getSurplusTime()) > 0) {
                FlowSurplusHoursDialog mFlowSurplusHoursDialog = new FlowSurplusHoursDialog(mActivity);
                mFlowSurplusHoursDialog.showUnattendedDialog(mActivity, response.getSurplusTime());
                mFlowSurplusHoursDialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mEntity.mDeviceInfo != null) {
                            // Types "3" and "5" pass "0" as the third bundle argument; every other
                            // type passes "1".
                            if ("3".equals(mEntity.mDeviceInfo.getFlowCardVasType())) {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                        "0", mActivity.getString(R.string.language_code_550),
                                        mEntity.mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            } else if ("5".equals(mEntity.mDeviceInfo.getFlowCardVasType())) {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                        "0", mActivity.getString(R.string.language_code_550),
                                        mEntity.mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            } else {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                        "1", mActivity.getString(R.string.language_code_550),
                                        mEntity.mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            }
                        }
                    }
                });
            }

            // A zero left usage on network type "2" means the traffic is used up: both players
            // stop, the overlay is shown and any pending flow query is removed, so no more polling
            // happens until queryFlowPkg is called again.
            if ("0".equals(response.getLeft_usage()) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                mEntity.mDeviceInfo.setLeftUsage(response.getLeft_usage());
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                setupPlayingUI();
                if (mInterface.outOfTrafficView != null) {
                    mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                }
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            } else {
                if (mInterface.outOfTrafficView != null) {
                    // Playback restarts only when the overlay is currently visible and the usage
                    // is no longer "0"; polling is then rescheduled.
                    if (mInterface.outOfTrafficView.getVisibility() == View.VISIBLE&&!"0".equals(response.getLeft_usage())) {
                        mEntity.mDeviceInfo.setLeftUsage(response.getLeft_usage());
                        mInterface.outOfTrafficView.setVisibility(View.GONE);
                        startPlayClick();
                        queryFlowPkg();
                    }
                }
            }
        }
    }

    /**
     * 查询流量卡剩余流量
     */
    public void queryFlowPkg(){
        if(mEntity.mDeviceInfo!=null) {
            // Devices matching isCUQueryFlowPkg need only a UID and ICCID; other devices must also
            // be on carrier "CT". The query runs one second after posting.
            if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                    mLocalHandler.postDelayed(queryFlowPkgRunnable,1000);
                }
            } else {
                if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                    mLocalHandler.postDelayed(queryFlowPkgRunnable,1000);
                }
            }
        }
    }

    @Override
    public void queryFail(String errCode) {
        if(!TextUtils.isEmpty(errCode)){
            // Only E_000_003 is treated as a token error; every other code is ignored.
            if("E_000_003".equals(errCode)){
                mTokenErrorCallback.onTokenError();
            }
        }
    }

    /**
     * 分享
     */
    public void toShareActivity() {
        Intent toShareIntent = new Intent(mActivity,NewShareDeviceActivity.class);
        toShareIntent.putExtra("DEVICE_INFO",mEntity.mDeviceInfo);
        mActivity.startActivity(toShareIntent);
    }

    /**
     * 改变当前日历时间
     * @param calendar 日历
     * @param day
     */
    public void cloudChangeDay(Calendar calendar, int day) {
        // A lenient Calendar rolls an out-of-range day, e.g. day 0 on March 1 becomes the last day
        // of February.
        calendar.set(Calendar.DAY_OF_MONTH,day);
        getCloudVideoListByDate();
    }

    private void getCloudVideoListByDate(){
        // Midnight of the calendar day in the device's own time zone and DST flag, unlike
        // selectDateClick, which uses the values stored in SharePreferenceManager.
        long timestamp = (CommonUtil.getZeroTimestamp(DateUtil.getDateStr(mEntity.mCalendar, "-", "-",""),mEntity.mDeviceInfo.getTimeZone(),mEntity.mDeviceInfo.isIsDls()));
        // Without an opened cloud service nothing happens, and the old list and view data are left
        // as they are.
        if(CSDisplay.vasOpened(mEntity.mDeviceInfo.getCSDisplay())) {
            // The cloud query takes seconds, e.g. 1700000000000 ms gives begin 1700000000 and end
            // 1700086400, a fixed 24-hour window.
            int begin = (int)(timestamp/1000);
            NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_2405),true);
            // Clearing and refreshing before the request keeps the previous day's clips from
            // showing while the new list loads.
            mCloudVideoView.clearCloudData();
            refreshListCallback.refreshCloudVideoList();
            aliCloudVideoPresenter.getAliCloudVideoFirst(mEntity.mDeviceInfo, begin, begin + 24 * 3600);
        }
    }

    @Override
    public void getCloudVideoFirstSuccess(final List<AliCloudVideoInfo> videoInfoList) {
        // The list is applied on the UI thread because it updates views.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                mCloudVideoView.updateCloudData(videoInfoList);
                refreshListCallback.refreshCloudVideoList();
            }
        });
    }

    @Override
    public void getCloudVideoFirstFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    public void onCloudItemCLick(int position, Object data) {
        // Counts every clip click on this interactor.
        mItemClickedTimes++;
        //停止直播
        mAdapter.stopLivePlay();
        mAdapter.stopVodPlay();
        mAdapter.stopCloudPlay();
        showPlayCloudVideoUI();
        NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_128),true);
        // The clicked item must be an AliCloudVideoInfo, or this cast throws.
        AliCloudVideoInfo tempVideoInfo = (AliCloudVideoInfo) data;
        aliCloudVideoPresenter.getCloudVideoUrl(mEntity.mDeviceInfo.getUId(), tempVideoInfo.getFileName(), aligetCloudVideoUrlCallBack, 0);
    }
}
