package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Packet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {

    private ActivityS3CardPlaybackBinding binding;

    private LoadingDialog loadingDialog;

    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;

    public int mSelectedChannel;
    public boolean isLocalMonitor;

    /* 是否开启音频 */
    public boolean mVolumeOn;
    public int audioFormat;

    private Calendar mCalendar;
    private String searchDate;// 需要查询的视频时间
    private DateFormat dateFormat;//时间格式

    private String deviceTimeZone; // 设备时区
    private byte[] szTimeZoneString; // 设备时区名称
    private String gmtTimeZone;// 国际标准时间
    private P2PCommander mP2PCommander;

    /* 回调处理 */
    public Handler mP2PHandler;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList;

    private Runnable mAudioStartOvertime;

    private Boolean isTalkSimplex;

    public String mDevUID;

    protected boolean sharedDeviceCanPlaybackVideo;

    protected WeakReferenceHandler mLocalHandler;

    int endFlag;

    //回放视频类型
    private PlayerStatus.VideoType mVideoType;

    //新设备时区的夏令时标志
    private int isDayLightTime;


    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            LogUtil.i("S3CardPlaybackActivity", "==== initAudioFormat ====  myCamera.getAudioInputCodecId = "
                    + mCamera.TK_getAudioInputCodecId(mSelectedChannel)
                    + " AudioFormat = " + audioFormat);
            int inputCodecId = mCamera.TK_getAudioInputCodecId(mSelectedChannel);
            // A negative codec id is never written back to the camera.
            if (inputCodecId >= 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, inputCodecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void removeAudioOvertime() {
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            LogUtil.i("S3CardPlaybackActivity", "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    private void audioVolumeCallback(Boolean isStart) {
        // Only a reported start while sound is wanted cancels the start timeout and shows sound as
        // on.
        if (isStart && mVolumeOn) {//开启状态服务器会返回true
            LogUtil.e("S3CardPlaybackActivity", "监听成功打开了");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    /**
     * 设备信息修改，更新设备信息展示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo event) {
        // Events for other devices are ignored; mDeviceInfo must be non-null here.
        if (!mDeviceInfo.getDeviceid().equals(event.getDeviceid())) {
            return;
        } else {
            mDeviceInfo = event;
            onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // For request 2, a cancel closes this screen, and an OK carrying data refreshes the
            // device and camera.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    mDevUID = data.getStringExtra("dev_uid");
                    onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
                }
            }
        }
    }


    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);
    }

    /**
     * 从设备详情进入后，更新设备信息
     *
     * @param deviceInfo
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String dev_uid) {
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        // Flip is applied only when the device supports image flip and its flip/mirror value is
        // nonzero.
        boolean flip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        setHardSoftMonitorFlip(flip);

        isTalkSimplex = DeviceConfig.isTalkSimplex(deviceInfo);

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        //从设备详情过来，需要重新获取当前选择设备
        if (!TextUtils.isEmpty(mDevUID)) {
            for (P2PCamera camera : P2PManager.mP2PCameraList) {
                if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                    mCamera = camera;
                    mSelectedChannel = 0;
                    break;
                }
            }
        }

    }

    /**
     * 判断某个界面是否在前台
     *
     * @param  cls
     *            要判断的界面
     * @return 是否在前台显示
     */
    private boolean isTopActivity(Activity cls) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        // The component name is matched by substring, so any class whose name contains the given
        // simple name also counts as on top.
        String cmpNameTemp = (runningTaskInfos.get(0).topActivity).getClassName();

        return cmpNameTemp.contains(cls.getClass().getSimpleName());
    }

    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e("S3CardPlaybackActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Only bits 0 to 14 are examined; higher bits are ignored, and the person-tracker bit
            // never becomes a filter entry.
            for (int i = 0; i < 15; i++) {
                if (decimalConversion(algorithm, i)) {
                    LogUtil.e("S3CardPlaybackActivity", "i:" + i + "  " + decimalConversion(algorithm, i));
                    if (i != EventType.PERSON_TRACKER.getCode()) {//排除人形追踪
                        // ringTypeList must already exist here, or add throws.
                        ringTypeList.add(new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i));
                    }
                }
            }
            // The "all events" entry is appended last, so screenType, the last index, selects it
            // by default.
            ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }

    }

    public boolean decimalConversion(int decimal, int i) {
        // True when bit i of decimal is set. For example, 5 (binary 101) gives true for i = 0 and
        // i = 2.
        return ((decimal & (int) Math.pow(2, i)) == (int) Math.pow(2, i));
    }

    /**
     * 处理获取设备时区的回调
     *
     * @param arg TimeZone_Param
     */
    protected void handleDeviceTimezone(byte[] arg) {
        if (arg != null && arg.length > 0) {
            try {
                byte[] chdst = new byte[4];
                byte[] chOffset = new byte[4];
                byte[] chSecond = new byte[4];

                System.arraycopy(arg, 0, chdst, 0, 4);
                System.arraycopy(arg, 4, chOffset, 0, 4);
                System.arraycopy(arg, 8, chSecond, 0, 4);
                /* 时区字符串 */
                System.arraycopy(arg, 12, szTimeZoneString, 0, 256);
                String timeZoneStr = MainUtil.getString(szTimeZoneString);
                if (!TextUtils.isEmpty(timeZoneStr)) {
                    List<TimeZoneClass> timeZoneDatas = OtherUtil.getDateEn();
                    if (timeZoneDatas != null && !timeZoneDatas.isEmpty()) {
                        for (int i = 0; i < timeZoneDatas.size(); i++) {
                            TimeZoneClass dataBean = timeZoneDatas.get(i);
                            // Substring match: the first list entry whose name appears in the
                            // device string wins, so list order decides between overlapping names.
                            if (timeZoneStr.contains(dataBean.getName())) {
                                deviceTimeZone = dataBean.getName();
                                gmtTimeZone = dataBean.getTime();
                                break;
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void handleNewDeviceTimezone(byte[] arg) {
        if (arg != null && arg.length > 0) {
            try {
                byte[] chdst = new byte[4];
                byte[] chOffset = new byte[12];
                byte[] szTimeZoneCityString = new byte[64];
                System.arraycopy(arg, 0, chdst, 0, 4);
                System.arraycopy(arg, 4, chOffset, 0, 12);
                /* 时区字符串 */
                System.arraycopy(arg, 16, szTimeZoneCityString, 0, 64);
                String timezone_city = MainUtil.getString(szTimeZoneCityString);
                // The DST flag is read little-endian and passed into every device-date conversion
                // below.
                isDayLightTime = Packet.byteArrayToInt_Little(chdst);
                Log.e("S3CardPlaybackActivity", "获取新设备时区回调---isDayLightTime:" + isDayLightTime);
                String newTimeZone = MainUtil.getString(chOffset);
                if (!TextUtils.isEmpty(timezone_city)) {
                    deviceTimeZone = timezone_city;
                }
                if (!TextUtils.isEmpty(newTimeZone)) {
                    gmtTimeZone = newTimeZone;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 查询录像数据
     */
    protected void handleGetPlaybackListMsg() {
        //移除尚未处理的消息
        if (mLocalHandler != null) {
            // Any queued message with what 517 is dropped before a new query starts.
            mLocalHandler.removeMessages(517);
        }
        if (dateFormat == null) {
            // Locale.ENGLISH keeps the date digits ASCII whatever the phone's language.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            Date now = new Date();
            // The phone's current time is shifted into the device's zone, so "today" is the
            // device's calendar date, not the phone's.
            now = CommonUtil.transformTime(now, TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            //当前日期
            String currentDate = MainUtil.getLocalDate(now.getTime());
            searchDate = currentDate;
            long currentTimestamp = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(now);
            LogUtil.i("S3CardPlaybackActivity", "currentDate=" + currentDate + "  time=" + currentTimestamp + "   isDayLightTime=" + isDayLightTime);
            // The first query uses event type 0 for the full list. The loop below then sends one
            // query per filterable event type and skips the "all" entry.
            getVideoEventList(currentTimestamp, 0, mSelectedChannel, searchDate, isLocalMonitor);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    LogUtil.i("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, currentTimestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1961));
        binding.preDayIv.setEnabled(true);
        // Today is the latest selectable day, so only the previous-day button stays enabled.
        binding.nextDayIv.setEnabled(false);
    }


    /**
     * 根据选的时间戳查询对应时间的视频
     *
     * @param stratTimestamp
     */
    public void getVideoEventList(long stratTimestamp, int eventType, int selectedChannel, String date, boolean localMonitor) {
        LogUtil.e("qrs 搜索回放文件，开始时间戳: " + stratTimestamp + ", eventType: " + eventType);
        if (mDeviceInfo != null) {
            // Own or local devices always query; shared ones only with playback permission; with
            // no device info, nothing is queried.
            if (localMonitor || mDeviceInfo.selfDevice()) {//自己的设备在任何情况下都需要查询回放
                getVideoData(stratTimestamp, eventType, selectedChannel);
            } else {//分享设备权限
                if (sharedDeviceCanPlaybackVideo) {//共享设备需要判断是否有回放权限
                    getVideoData(stratTimestamp, eventType, selectedChannel);
                }
            }
        }
    }

    private void getVideoData(long stratTimestamp, int eventType, int selectedChannel) {
        // The list is cleared before the request so that chunks of the new answer are not appended
        // to the previous day's files.
        if (mPlaybackBeanList != null) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        // 获取视频列表
        mP2PCommander.getPlaybackList(selectedChannel, stratTimestamp, eventType);

        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e("S3CardPlaybackActivity", "algorithm:" + algorithm);
        // Alarm-record red marks are fetched only for devices reporting no algorithm bits, and
        // only if the device supports marking videos red.
        if (!(algorithm > 0)) {
            if (mAlarmRecordBeanList != null) {
                mAlarmRecordBeanList.clear();
            }
            //判断视频回放是否有视频标红信息
            if (DeviceConfig.isVideoMarkRed(mDeviceInfo) || mDeviceInfo.getVieoStandardRed()) {
                // The alarm-record request takes seconds, while getPlaybackList above is given the
                // same start in milliseconds.
                mP2PCommander.getAlarmRecordTimeList(selectedChannel, stratTimestamp / 1000);
            }
        }
    }


    /**
     * 处理获取AlarmRecordTime回调
     */
    private synchronized void handleAlarmRecord(byte[] data) {
        // A packet of 16 bytes or fewer counts as no data; the red ranges are then redrawn from
        // the current list, on the portrait ruler only.
        if (data != null && data.length > 16) {
            try {
                if (mP2PHandler != null) {
                    // Parsing is posted to mP2PHandler, so chunks are merged one at a time on that
                    // handler's thread, in arrival order.
                    Runnable timePartListRunnable = () -> {
                            // endFlag is kept across packets: once the previous packet ended a
                            // list, the next packet starts a fresh one, and chunks in between are
                            // appended.
                            if (endFlag == 1) {
                                mAlarmRecordBeanList.clear();
                            }
                            if (!TextUtils.isEmpty(searchDate)) {
                                // getZeroTimestamp gives milliseconds; the alarm-record parser
                                // takes seconds, like the request in getVideoData.
                                long currentTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                                mAlarmRecordBeanList = PlayerUtil.getAlarmRecordList(mAlarmRecordBeanList, data, currentTimestamp, searchDate);
                                // Byte 9 of each packet is the end flag; 1 marks the last chunk,
                                // and only then are the red ranges drawn.
                                endFlag = data[9];
                                if (endFlag == 1) {
                                    LogUtil.e("AlarmRecordTime list: " + endFlag + ",总长度:" + mAlarmRecordBeanList.size());
                                    List<NewTimeRuleView.TimePart> timeParts = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
                                    binding.timeRuleViewPort.setTimePartRedList(timeParts);
                                    binding.timeRuleViewLand.setTimePartRedList(timeParts);
                                }
                            }
                        };
                    mP2PHandler.post(timePartListRunnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //移动检测视频回放有视频标红标信息
            List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
            binding.timeRuleViewPort.setTimePartRedList(timePartRedList);
        }
    }

    private void handleVideoEventList(byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A packet of 16 bytes or fewer means no new data: the rulers keep what was already
        // parsed, or are cleared when nothing was.
        if (data != null && data.length > 16) {
            if (mP2PHandler != null) {
                Runnable timePartListRunnable = () -> {
                        searchPlayBackVideo(data);
                    };
                mP2PHandler.post(timePartListRunnable);
            }
        } else {
            LogUtil.e("S3CardPlaybackActivity", "mPlaybackBeanList---时间段null:" + mPlaybackBeanList);
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timeParts = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timeParts);
                binding.timeRuleViewLand.setTimePartList(timeParts);
            } else {//视频状态才校验有无视频弹窗，Nfc等不校验
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.language_code_1152);
                    setNoTimeVideo(true);
                }
            }
        }
    }

    private void searchPlayBackVideo(byte[] videoEvent) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                long currentTimestamp = timestamp / 1000;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, videoEvent, currentTimestamp);
                // This local flag shadows the endFlag field, so playback-list chunks and
                // alarm-record chunks track their ends separately.
                byte endFlag = videoEvent[9];
                if (endFlag == 1) {
                    LogUtil.e("searchPlayBackVideo: " + endFlag + ",总文件大小:" + mPlaybackBeanList.size());
                    // An empty list after the last chunk only shows a toast; a non-empty one is
                    // sorted by timestamp before the ruler is redrawn.
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.language_code_2685));
                    } else {//对文件进行时间戳排序
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
