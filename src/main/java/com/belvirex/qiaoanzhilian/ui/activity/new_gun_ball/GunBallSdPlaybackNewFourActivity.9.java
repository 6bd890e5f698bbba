package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.lang.ref.WeakReference;
import java.util.List;

public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    //播放界面布局
    private ActivityGunBallSdPlaybackNewFourBinding binding;

    protected WeakReferenceHandler mLocalHandler;

    private int mTmpDefinition;

    private String authKey;

    //记录事件类型
    private int mEnentType;

    private PlayerStatus.VideoType mVideoType;
    private P2PCommander mP2PCommander;
    private int curQuality;

    EventListMode eventListMode ;
    public List<PlaybackBean> mPlaybackBeanList ;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    private Handler mP2PHandler;
    /**
     * Together with mIsSDCardNotDetected, this decides whether event list and detection callbacks
     * are handled at all.
     */
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    @Override
    protected boolean enableButter() {
        return false;
    }
    /**
     * Only acts in event list mode. The list is cleared and refilled for the selected event type;
     * an unknown type leaves the current list unchanged.
     */
    private void EventLlistFiltering() {
        if (binding.getIsEventListMode() ) {
            if(this.mEnentType == GetEventType.allEventsCode){
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                // All events are merged in a fixed order: motion first, then sound, then human
                // form.
                for (int i = 0 ; i<mMobileDetectionList.size() ; i++){
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for (int i = 0 ; i<mSoundDetectionList.size() ; i++){
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for (int i = 0 ; i<mHumanFormDetectionList.size() ; i++){
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                eventListMode.setEventListData(mAllEventList);
            }else if(mEnentType == 6){ // 移动侦测
                eventListMode.clearData();
                eventListMode.setEventListData( mMobileDetectionList);
            }else if(mEnentType == 8){ // 声音侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            }else if(mEnentType == 1){ // 人形侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            }
        }
    }
    /**
     * Only acts in time axis mode. Every change is applied to both the portrait and the landscape
     * ruler so the two stay the same.
     */
    private void TimeAxisFiltering(){
        if(!binding.getIsEventListMode() ){
            if(this.mEnentType == GetEventType.allEventsCode){
                // An empty or null recording list leaves the recording segments already on the
                // rulers as they are.
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartList);
                    binding.timeRuleViewLand.setTimePartList(timePartList);
                }
                if (mMobileDetectionList!= null ) {
                    // Each list is sorted before it is turned into segments. Motion is drawn red,
                    // sound green and human form orange.
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);
                }
                if (mSoundDetectionList != null  ) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);
                }
                if (mHumanFormDetectionList != null  ) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                }
            }else if(mEnentType == 6){ // 移动侦测
                // For a single event type, that colour is drawn and the other two colours are
                // cleared; if the list is null, the previous overlays stay.
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    Log.i("GunBackNewFourActivity", "移动侦测事件录像 size = " + timePartRedList.size());
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                }
            }else if(mEnentType == 8){ // 声音侦测
                if (mSoundDetectionList != null) { // 声音侦测标绿
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    Log.i("GunBackNewFourActivity", "声音侦测事件录像 size = " + timePartGreenList.size());
                    binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                }
            }else if(mEnentType == 1){ // 人形侦测
                if (mHumanFormDetectionList != null) { // 人形侦测标橙色
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    Log.i("GunBackNewFourActivity", "人形侦测事件录像 size = " + timePartOrangeList.size());
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                }
            }
        }
    }
    /**
     * When isAxis2List is true the button shows the event list icon, otherwise the time axis icon.
     */
    private void setModeSwitchDrawable(boolean isAxis2List) {
        Drawable drawable;
        if (isAxis2List) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon is not drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    private void hideSleepStateUI() {
    }

    private void updateQualityUi(int quality) {
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }
    /**
     * Holds the activity only through a WeakReference, so queued P2P messages do not keep a closed
     * activity in memory; messages for a collected or destroyed activity are dropped.
     */
    private static class P2PHandler extends Handler {

        private final WeakReference<GunBallSdPlaybackNewFourActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewFourActivity activity){
            activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            if(activityWeakReference.get() == null){
                return;
            }
            GunBallSdPlaybackNewFourActivity activity = activityWeakReference.get();
            if(activity.isDestroyed()){
                Log.e("GunBackNewFourActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            // getInt returns 0 when the key is absent, so a message without "avChannel" is treated
            // as channel 0 by the checks below.
            int avChannel = bundle.getInt("avChannel");//获取通道
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 1: {// 连接中
                    Log.i("GunBackNewFourActivity", "P2P连接中...");
                    break;
                }
                // A timeout is logged and then falls through on purpose into the offline handling
                // of cases 4 and 8 below.
                case 6: // 连接超时
                    Log.e("GunBackNewFourActivity", "超时 :data = " + msg.what);
                    // 继续按设备离线处理
                case 4:
                case 8: {
                    Log.e("GunBackNewFourActivity", "设备离线 :data = " + msg.what);
                    long suspend = System.currentTimeMillis() - activity.loadTime;
                    // Offline reports that arrive within 3000 ms of loadTime are dropped, so a
                    // brief drop while the page is still loading does not switch the UI to
                    // offline.
                    if (suspend < 3000) {
                        return;
                    }
                    // When an authKey is set and the device is the user's own, offline reports are
                    // ignored here and setOffline is not called.
                    if (!TextUtils.isEmpty(activity.authKey)
                            && activity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    activity.setOffline();
                    break;
                }
                // 连接成功
                case 95: {
                    Log.e("GunBackNewFourActivity", "TK_start() 连接成功了, avChannel = " + avChannel);
                    activity.handleConnected(avChannel);
                    break;
                }
                case 3: {
                    // 设备断开连接
                    Log.e("GunBackNewFourActivity", "P2P连接断开了" );
                    break;
                }

                case 5: {
                    Log.e("GunBackNewFourActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                }
                case 2: {
                    Log.e("GunBackNewFourActivity", "设置在线了...,avChannel = " + avChannel);
                    // Only the online report for channel 1 triggers message 517 and getP2pData;
                    // the same report on other channels is only logged.
                    if(avChannel == 1){
                        activity.mLocalHandler.sendEmptyMessage(517);
                        activity.getP2pData();
                    }
                    break;
                }
                case -90:
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    if (activity.mP2PHandler != null) {
                        // setOfflineUI runs 100 ms after setOffline and the countdown removal, and
                        // only while mP2PHandler exists.
                        activity.mP2PHandler.postDelayed(() -> activity.setOfflineUI(), 100L);
                    }
                    break;
                case 66329:{
                    Log.i("GunBackNewFourActivity", "获取到录像事件时间戳列表--66329");
                    // Event timestamp lists are used only when a card is detected and ready;
                    // otherwise the data is dropped and the lists are not refreshed.
                    if (!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleVideoEventList(data);
                    }
                    break;
                }
                case 66073:{
                    // The session id is read as a little-endian int from the first 4 bytes of
                    // data.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                }

                case 66419:
                    activity.setDeviceOverturn(data);
                    break;
                case 96:
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 262292:{
                    // data must contain at least one byte; any value other than 0 leaves the sleep
                    // state unchanged.
                    byte b = data[0];
                    Log.e("GunBackNewFourActivity","p2p通知设备状态  休眠："+(int) b);
                    //byte:0表示休眠
                    if(b==0)
                    {
                        activity.setSleep();
                    }
                    break;
                }

                case 5043:
                    Log.i("GunBackNewFourActivity","mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(data);
                    break;
                case 66353: {
                    Log.i("GunBackNewFourActivity","获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                }
                case 805306374: {
                    Log.i("GunBackNewFourActivity","mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    // Same card gate as 66329: detection results are ignored unless a card is
                    // detected and ready.
                    if (!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleDetectEvents(data);
                    }
                    break;
                }
                case 66331:
                case 66333: {
                    Log.i("GunBackNewFourActivity","收到回放回调结果... avChannel = " + avChannel);
                    // Playback results are processed only for channel 0; results on any other
                    // channel are only logged.
                    if (avChannel == 0) {
                        activity.handlePlaybackCallback(data);
                    }
                    break;
                }
                case 5025: {
                    Log.i("GunBackNewFourActivity","mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                }
                case 101: {// 解码成功回调
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    // A successful decode resets all three prepare flags and then requests the
                    // audio format, QVGA and volume for channel 0.
                    activity.softMonitorPrepare = false;
                    activity.softMonitorPrepare2 = false;
                    activity.softMonitorPrepare3 = false;
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.showPlayUI();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    activity.showMediaController();
                    activity.isShowGuide();
                    Log.e("GunBackNewFourActivity", "解码成功回调");
                    // In playback mode, sound is switched on automatically when it is currently
                    // off.
                    if(PlayerStatus.VideoType.PLAYBACK == activity.mVideoType) {
                        if(!activity.binding.getIsOpenSound() && activity.mP2PHandler != null){
                            activity.changeSoundVolume(true);
                        }
                    }
                    break;
                }

                // 视频清晰度设置回调
                case 66337:
                    Log.i("GunBackNewFourActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66339:
                    // The quality byte is read at index 4 and kept in curQuality before the UI
                    // update, so data must hold at least 5 bytes.
                    activity.updateQualityUi(activity.curQuality = data[4]);
                    break;
                // 收到设备回放的音频数据回调事件
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                default:
                    break;
            }
        }
    }


}
