package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 枪球一体 三目
 */

public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity
        implements PlayStateChangeCallback, AliLocalPlayCallBack, PresetPositionCallBack {

    private String TAG = AliGunBallSdCameraPlayerNewThreeActivity.class.getSimpleName();

    public PlayLoadingView mPlayerLoadingView;
    private PlayerEntity mEntity;
    private String mDate;
    private String gmtTimeZone;
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;

    private PlayerAdapterNew mAdapter;

    private LoadingDialog loadingDialog;

    private TimeRuleUtil timeRuleUtil;

    public boolean isFullScreen;
    public int isShowFullScreen;

    public long gun2time;
    private int isDayLightTime;

    private int screenType;
    private ArrayList<RingTypeBean> ringTypeList;
    private int mEnentType;

    private Activity mActivity;
    ToastLikeWindow toastLikeWindow;
    private DatePickerBottomPopup datePickerBottomPopup;


    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);
        // Without time-cursor support the util is created but never started, so the cursor never
        // follows playback.
        if (DeviceConfig.supportTimeCursor(mEntity.mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    // Runs only in playback and only once gun2time holds a positive second value.
                    if (gun2time > 0 && binding.getIsPlaybackState()) {
                        // 在形如 2017-01-01 0:0:0 的 date 的时间戳
                        long timestamp = CommonUtil.getZeroTimestamp(mDate, mEntity.gmtTimeZone, mEntity.isDayLightTime);
                        // 得到从该天 0:0:0 开始的秒数
                        long sDif = gun2time - (timestamp / 1000);
                        // 得到 HH:mm:ss 形式的时间
                        String gunString = TimeUtil.formatTimeHHmmss(sDif);
                        // Only offsets strictly inside the selected day move the cursor. For
                        // example, gun2time = zero time + 3661 shows 01:01:01, while 0 or 86400
                        // and beyond leave the labels and rulers unchanged.
                        if (sDif < 24 * 3600 && sDif > 0) {
                            binding.tvScanTime.setText(gunString);
                            binding.tvScanTimeLand.setText(gunString);
                            binding.timeRuleViewPort.setCurrentTime(sDif);
                            binding.timeRuleViewLand.setCurrentTime(sDif);
                        }
                    }
                }
            });
        }
    }

    private void getEventTypeList() {
        int supportAl = DeviceConfig.SupportAlgorithm(mEntity.mDeviceInfo);
        Log.i(TAG, "algorithm:" + supportAl);
        if (supportAl > 0) {
            int alCount = supportAl;
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Tests every bit of the int in ascending order, and each set bit i adds event type i.
            // For example, 5 (binary 101) adds types 0 and 2.
            for (int i = 0; i < 32; i++) {
                boolean isSupport = decimalConversion(alCount, i);
                if (isSupport) {
                    ringTypeList.add(new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i));
                }
            }
            // The "all events" entry is always appended last, after the supported types.
            ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.mipmap.ic_event_type_all, GetEventType.allEventsCode));
            // Selects that last "all" entry. For example, two supported types plus "all" give size
            // 3 and screenType 2.
            screenType = ringTypeList.size() - 1;
        } else {
            // INVISIBLE hides the filter but keeps its layout space.
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true when bit `number` of algorithm is set. For example, algorithm 6 with number 1
     * gives m 2 and 6 & 2 == 2, so true; with number 0, m is 1 and 6 & 1 == 0, so false.
     */
    public boolean decimalConversion(int algorithm, int number) {
        //  2^number(注意number是从0开始的)
        //  事件的顺序由GetEventType.java定义
        //  如果返回true 说明支持此算法
        int m = (int) Math.pow(2, number);
        return (algorithm & m) == m;
    }

    private void querPlayBackList() {
        long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        mAdapter.queryPlayBackList(timestamp);
        // Both rulers are cleared before the two detection queries so that parts from the previous
        // query do not mix with the new results; portrait and landscape rulers are kept in step.
        if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();
            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();
            binding.timeRuleViewPort.setIsAllVideo(true);
            binding.timeRuleViewLand.setIsAllVideo(true);
            mAdapter.queryDetRecordAlarmList(timestamp, 64);
            mAdapter.queryDetRecordAlarmList(timestamp, 256);
        } else {
            // Reset to empty first, so a device without red marking shows no red parts.
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                mAdapter.queryAlarmTimeList(timestamp);
            }
        }
    }

    private void setDayData() {
        if(datePickerBottomPopup != null) {
            if(datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
            binding.preDayIv.setEnabled(true);
            // Today is the latest selectable day, so next-day is disabled.
            binding.nextDayIv.setEnabled(false);
        } else {
            // Drops the first five characters, so "2017-01-01" shows as "01-01".
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        // Shown before the queries start.
        loadingDialog.show();
        long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        mAdapter.queryPlayBackList(timestamp);
        if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();
            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();
            // Unlike querPlayBackList, "all video" is set only when the adapter's current event
            // type equals mEnentType.
            if (mAdapter.getCurrentEventType() == mEnentType) {
                binding.timeRuleViewPort.setIsAllVideo(true);
                binding.timeRuleViewLand.setIsAllVideo(true);
            } else {
                binding.timeRuleViewPort.setIsAllVideo(false);
                binding.timeRuleViewLand.setIsAllVideo(false);
            }
            mAdapter.queryDetRecordAlarmList(timestamp, 64);
            mAdapter.queryDetRecordAlarmList(timestamp, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                mAdapter.queryAlarmTimeList(timestamp);
            }
        }
    }
    /**
     * paramLong is the playback position in seconds from the day's start.
     */
    private void queryAndPlayVideo(long paramLong) {
        // Static field, so this affects every user of PlayerAdapterNew.
        PlayerAdapterNew.mCurrentPlayType = 2;
        binding.setIsPlaybackState(true);

        setupLoadingWidget();
        // A ready or buffering player is resumed and seeked in place instead of being restarted.
        if ((mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())
                || (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_BUFFERING.getValue())) {
            mAdapter.vodResume();

            mEntity.isPlaybackPause = false;
            binding.setIsPlackPause(mEntity.isPlaybackPause);

            // The seek takes milliseconds, so 3661 s becomes 3661000.
            long l = paramLong * 1000;
            mAdapter.seekTo(l);
            LogUtil.d(TAG, "Seek To..." + l + "," + TimeUtil.formatTimeHHmmss(l / 1000));
        } else {
            // 设置倍速播放 false
            mEntity.isPlayBackFast = false;
            // Stopped before the query so the new time-based playback starts from a stopped
            // player; fast playback is reset with it.
            mAdapter.stopVodPlay();
            LogUtil.d(TAG, "mVodPlayer.stop");

            // 执行Seek播放逻辑
            mAdapter.queryAndPlayVideoByTime(paramLong);
            LogUtil.d(TAG, "queryAndPlayVideoByTime begin");

            //根据Activity当前的旋转方向刷新界面
            Log.e(TAG, "isShowFullScreen:" + isShowFullScreen);
            // Only when not in full-screen mode is the layout refreshed from the current
            // orientation; landscape passes false.
            if (isShowFullScreen == 0) {
                if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    showLandPortUI(false);
                } else {
                    showLandPortUI(true);
                }
                // Keeps the loading view above the views laid out again by showLandPortUI.
                mPlayerLoadingView.bringToFront();
            }
        }
        if (isFullScreen) {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding .imgFenestruleHide1.setVisibility(View.VISIBLE);
                binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
                binding.imgCardFenestruleHide1.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void stopRecordShowToast() {
        // The window is created once and reused on later calls.
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    mActivity.startActivity(new Intent(mActivity, LocalVideoBelvirexActivity.class));
                }

                @Override
                public void onBack(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        // Backing out closes the activity only in portrait; in full screen only
                        // the dialog is dismissed.
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }

        // A second call while the window is visible neither re-shows it nor schedules another
        // dismissal.
        if (toastLikeWindow.isShowing()) return;
        // Shown 300 px above the bottom of the decor view.
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);


        // Auto-dismisses after 3 seconds, skipped if the activity has been destroyed meanwhile.
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);

    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void onLivePlayFirstFrame() {

    }


    @Override
    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {
    }

    @Override
    public void queryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
    }

    @Override
    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void onLiveOrPlayBackSingleTapClick() {

    }

    @Override
    public void onCloudSingleTapClick() {

    }

    @Override
    public void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> list) {

    }

    @Override
    public void addPresetSuccess(int index, String name) {

    }

    @Override
    public void addPresetFail(int presetIndex) {

    }

    @Override
    public void modifyPresetSuccess(int presetIndex, String name) {

    }

    @Override
    public void modifyPresetFail() {

    }

    @Override
    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> list) {

    }

    @Override
    public void deletePresetFail() {

    }

    @Override
    public void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void aliQueryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {

    }
}
