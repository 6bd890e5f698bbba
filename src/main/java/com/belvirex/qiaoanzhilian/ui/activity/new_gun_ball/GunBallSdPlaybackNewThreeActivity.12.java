package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.lang.ref.WeakReference;
import java.util.List;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String authKey;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private long mDuration;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    EventListInfo.VideoContent mVideoContent;
    private EventListRecycleAdapter sitesAdapter;

    String TAG = "GunBallSdPlaybackNewThree";

    private int mEnentType;
    private int curQuality;
    private int mTmpDefinition;
    protected boolean mRecording;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private long mEndTime;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    protected WeakReferenceHandler mLocalHandler;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * 时间轴过滤
     */
    private void TimeAxisFiltering() {
        // In event list mode the time rulers are left untouched, so filtering only affects the
        // timeline view.
        if (binding.getIsEventListMode()) {
            return;
        }

        // For all events, recorded segments and every detection overlay are drawn on both the
        // portrait and landscape rulers, which must stay in step. Playback segments are replaced
        // only when the list is non-empty, while any non-null detection list, even an empty one,
        // is passed on.
        if (mEnentType == GetEventType.allEventsCode) {
            if (null != mPlaybackBeanList && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            }
            if (null != mMobileDetectionList) {
                // Sorting happens in place, so the field's list is reordered as well. Each list
                // keeps one colour in every branch: mMobileDetectionList on gun-red,
                // mSoundDetectionList on green, mHumanFormDetectionList on orange,
                // mVehicleDetectionList on deep red.
                PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
            }
            if (null != mSoundDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);
            }
            if (null != mHumanFormDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                binding.timeRuleViewPort.setTimePartOrangeList(timePartRedList);
                binding.timeRuleViewLand.setTimePartOrangeList(timePartRedList);
            }
            if (null != mVehicleDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                binding.timeRuleViewPort.setTimePartDeepRedList(timePartRedList);
                binding.timeRuleViewLand.setTimePartDeepRedList(timePartRedList);
            }
        } else if (mEnentType == 6) {
            if (null != mMobileDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                Log.i(TAG,"移动侦测事件录像 size = " + timePartRedList.size());
                binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);

                binding.timeRuleViewPort.clearTimeGreenPartLists();
                binding.timeRuleViewLand.clearTimeGreenPartLists();
                binding.timeRuleViewPort.clearTimeOrangePartLists();
                binding.timeRuleViewLand.clearTimeOrangePartLists();
            }
        } else if (mEnentType == 8) {
            if (null != mSoundDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                Log.i(TAG,"声音侦测事件录像 size = " + timePartRedList.size());
                binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);

                binding.timeRuleViewPort.clearTimeGunRedPartLists();
                binding.timeRuleViewLand.clearTimeGunRedPartLists();
                binding.timeRuleViewPort.clearTimeOrangePartLists();
                binding.timeRuleViewLand.clearTimeOrangePartLists();
            }
        } else if (mEnentType == 1) {
            if (null != mHumanFormDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                Log.i(TAG,"人形侦测事件录像 size = " + timePartRedList.size());
                binding.timeRuleViewPort.setTimePartOrangeList(timePartRedList);
                binding.timeRuleViewLand.setTimePartOrangeList(timePartRedList);

                binding.timeRuleViewPort.clearTimeGreenPartLists();
                binding.timeRuleViewLand.clearTimeGreenPartLists();
                binding.timeRuleViewPort.clearTimeGunRedPartLists();
                binding.timeRuleViewLand.clearTimeGunRedPartLists();
            }
        } else if (mEnentType == 2) {
            if (null != mVehicleDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                LogUtil.i(TAG,"车型侦测事件录像 size = " + timePartRedList.size());
                binding.timeRuleViewPort.setTimePartDeepRedList(timePartRedList);
                binding.timeRuleViewLand.setTimePartDeepRedList(timePartRedList);

                binding.timeRuleViewPort.clearTimeGreenPartLists();
                binding.timeRuleViewLand.clearTimeGreenPartLists();
                binding.timeRuleViewPort.clearTimeOrangePartLists();
                binding.timeRuleViewLand.clearTimeOrangePartLists();
                binding.timeRuleViewPort.clearTimeGunRedPartLists();
                binding.timeRuleViewLand.clearTimeGunRedPartLists();
            }
        }

    }

    /**
     * @param isEventMode true 显示事件列表图标，false 显示时间轴图标
     */
    private void setModeSwitchDrawable(boolean isEventMode) {
        Drawable drawable = null;
        if (isEventMode) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables uses the drawable's current bounds, so without setBounds the icon
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 事件列表暂停
     */
    private void eventListPause() {
        // Without a network nothing is stopped or reset, including an active recording.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        Log.e(TAG, "停止--mPlaybackState：" + mPlaybackState);
        if (mRecording) {
            initRecord(false);
        }
        // The seek bar is moved to the full duration, so a pause leaves it at the end of the clip.
        binding.sbTime.setProgress((int) mDuration);
        // The remaining steps run only while mPlaybackState is 1. In any other state only the
        // recording and seek bar are touched.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
            binding.ivReplay.setVisibility(View.VISIBLE);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPosition(mVideoContent,true);
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    /**
     * 显示设备离线时间，无离线时间时显示默认文案
     */
    private void setOfflineTime() {
        // The offline time is a numeric string holding a long timestamp. If it fails to parse, the
        // exception is printed and the label keeps its previous text.
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String offlineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(
                        Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    private void updateQualityUi(int quality) {
    }

    private int retryCount;

    /**
     * Static, and holds the activity only through a WeakReference, so queued P2P messages never
     * keep a finished activity alive. Once the activity has been collected, messages are dropped
     * unhandled.
     */
    private static class P2PHandler extends Handler {

        private final WeakReference<GunBallSdPlaybackNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewThreeActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewThreeActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            // byteArray is null when the message carries no "data" entry. Every case below that
            // indexes it expects the sender to have attached one.
            byte[] byteArray = bundle.getByteArray("data");
            // listenRet defaults to false when the bundle lacks it. Case 96 passes it on
            // unchanged.
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 1:
                    Log.i(activity.TAG, "P2P连接中...");
                    break;
                case 2:
                    Log.e(activity.TAG, "设置在线了...,avChannel = " + avChannel);
                    // Only channel 1 coming online posts 517 to the local handler and fetches
                    // data. Other channels are only logged.
                    if (avChannel == 1) {
                        activity.mLocalHandler.sendEmptyMessage(517);
                        activity.getP2pData();
                    }
                    break;
                case 3:
                    Log.e(activity.TAG, "P2P连接断开了");
                    break;
                // A timeout falls through into the offline cases and takes the same reconnect
                // path.
                case 6:
                    Log.e(activity.TAG, "超时 :data = " + msg.what);
                case 4:
                case 8://连接设备不在线...
                    Log.e(activity.TAG, "设备离线 :data = " + msg.what);
                    // There is no reconnect when an authKey is present and selfDevice() is true.
                    // There is also none once the offline layout is showing, so an offline state
                    // is not followed by further retries.
                    if (!TextUtils.isEmpty(activity.authKey)
                            && activity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    if (activity.binding.linOffLine.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    activity.reconnect();
                    break;
                case 101://解码成功回调
                    if (activity.mDeviceInfo == null) return;
                    // A successful decode resets the retry counter and the three soft-monitor
                    // flags before audio and quality are queried again.
                    activity.retryCount = 0;
                    activity.softMonitorPrepare = false;
                    activity.softMonitorPrepare2 = false;
                    activity.softMonitorPrepare3 = false;
                    // The audio format is initialised before the device is asked for its audio
                    // output format on channel 0.
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.showPlayUI();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    Log.i(activity.TAG, "解码成功回调");
                    // Sound is switched on automatically only in playback mode, only while it is
                    // currently off, and only while mP2PHandler exists.
                    if (activity.mVideoType == PlayerStatus.VideoType.PLAYBACK
                            && !activity.binding.getIsOpenSound()
                            && null != activity.mP2PHandler) {
                        activity.changeSoundVolume(true);
                    }
                    break;
                case 262292: {
                    byte state = byteArray[0];
                    Log.e(activity.TAG, "p2p通知设备状态  休眠：" + state);
                    if (state == 0x00) {
                        activity.setSleep();
                    }
                }
                case 5:
                    Log.e(activity.TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;

                case 66339: {
                    // The current quality is taken from byte index 4, so this payload must be at
                    // least five bytes long.
                    activity.curQuality = byteArray[4];
                    //刷新状态
                    activity.updateQualityUi(activity.curQuality);
                    break;
                }

                case 66337: {
                    Log.i(activity.TAG, "设置回调清晰度：" + activity.mTmpDefinition);
                    activity.handleVideoDefinition(byteArray);
                    break;
                }

                case 66419:
                    activity.setDeviceOverturn(byteArray);
                    break;
                case 66353:

                    Log.i(activity.TAG, "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(byteArray);
                    break;

                case 66329:
                    Log.i(activity.TAG, "获取到录像事件时间戳列表--66329");
                    // Event timestamps are ignored unless the card was detected and is ready. Both
                    // flags must allow it, and the detection records below follow the same rule.
                    if (activity.mIsSDCardNotDetected) {
                        break;
                    }
                    if (!activity.mIsSDCardReady) {
                        break;
                    }
                    activity.handleVideoEventList(byteArray);
                    break;
                case 805306374:
                    Log.i(activity.TAG, "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    if (activity.mIsSDCardNotDetected) {
                        break;
                    }
                    if (!activity.mIsSDCardReady) {
                        break;
                    }
                    activity.handleDetectEvents(byteArray);
                    break;

                case 66331:
                case 66333:
                    Log.i(activity.TAG, "收到回放回调结果... avChannel = " + avChannel);
                    // Only channel 0 results drive playback. The same codes on other channels are
                    // logged and dropped.
                    if (avChannel == 0) {
                        activity.handlePlaybackCallback(byteArray);
                    }
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;

                case 95:
                    Log.e(activity.TAG, "TK_start() 连接成功了, avChannel = " + avChannel);
                    activity.handleConnected(avChannel);
                    break;
                case 5025:
                    //获取设备时区回调
                    Log.i(activity.TAG, "mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                case 5043:
                    //获取设备时区回调--新
                    Log.i(activity.TAG, "mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(byteArray);
                    break;
                case 66073:
                    //保存会话 ID
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(byteArray, 0);
                    break;

                case 811:
                    //接收音频输出流数据
                    activity.handleAudioOutputStream(byteArray);
                    break;
                case 805306376: {
                    Log.d("helloTAG", "强制I帧：");
                    activity.startShow(true);

                    break;
                }
                case 96:
                    //回调声音监听/调节结果
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case -90:
                    //离线回调
                    activity.setOffline();

                    //离线回调后，先停止倒计时。
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();

                    break;
                default:
                    break;
            }
        }
    }
}
