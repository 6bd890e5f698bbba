package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.text.Html;
import android.util.Range;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.List;

/**
 * Card playback screen with an event list mode and a time axis mode, chosen by
 * binding.getIsEventListMode(). Each filter method does nothing when the other mode is active.
 */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {
    private ActivityS3CardPlaybackBinding binding;
    EventListMode eventListMode;
    private boolean isSupport4k;
    private long mDuration;
    private long mEndTime;
    public Handler mP2PHandler;
    private EventListRecycleAdapter sitesAdapter;
    private int mEnentType;
    public boolean isLocalMonitor;
    private int mPlaybackState;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    private Runnable endEventListPlay;

    private void removeEventTimePlay() {
        // The pending end callback is only cancelled in event list mode. In time axis mode a
        // queued endEventListPlay stays posted.
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    private void cloudState() {
        // Local monitoring returns before any cloud view is touched, so those views keep their
        // layout defaults.
        if (isLocalMonitor) return;
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo))
            binding.setShowCloud(false);
        else {
            binding.setShowCloud(true);

            if (CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay())) {
                // The empty else two lines below ends the inner if, so the else after it belongs
                // to selfDevice(). For a self device that has no "true" claim and a state other
                // than UN_OPEN, tvFreeCollection keeps its earlier text.
                if (mDeviceInfo.selfDevice())
                    if ("true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay()))
                        binding.tvFreeCollection.setText(R.string.language_code_1340);
                    else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()))
                        binding.tvFreeCollection.setText(R.string.language_code_1146);
                    else;
                else binding.tvFreeCollection.setText(R.string.language_code_1146);
                binding.tvFreeCollection.setVisibility(View.VISIBLE);
                binding.tvExpire.setVisibility(View.GONE);
                binding.tvRenewNow.setVisibility(View.GONE);
                binding.tvCloudContent.setText(R.string.language_code_1150);
            } else {
                // tvExpire is only made visible for EXPIRE_SOON and is not hidden for the other
                // states. A state other than the three named ones keeps the previous tvRenewNow
                // text.
                if ("EXPIRE_SOON".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.tvExpire.setVisibility(View.VISIBLE);
                    binding.tvRenewNow.setText(R.string.language_code_1287);
                } else if ("OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()))
                    binding.tvRenewNow.setText(R.string.language_code_1761);
                else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.tvRenewNow.setText(R.string.language_code_1287);
                }
                binding.tvFreeCollection.setVisibility(View.GONE);
                binding.tvRenewNow.setVisibility(View.VISIBLE);
                // Only the part of the expiry time before the first space is shown; a value with
                // no space is kept whole. Joining the fromHtml result to a String turns it into
                // plain text, so any markup styling is dropped.
                binding.tvCloudContent.setText(Html.fromHtml(mDeviceInfo.getCsExpireTime().split(" ")[0]) + "  " + getString(R.string.language_code_1208));
            }
        }
    }

    /**
     * Fills the event list for the type in mEnentType. Each branch clears eventListMode before
     * giving it new data.
     */
    private void EventLlistFiltering() {

        if (binding.getIsEventListMode()) {

            // The combined list is rebuilt in a fixed order: mobile, sound, human form, pet, cry.
            // It is not sorted here, so entries stay grouped by type.
            if (mEnentType == GetEventType.allEventsCode) {
                eventListMode.clearData();

                if (mAllEventList != null) {
                    // Clearing first keeps repeated filtering from adding the same events twice.
                    mAllEventList.clear();
                }

                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }

                for (int i = 0; i < mSoundDetectionList.size(); i++) {

                    mAllEventList.add(mSoundDetectionList.get(i));
                }

                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                for (int i = 0; i < mPetDetectionList.size(); i++) {
                    mAllEventList.add(mPetDetectionList.get(i));
                }


                for (int i = 0; i < mCryDetectionList.size(); i++) {
                    mAllEventList.add(mCryDetectionList.get(i));
                }

                eventListMode.setEventListData(mAllEventList);

            } else if (mEnentType == 6) {
                eventListMode.clearData();
                eventListMode.setEventListData(mMobileDetectionList);
            } else if (mEnentType == 8) {
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            } else if (mEnentType == 1) {
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            } else if (mEnentType == 14) {
                eventListMode.clearData();
                eventListMode.setEventListData(mPetDetectionList);
            } else if (mEnentType == 4) {
                eventListMode.clearData();
                eventListMode.setEventListData(mCryDetectionList);
            }


        }

    }

    /**
     * Draws the detection parts on both rulers for the type in mEnentType. The all-events code
     * shows every category together, while a single code shows one colour and clears the rest.
     */
    private void TimeAxisFiltering() {
        //时间轴模式下的筛选
        if (!binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {

                //录像
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    // Recording parts are only replaced when the list has entries, so an empty
                    // result keeps the previous parts on the ruler.
                    List<NewTimeRuleView.TimePart> timePartListByPlayBackVideoNew = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    // The portrait and landscape rulers get the same list so both show the same
                    // parts after rotation.
                    binding.timeRuleViewPort.setTimePartList(timePartListByPlayBackVideoNew);
                    binding.timeRuleViewLand.setTimePartList(timePartListByPlayBackVideoNew);
                }
                //移动侦测
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGunRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartGunRedList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartGunRedList);
                }
                //声音侦测--声音
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    // Every category uses the same converter; only the setter that receives the
                    // parts decides the colour on the ruler.
                    List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                }
                //人形侦测
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                }
                //宠物侦测
                if (mPetDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                    List<NewTimeRuleView.TimePart> timePartPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    binding.timeRuleViewPort.setTimePartPurpleList(timePartPurpleList);
                    binding.timeRuleViewLand.setTimePartPurpleList(timePartPurpleList);
                }

                //哭声侦测
                if (mCryDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                    List<NewTimeRuleView.TimePart> timePartPinkList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    binding.timeRuleViewPort.setTimePartPinkList(timePartPinkList);
                    binding.timeRuleViewLand.setTimePartPinkList(timePartPinkList);
                }

            } else if (mEnentType == 6) {
                //移动侦测
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGunRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "移动侦测事件录像 size = " + timePartGunRedList.size());
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartGunRedList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartGunRedList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                    binding.timeRuleViewPort.clearTimePurplePartLists();
                    binding.timeRuleViewLand.clearTimePurplePartLists();
                    binding.timeRuleViewPort.clearTimePinkPartLists();
                    binding.timeRuleViewLand.clearTimePinkPartLists();
                }

            } else if (mEnentType == 8) {
                //声音侦测--声音
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "声音侦测事件录像 size = " + timePartGreenList.size());
                    binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                    binding.timeRuleViewPort.clearTimePurplePartLists();
                    binding.timeRuleViewLand.clearTimePurplePartLists();
                    binding.timeRuleViewPort.clearTimePinkPartLists();
                    binding.timeRuleViewLand.clearTimePinkPartLists();
                }

            } else if (mEnentType == 1) {

                //人形侦测
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "人形侦测事件录像 size = " + timePartOrangeList.size());
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimePurplePartLists();
                    binding.timeRuleViewLand.clearTimePurplePartLists();
                    binding.timeRuleViewPort.clearTimePinkPartLists();
                    binding.timeRuleViewLand.clearTimePinkPartLists();
                }
            } else if (mEnentType == 14) {
                //宠物侦测
                if (mPetDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                    List<NewTimeRuleView.TimePart> timePartPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "宠物侦测事件录像 size = " + timePartPurpleList.size());
                    binding.timeRuleViewPort.setTimePartPurpleList(timePartPurpleList);
                    binding.timeRuleViewLand.setTimePartPurpleList(timePartPurpleList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                    binding.timeRuleViewPort.clearTimePinkPartLists();
                    binding.timeRuleViewLand.clearTimePinkPartLists();
                }
            } else if (mEnentType == 4) {
                //哭声侦测
                if (mCryDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                    List<NewTimeRuleView.TimePart> timePartPinkList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "哭声侦测事件录像 size = " + timePartPinkList.size());
                    binding.timeRuleViewPort.setTimePartPinkList(timePartPinkList);
                    binding.timeRuleViewLand.setTimePartPinkList(timePartPinkList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimePurplePartLists();
                    binding.timeRuleViewLand.clearTimePurplePartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                }

            }
        }

    }

    private void setModeSwitchDrawable(boolean selected) {
        Drawable drawable;
        // Selected shows the event list icon; otherwise the time axis icon is shown.
        if (selected) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon takes no space.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    private int mEventCheckPos;

    private void eventListPause() {
        // Without a network this returns before any change, including stopping a running
        // recording.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("S3CardPlaybackActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (binding.getRecording()) {
            // Recording is stopped before the progress jump so that the progress change is not
            // captured in it.
            initRecord(false);
        }
        // The cast keeps only the low 32 bits, so mDuration must fit in an int or the bar shows a
        // wrapped value.
        binding.sbTime.setProgress((int) mDuration);
        // The playback command, the replay button and the adapter update only happen in state 1.
        // In other states only recording and progress change.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);

            binding.ivReplay.setVisibility(View.VISIBLE);
            // The begin label shows mEndTime, so a paused clip reads as finished at its end.
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            // The pause flag is cleared before the position is marked selected, so the adapter
            // ends with this row selected and not paused.
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
        }
    }

    private void queryMediaCodec(String mimeType) {
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Only decoders are checked, because the question is whether this device can play the
            // stream.
            if (!codecInfo.isEncoder()) {
                //解压视频
                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.CodecCapabilities cap = codecInfo.getCapabilitiesForType(type);

                        MediaCodecInfo.VideoCapabilities videoCap = cap.getVideoCapabilities();
                        Range<Integer> widthRange = videoCap.getSupportedWidths();
                        Range<Integer> heightRange = videoCap.getSupportedHeights();

                        // Only the upper width bound feeds the 4K decision; the height bound is
                        // only logged.
                        int width = widthRange.getUpper();
                        int height = heightRange.getUpper();
                        LogUtil.d("cardhelloCodec", "MediaCodec：" + codecInfo.getName() + ", Support Max: " + width + " x " + height);
                        // Any decoder whose largest supported width is above 3800 sets
                        // isSupport4k; for example an upper bound of 3840 sets it, while 1920
                        // leaves it as it was. The flag is never set back to false here, so once
                        // true it stays true for later calls.
                        if (width > 3800) {
                            isSupport4k = true;
                        }
                    }
                }
            }
        }
    }

    private void needDeclineBps(int videoQuality, int frameRate, int bps) {
        // Sent on channel 0; parseContent packs the values in the order quality, frame rate, bps.
        mCamera.TK_sendIOCtrlToChannel(0, 805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(videoQuality, frameRate, bps));
    }

}
