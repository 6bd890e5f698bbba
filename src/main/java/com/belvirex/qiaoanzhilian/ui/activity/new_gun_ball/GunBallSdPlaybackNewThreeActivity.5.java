package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Playback screen for SD card recordings with three monitor views (softMonitor, softMonitor2,
 * softMonitor3). It switches between a timeline mode and an event list mode.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ArrayList<RingTypeBean> ringTypeList;
    // Bind view
    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Index into ringTypeList. After getEventTypeList it points at the "all events" entry, which
     * is always appended last.
     */
    private int screenType;
    EventListInfo.VideoContent mVideoContent;

    private PlayerStatus.VideoType mVideoType;
    private TimeRuleUtil timeRuleUtil;

    private long mCurrentTime;
    private long mEndTime;
    private long mDuration;
    private int mPlaybackState;
    private SelectQualityPopup1 selectQualityPopup1;
    private P2PCommander mP2PCommander;
    private boolean isLocalMonitor ;
    EventListMode eventListMode;
    private Handler mP2PHandler;
    private LoadingDialog loadingDialog;
    /** List all events */
    public List<AlarmRecordTimeBean> mAllEventList;
    // SD 卡是否可用
    private boolean mIsSDCardReady;
    // SD 卡是否未检测到
    private boolean mIsSDCardNotDetected;

    private boolean showCameraIsGun;

    private boolean clickCancelFullScreen;

    private boolean isChangeWindow;
    public long gun2time;
    private EventListRecycleAdapter sitesAdapter;
    private int timeCount = 0;
    private Runnable endEventListPlay;
    private StatusManager mStatusManager;
    /** Device time zone */
    private String gmtTimeZone;
    /**day light */
    private int isDayLightTime = 0;
    private String deviceTimeZone;
    private String searchDate;
    private long startEventLiseTime;
    /**
     * 0 means no enlarged view. 1, 2 and 3 each select a layout that returnBackUi undoes; 2 and 3
     * count as gun full screen.
     */
    private int isShowFullScreen;
    private ScheduledExecutorService scheduledExecutor;
    private Calendar mCalendar;
    private String mDate;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    String TAG = "GunBallSdPlaybackNewThree";
    protected boolean mRecording;

    private int playerHeight;

    private void pauseOrPlayClick() {
        Log.i(TAG,"mPlaybackState:"+mPlaybackState);
        // A visible replay icon means playback has finished. The click restarts from
        // startEventLiseTime instead of toggling pause.
        if (binding.ivReplay.getVisibility() == View.VISIBLE) {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.ivReplay.setVisibility(View.GONE);
            sitesAdapter.setPosition(mVideoContent, false);
            // Counters are reset so the restarted run does not resume the old elapsed time.
            gun2time=0;
            timeCount=0;
            if (mP2PHandler != null&&endEventListPlay!=null) {
                // Removing before posting keeps only one pending copy of endEventListPlay; posting
                // it twice would advance the event list twice.
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
            return;
        }

        // Only states 1 and 2 react; any other state makes the click do nothing.
        if (mPlaybackState == 1) {
            if (mRecording) {
                // A running recording is ended before command 0 is sent.
                initRecord(false);
            }
            sendPlaybackCommand(0);
            if (binding.getIsEventListMode()) {
                if (mP2PHandler != null&&endEventListPlay!=null) {
                    // In event list mode the end-of-event runnable is removed so the list does not
                    // advance while in this state. Its counterpart for state 2 posts it again.
                    mP2PHandler.removeCallbacks(endEventListPlay);
                }
            }
        } else if (mPlaybackState == 2) {
            sendPlaybackCommand(20);
            if (binding.getIsEventListMode()) {
                if (mP2PHandler != null&&endEventListPlay!=null) {
                    mP2PHandler.postDelayed(endEventListPlay, 0);
                }
            }
        }
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void returnBackUi() {
        if (isShowFullScreen==1) {
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            // Height is the player plus 83% of it. For example, playerHeight 600 gives 498 + 600 =
            // 1098.
            layoutParams.height= (int) (playerHeight*0.83)+playerHeight;

        } else if (isShowFullScreen==2){
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            layoutParams.height= (int) (playerHeight*0.83)+playerHeight;
            // Posted so transformVideo runs after the restored views have been laid out.
            binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        }else if (isShowFullScreen==3){
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            layoutParams.height= (int) (playerHeight*0.83)+playerHeight;
            binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));

        }
        // Leaving any enlarged mode always stops recording and returns the mode to 0.
        initRecord(false);
        isShowFullScreen=0;
    }

    private boolean isGunShowFullScreen() {
        return isShowFullScreen==2|| isShowFullScreen==3;
    }

    private void changeWindows() {
        // 切换之后标志位也要切换
        Log.i(TAG,"showCameraIsGun = "+showCameraIsGun);
        initRateUI();

        // Swaps which view fills the area and which becomes the small draggable window. Only the
        // small window has dragging enabled.
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide1.setVisibility(View.GONE);
            binding.imgFenestruleHide2.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            binding.linLiveContent.setEnableDrag(false);
            binding.linLiveContent2Configurable.bringToFront();
            binding.linLiveContent2.bringToFront();
            binding.tvGun2Time.setTextSize(5f);
            RelativeLayout.LayoutParams layoutParams_linLiveCotent2Configurable =
                    (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            layoutParams_linLiveCotent2Configurable.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_linLiveCotent2Configurable.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_linLiveCotent2Configurable.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_main2 =
                    (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The small window is a third of each screen dimension. For example, mHeight 1920 and
            // mWidth 1080 give 640 x 360, a left margin of 1280 and a bottom margin of 270.
            layoutParams_main2.width = ComponentManager.mHeight / 3;
            layoutParams_main2.height = ComponentManager.mWidth / 3;
            // The parent alignment rules are cleared so the margins alone place the window.
            layoutParams_main2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_main2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams_main2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_main2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Model PFTM20 gets an extra 10 px top margin.
            if (EventReportUtils.getModel().equals("PFTM20")){
                layoutParams_main2.setMargins(ComponentManager.mHeight / 3*2, 10, 0,
                        ComponentManager.mWidth / 4);
            }else {
                layoutParams_main2.setMargins(ComponentManager.mHeight / 3*2, 0, 0,
                        ComponentManager.mWidth / 4);
            }
        } else {
            showCameraIsGun = true;
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide2.setVisibility(View.GONE);
            binding.linLiveContent.setEnableDrag(true);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.linLiveContent.bringToFront();
            binding.rlMonitor1.bringToFront();

            binding.tvGun2Time.setTextSize(12f);
            RelativeLayout.LayoutParams layoutParams_linLiveCotent2 =
                    (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams_linLiveCotent2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_linLiveCotent2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_linLiveCotent2.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_main1 =
                    (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            layoutParams_main1.width = ComponentManager.mHeight / 3;
            layoutParams_main1.height = ComponentManager.mWidth / 3;
            layoutParams_main1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_main1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams_main1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_main1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")){
                layoutParams_main1.setMargins(ComponentManager.mHeight / 3*2, 10, 0,
                        ComponentManager.mWidth / 4);
            }else {
                layoutParams_main1.setMargins(ComponentManager.mHeight / 3*2, 0, 0,
                        ComponentManager.mWidth / 4);
            }
        }
        // Brought to front after the swap so the recording time stays above both views.
        binding.linRecordtime.bringToFront();
        // Zoom is reset on all three views because the view sizes have just changed.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);

        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));

    }


    // Setting listener
    private void setScalePanelListener() {
        // Portrait and landscape rulers share one listener, so a change on either is handled the
        // same way.
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Load the data of the selected day
     */
    private void setDayData() {
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        // mDate is expected as yyyy-MM-dd. substring(5) keeps MM-dd, and the dashes become
        // slashes.
        String date = mDate.substring(5).replaceAll("-", "/");//01/01
        // The next-day button is disabled on today so no future day can be picked.
        if (DateUtil.isToday(mDate)) {
            binding.setMDate(date);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.setMDate(date);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }

        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2405), 3000);
            // Old events are cleared before the new query so the list never mixes two days.
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        // Day start is computed in the device time zone, with daylight saving applied.
        long beginTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        //查询所有事件
        getVideoEventList(beginTime, 0, 0, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                // Every type except "all events" gets its own query; the all-events list comes
                // from getVideoEventList.
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode)
                    mP2PCommander.getDetectEventsVideoList(0, beginTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
            }
        }
    }

    private void initTime() {
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            // The device's own time zone is preferred; the phone's zone is the fallback when it is
            // empty.
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }

            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load the event type of the alarm message
     */
    private void getEventTypeList() {
        int supportAlgorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i(TAG, "algorithm:" + supportAlgorithm);
        // A value of zero or below hides the filter and returns early, leaving ringTypeList as it
        // was.
        if (supportAlgorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
            return;
        }

        // ringTypeList must already be non-null here, because add is called on it below.
        if (ringTypeList != null && ringTypeList.size() > 0) {
            ringTypeList.clear();
        }
        // Each set bit of the 32-bit value adds one event type, in bit order.
        for (int i = 0; i < 32; i++) {

            if (decimalConversion(supportAlgorithm, i)) {
                RingTypeBean ringTypeBean = new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i);
                ringTypeList.add(ringTypeBean);
            }
        }

        ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.mipmap.ic_event_type_all, GetEventType.allEventsCode));
        screenType = ringTypeList.size() - 1;


    }

    /**
     * Whether the bit at index is set in algorithm
     */
    public boolean decimalConversion(int algorithm, int index) {

        // Example: algorithm 5 with index 2 gives i2 = 4 and 5 & 4 = 4, so true. With index 1, 5 &
        // 2 = 0, so false.
        int i2 = (int) Math.pow(2, index);

        int result = ((algorithm & i2) == i2) ? 1 : 0;

        return result == 1;
    }

    private void updateAddOrSubtract(int what) {
        // Repeating steps are only started while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Any earlier executor is stopped first so only one repeating task ever runs.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Sends `what` to the handler at once and then every 300 ms until stopAddOrSubtract.
        // mP2PHandler must be non-null because the task does not check it.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = what;
                mP2PHandler.sendMessage(msg);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            // Already queued step messages 501 to 504 are dropped so none arrive after release.
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * 统一接收发送电子PTZ
     */
    public void setFakePTZControl(int PTZCMD) {
        // Only 503 and 504 map to a control value (1 and 2); other codes are ignored.
        if (PTZCMD == 503) {
            binding.softMonitor.setFakePTZControl(1);

        } else if (PTZCMD == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    // soft monitor click listener
    private void softMonitorClick() {
        Log.i(TAG, "softMonitorClick");
        // A tap while the quality popup is open only closes it.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // The media controller is toggled only in full screen while live.
        if (!binding.getFullScreen()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * Call the player
     */
    private void showSoftMonitorView() {
        if (isDestroyed()) {
            Log.e(TAG, "卡回放页面已销毁");
            return;
        }
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // Each prepare callback can call this. Playback starts only once all three views are
        // prepared and the SD card is detected and ready.
        if (mIsSDCardNotDetected || !mIsSDCardReady || !softMonitorPrepare || !softMonitorPrepare2 || !softMonitorPrepare3) {
            return;
        }
        // After a window change this round is consumed and the prepared flags are reset, so all
        // three views must report ready again.
        if (isChangeWindow) {
            isChangeWindow = false;
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            return;
        }
        mP2PHandler.sendEmptyMessage(101);
    }

    private void cancelFullScreen() {
        Log.i(TAG, "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait is set first, and a fixed portrait lock follows 400 ms later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);

        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.tvGun2Time.setTextSize(5f);
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                // The lock applies only if the flag is still set. It is cleared afterwards so the
                // lock happens once.
                if (clickCancelFullScreen) {
                    Log.i(TAG, "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
        binding.tvNoVideoTime.bringToFront();
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 全屏
     */
    private void setFullScreen(int degrees) {
        Log.i(TAG, "设置全屏");
        binding.setFullScreen(true);
        // 90 selects reverse landscape and 270 landscape. Any other value keeps the orientation
        // but still enters full screen.
        if (degrees == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degrees == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        setFullScreen(this);
    }

    private void startSettingActivity() {
        Bundle args = new Bundle();
        args.putSerializable("DEVICE_INFO", mDeviceInfo);
        args.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(args);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2; the result handler must use the same code.
        startActivityForResult(intent, 2);
    }

}
