package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.List;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {
    private ActivityS3CardPlaybackBinding binding;
    public String mDevUID;
    private String mDate;
    private LoadingDialog loadingDialog;
    private EventListRecycleAdapter sitesAdapter;
    private DatePickerBottomPopup datePickerBottomPopup;
    private ArrayList<RingTypeBean> ringTypeList;
    public Handler mP2PHandler;
    public int mSelectedChannel;
    private TimeRuleUtil timeRuleUtil;
    private int screenType;
    protected Bitmap mPlayerBgBitmap;
    private P2PCommander mP2PCommander;
    private String gmtTimeZone;
    private String searchDate;
    private SelectQualityPopup1 selectQualityPopup1;
    private int mEventCheckPos;
    private int mEnentType;
    public boolean isLocalMonitor;
    private boolean isFullScreen;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private int timeCount;
    private boolean isPlayBackFast;
    private Runnable endEventListPlay;
    private long startEventLiseTime;
    private long mDuration;
    private long mCurrentTime;
    private long mEndTime;
    private int mPlaybackState;
    private int isDayLightTime;
    /**
     * 分享账号是否有权限操作
     */
    protected boolean sharedDeviceCanPlaybackVideo = false;
    protected boolean sharedDeviceCanVoiceIntercom = false;
    protected boolean sharedDeviceCanCloudControl = false;

    int progress;

    Runnable wakeRunnable;

    private View.OnTouchListener voiceIntercomTouchListener;

    public List<AlarmRecordTimeBean> mAllEventList;


    private Boolean isTalkSimplex;

    public long gun2time = 0;

    EventListMode eventListMode;

    /**
     * Shows the thumbnail view at once. A null bitmap from the snapshot path falls back to the
     * default background drawable.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID),
                ComponentManager.mWidth,
                ComponentManager.mHeight,
                new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String path) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mPlayerBgBitmap = bitmap;
                        if (mPlayerBgBitmap != null) {
                            binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                        } else {
                            binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                        }
                    }
                });
    }

    private void initEvent() {
        initSharePermission();
        //存储卡
        binding.tvSdStatus.setOnClickListener(v -> {
            DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.setClass(this, NewSDCardActivity.class);
            startActivity(intent);
        });
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int sid, boolean isReady) {
                super.monitorIsReady(sid, isReady);
                LogUtil.i("S3CardPlaybackActivity", "mSoftMonitor 准备完毕");
                // Message 101 is sent only when the handler exists and the no-video-time flag is
                // not set.
                if (mP2PHandler != null) {
                    if (binding.getNoVideoTime()) {
                        return;
                    }
                    mP2PHandler.sendEmptyMessage(101);
                }
            }
        });
        // Always returns true so the view consumes every touch; the monitor's own onTouch gets the
        // event first.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        // A single tap closes the quality popup when it is open; otherwise it toggles the media
        // controller.
        binding.softMonitor.OnSingleClickListener(() -> {
            if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
                selectQualityPopup1.dismiss();
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        });

        //竖屏
        //快照
        binding.ivCapture1.setOnClickListener(v -> capture());
        //静音
        binding.ivSound1.setOnClickListener(v -> {
            // The click is dropped whenever interruptOverClick() returns false; the same guard
            // sits in front of the sound, speed, quality and fast-play controls.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });
        //录制
        binding.ivRecord1.setOnClickListener(v -> videoClick());
        //横屏
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            // Leaving fullscreen resets the flag, forces portrait and sets zoom back to 1.0. This
            // same sequence is repeated for every exit button.
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        });
        //快照
        binding.ivScreenshotLand.setOnClickListener(view -> capture());
        //静音
        binding.ivSound1Land.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });
        //录制
        binding.ivRecord1Land.setOnClickListener(v -> videoClick());
        //退出全屏
        binding.ivFullscreenExitLand.setOnClickListener(v -> {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        });
        //倍速
        binding.tvMultipleLand.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectMultiply();
        });
        //对讲
        setVoiceIntercom();

        binding.tvQuality.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectQuality();
        });

        binding.tvQualityHorizontal.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectQuality();
        });

        binding.ivPauseOrPlay.setOnClickListener(view -> {
            pauseOrPlayClick();
        });
        binding.imgPauseOrPlay.setOnClickListener(view -> pauseOrPlayClick());

        binding.layoutMultiple.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectMultiply();
        });

        binding.fastPlayLl.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            // Command 4 is sent when not in fast mode and 5 when in fast mode; isPlayBackFast is
            // not changed by this click.
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        });

        binding.fastPlayImgLand.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        });

        // Drops the first five characters and turns dashes into slashes, so a date shaped like
        // yyyy-MM-dd shows as MM/dd. mDate must be set and at least five characters long before
        // this runs.
        String date = mDate.substring(5).replaceAll("-", "/");
        binding.setMDate(date);
        // Next-day starts disabled; the date picker re-enables it only when the chosen date is not
        // today.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(view -> {
            // The popup and its listener are built once on the first tap; later taps only toggle
            // it shown or hidden.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(S3CardPlaybackActivity.this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view1, position, playbackData) -> {
                    datePickerBottomPopup.dismiss();
                    // searchDate and mDate are always assigned together, so both hold the selected
                    // day.
                    searchDate = mDate = playbackData.getDate();
                    binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));
                    String timeHeader = mDate.substring(5).replaceAll("-", "/");

                    binding.setMDate(timeHeader);
                    binding.preDayIv.setEnabled(true);
                    // loadingDialog must already exist here; the timeline is paused while the new
                    // day loads.
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    // In event-list mode the old day's entries are emptied in place and pushed
                    // back to the list, so stale events never show during the reload.
                    // mAllEventList may be null.
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2405), 3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) {
                            mAllEventList.clear();
                        }
                        eventListMode.setEventListData(mAllEventList);
                    }

                    // Start of the selected day in the device's time zone and daylight-saving
                    // setting; the same value feeds the video list and every per-type detect-event
                    // query below.
                    long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    //切换视频填充进度
                    getVideoEventList(zeroTimestamp, 0, mSelectedChannel, searchDate, isLocalMonitor);

                    // One detect-event request is sent per listed type, skipping the all-events
                    // entry; each id goes through getDEC before it is sent.
                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            LogUtil.e("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                int detectEventId = GetEventType.getDEC(ringTypeList.get(i).getId());
                                mP2PCommander.getDetectEventsVideoList(mSelectedChannel,
                                        zeroTimestamp,
                                        detectEventId,
                                        mDeviceInfo);
                            }
                        }
                    }

                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> {
                    datePickerBottomPopup.dismiss();
                });
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }

        });

        binding.preDayIv.setOnClickListener(view -> {
            // Both date fields move together before setDayData reloads the day.
            searchDate = mDate = DateUtil.getProDay(mDate);
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(view -> {
            searchDate = mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });

        binding.layoutScreen.setOnClickListener(view -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(S3CardPlaybackActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view1, position, data) -> {
                    screenType = position;
                    selectEventTypeListPopup.showAndSelect(position);
                    selectEventTypeListPopup.dismiss();
                    // The popup selection and screenType update first, so choosing the type
                    // already active refreshes only the highlight and skips reloading.
                    if (mEnentType == data.getId()) {
                        return;
                    }
                    loadingDialog.show();
                    LogUtil.i("S3CardPlaybackActivity", "getId = " + data.getId());
                    if (data.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        // Only ids 6, 8, 1, 14 and 4 are stored into mEnentType; setFilterData
                        // always receives the raw id.
                        if (data.getId() == 6) {
                            mEnentType = 6;
                        } else if (data.getId() == 8) {
                            mEnentType = 8;
                        } else if (data.getId() == 1) {
                            mEnentType = 1;
                        } else if (data.getId() == 14) {
                            mEnentType = 14;
                        } else if (data.getId() == 4) {
                            mEnentType = 4;
                        }

                        TimeAxisFiltering();
                        setFilterData(data.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();

                    }
                    loadingDialog.dismiss();

                    EventLlistFiltering();
                    // The no-event view is shown exactly when getEndTime() returns 0 after
                    // filtering.
                    setNoEventVideo(getEndTime() == 0);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            if (mDeviceInfo == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(S3CardPlaybackActivity.this, NewDeviceSettingActivity.class);
            // Request codes 2 (settings) and 22 (sharing) tell the two results apart when they
            // come back.
            startActivityForResult(intent, 2);
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(S3CardPlaybackActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });
        binding.ivFullScreen.setOnClickListener(view -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                binding.softMonitor.setElectronicZoom(1.0f);
                cancelFullScreen(this);
            }
        });
        //离线指引
        binding.tvOfflineHelp.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this);
        });

        //点击唤醒竖屏
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // Progress starts at 1 and the bar is shown even when there is no handler.
            // wakeRunnable is posted with no delay only when mP2PHandler exists.
            livePlayClick(false, false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(progress);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });

        //免费领取
        binding.tvFreeCollection.setOnClickListener(v -> {
            // Checks run in order: own device with a red packet, then an expired service, and
            // otherwise the purchase page.
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
                return;
            }
            if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, false);
                return;
            }
            toBuyCloudActivity();
        });

        //立即续费
        binding.tvRenewNow.setOnClickListener(v -> {
            toBuyCloudActivity();
        });
    }

    private void pauseOrPlayClick() {
        Log.i("S3CardPlaybackActivity", "mPlaybackState:" + mPlaybackState);
        // 事件列表单独处理
        if (binding.ivReplay.getVisibility() == View.VISIBLE) {
            startPlayback(this.startEventLiseTime);
            // mDuration is a long cast to int for the seek bar, so values past Integer.MAX_VALUE
            // wrap.
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.ivReplay.setVisibility(View.GONE);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0;
            timeCount = 0;
            if (mP2PHandler != null && this.endEventListPlay != null) {
                mP2PHandler.removeCallbacks(this.endEventListPlay);
                mP2PHandler.postDelayed(this.endEventListPlay, 0);
            }
            return;
        }
        // 1: playing, 2: paused
        if (mPlaybackState == 1) {
            // Recording is stopped before the pause command so it does not run on a paused stream.
            if (binding.getRecording()) {
                initRecord(false);
            }
            sendPlaybackCommand(0);
            // The end-of-event runnable is cancelled while paused and reposted on resume; any
            // state other than 1 or 2 does nothing.
            if (binding.getIsEventListMode()) {
                if (mP2PHandler != null && this.endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(this.endEventListPlay);
                }
            }

        } else if (mPlaybackState == 2) {
            sendPlaybackCommand(20);
            if (binding.getIsEventListMode()) {
                if (mP2PHandler != null && this.endEventListPlay != null) {
                    mP2PHandler.postDelayed(this.endEventListPlay, 0);
                }
            }
        }
    }

    /**
     * Voice permission defaults to true and is cleared only when the device does not support talk
     * (own or local) or when the share lacks intercom permission.
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
            }

            if (isLocalMonitor) {
                binding.setIsLocal(false);
            } else {
                binding.setIsLocal(true);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
            }
        }
    }

    private void setVoiceIntercom() {
        LogUtil.i("S3CardPlaybackActivity", "isTalkSimplex = " + isTalkSimplex);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
    }

    /**
     * These flags are only ever set to true here and stay false for the owner's own device.
     * Intercom also requires talk support. setShareAccountUI must run after the flags are
     * computed, because it reads sharedDeviceCanVoiceIntercom.
     */
    protected void initSharePermission() {
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null) {
                List<Integer> sharePermission = mDeviceInfo.getSharePermission();
                if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {//回放
                    sharedDeviceCanPlaybackVideo = true;
                }
                if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {//对讲
                    if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                        sharedDeviceCanVoiceIntercom = true;
                    }
                }
                if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {//云台控制
                    sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI();
    }

}
