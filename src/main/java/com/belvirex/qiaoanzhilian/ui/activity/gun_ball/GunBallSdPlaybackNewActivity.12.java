package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.lang.ref.WeakReference;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements
        CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private Handler mP2PHandler;
    private UERefresher mUERefresher;


    private ActivityGunBallSdPlaybackNewBinding binding;


    private String authKey;


    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }



    //播放事件列表
    private EventListRecycleAdapter sitesAdapter;
    /**
     * Progress within the current event-list clip; eventListPause copies it to sbTime.
     */
    private long mDuration;//事件列表下进度
    private long mEndTime;//事件列表播放结束时间

    /**
     * Adapter position of the selected event; starts at 0, the first item.
     */
    private int mEventCheckPos = 0;//事件列表点击的控件


    private P2PCommander mP2PCommander;

    //播放事件类型
    private int mEnentType;

    private int mTmpDefinition;
    private int curQuality;

    protected boolean mRecording;


    /** 回放状态，1：播放中 */
    private int mPlaybackState ;

    private PlayerStatus.VideoType mVideoType;
    public List<PlaybackBean> mPlaybackBeanList;

    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;



    private boolean mIsSDCardReady;

    private boolean mIsSDCardNotDetected;

    private boolean isClickPause;

    /**
     * Reset to 0 once decoding succeeds (message 101).
     */
    private int retryCount;

    /**
     * Removed from mP2PHandler when message 129 arrives.
     */
    public Runnable gunTimeOutRunnable;

    protected WeakReferenceHandler mLocalHandler;



    /**
     * Holds the activity only through a WeakReference, so queued P2P messages do not keep a
     * finished activity alive; every message is dropped once the reference is cleared or the
     * activity is destroyed.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewActivity activity) {
            activityWeakReference = new WeakReference<GunBallSdPlaybackNewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewActivity activity = activityWeakReference.get();

            if (activity.isDestroyed()) {
                LogUtil.e("GunBallBackNewActivity", "回放activity已销毁");
                return;
            }

            // All cases read from the same Bundle keys; "data" may be absent for pure state
            // messages, so only cases that need a payload index into it.
            final Bundle bundle = msg.getData();
            final int avChannel = bundle.getInt("avChannel");
            final byte[] data = bundle.getByteArray("data");
            // The "ret" value is read but not used by any case below.
            bundle.getInt("ret", -1);
            final boolean result = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 95:
                    LogUtil.e("GunBallBackNewActivity", "TK_start() 连接成功了, avChannel = " + avChannel);
                    // Only channel 0 triggers message 517 and the device-info requests;
                    // handleConnected still runs for every channel.
                    if(avChannel == 0) {
                        activity.mLocalHandler.sendEmptyMessage(517);
                        //请求设备各种信息
                        activity.getP2pData();
                    }
                    activity.handleConnected(avChannel);
                    break;
                case 1:
                    LogUtil.i("GunBallBackNewActivity", "P2P连接中...");
                    break;
                case 96:
                    activity.audioVolumeCallback(result);
                    break;
                case 101:
                    // Nothing is set up until device info exists; retryCount is reset only after
                    // this check passes.
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    activity.retryCount = 0;
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    LogUtil.e("GunBallBackNewActivity", "解码成功回调");
                    // In playback, sound is switched on automatically if it is currently off.
                    if (activity.mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {//默认开启声音
                        activity.changeSoundVolume(true);
                    }
                    break;
                case 2:
                    LogUtil.e("GunBallBackNewActivity", "设置在线了...,avChannel = " + avChannel);
                    break;
                case 3:
                    LogUtil.e("GunBallBackNewActivity", "P2P连接断开了");
                    break;
                case -90:
                    LogUtil.e("GunBallBackNewActivity", "设备离线 :data = -90");
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                case 66073:
                    // The first four bytes are read little-endian as the session id and stored
                    // globally in CameraStatus, so later sessions overwrite it.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                // No break: a timeout falls through and is handled exactly like connection failure
                // codes 8 and 4.
                case 6:
                    LogUtil.e("GunBallBackNewActivity", "超时 :data = " + msg.what);
                    // 超时后继续按连接失败处理
                case 8:
                case 4:
                    LogUtil.e("GunBallBackNewActivity", "连接失败 :data = " + msg.what);
                    // Failures are ignored for the device's own camera when an authKey is present.
                    if (!TextUtils.isEmpty(activity.authKey) && activity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    // Once the offline layout is visible, later failure messages change nothing.
                    if (activity.binding.linOffLine.getVisibility() == View.VISIBLE) {//设置过离线就不再往下走了
                        return;
                    }
                    // Only event-list playback switches to offline on failure; time-axis playback
                    // and live view stay as they are.
                    if (activity.binding.getIsEventListMode() && activity.mVideoType != PlayerStatus.VideoType.LIVING) {//事件列表回放时，超时或下线直接显示离线页面
                        activity.setOffline();
                    }
                    break;
                case 5:
                    LogUtil.e("GunBallBackNewActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 66331:
                case 66333:
                    LogUtil.i("GunBallBackNewActivity", "收到回放回调结果... avChannel = " + avChannel);
                    // Playback results are handled only for channel 0; other channels are logged
                    // and ignored.
                    if (avChannel == 0) {
                        activity.handlePlaybackCallback(data);
                    }
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 5025:
                    LogUtil.i("GunBallBackNewActivity", "mP2PHandler, 5025 获取设备时区回调 ");
                   break;
                case 5043:
                    LogUtil.i("GunBallBackNewActivity", "mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(data);
                    break;
                case 66329:
                    LogUtil.i("GunBallBackNewActivity", "获取到录像事件时间戳列表--66329");
                    // Event timestamps are used only when an SD card is detected and reported
                    // ready; otherwise they are dropped.
                    if(!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleVideoEventList(data);
                    }
                    break;
                // 805306374 is the same value as 0x30000006 shown in the log. As with 66329, data
                // is used only with a ready SD card.
                case 805306374://负责处理AI视频事件数据回调
                    LogUtil.i("GunBallBackNewActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    if (!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleDetectEvents(data);
                        activity.binding.setReplayIsShow(false);
                    }
                    break;
                case 66337:
                    LogUtil.i("GunBallBackNewActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    activity.handleVideoDefinition(data);
                    break;
                case 66339:
                    // The fifth byte of the payload is stored in curQuality before being passed
                    // on, so data must hold at least five bytes.
                    activity.updateQualityUi(activity.curQuality = data[4]);
                    break;
                case 66353:
                    LogUtil.i("GunBallBackNewActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                case 66419:
                    activity.setDeviceOverturn(data);
                    break;
                case 262292: {
                    byte sleepState = data[0];
                    LogUtil.e("GunBallBackNewActivity", "p2p通知设备状态  休眠：" + (int) sleepState);
                    // Only a state byte of 0 calls setSleep; any other value is logged and
                    // ignored.
                    if (sleepState == 0) {
                        activity.setSleep();
                    }
                    break;
                }
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                // 129 also removes gunTimeOutRunnable, so the pending timeout cannot fire after
                // content shows; 128 leaves it queued.
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * setCompoundDrawables draws a drawable only with the bounds it already has, so setBounds must
     * run first or the icon does not appear.
     */
    private void setModeSwitchDrawable(boolean eventListMode){
        Drawable top;
        if(eventListMode) {
            top = getResources().getDrawable(R.mipmap.event_list);
        }else{
            top = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(top, null, null, null);
    }

    /**
     * Works only in time-axis mode; in event-list mode the rule views are left unchanged. Every
     * update goes to both the portrait and landscape rule views so they match after rotation.
     */
    private void TimeAxisFiltering(){
        if(!binding.getIsEventListMode()) {
            // With all events shown, each detection list fills its own colour layer and nothing is
            // cleared. The playback list is applied only when it is non-empty.
            if (mEnentType == GetEventType.allEventsCode) {
                //时间轴显示回放列表
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartList);
                    binding.timeRuleViewLand.setTimePartList(timePartList);
                }

                //时间轴显示移动侦测事件列表
                if (mMobileDetectionList != null) {
                    // Each list is sorted in place before conversion into time parts.
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);
                }

                //时间轴显示声音侦测事件列表
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);
                }

                //时间轴显示人形侦测事件列表
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                }

                //时间轴显示车形侦测事件列表
                if (mVehicleDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartList);
                }
            } else if (mEnentType == 6) {
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    LogUtil.i("GunBallBackNewActivity", "移动侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);

                    //把不是当前类型的底色置空--避免重绘时上一次遗留下来的条没刷掉
                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();

                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();

                    binding.timeRuleViewPort.clearTimePartDeepRedList();
                    binding.timeRuleViewLand.clearTimePartDeepRedList();
                }
            } else if (mEnentType == 8) {
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    LogUtil.i("GunBallBackNewActivity", "声音侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();

                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();

                    binding.timeRuleViewPort.clearTimePartDeepRedList();
                    binding.timeRuleViewLand.clearTimePartDeepRedList();
                }
            } else if (mEnentType == 1) {
                //时间轴显示人形侦测事件列表
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    LogUtil.i("GunBallBackNewActivity", "人形侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();

                    binding.timeRuleViewPort.clearTimePartDeepRedList();
                    binding.timeRuleViewLand.clearTimePartDeepRedList();
                }
            } else if (mEnentType == 2) {
                if (mVehicleDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    LogUtil.i("GunBallBackNewActivity", "车型侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();

                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                }
            }
        }
    }
    /**
     * Returns without any change when the network is unavailable.
     */
    private void eventListPause(){
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("GunBallBackNewActivity", "停止--mPlaybackState：" + mPlaybackState);
        // An active recording is stopped first, before the pause command goes out.
        if (mRecording) {
            initRecord(false);
        }
        // The progress is cast to int, so a duration above Integer.MAX_VALUE would wrap.
        binding.sbTime.setProgress((int) mDuration);//记录当前时间
        // The pause command is sent only while mPlaybackState is 1. In other states only the
        // recording and progress steps above run.
        if (mPlaybackState == 1) {//正在播放过程中才需要发
            isClickPause = true;
            sendPlaybackCommand(0);
            binding.setReplayIsShow(true);
            // After pausing, the begin-time label shows mEndTime as HH:mm:ss.
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            // The same adapter position is first marked with setPositionPause, then with
            // setPosition.
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
            if (binding.getRecording()) {
                stopRecording(false);
            }
        }
    }

    private void updateQualityUi(int i) {}

}
