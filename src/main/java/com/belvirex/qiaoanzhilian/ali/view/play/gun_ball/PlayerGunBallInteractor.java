/*
 * Runs the player screen for a two-lens camera, with a main stream and a "ball" stream. A single
 * PlayerAdapter feeds two pairs of texture views: one pair for live video and one for SD-card
 * playback or cloud playback. The adapter, presenters and SDK listeners call back into this class.
 * Those callbacks show or hide views held in PlayerGunBallUserInterface and update the shared
 * PlayerEntity (device info, volume, recording and pause flags) and the static
 * PlayerAdapter.mCurrentPlayType, which is 1 while live and 2 while playback runs. Dragging the
 * time ruler ends in onTimeChangeEnd, which picks a timestamp and either seeks or starts a new
 * playback. Handlers and Runnables poll the flow package, cloud progress and recording start, and
 * repeat PTZ commands while a button is held. initViews and initVars must run before initAdapter
 * and onCreate, because both read mInterface and mEntity; onDestroy cancels the posted work and
 * unregisters the listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import java.util.List;
import java.util.Map;
import android.app.Dialog;
import android.text.TextUtils;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerDataRepo;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.permission.PermissionsSet;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PopupWindowAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.view.PopupWindowListView;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallPlayBackTypeListAdapter;
import java.util.Calendar;
import android.content.Intent;
import android.content.res.Configuration;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.graphics.Point;
import android.view.Display;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import android.provider.Settings;
import android.view.animation.TranslateAnimation;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import android.graphics.Color;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.zyyoona7.popup.EasyPopup;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.util.HashMap;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.Window;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import java.io.Serializable;
import java.util.Collections;


/**
 * Implements the adapter, presenter, local-play, card-info and preset callback interfaces itself,
 * so PlayerAdapter and each presenter are handed "this" and report straight back into the methods
 * below.
 */
public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    /**
     * Last known microphone (ai) and speaker (ao) volumes. setCameraPickVolume always sends both,
     * so moving one slider resends the other value cached here. They are filled by getDeviceVolume
     * and by CameraSpeakerPickupVolume property pushes.
     */
    private int aiVolume;
    private int aoVolume;
    private PlayerGunBallUserInterface mInterface;
    private Activity mActivity;
    private PlayerEntity mEntity;
    private PlayerAdapter mAdapter;

    /**
     * Timestamp where the last ruler drag ended. The gun/ball playback switch and exitFullScreen
     * replay from it, so it is stored even when the 4G data check later aborts the drag.
     */
    private long mSelectTimeValue;
    /**
     * Recorded segments of the selected day, saved by queryRecordListEnd. It stays null until the
     * first query returns; onTimeChangeEnd uses it to jump to the nearest recording.
     */
    private List<TimeRuleView.TimePart> timePartlist;
    /**
     * SD card state, written only by the getSdCardCallBack overloads. When the card is "not
     * detected" and also not ready, onTimeChangeEnd ignores drags, and sdCardNot switches the SD
     * playback page to its error panel.
     */
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    /**
     * True after a drag lands where no recording exists. While it is set, setupIdleUI leaves the
     * play button hidden; a later valid drag clears it.
     */
    private boolean isNoTimeVideo = false;
    /**
     * Latest ruler position while the user drags; only onTimeChanged writes it.
     */
    private long mNewTimeValue = 0;
    /**
     * onTimeChanged only updates the time label while the ruler is dragged. All seeking happens in
     * onTimeChangeEnd when the drag ends.
     */
    // 1：切换设备后初始化播放界面并开始直播；2：设备时区变化后重新获取设备属性
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Rebuilds the screen after the device switcher picks another camera. initVars
                // runs first so presenters and the intercom listener bind to the new device;
                // initTimeRuleUtil must run before any playback READY callback calls timeRuleUtil.
                // Live play starts only when 4G data is not used up.
                case 1:
                    showLandPortUI(true);
                    initVars(mEntity, mActivity);
                    // Takes the definition from the new device's stored stream quality so the
                    // definition button label matches it.
                    mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    initTimeRuleUtil();
                    mInterface.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
                    mInterface.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
                    initPlayers();
                    // Live playback starts only while the 4G data is not used up.
                    if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                        mInterface.outOfTrafficView.setVisibility(View.GONE);
                        initLivePlayer();
                        mAdapter.startLivePlay();
                    } else {
                        mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Posted by iMobileMsgListener on the first DeviceTimeZoneChange event; refetches
                // device properties over HTTPS.
                case 2:
                    getAliDeviceProperties(mEntity.mDeviceInfo);
                    break;
                default:
                    break;
            }
        }
    };

    // 等待录制内容产生，产生后通知界面
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls once a second until the recording has content, then sends 512 once.
            if (mAdapter.getCurrentRecordingContentDuration() > 0L) {
                // Dismisses the waiting dialog that aliVodVideoRecord opened, then message 512
                // makes mLocalHandler start the ThreadTimer through createTimer.
                NormalDialog.getInstance().dismissWaitingDialog();
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000L);
            }
        }
    };

    // 枪机截图之后再截取球机画面
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 300 ms after aliLiveScreenshot has captured the main stream. snapshot2 captures
            // the second stream into its own file, so one tap produces two pictures.
            String gunTempPath = SnapshotHelper.getGunSnapshotPath();
            File file = new File(gunTempPath);
            OtherUtil.createNewFile(file.getAbsolutePath());
            // The picture is passed on only when snapshot2 succeeds. The resolution tier is chosen
            // the same way as for the first picture: 5-million-pixel handling first, then
            // 3-million, else plain handling.
            if (mAdapter.snapshot2(gunTempPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                }
            }
        }
    };

    /**
     * Given to the adapter in initInterComV2. Start and end set mIsInterComing, swap the icons and
     * re-enable the intercom buttons, which handleInterComClick disabled while waiting for this
     * answer.
     */
    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onRecorderStart() {
            mEntity.mIsInterComing = true;
            updateInterComUI(true);
            enableInterComBtn(true);
        }

        @Override
        public void onRecorderEnd() {
            mEntity.mIsInterComing = false;
            updateInterComUI(false);
            enableInterComBtn(true);
        }

        @Override
        public void onError(LVLiveIntercomError error) {
            // The error time lets interComClick ignore taps for 8000 ms after a failed start.
            lastInterComStartErrorTime = System.currentTimeMillis();
            ToastUtil.showShort(R.string.language_code_61);
            updateInterComUI(false);
        }

        @Override
        public void onRecorderVolume(int volume) {
        }

        @Override
        public void onTalkReady() {
        }
    };

    // 本地播放就绪后刷新界面
    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted with a 2000 ms delay by aliLocalLiveReady and aliPlayBackReady, and cancelled
            // by aliLocalPlayError. The view work is pushed to the UI thread. The definition
            // switch shows only while the adapter is live, because playback has no definition
            // choice.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();
                    mInterface.img_gun_bg.setVisibility(View.GONE);
                    mInterface.img_ball_bg.setVisibility(View.GONE);
                    setDefinitionSwitchVisible(mAdapter.isLive());
                }
            });
        }
    };

    // 云录播放时每秒查询一次播放进度，直到播放器不再就绪
    Runnable cloudProRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself every 1000 ms only while the cloud player is READY, so the loop ends
            // as soon as the state changes. startGetProgress removes any pending copy first, so
            // two loops never run at once.
            if (mAdapter.getCloudPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                LogUtil.e("PlayerGunBallInteractor", "cloud play position=" + mAdapter.getCloudCurrentPosition()
                        + " duration=" + mAdapter.getCloudPlayDuration());
                mLocalHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Posted 25000 ms after startLivingCountDown. It clears mLivingCountingDown so a new countdown
     * can start, and shows the idle play button. removeLivingCountDown cancels it.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 直播超时，停止播放
            mEntity.mLivingCountingDown = false;
            setupIdleUI();
        }
    };

    // 33：显示加载进度；44：隐藏加载进度；10、12：开始直播；11：移动网络已连接
    public Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // 33 and 44 show and hide the circular progress that setAudio fills. 10 and 12
                // start live only when the status manager reports no live stream, so repeated
                // network messages do not restart a running stream.
                case 33:
                    mInterface.mCircleProgress.setVisibility(View.VISIBLE);
                    break;
                case 44:
                    mInterface.mCircleProgress.setVisibility(View.GONE);
                    break;
                case 10:
                case 12:
                    if (!mStatusManager.getLivingStatus()) {
                        clickLive(new ClickLiveCallback() {
                            @Override
                            public void startCountDown() {
                                startLivingCountDown();
                            }
                        });
                    }
                    break;
                case 11:
                    handleMobileConnected();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Attached to both the portrait and the landscape ruler, so either ruler drives the same seek
     * logic.
     */
    public TimeRuleView.OnTimeChangedListener timeChangedListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long pm) {
            // Only the time label follows the finger; no player call happens until the drag ends.
            mNewTimeValue = pm;
            mInterface.tvScanTime.setVisibility(View.VISIBLE);
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(pm));
        }

        @Override
        public void onTimeChangeEnd(long pm) {
            LogUtil.e("PlayerGunBallInteractor", "onTimeChangeEnd:" + pm);

            // Saved before the 4G check, so a later gun/ball switch still knows the chosen time.
            mSelectTimeValue = pm;

            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
                return;

            // The adapter decides whether pm falls on a recording. If a previous drag had shown
            // the "no video" label, that label and the disabled controls are reset first.
            if (mAdapter.isSelectTimeValid(pm)) {
                if (mInterface.tv_no_video_time.getVisibility() == View.VISIBLE) {
                    mInterface.tv_no_video_time.setVisibility(View.GONE);
                    noVideoTime(true);
                    isNoTimeVideo = false;
                }

                // In local mode the adapter plays by time directly, and pause and fast controls
                // appear only if the device config allows them. In cloud mode live is stopped and
                // queryAndPlayVideo either starts a new query or seeks the running vod player.
                // Both paths hide PTZ and zoom, which only apply to live.
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    mAdapter.queryAndPlayVideoByTime(pm);
                    setDefinitionSwitchVisible(false);
                    if (DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo)) {
                        playBackPauseUIShow();
                    }
                    if (DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo)) {
                        playBackFastUIShow();
                    }
                    hidePtzBtn();
                    hideZoomUI();
                    mInterface.fl_zoom.setVisibility(View.GONE);

                } else {
                    mAdapter.stopLivePlay();
                    setDefinitionSwitchVisible(false);
                    hidePtzBtn();
                    hideZoomUI();
                    mInterface.fl_zoom.setVisibility(View.GONE);
                    queryAndPlayVideo(pm);
                }
            } else {
                // No card, and not ready: the drag is ignored and nothing changes.
                if (mIsSDCardNotDetected && !mIsSDCardReady) {
                    return;
                }

                // Look for a recorded part to jump to; 0 means nothing to play
                long upTime;
                // Treats timePartlist as ordered by start time. Example with parts [100-200] and
                // [300-400]: pm 250 lies in the gap, so upTime becomes 300. pm 50 is before the
                // first part, so upTime is 100. pm 450 matches nothing, so upTime stays 0.
                if (timePartlist != null && timePartlist.size() > 0) {
                    if (timePartlist.get(0).startTime < pm) {
                        upTime = 0;
                        for (int i = 0; i < timePartlist.size(); i++) {
                            TimeRuleView.TimePart twentFour = timePartlist.get(i);
                            if (twentFour.startTime > pm && pm < twentFour.endTime) {
                                upTime = pm;
                                break;
                            }
                            if (i + 1 < timePartlist.size()) {
                                TimeRuleView.TimePart next = timePartlist.get(i + 1);
                                if (pm > twentFour.endTime && pm < next.startTime) {
                                    upTime = next.startTime;
                                    break;
                                }
                            }
                        }
                    } else {
                        upTime = timePartlist.get(0).startTime;
                    }
                } else {
                    upTime = 0;
                }

                // pm is replaced by the chosen target, so the label, the rulers and playback all
                // use the snapped time.
                pm = upTime;
                LogUtil.e("PlayerGunBallInteractor", "upTime:" + pm);
                // A positive target moves both rulers to it (cast to int) and plays from it. Live
                // is stopped first, because live and playback share the screen.
                if (pm > 0) {
                    setDefinitionSwitchVisible(false);
                    mInterface.tv_no_video_time.setVisibility(View.GONE);

                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(pm));
                    mInterface.timeRuleViewPort.setCurrentTime((int) pm);
                    mInterface.timeRuleViewLand.setCurrentTime((int) pm);
                    mAdapter.stopLivePlay();
                    queryAndPlayVideo(pm);
                } else {
                    // Nothing to play. Any playback recording is stopped by toggling
                    // aliVodVideoRecord, playback controls are disabled, and the vod player is
                    // paused unless the user already paused it.
                    mInterface.tv_no_video_time.setVisibility(View.VISIBLE);
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord(mActivity);
                    }
                    noVideoTime(false);
                    isNoTimeVideo = true;
                    updateVolumeUI();

                    mAdapter.stopLivePlay();
                    if (!mEntity.isPlaybackPause) {
                        mAdapter.vodPause();
                    }
                }
            }
        }

        @Override
        public void beforeDayClick() {
            reduceOneDay();
        }

        @Override
        public void afterDayClick() {
            addOneDay();
        }

    };
    /**
     * isSetRcordPlayTime is set to true by each day change and to false when queryAndPlayVideo
     * starts a fresh query. isPlayBackAudio asks playbackReadyUI to switch sound on once, for the
     * next vod READY.
     */
    boolean isSetRcordPlayTime = true;
    boolean isPlayBackAudio = false;
    /**
     * On fake-PTZ devices the first "up" message only applies the -110 margins to the live
     * textures; later up messages move the image.
     */
    private boolean FIRST_PTZ_CONTROL_TOP = false;

    /**
     * A weak-reference handler for UI work. 501 to 504 are the PTZ steps that updateAddOrSubtract
     * repeats every 300 ms, 512 starts the record timer, 513 hides the landscape control bar, 516
     * shows the guide, and 518 carries recordTime and showStr in its bundle.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 516:
                    guardCtrlDialog();
                    break;
                case 514:
                    // Clears any further queued 514 before handling this one, so a burst collapses
                    // into a single run.
                    mLocalHandler.removeMessages(514);
                    CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime);
                    break;
                case 512:
                    createTimer();
                    break;
                case 513:
                    hideVideoControlBar();
                    hideDefinitionPopWindow();
                    break;
                case 518:
                    // Recording progress
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String show_str = bundle.getString("showStr");
                    mInterface.recordVerticalIvNew.setText(show_str);
                    // The record button is enabled again only once the reported recordTime reaches
                    // 1500, which blocks a stop tap right after starting.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                case 503:
                    // PTZ up, reversed when the image is flipped
                    if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
                        if (!FIRST_PTZ_CONTROL_TOP) {
                            setMarginAliLiveTextureview(-110, -110);
                            FIRST_PTZ_CONTROL_TOP = true;
                        } else {
                            setFakePTZControl(503);
                        }
                    } else if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                    } else {
                        LogUtil.e("PlayerGunBallInteractor", "mEntity.mDeviceInfo.getFlipMirror()" + mEntity.mDeviceInfo.getFlipMirror());
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        }
                    }
                    break;
                case 504:
                    // PTZ down, reversed when the image is flipped
                    if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
                        // Down on fake-PTZ devices moves the picture with code 2. Real motors get
                        // the flipped direction under the same flip rule as up.
                        setFakePTZControl(504);
                    } else if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        }
                    }
                    break;
                case 501:
                    // PTZ left, reversed when the image is flipped
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        // Left and right follow the same flip rule, but they have no fake-PTZ
                        // branch, so those devices always drive the motor.
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        }
                    }
                    break;
                case 502:
                    // PTZ right, reversed when the image is flipped
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                    } else {
                        LogUtil.e("PlayerGunBallInteractor", "mEntity.mDeviceInfo.getFlipMirror():" + mEntity.mDeviceInfo.getFlipMirror());
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Saved by querySdCard so that the asynchronous SD response reaching onResponse knows whether
     * to load the playback list.
     */
    boolean isQueryRecordList = false;

    /**
     * Only the first DeviceTimeZoneChange in this instance triggers a property refresh; the
     * counter is not reset here, so later events are ignored.
     */
    private int DeviceTimeZoneChangeCount = 0;

    /**
     * Registered in initPlayers and removed in onDestroy. Messages are handled on the UI thread
     * through runOnUiThread.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String message) {//命令消息
            LogUtil.e("PlayerGunBallInteractor", "阿里--topic=" + topic + "msg=" + message);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // "/thing/properties" pushes carry an "items" object. Each known key updates
                    // PlayerEntity and the device info, and unknown keys are ignored.
                    if ("/thing/properties".equals(topic)) {
                        JSONObject objects = JSON.parseObject(message);
                        JSONObject irjsonObject = (JSONObject) objects.get("items");
                        if (irjsonObject != null) {
                            // A quality push updates the entity, the device info, the stored
                            // preference and the button label. In cloud mode this push is the only
                            // path that changes the definition label after popupDefinition asks
                            // for a change.
                            JSONObject streamVideoQualityObj = (JSONObject) irjsonObject.get("StreamVideoQuality");
                            if (streamVideoQualityObj != null) {
                                //视频清晰度
                                mEntity.mPreviewDefinition = (Integer) streamVideoQualityObj.get("value");
                                mEntity.mDeviceInfo.setStreamVideoQuality((Integer) streamVideoQualityObj.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
                                getVideoQualitySwitch(mEntity.mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mEntity.mPreviewDefinition);
                            }

                            // Answers lightSwithClick: dismisses its waiting dialog and stores
                            // WhiteLightOn, so the next toggle starts from the device's real
                            // state.
                            if (irjsonObject.containsKey("LightAttr")) {
                                JSONObject lightAttrObject = (JSONObject) irjsonObject.get("LightAttr");
                                if (lightAttrObject != null) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject lightvalueObject = (JSONObject) lightAttrObject.get("value");
                                    int whightLightOn = (Integer) lightvalueObject.get("WhiteLightOn");
                                    mEntity.mDeviceInfo.setWhiteLightSwitch(whightLightOn);
                                }
                            }
                            // The value is itself a JSON string. For example
                            // "{\"ao_volume\":60,\"ai_volume\":40}" sets aoVolume 60 and aiVolume
                            // 40. The waiting dialog opened by setCameraPickVolume is closed here.
                            if (irjsonObject.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                IPCMessageData ipcMessageData = JSON.parseObject(message, IPCMessageData.class);
                                String value = ipcMessageData.getItems().getCameraSpeakerPickupVolume().getValue();
                                Map map = JSON.parseObject(value);
                                int ao_volume = (Integer) map.get("ao_volume");
                                int ai_volume = (Integer) map.get("ai_volume");
                                LogUtil.i(ao_volume + "   " + ai_volume);

                                aiVolume = ai_volume;
                                aoVolume = ao_volume;
                                mEntity.mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume().setValue(ipcMessageData.getItems().getCameraSpeakerPickupVolume().getValue());
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Events are parsed inside try/catch, so a malformed message is only
                        // logged.
                        try {
                            JSONObject jsonObjectTime = JSON.parseObject(message);
                            String value = jsonObjectTime.getString("identifier");
                            if ("DeviceTimeZoneChange".equals(value)) {
                                LogUtil.e("PlayerGunBallInteractor", "修改夏令时区--DeviceTimeZoneChange");
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount++;
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessageDelayed(message, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    };
    /**
     * Counts CU flow-package queries made by queryFlowPkgRunnable; the count is passed along as
     * the third argument.
     */
    private int times = 0;
    private AliCloudVideoPresenter aliCloudVideoPresenter;
    /**
     * URL of the last cloud clip, kept so playCloudRestart can replay it without asking again.
     */
    private String cloudPlayUrl;
    private PlayerDataRepo mRepo;
    private TokenErrorCallback mTokenErrorCallback;
    RefreshListCallback refreshListCallback;
    private Dialog dialog;
    /**
     * Kept so showExpiredCloudStorageDialog can refuse to open a second copy while one is showing.
     */
    ConfirmOrCancelDialog cloudStorageDialog;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter mPresenter;
    /**
     * Created in idlePackBin. It must exist before the bind dialog's right button calls it.
     */
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    private LivePlayCloudVideoView mCloudVideoView;
    /**
     * While true, hideVideoControlBar lets the small ball window be dragged.
     */
    public boolean isFullScreen = false;
    PresetDialog modifyPresetNameDialog;

    /**
     * Called on token failures: error code "E_000_003" from the flow and card queries, and token
     * callbacks from the cloud and package presenters.
     */
    public interface TokenErrorCallback {
        void onTokenError();
    }

    /**
     * Reads mEntity.mLocalMode, so initVars must already have set mEntity. The adapter is kept in
     * mAdapter for every player call in this class.
     */
    @Override
    protected BasePlatformAdapter initAdapter() {
        mAdapter = new PlayerAdapter(1, mEntity.mLocalMode, true ,false);
        return mAdapter;
    }

    /**
     * Must run before initVars: setIntercomListener, called at the end of initVars, uses
     * mInterface.
     */
    public void initViews(PlayerGunBallUserInterface userInterface, TokenErrorCallback tokenErrorCallback, RefreshListCallback refreshListCallback) {
        mInterface = userInterface;
        this.mTokenErrorCallback = tokenErrorCallback;
        this.refreshListCallback = refreshListCallback;
    }

    /**
     * Also re-run by the device switcher (handler message 1). Each run replaces the repository and
     * the three presenters with new ones bound to the current entity.
     */
    public void initVars(PlayerEntity argument, Activity activity) {
        mEntity = argument;
        mActivity = activity;

        mRepo = new PlayerDataRepo(mEntity);
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        aliCloudVideoPresenter = new ALiCloudVideoPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        // Needs mEntity.mDeviceInfo and mInterface, so initVars can only be called after
        // initViews.
        setIntercomListener();
    }

    public interface RefreshListCallback {
        void refreshCloudVideoList();
    }

    /**
     * @Description 开始播放，停止播放
     */
    private boolean isPLaying = false;
    /**
     * Click handler for both intercom buttons. Hold-to-talk devices are handled in onTouch
     * instead, and interComClick takes no action for them.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) return;

            interComClick();
        }
    };

    /**
     * Polls the data card every 10 minutes (10 * 60 * 1000 ms). CU devices query the flow package,
     * and CT devices query card info. The query runs only on network type "2" with data left ("0"
     * for CU, "0.0" for CT). If neither carrier branch applies, it does not re-post itself.
     */
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mEntity.mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())
                            && "2".equals(mEntity.mDeviceInfo.getNetworkType())
                            && !"0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        times++;
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID(), times);
                    }
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())
                            && "2".equals(mEntity.mDeviceInfo.getNetworkType())
                            && !"0.0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                    }
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };

    //获取直播回放流地址
    ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack aligetCloudVideoUrlCallBack = new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {
        @Override
        public void getCloudVideoUrlSuccess(String noTokenUrl, String token, int type) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (null != mAdapter) {
                // The URL without a token is stored for playCloudRestart and handed straight to
                // the cloud player.
                cloudPlayUrl = noTokenUrl;
                mAdapter.startCloudPlay(cloudPlayUrl);
            }
        }

        @Override
        public void getCloudVideoUrlFail() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(mActivity.getResources().getString(R.string.language_code_2102));
        }
    };

    /**
     * Toggle flags read by ptzControlClick and ptzLandControlClick to decide between show and
     * hide.
     */
    boolean isShowPtzControl = false;
    boolean isShowPtzLandControl = false;

    /**
     * Posted by showZoomUI with a 4000 ms delay; hideZoomUI removes any pending run.
     */
    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };

    /**
     * 获取预置位监听
     */
    boolean isGetPresetPosition = false;
    /**
     * Shared with PresetPositionView, which draws it, and with CruiseSetActivity, which receives
     * it. Adds are refused once it holds 6 entries.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    PresetPositionView.onClickListener presetClickListener = new PresetPositionView.onClickListener() {
        @Override
        public void close() {
            mInterface.rl_preset_position.setVisibility(View.GONE);
            mInterface.rl_camera_play.setVisibility(View.VISIBLE);

        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> selectLocationList) {
            // Adding needs storage, because a snapshot of the current view is saved as the preset
            // thumbnail.
            if (!hasWriteExternalStoragePermission(mActivity)) {
                return;
            }
            if (presetPositionList.size() >= 6) {
                ToastUtil.showShort(R.string.language_code_1062);
                return;
            }
            // Any old temp image is deleted and a fresh file created. The snapshot is written
            // there, and addPresetSuccess later renames it to the per-coordinate path.
            String presetPositionTempPath = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
            File bigImgFile = new File(presetPositionTempPath);
            if (bigImgFile.exists()) {
                bigImgFile.delete();
            }
            OtherUtil.createNewFile(presetPositionTempPath);
            presetSnapshot(presetPositionTempPath);
            showAddPresetDialog(presetPositionTempPath);
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> selectLocationList) {
            // Only for fixed-point cruise (switch 1, model 2). Example: with 3 presets, deleting 2
            // would leave 1, which is below 2, so the delete is refused.
            if (mEntity.mDeviceInfo.getCruise_switch() == 1 && mEntity.mDeviceInfo.getCruise_model() == 2) {
                //如果设备开启了巡航，并且为定点巡航，那么删除预置位后，剩余的预置位数量不足两个时，给出提示
                if (presetPositionList.size() - selectLocationList.size() < 2) {
                    ToastUtil.showShort(R.string.language_code_1059);
                    return;
                }
            }
            // The waiting dialog stays until deletePresetSuccess or deletePresetFail dismisses it.
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
            mAdapter.deletePresetPosition(mEntity.mDeviceInfo.getUId(), getPresetPositionIds(selectLocationList));
        }

        @Override
        public void seePresetPosition(PresetPositionBean position) {
            // Moves the camera to the stored coordinate ID.
            mAdapter.seePresetPosition(mEntity.mDeviceInfo.getUId(), position.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean position) {
            modifyPresetNameDialog(position);
        }
    };

    /**
     * 当计时时间到达时,停止播放并弹出提示
     */
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 15 minutes after the first playback frame, and only for devices that support
            // play stop. It stops both players and resets isPLaying so the next first frame arms
            // the timer again. The dialog's OK restarts live through startPlayClick.
            if (DeviceConfig.supportPlayStop(mEntity.mDeviceInfo)) {
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                isPLaying = false;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog unattendedDialog = new UnattendedDialog(mActivity);
                        unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                startPlayClick();
                            }
                        });
                        unattendedDialog.showUnattendedDialog(mActivity);
                    }
                });
            }
        }
    };

    /**
     * Filled by getPlaybackType. algorithmList holds one "0"/"1" per algorithm bit, and countList
     * holds the bit indexes that are set. itemSelectList holds a parallel "0"/"1" selection flag
     * for each entry in countList.
     */
    private List<String> algorithmList = new ArrayList<>();
    private List<String> countList = new ArrayList<>();
    private List<String> itemSelectList = new ArrayList<>();
    /**
     * True while the "all videos" row is selected in the playback-type dialog. A single-type
     * filter clears it.
     */
    private boolean isViewAllSelect = true;

    //绑定流量卡以及包年包月套餐
    GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo vasInfo, String serialNumber) {
            // Flow-card info wins over VAS info when both are present. The expiration date is the
            // text before the first space of the expiration time, for example "D T" becomes "D".
            String productName = "";
            String leftDays = "";
            String expirationDate = "";
            String expirationTime = "";
            if (fcUserPkgInfo != null) {
                productName = fcUserPkgInfo.getProduct_name();
                leftDays = String.valueOf(fcUserPkgInfo.getPkg_left_day());
                try {
                    if (!TextUtils.isEmpty(String.valueOf(fcUserPkgInfo.getCreate_time()))) {
                        expirationTime = TimeUtil.convertGMT(String.valueOf(fcUserPkgInfo.getCreate_time()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (vasInfo != null) {
                productName = vasInfo.getVas_pkg_name();
                expirationTime = vasInfo.getExpire_time();
                leftDays = vasInfo.getLeft_days();
            }
            if (!TextUtils.isEmpty(expirationTime)) {
                String[] split = expirationTime.split(" ");
                if (split.length > 0) {
                    expirationDate = split[0];
                }
            }
            // Shows the found package with its serial number. Binding happens only through the
            // right button.
            IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(mActivity);
            idlePackBindDialog.showDialog(serialNumber, productName, expirationDate, leftDays);
            idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {

                }

                @Override
                public void onRightBtnClick() {
                    // VAS types "4", "0" and "6" are storage-type packages; any other VAS type is
                    // bound as a flow-card package. Plain flow info binds by package id. A missing
                    // device model stops the bind before the waiting dialog opens.
                    if (vasInfo != null) {
                        if ("4".equals(vasInfo.getVas_type()) || "0".equals(vasInfo.getVas_type()) || "6".equals(vasInfo.getVas_type())) {
                            if (mEntity.mDeviceInfo.getDeviceModel() == null) {
                                return;
                            }
                            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                            // A type "4" package that cannot be transferred and already names a
                            // device is enabled for that device ID. Every other storage package
                            // opens through vasOpenV2, and transfer is requested only for
                            // Ali-platform devices.
                            if ("4".equals(vasInfo.getVas_type()) && !vasInfo.isCanTransfer() && !TextUtils.isEmpty(vasInfo.getDevice_id())) {
                                getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(vasInfo.getDevice_id(), vasInfo.getSubscribe_id(), callback);
                            } else {
                                boolean isTransfer = false;
                                if (mEntity.mDeviceInfo.isPlatformAli()) {
                                    isTransfer = vasInfo.isCanTransfer();
                                }
                                getOneUnusedPkgPresenter.vasOpenV2(mEntity.mDeviceInfo.getUId(), vasInfo.getSubscribe_id(), isTransfer, callback);
                            }
                        } else {
                            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                            getOneUnusedPkgPresenter.useFlowCardPkg(mEntity.mDeviceInfo.getUId(), vasInfo.getSubscribe_id(), callback);
                        }
                    } else if (fcUserPkgInfo != null) {
                        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                        getOneUnusedPkgPresenter.useFlowPkg(mEntity.mDeviceInfo.getUId(), String.valueOf(fcUserPkgInfo.getPkg_id()), callback);
                    }
                }
            });
        }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            // Every success path dismisses the dialog, shows the same toast and calls
            // bindPackageSuccess. Failures show the server message when present, else a fixed
            // string.
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void flowCardSecretPkgUseSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void flowCardSecretPkgUseFail(String errorCode, String message) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void useFlowPkgSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void useFlowPkgFail(String message) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void onTokenError() {
            mTokenErrorCallback.onTokenError();
        }

        @Override
        public void getOneUnusedPkgFail() {

        }

        @Override
        public void onBindResultOther(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onBindSuccess(String data) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void onBindFailed() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_2102);
        }
    };

    /**
     * Returns early while a previous copy is showing. The right button opens the VAS detail page
     * for the given device.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_259), mActivity.getString(R.string.language_code_139), mActivity.getString(R.string.language_code_135));


        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    public void refreshCloudVideoList() {
        mCloudVideoView.refreshCloudVideoList();
    }                 // 播放器适配器

    /**
     * Tracks whether the device-switch dropdown is open; toTitleActivity opens it on one call and
     * closes it on the next.
     */
    private boolean isPullDown = false; // 判断当前下拉菜单是否拉下

    private ThreadTimer mThreadShowRecordTime;



    /**
     * Filled in onCreate with the main list's two-lens, non-three-camera devices whose solution is
     * "ALILV", ignoring case. itemCount is the index of the current device in it.
     */
    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    PopupWindowAdapter adapter;
    private int itemCount;
    boolean isSwitchingChannel = false;             // 切换摄像机频道
    private String currentUid;
    MyAdapter myAdapter;

    /**
     * Each opening of the dropdown builds a new popup, but closing reuses the last one through
     * setup().
     */
    SpinnerPopWindow spinnerPopWindow;
    /**
     * Obtained only in onCreate, and only in local mode. Where it is null, volume steps in
     * soundVolumeClick and onTouch are skipped.
     */
    public AudioManager audioManager;
    /**
     * Music volume saved in onCreate before muting in local mode; soundVolumeClick and
     * restoreVolume put it back.
     */
    private int currentVolume;
    private boolean isVolumeState = false;


    /**
     * EventBus registration is matched by the unregister in onDestroy. In local mode the phone's
     * music stream is saved and muted to 0 at start; soundVolumeClick unmutes it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        if(mEntity.mDeviceInfo.isLocalMode()){
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if(audioManager!=null){
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        // Builds the switchable device list from the global list in its current order.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (MainPageHelper.getDeviceListData().get(i).getSolution() != null
                    && DeviceConfig.BinocularLensType(MainPageHelper.getDeviceListData().get(i))
                    && !DeviceConfig.ThreeCamera(MainPageHelper.getDeviceListData().get(i))
                    && MainPageHelper.getDeviceListData().get(i).getSolution().equalsIgnoreCase("ALILV")) {
                switchNewDeviceInfo.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        if(switchNewDeviceInfo!=null){
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                // Compares with endsWith and does not break, so the last matching index wins.
                if(mEntity.mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())){
                    itemCount = i;
                }
            }
        }
        // Tells the live texture whether the device moves by fake PTZ, so it can shift its picture
        // instead of relying on the motor.
        mInterface.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo));
    }

    PermissionDescriptionDialog readAndwrithDialog;                      //读写权限
    PermissionDescriptionDialog audioAndwrithDialog;                      //录音权限

    public void toTitleActivity() {

        // Ignored on the SD playback page, which has no device switcher.
        if (!isShowSdPlayback) {
            if (!isPullDown) {
                isPullDown = true;

                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);

                spinnerPopWindow = new SpinnerPopWindow(mActivity,switchNewDeviceInfo);
                myAdapter = new MyAdapter(mActivity, switchNewDeviceInfo,itemCount);
                spinnerPopWindow.setAdapter(myAdapter);
                myAdapter.refreshData(switchNewDeviceInfo);
                // The current UId is captured when the dropdown opens. The selection below
                // overwrites mEntity.mDeviceInfo before comparing, so this copy is the only record
                // of the old device.
                currentUid = mEntity.mDeviceInfo.getUId();
                spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                    @Override
                    public void onItemClick(int position) {
                        isPullDown = false;
                        // Assigned even when the same device is picked. In that case only
                        // isPullDown changes and nothing is rebuilt.
                        mEntity.mDeviceInfo = switchNewDeviceInfo.get(position);

                        if (!currentUid.equals(mEntity.mDeviceInfo.getUId())) {
                            if(mInterface.rl_preset_position !=null&&mInterface.rl_preset_position.getVisibility() ==View.VISIBLE){
                                mInterface.rl_preset_position.setVisibility(View.GONE);
                                mInterface.rl_camera_play.setVisibility(View.VISIBLE);
                            }
                            if(mInterface.rl_volume !=null){
                                isVolumeState = false;
                                mInterface.rl_volume.setVisibility(View.GONE);
                            }
                            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_up);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
                            mInterface.titleTv.setText(switchNewDeviceInfo.get(position).getNickName());
                            mInterface.landscapeTitleTv.setText(switchNewDeviceInfo.get(position).getNickName());
                            itemCount = position;
                            myAdapter.setPosition(position);
                            spinnerPopWindow.setAdapter(myAdapter);
                            isSwitchingChannel = true;
                            // Teardown before the switch: any playback recording is stopped, live
                            // and intercom stop, the light is turned off, polling is cancelled,
                            // and local-mode volume and the device list are reset.
                            if (mEntity.mIsPlaybackRecording) {
                                mAdapter.stopVodRecordingContent();
                            }
                            exitLivePlay();
                            closeLightSwith();

                            if (null != mLocalHandler) {
                                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                                mLocalHandler.removeCallbacks(cloudProRunnable);
                            }
                            restoreVolume();

                            if (mEntity != null && mEntity.mDeviceInfo != null
                                    && mEntity.mDeviceInfo.isLocalMode()) {
                                MainPageHelper.getDeviceListData().clear();
                            }

                            if (null != mLocalHandler) {
                                mLocalHandler.removeCallbacks(recordRunnable);
                                mLocalHandler.removeCallbacks(cloudProRunnable);
                                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                                mLocalHandler.removeCallbacks(zoomHideRunnable);
                            }

                            LogUtil.e("PlayerGunBallInteractor", "释放资源mAdapter.mCurrentPlayType：" + PlayerAdapter.mCurrentPlayType);
                            // Re-applies the new device to the entity so its derived fields follow
                            // it.
                            mEntity.setDeviceInfo(mEntity.mDeviceInfo);

                            // The rebuild is delayed 1000 ms through handler message 1, which
                            // re-runs initVars and initPlayers for the new device.
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessageDelayed(message, 1000);

                        }
                    }
                });
                spinnerPopWindow.setHeight(mActivity, mInterface.titlePortraitRl);
                spinnerPopWindow.showAsDropDown(mInterface.titlePortraitRl);

            } else {
                // Second tap: closes the dropdown and restores the down arrow.
                isPullDown = false;
                spinnerPopWindow.setup();
                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
            }
        }

    }


    public void soundVolumeClick() {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){//流量用完提示
            return;
        }
        // Sound cannot be toggled during fast playback; a toast explains why.
        if (mEntity.isPlayBackFast) {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_3165));
            return;
        }
        // Local mode switches the phone's music volume between 0 and the saved currentVolume
        // instead of muting the player.
        if(mEntity.mDeviceInfo.isLocalMode()){
            if(audioManager !=null){
                if(mEntity.mVolumeOn){
                    mEntity.mVolumeOn = false;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,0, AudioManager.FLAG_PLAY_SOUND);
                }else {
                    mEntity.mVolumeOn = true;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                updateVolumeUI();
            }
            return;
        }
        // Debounce: rapid taps are dropped here.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        // Live must be READY. During full-duplex talk only the mute flag is flipped; otherwise the
        // player's real mute state decides the direction.
        if (PlayerAdapter.mCurrentPlayType == 1 && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            if (mEntity.mIsInterComing && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                if (mEntity.mVolumeOn) {
                    mEntity.mVolumeOn = false;
                    mAdapter.setLiveMute(true);
                } else {
                    mEntity.mVolumeOn = true;
                    mAdapter.setLiveMute(false);
                }
                updateVolumeUI();
            } else {
                // Reads the player's actual mute state rather than mVolumeOn, so the flag is
                // brought back in line if it drifted.
                if (!mAdapter.getLiveIsMute()) {
                    mAdapter.setLiveMute(true);
                    mEntity.mVolumeOn = false;
                } else {
                    // Hold-to-talk devices cannot play sound while talking, so unmuting ends the
                    // intercom first.
                    if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && mEntity.mIsInterComing) {
                        mAdapter.interCommStop();
                    }
                    mAdapter.setLiveMute(false);
                    mEntity.mVolumeOn = true;
                }
                updateVolumeUI();
            }
        } else if (PlayerAdapter.mCurrentPlayType == 2 && mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            // Playback needs its player READY; if neither player is ready the tap changes nothing.
            if (!mAdapter.getVodIsMute()) {
                mAdapter.setVodMute(true);
                mEntity.mVolumeOn = false;
            } else {
                mAdapter.setVodMute(false);
                mEntity.mVolumeOn = true;
            }
            updateVolumeUI();
        }
    }

    /**
     * Both sound icons follow mVolumeOn; call it after every change of that flag.
     */
    public void updateVolumeUI() {
        if (mEntity.mVolumeOn) {
            mInterface.ivPortStream.setBackgroundResource(R.drawable.landscape_audio_on);
            mInterface.ivLandscapeAudio.setBackgroundResource(R.drawable.landscape_audio_on);
        } else {
            mInterface.ivPortStream.setBackgroundResource(R.drawable.audio_off);
            mInterface.ivLandscapeAudio.setBackgroundResource(R.drawable.landscape_audio_off);
        }
    }


    /**
     * Static, so it is shared by every instance in the process. It selects the SD playback page
     * over the live page in many branches: dropdown, tap handling, layout, player init and SD
     * checks.
     */
    public static boolean isShowSdPlayback = false;

    /**
     * The parameter named uid is used as the output file path. The snapshot is taken only with a
     * valid card, in cloud mode, with either player READY, and with storage permission.
     */
    public void presetSnapshot(String uid) {
        if (SDCardUtil.isSDCardValid() && !mEntity.mLocalMode
                && (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())) {
            if (hasWriteExternalStoragePermission(mActivity)) {
                mAdapter.snapshot(uid);
            }
        }
    }



    public void aliLiveScreenshot(Activity activity) {

        // Needs a valid card, the click debounce, cloud mode and one READY player.
        if (SDCardUtil.isSDCardValid() && CommonUiHelper.interruptOverClick() && !mEntity.mLocalMode
                && (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())) {
            if (hasWriteExternalStoragePermission(activity)) {

                String snapshotPath = SnapshotHelper.getSnapshotPath();
                OtherUtil.createNewFile(snapshotPath);
                File file = new File(snapshotPath);
                // The main stream is captured at once. The second stream follows 300 ms later
                // through gunSnaoshortRunnable, which is posted even if this capture failed.
                if(mAdapter.snapshot(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS){
                        if(DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                            SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                            SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                        } else {
                            SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                        }
                }

                mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
            }
        }
    }


    /**
     * Returns true only when permission is already granted. Otherwise it either shows a
     * description 300 ms later and requests permission with code 0x101 (while the "READ_AND_WRITH"
     * preference is "0"), or sends the user to the settings page. It then returns false, so the
     * caller aborts and the user must tap again.
     */
    private boolean hasWriteExternalStoragePermission(Activity activity) { // 检查权限
        boolean hasPermission = PermissionUtil.checkPermissions(activity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        if (hasPermission) {
            return true;
        }

        readAndwrithDialog = new PermissionDescriptionDialog(mActivity,mActivity.getString(R.string.language_code_2411));

        if (SharedPrefsManager.getString("READ_AND_WRITH", "0").equals("0")) {
            new Handler().postDelayed(() -> readAndwrithDialog.show(), 300);
            ActivityCompat.requestPermissions(mActivity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS, 0x101);
        } else {
            PermissionsSet.setPermissions(mActivity, mActivity.getString(R.string.language_code_2416), mActivity.getString(R.string.language_code_2411));
        }

        return false;
    }

    /**
     * Same flow as the storage check, for the microphone. The preference "AUDIO_PERMISSIONS" picks
     * between a direct request with code 0x002 and the settings route.
     */
    private boolean hasAudioPermission(Activity activity) { // 检查权限
        boolean hasPermission = PermissionUtil.checkPermissions(activity, PermissionConstant.RECORD_AUDIO_PERMISSIONS);
        if (hasPermission) {
            return true;
        }
        audioAndwrithDialog = new PermissionDescriptionDialog(mActivity,mActivity.getString(R.string.language_code_2412));

        if (SharedPrefsManager.getString("AUDIO_PERMISSIONS", "0").equals("0")) {
            new Handler().postDelayed(() -> audioAndwrithDialog.show(), 300);
            ActivityCompat.requestPermissions(mActivity, PermissionConstant.RECORD_AUDIO_PERMISSIONS, 0x002);
        } else {
            PermissionsSet.setPermissions(mActivity, mActivity.getString(R.string.language_code_2419), mActivity.getString(R.string.language_code_2412));
        }
        return false;
    }

    /**
     * Toggles live recording of both streams. Starting needs storage permission, a READY live
     * player and more than 300 free in PlayerUtil.getAvailableSize() units. Sound is switched on
     * first so audio is recorded.
     */
    public void aliLiveVideo(Activity activity) {
        if (hasWriteExternalStoragePermission(activity)) {
            if (!mEntity.mIsLiveRecording) {
                LogUtil.e("PlayerGunBallInteractor","mAdapter.getLivePlayState().getValue():"+mAdapter.getLivePlayState().getValue());
                if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {

                    if (PlayerUtil.getAvailableSize() > 300) {
                        if (!mEntity.mVolumeOn) {
                            soundVolumeClick();
                        }
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e("PlayerGunBallInteractor","videoPath:"+videoPath);
                        OtherUtil.createNewFile(videoPath);
                        // Adding 2 ms keeps the second file name apart from the first. Example: at
                        // 1000 ms the files are 1000.mp4 and 1002.mp4.
                        Long gunballTime = System.currentTimeMillis()+2;
                        gunBallVideoPath = PathConfig.PATH_RECORD +gunballTime + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            // Either successful start marks the state as recording. The timer and
                            // UI start only when the second stream starts.
                            if (mAdapter.startLiveRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mEntity.mIsLiveRecording = true;
                            }
                            if (mAdapter.startLiveBallRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mEntity.mIsLiveRecording = true;
                                // 开始刷新录像时间
                                mLocalHandler.sendEmptyMessage(512);

                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                // Stopping turns sound back off and hands each finished file to SnapshotHelper.
                // The success toast follows the second stream only.
                if (mAdapter.stopLiveRecordingContent()== LVPlayerCode.LV_PLAYER_SUCCESS) {

                    if (mEntity.mVolumeOn) {
                        soundVolumeClick();
                    }
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }

                }
                if(mAdapter.stopLiveBallRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS){
                    File file = new File(gunBallVideoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }

                    ToastUtil.showShort(R.string.language_code_269);

                }

                // Cleared regardless of stop results, so a failed stop cannot leave the UI stuck
                // in recording.
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }

    /**
     * Each call creates and starts a new ThreadTimer posting to mLocalHandler. stopVideoUI stops
     * and joins only the latest one.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }




    /**
     * The paths are kept between start and stop so the stop branch can find the finished files.
     */
    public String videoPath = "";

    public String gunBallVideoPath = "";
    private View view_all_select;

    /**
     * Speed popup and its size, built once by initPopWindow. pwWith and pwHeigh are also used to
     * place it.
     */
    PopupWindow popupWindow;
    GunBallPlayBackTypeListAdapter gunBallPlayBackTypeListAdapter;
    int pwWith ;
    int pwHeigh;

    /**
     * Fired when the recording waiting dialog closes, so dismissing it also stops the
     * recordRunnable polling.
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    public void recordBtnClickable(boolean isVisible){
        if(mInterface.recordVerticalIvNew != null) {
            mInterface.recordVerticalIvNew.setEnabled(isVisible);
        }
    }


    /**
     * 清除录像时间显示并停止录像计时线程
     */
    public void stopVideoUI() {
        // The text is cleared on the UI thread. join then blocks the caller until the timer thread
        // ends.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterface.recordVerticalIvNew.setText("");
            }
        });
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 点击回放录像的方法
     *
     * @param activity
     */
    public void aliVodVideoRecord(Activity activity) {
        // Toggles playback recording of both streams. Starting needs permission, a READY vod
        // player and more than 300 free space. A waiting dialog stays up until recordRunnable sees
        // recorded content.
        if (!hasWriteExternalStoragePermission(activity)) {
            return;
        }
        //检测权限 开启录像
        if (!mEntity.mIsPlaybackRecording) {
            // 录像前置条件
            // 1 足够的权限
            // 2 足够的存储空间
            // 3 已经在播放，没有卡顿
            if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                if (PlayerUtil.getAvailableSize() <= 300) {
                    ToastUtil.showShort(R.string.language_code_2679);
                } else {
                    // Sound is switched on so audio is recorded.
                    if (!mEntity.mVolumeOn) {
                        //如果没有开声音  開啓聲音
                        soundVolumeClick();
                    }

                    videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                    OtherUtil.createNewFile(videoPath);
                    try {
                        LVPlayerCode lvPlayerCode = mAdapter.startVodRecordingContent(videoPath);
                        if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            // The dismiss listener is set before showing, so closing the dialog by
                            // hand also stops the polling.
                            NormalDialog.getInstance().setDismissListener(dismissListener);
                            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_2431), true);
                            mEntity.mIsPlaybackRecording = true;
                                mLocalHandler.postDelayed(recordRunnable, 0L);
                        } else {
                            ToastUtil.showShort(R.string.ipc_main_record_fail);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }



                    // The second stream is tried even if the first failed, using the same +2 ms
                    // naming as live recording.
                    Long RecordTime = System.currentTimeMillis() +2 ;
                    gunBallVideoPath = PathConfig.PATH_RECORD + RecordTime + ".mp4";
                    OtherUtil.createNewFile(gunBallVideoPath);
                    try {
                        LVPlayerCode lvPlayerCode = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                        if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            mEntity.mIsPlaybackRecording = true;
                        } else {
                            ToastUtil.showShort(R.string.ipc_main_record_fail);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            //停止录制
            mLocalHandler.removeCallbacks(recordRunnable);
            //停止录像方法
            LVPlayerCode lvPlayerCode = mAdapter.stopVodRecordingContent();

            // Stopping works like live: sound is turned off and each file is published, with the
            // toast tied to the second stream. The flag is cleared in every case.
            if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (mEntity.mVolumeOn) {
                    soundVolumeClick();
                }
                File file = new File(videoPath);
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                }
            }

            lvPlayerCode = mAdapter.stopVodBallRecordingContent();
            if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                File file = new File(gunBallVideoPath);
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                }
                ToastUtil.showShort(R.string.language_code_269);
            }


            mEntity.mIsPlaybackRecording = false;
            //停止录制UI
            stopVideoUI();
        }
    }



    /**
     * Full-duplex toggle. The button stays disabled until the intercom listener reports start or
     * end. Starting unmutes live and stopping mutes it, so the user hears the device only while
     * talking.
     */
    public void handleInterComClick() {
        if (CommonUiHelper.interruptOverClick()) {
            //对讲方法
            if (!mEntity.mIsInterComing) {
                enableInterComBtn(false);
                mAdapter.interCommStart();
                mAdapter.setLiveMute(false);
                mEntity.mVolumeOn = true;
                updateVolumeUI();
            } else {
                enableInterComBtn(false);
                mAdapter.interCommStop();
                mAdapter.setLiveMute(true);
                mEntity.mVolumeOn = false;
                updateVolumeUI();
            }
        }
    }

    /**
     * closeLiveVolume saves the player's mute state before muting. openLiveVolume restores that
     * saved mute state while setting mVolumeOn to true.
     */
    boolean lastLiveVolum = true;
    private void closeLiveVolume() {
        lastLiveVolum = mAdapter.getLiveIsMute();
        mAdapter.setLiveMute(true);
        mEntity.mVolumeOn = false;
        updateVolumeUI();
    }

    private void openLiveVolume() {
        mAdapter.setLiveMute(lastLiveVolum);
        mEntity.mVolumeOn = true;
        updateVolumeUI();
    }


    public void enableInterComBtn(boolean isEnabled) {
        mInterface.intercomPortIvNew.setEnabled(isEnabled);
        mInterface.intercomLandIv.setEnabled(isEnabled);
    }




    public void  initInterComV2(){
        mAdapter.initInterComV2(ilvLiveIntercomListener);
    }

    /**
     * The label wording depends on hold-to-talk versus toggle devices; the icons only show whether
     * talk is active.
     */
    public void updateInterComUI(boolean isInterComing) {
        mInterface.intercomPortIvNew.setBackgroundResource(isInterComing ? R.drawable.intercoming_port_img : R.drawable.unintercoming_port_img);
        mInterface.intercomLandIv.setBackgroundResource(isInterComing ? R.drawable.intercoming_land_img : R.drawable.unintercoming_land_img);
        if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mInterface.tvPortTalkNew.setText(isInterComing ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_1969));
        } else {
            mInterface.tvPortTalkNew.setText(isInterComing ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_428));
        }
    }


    /**
     * 显示回放暂停控件，并重置为播放状态
     */
    public void playBackPauseUIShow() {
        // Showing the controls also resets the pause flag to playing.
        mEntity.isPlaybackPause = false;
        mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_pause);
        mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_pause);
        mInterface.rlPlayback.setVisibility(View.VISIBLE);
        mInterface.rlPlaybackLand.setVisibility(View.VISIBLE);
    }

    /**
     * 点击回放暂停继续的方法
     */
    public void playBackPauseContinue() {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo) ){
            return;
        }

        //检测回放是否正常播放中
        if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            // Local mode skips the READY check because it uses its own playback path.
            if (!mEntity.isPlaybackPause) {
                mAdapter.vodPause();
                mEntity.isPlaybackPause = true;
            } else {
                mAdapter.vodResume();
                mEntity.isPlaybackPause = false;
            }
            updatePlayBackPauseUI();
        }
    }

    public void updatePlayBackPauseUI() {
        if(mEntity.isPlaybackPause){
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_play);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_play);
        }else{
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_pause);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_pause);
        }
    }

    /**
     * 回放快进
     */
    public void playBackFast(View view) {
        //回放加载中不允许快进
        if (mInterface.mPlayerLoadingView.getVisibility() == View.VISIBLE) {
            // Speed changes are ignored while playback is still loading.
            return;
        }

        //检测回放是否正常播放中
        if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            // More than two supported speeds open the choice popup. Otherwise each tap toggles
            // between 4x and 1x.
            if (DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo).size() > 2) {
                //支持多种倍速时弹框选择
                showPlaybackMultiplePopupWindow(view);
            } else {
                if (!mEntity.isPlayBackFast) {
                    mAdapter.setPlaybackSpeed(4.0F);
                    mEntity.isPlayBackFast = true;
                } else {
                    mAdapter.setPlaybackSpeed(1.0F);
                    mEntity.isPlayBackFast = false;
                }

                //更新回放快速播放UI
                setPlayBackFastUIStatus();
            }
        }
    }

    /**
     * Label of the current speed. playBackPauseUIHide resets it to "1X", and the popup highlights
     * it.
     */
    String selectMultiple = "1X";
    /**
     * 初始化弹窗
     */
    private void initPopWindow() {
        final List<String> datas = DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo);
        View inflate = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.popupwindow_playback_multiple, null);
        inflate.setBackgroundColor(mActivity.getResources().getColor(R.color.C_3E_3E_3E));
        pwWith = CommonUtil.dp2px(mActivity, 60);
        // The height grows 35 dp per entry; for example, four speeds give 140 dp.
        pwHeigh = CommonUtil.dp2px(mActivity, 35) * datas.size();
        popupWindow = new PopupWindow(mActivity.findViewById(R.id.ll_player), pwWith, pwHeigh);
        popupWindow.setContentView(inflate);
        PopupWindowListView list = inflate.findViewById(R.id.list);
        adapter = new PopupWindowAdapter(mActivity, datas, selectMultiple);
        list.setAdapter(adapter);
        popupWindow.setFocusable(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Known labels map to player speeds 1, 2, 4 and 16. An unknown label only changes
                // the text. The speed badge is shown for every speed except 1X.
                if (position < datas.size()) {
                    selectMultiple = datas.get(position);
                    adapter.setSelectText(selectMultiple);
                    adapter.notifyDataSetChanged();
                    mInterface.tx_playback_multiple.setText(selectMultiple);
                    switch (selectMultiple) {
                        case "1X":
                            mEntity.isPlayBackFast = false;
                            mAdapter.setPlaybackSpeed(1.0F);
                            mInterface.tx_playback_multiple.setVisibility(View.GONE);
                            break;
                        case "2X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(2.0F);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "4X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(4.0F);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "16X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(16.0F);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                    }


                    //更新回放快速播放UI
                    setPlayBackFastUIStatus();
                }
            }
        });
    }


    private void showPlaybackMultiplePopupWindow(View view) {
        if (popupWindow == null) {
            initPopWindow();
        }

        // Re-syncs the highlight with selectMultiple, which may have been reset since the popup
        // was built.
        if (adapter != null) {
            if (!adapter.getSelectText().equals(selectMultiple)) {
                adapter.setSelectText(selectMultiple);
                adapter.notifyDataSetChanged();
            }
        }

            //弹窗水平居中于按钮，显示在按钮上方
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Centres the popup over the button and places it above it. Example: button at x 500
            // with width 100 and popup width 180 gives offset -40, so the popup starts at x 460.
            int offsetx = (view.getWidth() / 2) - (pwWith / 2);
            popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP,location[0]+offsetx
                    , location[1] - pwHeigh);
    }

    private void hidePlaybackMultiplePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置回放 播放快慢状态
     */
    public void setPlayBackFastUIStatus() {
        if (mEntity.isPlayBackFast) {
            mInterface.ivPlaybackFast.setBackgroundResource(R.drawable.icon_fast_forward);
            mInterface.ivPlaybackFastLand.setBackgroundResource(R.drawable.icon_fast_forward);
        } else {
            mInterface.ivPlaybackFast.setBackgroundResource(R.drawable.icon_un_fast_forward);
            mInterface.ivPlaybackFastLand.setBackgroundResource(R.drawable.icon_un_fast_forward);
        }
    }

    /**
     * 点击回放的快速UI展示
     */
    public void playBackFastUIShow() {
        //设置快慢显示ui
        setPlayBackFastUIStatus();
        mInterface.rlPlaybackFast.setVisibility(View.VISIBLE);
        mInterface.rlPlaybackFastLand.setVisibility(View.VISIBLE);
    }

    /**
     * 点击回放的UI隐藏展示
     */
    public void playBackPauseUIHide() {
        mInterface.rlPlayback.setVisibility(View.GONE);
        mInterface.rlPlaybackLand.setVisibility(View.GONE);
        mInterface.rlPlaybackFast.setVisibility(View.GONE);
        mInterface.rlPlaybackFastLand.setVisibility(View.GONE);

        //重置回放
        selectMultiple = "1X";
        // Resets the label to "1X"; the badge is hidden again.
        mInterface.tx_playback_multiple.setText(selectMultiple);
        mInterface.tx_playback_multiple.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        //隐藏弹窗
        hidePlaybackMultiplePopupWindow();
    }

    /**
     * 回放的日期请求
     *
     * @param calendar   日期
     * @param clickDate  点击回放的日期
     */
    public void changeDay(Calendar calendar, int clickDate) {
        //获取时区
        String tzStr = SharePreferenceManager.getInstance().getTimeZone();
        //获取Is Dls
        int isDls = SharePreferenceManager.getInstance().getIsDls();
        //重新获取点击的时间
        calendar.set(Calendar.DATE, clickDate);
        // The calendar is lenient, so out-of-range days roll over: day 0 becomes the last day of
        // the previous month. The day's midnight timestamp uses the stored phone time zone and DST
        // flag.
        final String dateStr = DateUtil.getDateStr(calendar, "-", "-", "");
        final long start = CommonUtil.getZeroTimestamp(dateStr, tzStr, isDls);
        mInterface.selectedDateTv.setText(dateStr);
        mEntity.searchDate = dateStr;
        //是否是双目镜头
        if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
            // Two-lens devices clear both marker layers and return the filter to "all". They then
            // query both typed alarm lists again (64 is 1 << 6 and 256 is 1 << 8, matching
            // getPlaybackType's bit indexes).
            mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
            mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
            mInterface.timeRuleViewPort.clearTimeGreenPartLists();
            mInterface.timeRuleViewLand.clearTimeGreenPartLists();

            //枪机 球机 重置
            mInterface.timeRuleViewPort.setIsAllVideo(true);
            mInterface.timeRuleViewLand.setIsAllVideo(true);
            if (itemSelectList != null && itemSelectList.size() >0 ){
                for (int i =0; i< itemSelectList.size(); i++) {
                    itemSelectList.set(i, "0");
                }
            }
            if (!isViewAllSelect) {
                view_all_select.setVisibility(View.VISIBLE);//选中全部视频
                isViewAllSelect = true;
            }

            //使用弹框列表重置选中数据
            itemSelectList  = gunBallPlayBackTypeListAdapter.getItemSelectList();
            // Uses the adapter's selection list, so getPlaybackType must have built
            // gunBallPlayBackTypeListAdapter before this runs.
            gunBallPlayBackTypeListAdapter.notifyDataSetChanged();

            //枪机的录像列表 和告警列表
            mAdapter.queryDetRecordAlarmList(start, 64);
            //安全帽录像列表
            mAdapter.queryDetRecordAlarmList(start, 256);
        } else {
            // Single-lens devices clear the red markers and refetch them only when the device
            // marks alarm video in red.
            mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                mAdapter.queryAlarmTimeList(start);
            }
        }
    }

    public void setupPlayingUI() {
        if (mInterface.mPlayerLoadingView != null) {
            mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        }
        mInterface.playBtn.setVisibility(View.GONE);
    }

    /**
     * Live view becomes visible and the card views hidden. mVolumeOn is synced from the player's
     * mute state, because the player may start muted.
     */
    public void liveReadyUI() {
        setupPlayingUI();
        mInterface.img_ball_bg.setVisibility(View.GONE);
        mInterface.aliLiveTextureview.setVisibility(View.VISIBLE);
        mInterface.aliLiveBallTextureview.setVisibility(View.VISIBLE);
        mInterface.cardPlayerTextureView.setVisibility(View.INVISIBLE);
        mInterface.cardBallPlayerTextureView.setVisibility(View.INVISIBLE);
        mInterface.config_cardplayer_ball.setVisibility(View.INVISIBLE);

        if (!mAdapter.getLiveIsMute()) {
            mEntity.mVolumeOn = true;
        } else {
            mEntity.mVolumeOn = false;
        }
        updateVolumeUI();
    }
    /**
     * Created in initTimeRuleUtil. onPlaybackStateChange and onDestroy call it, so it must exist
     * before playback starts and before the screen is destroyed.
     */
    private TimeRuleUtil timeRuleUtil;
    /**
     * Stream timestamp in seconds from onLiveTimeStamp; initTimeRuleUtil compares it with the day
     * start divided by 1000.
     */
    public long gun2time = 0;
    /**
     * Set when playback ends, and set on purpose before a gun/ball switch, so the ENDED state that
     * follows is not treated as a real end. READY clears it.
     */
    boolean isPlayBackEnd = false;
    //region 播放状态回调实现

    @Override
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e("PlayerGunBallInteractor", "playerState:" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                liveReadyUI();
                break;
            case STATE_ENDED:
                // ENDED from live shows the idle button only if playback has not taken over. A
                // live recording in progress is stopped by toggling aliLiveVideo.
                if (mAdapter.mCurrentPlayType != 2) {
                    setupIdleUI();
                }
                if (mEntity.mIsLiveRecording) {
                    aliLiveVideo(mActivity);
                }
                break;
        }
    }

    @Override
    public void onBallLivePlayStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                // The second live stream's first READY removes the gun background image.
                mInterface.img_gun_bg.setVisibility(View.GONE);
                break;
            case STATE_ENDED:
                if (mAdapter.mCurrentPlayType != 2) {
                    setupIdleUI();
                }
                break;
        }
    }

    @Override
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e("PlayerGunBallInteractor", "playback lvPlayerState=" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                // READY restarts the ruler cursor timer and switches the screen to the card
                // players.
                isPlayBackEnd = false;
                timeRuleUtil.pauseOrStart(false);
                playbackReadyUI();
                break;
            case STATE_ENDED:
                // Ignored when isPlayBackEnd was set by a deliberate stop. Otherwise recording is
                // stopped and the playback controls are hidden.
                if (!isPlayBackEnd) {
                    if (mAdapter.mCurrentPlayType == 2) {
                        setupIdleUI();
                    }
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord(mActivity);
                    }
                    playBackPauseUIHide();
                }
                break;
        }
    }

    public void playbackReadyUI() {
        // Syncs mVolumeOn from the vod mute state. isPlayBackAudio then switches sound on once for
        // a newly started playback.
        if (!mAdapter.getVodIsMute()) {
            mEntity.mVolumeOn = true;
        } else {
            mEntity.mVolumeOn = false;
        }
        updateVolumeUI();
        setupPlayingUI();
        mInterface.img_ball_bg.setVisibility(View.GONE);
        mInterface.img_gun_bg.setVisibility(View.GONE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.config_cardplayer_ball.setVisibility(View.VISIBLE);
        mInterface.aliLiveTextureview.setVisibility(View.INVISIBLE);
        mInterface.aliLiveBallTextureview.setVisibility(View.INVISIBLE);
        if (DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo)) {
            playBackPauseUIShow();
        }
        if (DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo)) {
            playBackFastUIShow();
        }
        if (isPlayBackAudio && !mEntity.mVolumeOn) {
            soundVolumeClick();
            isPlayBackAudio = false;
        }

        // Only the gun-ball activity gets the PTZ calibration prompt.
        if (mActivity instanceof AliGunBallCameraPlayerActivity) {
            ((AliGunBallCameraPlayerActivity)mActivity).showPtzCalibrateDialog();
        }
    }

    /**
     * 切换清晰度时适配按钮标题
     */
    public void getVideoQualitySwitch(int level) {
        // Levels 0, 1 and 2 get their own labels; any other value shows the level-0 label.
        switch (level) {  //切换清晰度切换
            case 0:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_425);
                mInterface.btPlayLandStream.setText(R.string.language_code_425);
                break;
            case 1:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_423);
                mInterface.btPlayLandStream.setText(R.string.language_code_423);
                break;
            case 2:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_422);
                mInterface.btPlayLandStream.setText(R.string.language_code_422);
                break;
            default:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_425);
                mInterface.btPlayLandStream.setText(R.string.language_code_425);
                break;
        }
    }

    /**
     * 设置隐私模式界面
     */
    public void handlePrivacy(boolean isLandscape) {
        // Without device info the screen cannot work, so the activity closes.
        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
        } else if (mEntity.mDeviceInfo.selfDevice()) {
            mInterface.privacyHideView.setVisibility(View.GONE);
        } else {
            privavyHide(mEntity.mDeviceInfo.getPtzCoverState(), isLandscape);
        }
    }

    public void privavyHide(String ptzCoverState, boolean isLandscape) {
        // "1" means the cover is closed and the privacy view is shown. Any other non-empty value
        // clears it. An empty value leaves the current state.
        if (!TextUtils.isEmpty(ptzCoverState)) {
            if ("1".equals(ptzCoverState)) {
                mEntity.isPrivavyHide = true;
                showPrivacyHidUI();
                openPlatformControl(false);
            } else {
                mEntity.isPrivavyHide = false;
                updateMonitorPlatformControl(isLandscape);
            }
        }
    }

    public void updateMonitorPlatformControl(boolean isLandscape) {
        // Own devices get PTZ control unless the model lacks a pan-tilt platform; shared devices
        // take the same decision through updatePlatformControl.
        if (mEntity.mDeviceInfo.selfDevice()) {
            if (mEntity.mDeviceInfo.getDeviceModel() != null && DeviceConfig.notSupportCloudPlatform(mEntity.mDeviceInfo)) {
                openPlatformControl(false);
            } else {
                openPlatformControl(true);
            }
        } else {
            updatePlatformControl(isLandscape);
        }
    }
    /**
     * 设置平台控制
     */
    public void updatePlatformControl(boolean isLandscape) {
        //判断是否云台设备？是否支持平台控制？
        if (mEntity.mDeviceInfo.getDeviceModel() != null && DeviceConfig.notSupportCloudPlatform(mEntity.mDeviceInfo)) {
            openPlatformControl(false);
        } else {
            openPlatformControl(true);
        }
    }

    public void showPrivacyHidUI(){
        mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        mInterface.playBtn.setVisibility(View.GONE);
        mInterface.img_ball_bg.setVisibility(View.GONE);
        mInterface.img_gun_bg.setVisibility(View.GONE);
        mInterface.privacyHideView.setVisibility(View.VISIBLE);
    }


    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);

        // The cursor follows live time only on devices that support a time cursor.
        if (DeviceConfig.supportTimeCursor(mEntity.mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (gun2time > 0) {
                        if (mAdapter.mCurrentPlayType == 2) {

                            // getZeroTimestamp returns milliseconds, hence the division to
                            // seconds. Example: gun2time equal to day start + 3661 moves the
                            // cursor to 3661 s. Values at or beyond 86400, or not above 0, are
                            // ignored.
                            long startTime = CommonUtil.getZeroTimestamp(mEntity.searchDate,mEntity.gmtTimeZone, mEntity.isDayLightTime) / 1000;

                            long currentTime = gun2time - startTime;

                            LogUtil.i("currentTime:" + currentTime + "  "+ mEntity.searchDate);
                            if (currentTime < 24 * 60 * 60 && currentTime > 0) {
                                String scanTime = TimeUtil.formatTimeHHmmss(currentTime);
                                mInterface.tvScanTime.setText(scanTime);
                                mInterface.timeRuleViewPort.setCurrentTime(currentTime);
                                mInterface.timeRuleViewLand.setCurrentTime(currentTime);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBallPlaybackStateChange(LVPlayerState lvPlayerState) {
        // The second playback stream's READY makes its card view visible.
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                mInterface.cardBallPlayerTextureView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void updateMainBg() {
        LogUtil.i("PlayerGunBallInteractor", "发送广播，更新背景图片");
        // Broadcasts "changeMainBitmap" so a listener can refresh the background image.
        Intent mIntent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(mIntent);
    }

    @Override
    public void onLiveTimeStamp(long timeStamp) {
        this.gun2time = timeStamp;
    }

    @Override
    public void onCloudPLayStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
            {
                // READY closes the loading dialog and starts the once-a-second progress loop.
                NormalDialog.getInstance().dismissWaitingDialog();
                //定时获取播放时间
                startGetProgress();
                cloudPlayReadyUI();
            }
            break;
        }
    }

    public void cloudPlayReadyUI() {
        setupPlayingUI();
        mInterface.img_ball_bg.setVisibility(View.GONE);
        mInterface.img_gun_bg.setVisibility(View.GONE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.cardBallPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.config_cardplayer_ball.setVisibility(View.VISIBLE);
        mInterface.aliLiveTextureview.setVisibility(View.INVISIBLE);
        mInterface.aliLiveBallTextureview.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onLiveOrPlayBackSingleTapClick() {
        // In landscape a tap toggles the control bar. In portrait on the live page it toggles the
        // ball PTZ panel on devices with wheel PTZ.
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mInterface.flPlayLandControl != null) {
                if (mInterface.flPlayLandControl.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        } else{
            //region 显示隐藏指令
            if (!isShowSdPlayback) {
                if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                    showBallPtzControl();
                }
            }
            //endregion
        }
    }

    @Override
    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {
        // Saved for onTimeChangeEnd's nearest-segment search.
        this.timePartlist = timePartList;
        // The cursor jumps to the end of the last part; for example, a last part ending at 43200 s
        // puts the cursor at 43200. An empty day shows "no video" and disables playback controls.
        if (timePartList.size() > 0) {
            mInterface.timeRuleViewPort.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
            mInterface.timeRuleViewLand.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartList.get(timePartList.size() - 1).getEndTime()));
            mInterface.tv_no_video_time.setVisibility(View.GONE);
            noVideoTime(true);
        } else {
            mInterface.timeRuleViewPort.setCurrentTime(0);
            mInterface.timeRuleViewLand.setCurrentTime(0);
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
            mInterface.tv_no_video_time.setVisibility(View.VISIBLE);
            noVideoTime(false);
        }
    }

    @Override
    public void queryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
        // Posted to the UI thread because this callback may arrive on another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterface.timeRuleViewPort.setTimePartRedList(timePartList);
                mInterface.timeRuleViewLand.setTimePartRedList(timePartList);
            }
        });
    }

    //endregion


    //region 其他回调实现
    @Override
    public void startLivePlay() {
        // Live start shows loading, the definition switch, PTZ buttons where supported, and zoom.
        setupLoadingWidget();
        //实时视频设置分辨率图标可见
        setDefinitionSwitchVisible(true);

        if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
            showPtzBtn();
        } else {
            hidePtzBtn();
        }

        supportZoomUI();
    }

    @Override
    public void startLiveError() {
        if (mAdapter.mCurrentPlayType == 1) {
            setupIdleUI();
        }
    }

    @Override
    public void onBitRate(int roll) {
        // Integer maths turns roll into KB/s; for example 819200 gives 819200 / 1024 / 8 = 100,
        // shown as "100KB/S".
        mInterface.txBitRate.setText(roll / 1024 / 8 + "KB/S");
    }

    @Override
    public void on4gDataRunsOut() {
        // The view pair used while data is out is rebuilt through initPlayers, which also
        // re-queries the card and SD state.
        if (mInterface.outOfTrafficView != null) {
            setupPlayingUI();
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }

    //endregion

    @Override
    public void onPlayBackEnd() {
        isPlayBackEnd=true;
        playBackPauseUIHide();
    }

    @Override
    public void onPlayBackFirstFrame() {
        // The first playback frame arms the 15-minute stop timer once. A pending touch call
        // unmutes, starts the intercom and then clears its request flag.
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60 * 1000);
        }
        if (mEntity.isOnTouchCall){
            mAdapter.setLiveMute(false);
            mEntity.mVolumeOn= true;
            updateVolumeUI();
            mAdapter.interCommStart();
            mEntity.isOnTouchCall=false;
        }
    }

    @Override
    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> timePartList) {
        mInterface.timeRuleViewPort.setTimePartGunRedList(timePartList);
        mInterface.timeRuleViewLand.setTimePartGunRedList(timePartList);
    }

    @Override
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> timePartList) {
        mInterface.timeRuleViewPort.setTimePartGreenList(timePartList);
        mInterface.timeRuleViewLand.setTimePartGreenList(timePartList);
    }

    @Override
    public void aliStartLocalLivePlay() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                    showPtzBtn();
                } else {
                    hidePtzBtn();
                }
                playBackPauseUIHide();
                setupLoadingWidget();
                mInterface.img_ball_bg.setVisibility(View.VISIBLE);
                mInterface.img_gun_bg.setVisibility(View.VISIBLE);
                //本地视频设置分辨率图标可见
                setDefinitionSwitchVisible(true);

                supportZoomUI();
            }
        });
    }

    @Override
    public void aliLocalLiveReady() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fast playback is reset for the new stream. The UI switch waits 2000 ms through
                // localReadyRunnable.
                mEntity.isPlayBackFast = false;
                mLocalHandler.postDelayed(localReadyRunnable, 2000);
            }
        });

    }

    @Override
    public void aliStartPlayBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                mInterface.img_ball_bg.setVisibility(View.VISIBLE);
                mInterface.img_gun_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void aliLocalPlayError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
                // A pending delayed ready-UI update is dropped, so an error is not followed by a
                // "playing" screen.
                if (mLocalHandler != null) {
                    mLocalHandler.removeCallbacks(localReadyRunnable);
                }
            }
        });
    }

    @Override
    public void onAliLocalSingleTapClick() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        // Only landscape reacts; portrait taps on local play do nothing.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mInterface.flPlayLandControl != null) {
                if (mInterface.flPlayLandControl.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        }
    }

    @Override
    public void aliQueryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {
        // Unlike queryRecordListEnd, this does not store timePartlist or toggle the "no video"
        // label.
        if (timePartList.size() > 0) {
            mInterface.timeRuleViewPort.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
            mInterface.timeRuleViewLand.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartList.get(timePartList.size() - 1).getEndTime()));
        } else {
            mInterface.timeRuleViewPort.setCurrentTime(0);
            mInterface.timeRuleViewLand.setCurrentTime(0);
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
        }
    }

    @Override
    public void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
        // Red alarm markers are shown only for devices that mark video red; otherwise they are
        // cleared.
        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
            mInterface.timeRuleViewPort.setTimePartRedList(timePartList);
            mInterface.timeRuleViewLand.setTimePartRedList(timePartList);
        } else {
            mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
        }
    }

    @Override
    public void aliPlayBackReady() {
        mLocalHandler.postDelayed(localReadyRunnable, 2 * 1000);
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {
        // Uses the first card only. "0.0" on network "2" means the data is used up: both players
        // stop, the traffic view shows and polling ends.
        if (queryAliCardInfoResponse != null && mEntity.mDeviceInfo!=null && queryAliCardInfoResponse.getFlow_card_info() != null && queryAliCardInfoResponse.getFlow_card_info().size() > 0) {
            String rest_of_flow = queryAliCardInfoResponse.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            if ("0.0".equals(rest_of_flow) && "2".equals(mEntity.mDeviceInfo.getNetworkType())){
                mEntity.mDeviceInfo.setLeftUsage(rest_of_flow);
                //流量用完，停止播放
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                setupPlayingUI();
                if (mInterface.outOfTrafficView!=null)mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }else{
                // Remaining data while the out-of-traffic view shows means the card was topped up:
                // live restarts and polling resumes.
                if (mInterface.outOfTrafficView!=null && mInterface.outOfTrafficView.getVisibility()==View.VISIBLE && !"0.0".equals(rest_of_flow)){
                    try {
                        mEntity.mDeviceInfo.setLeftUsage(rest_of_flow);
                        mInterface.outOfTrafficView.setVisibility(View.GONE);
                        startPlayClick();
                        queryFlowPkg();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String error) {
        // Only "E_000_003" is treated as a token error; other errors are ignored.
        if (!TextUtils.isEmpty(error) && "E_000_003".equals(error)) {
            mTokenErrorCallback.onTokenError();
        }
    }

    //查询到云录列表变更
    @Override
    public void onGetDataSuccess(final CloudThumbnailListRsp cloudImageListData) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The image list is copied into the entity only when data is present; the view is
                // still refreshed either way.
                if (cloudImageListData!=null)mEntity.mListData = cloudImageListData.getImage_info();
                mCloudVideoView.updateCloudData(cloudImageListData);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }
    private View view;
    /**
     * Read by defaultShowCloud: a shared device that may play back video does not get the cloud
     * prompt by default.
     */
    protected boolean sharedDeviceCanPlaybackVideo;   //共享设备是否能播放云录

    /**
     * Tracks which stream setSwitchIpc last selected. true means the default
     * (setSwitchIpc(false)); exitFullScreen puts it back.
     */
    boolean isGunLivePlay = true;

    @Override
    public void onGetDataFailed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
        // The toast helper is given the activity itself, outside the runOnUiThread block.
        ToastUtil.showMsgOnUi(mActivity, mActivity.getResources().getString(R.string.language_code_2102));
    }

    @Override
    public void onGetDataFailedResult(String result) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(result);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onCameraPlayerViewTokenError() {
        mTokenErrorCallback.onTokenError();
    }

    /**
     * 显示默认背景图
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i("PlayerGunBallInteractor", "hwq showPlayerDefaultBg");
        // The ball view uses the main snapshot path and the gun view uses the gun snapshot path,
        // both scaled to ComponentManager's size. A missing bitmap falls back to the default
        // drawable.
        String itemPhotoPath = PathConfig.getMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(itemPhotoPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {


            @Override
            public void getHeadBitmap(Bitmap mBitmap) {
                mEntity.mPlayerBgBitmap = mBitmap;
                if(mInterface.img_ball_bg != null){
                    if (mEntity.mPlayerBgBitmap != null) {
                        mInterface.img_ball_bg.setBackground(
                                new BitmapDrawable(mEntity.mPlayerBgBitmap));
                    } else {
                        mInterface.img_ball_bg.setBackgroundResource(
                                R.drawable.menu_item_large_bg);
                    }
                }

            }

            @Override
            public void getHeadPath(String mPath) {

            }
        });


        String gunItemPhotoPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(gunItemPhotoPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap mBitmap) {
                mEntity.mGunPlayerBgBitmap = mBitmap;
                if(mInterface.img_gun_bg != null){
                    if (mEntity.mGunPlayerBgBitmap != null) {
                        mInterface.img_gun_bg.setBackground(
                                new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                    } else {
                        mInterface.img_gun_bg.setBackgroundResource(
                                R.drawable.menu_item_large_bg);
                    }
                }
            }

            @Override
            public void getHeadPath(String mPath) {

            }
        });
    }

    //UI初始化
    public void initView() {
        // Local mode hides the live textures and sharing; shared cloud devices lose share and
        // settings.
        if (mEntity.mLocalMode) {
            //本地模式隐藏分享
            mInterface.aliLiveTextureview.setVisibility(View.GONE);
            mInterface.aliLiveBallTextureview.setVisibility(View.GONE);
            mInterface.shareIv.setVisibility(View.GONE);
            if (mEntity.mDeviceInfo.getHasNew()) {
                mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting);
            }
            mInterface.settingIv.setVisibility(View.VISIBLE);
        } else {
            if (!mEntity.mDeviceInfo.selfDevice()) {
                mInterface.shareIv.setVisibility(View.GONE);
                mInterface.settingIv.setVisibility(View.GONE);
            } else {
                if (mEntity.mDeviceInfo.getHasNew()) {
                    mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting_up);
                } else {
                    mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting);
                }
                mInterface.shareIv.setVisibility(View.VISIBLE);
                mInterface.settingIv.setVisibility(View.VISIBLE);
            }
        }

        supportZoomUI();

        //设置预置点，巡航点是否显示
        mInterface.rl_preset_position.setVisibility(View.GONE);
        // Preset and cruise entries appear only on supporting devices that are the user's own or
        // in local mode.
        if(DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo) && (mEntity.mDeviceInfo.selfDevice() || mEntity.mDeviceInfo.isLocalMode())){
            mInterface.tx_preset_point.setVisibility(View.VISIBLE);
        }else {
            mInterface.tx_preset_point.setVisibility(View.GONE);
        }
        if(DeviceConfig.supportCruiseSet(mEntity.mDeviceInfo) && (mEntity.mDeviceInfo.selfDevice() || mEntity.mDeviceInfo.isLocalMode())){
            mInterface.tx_cruise_set.setVisibility(View.VISIBLE);
        }else {
            mInterface.tx_cruise_set.setVisibility(View.GONE);
        }

        //初始化音量控制按钮
        initVolume();
        // The volume panel entry appears only when supported, and then starts from the stored
        // device values.
        if(DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo)){
            mInterface.tx_volume_control.setVisibility(View.VISIBLE);
            getDeviceVolume();
        }else {
            mInterface.tx_volume_control.setVisibility(View.GONE);
        }

        //离线标签
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            // The offline tag follows the device's online flag at the time initView runs.
            mInterface.txOffline.setVisibility(View.VISIBLE);
        } else {
            mInterface.txOffline.setVisibility(View.GONE);
        }

        //是否显示包名标签
        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            mInterface.tx_packageName.setVisibility(View.VISIBLE);
        } else {
            mInterface.tx_packageName.setVisibility(View.GONE);
        }

        //枪球切换直播
        mInterface.config_live_ball.setOnChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the two live streams by stopping, choosing the other source and starting
                // again.
                if (isGunLivePlay) {
                    mAdapter.stopLivePlay();
                    mAdapter.setSwitchIpc(true);
                    mAdapter.startLivePlay();
                    isGunLivePlay = false;
                } else {
                    mAdapter.stopLivePlay();
                    mAdapter.setSwitchIpc(false);
                    mAdapter.startLivePlay();
                    isGunLivePlay = true;
                }
            }
        });

        //枪球切换回放
        mInterface.config_cardplayer_ball.setOnChildClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setupLoadingWidget();

                // Set before stopping so the resulting ENDED callback is ignored. Playback then
                // restarts at mSelectTimeValue on the other stream.
                isPlayBackEnd = true;
                if (isGunLivePlay) {
                    mAdapter.stopVodPlay();
                    mAdapter.setSwitchIpc(true);
                    mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
                    isGunLivePlay = false;
                } else {
                    mAdapter.stopVodPlay();
                    mAdapter.setSwitchIpc(false);

                    mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
                    isGunLivePlay = true;
                }
            }
        });
    }

    private void initVolume(){
        //话筒调节
        mInterface.sb_radio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("PlayerGunBallInteractor","seekParams:"+seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerGunBallInteractor","onStartTrackingTouch:"+seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerGunBallInteractor","onStopTrackingTouch:"+seekBar.getProgress());
                LogUtil.e("PlayerGunBallInteractor","aoVolume:"+aoVolume);
                // Each release sends both values; the speaker value comes from the cache.
                aiVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume,aoVolume);
                mInterface.tv_radio_value.setText(seekBar.getProgress()+"%");
            }
        });
        //扬声器音量
        mInterface.sb_speaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("PlayerGunBallInteractor","seekParams:"+seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerGunBallInteractor","onStartTrackingTouch:"+seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerGunBallInteractor","onStopTrackingTouch:"+seekBar.getProgress());
                LogUtil.e("PlayerGunBallInteractor","aiVolume:"+aiVolume);
                aoVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume,aoVolume);
                mInterface.tv_speaker_value.setText(seekBar.getProgress()+"%");
            }
        });

        //关闭按钮
        mInterface.img_close_volume.setOnClickListener(v->{
            // Closing the panel also resets the toggle state so setVolumeState opens it next time.
            isVolumeState = false;
            mInterface.rl_volume.setVisibility(View.GONE);
        });
    }
    public void setVolumeState(){
        if(!isVolumeState){
            isVolumeState = true;
            mInterface.rl_volume.setVisibility(View.VISIBLE);
        }else {
            isVolumeState = false;
            mInterface.rl_volume.setVisibility(View.GONE);
        }
    }
    private void getDeviceVolume(){
        // Reads the volumes from the stored device properties JSON and moves both sliders and
        // their labels to match.
        if(mEntity.mDeviceInfo.getAliInfo().getAliProperties() != null && mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() != null){
            String aliCamera = mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue();
            CameraSpeakerPickupVolumeBean cameraSpeakerPickupVolumeBean = JSON.parseObject(aliCamera, CameraSpeakerPickupVolumeBean.class);
             aiVolume = cameraSpeakerPickupVolumeBean.getAi_volume();
             aoVolume = cameraSpeakerPickupVolumeBean.getAo_volume();
            LogUtil.e("","获取音量大小回调:  " +
                    " 麦克风音量：" + aiVolume +
                    "  喇叭音量：" + aoVolume);
            mInterface.sb_radio.setProgress(aiVolume);
            mInterface.tv_radio_value.setText(aiVolume+"%");
            mInterface.sb_speaker.setProgress(aoVolume);
            mInterface.tv_speaker_value.setText(aoVolume+"%");
        }
    }

    public void PopUpFrame() {
        LogUtil.i("PlayerGunBallInteractor","isBindDevice = " + mEntity.isBindDevice + " is4GDevice = " + DeviceConfig.is4GDevice(mEntity.mDeviceInfo));
        //4G设备：绑定成功后弹出二维码
        if (mEntity.isBindDevice && DeviceConfig.is4GDevice(mEntity.mDeviceInfo)) {
            // A 4G device just bound shows its stored result code as a 200 dp QR image once; the
            // preference is then cleared so it does not show again.
            String s = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(s)) {
                int mQRCodeWidth = (int) MainUtil.dip2px(mActivity, 200);
                Bitmap qrcode = EncodingUtils.createQRCode(s, mQRCodeWidth, mQRCodeWidth, null);
                FourGQrCodeDialog fourGQrCodeDialog = new FourGQrCodeDialog(mActivity, s, qrcode, mEntity.mDeviceInfo);
                fourGQrCodeDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(LinearLayout ll) {
                        ViewToBitmap.saveErweima(ll, mEntity.mDeviceInfo.getDeviceid(), mActivity);
                    }
                });
                fourGQrCodeDialog.showUnattendedDialog(mActivity);
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            // Cloud prompts depend on CSDisplay: "NOT_SUPPORT" shows a toast, "UN_OPEN" shows the
            // storage dialog the first time and later checks for unused packages, and "EXPIRED"
            // checks for packages.
            if (defaultShowCloud() ) {
                boolean b = showRedPkg(mEntity.mDeviceInfo);
                if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.language_code_182);
                } else if ("UN_OPEN".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    boolean bb = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
                    LogUtil.e("PlayerGunBallInteractor", "isCloudFirst1111:" + bb);
                    if (bb) {
                        CloudStorageDialog storageDialog = new CloudStorageDialog(mActivity, b);
                        storageDialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick(){
                                // Own devices eligible for the red-package offer open VAS detail
                                // in that mode; other Ali-platform devices open the normal detail
                                // page.
                                if(mEntity.mDeviceInfo.selfDevice() && showRedPkg(mEntity.mDeviceInfo)){
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, true, null, false);
                                    return;
                                }
                                if(mEntity.mDeviceInfo.isPlatformAli()){
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, false, null, false);
                                }
                            }
                        });
                        storageDialog.showUnattendedDialog(mActivity);
                        SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                    } else {
                        idlePackBin();
                    }
                } else if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    idlePackBin();
                }
            }

            // Data-out devices also check for an unused package. This can run after the cloud
            // branch already did.
            if ( DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo) ) {
                idlePackBin();
            }

        }
    }

    /**
     * 判断是否弹出云存储弹框
     */
    private boolean defaultShowCloud() {
        // Checked in order: local mode, cloud hidden, no cloud support and panoramic devices all
        // give false. Own devices then follow the package default. Shared devices need cloud
        // permission, follow the default when it is on, and are skipped when they can play back
        // video.
        if (mEntity.mDeviceInfo.isLocalMode()){ //本地模式
            return false;
        }
        if (!CommonManager.isOpenCloudStorage()) { //是否隐藏云录
            return false;
        }
        if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)) {   //不支持云存储功能
            return false;
        }
        if(DeviceConfig.panoDevice(mEntity.mDeviceInfo)){ //全景相机
            return false;
        }

        if (mEntity.mDeviceInfo.selfDevice()) {
            return   CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName());
        } else if (!mEntity.mDeviceInfo.hasCloudStoragePermission()) {
            return   false;
        } else {
            if (CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName())){
                return true;
            }
            if (sharedDeviceCanPlaybackVideo){
                return false;
            }
        }
        return true;
    }

    // 设备是否显示时空红包
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // True only when the device may claim VAS and its cloud service is not opened.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) &&
                (CSDisplay.vasNotOpened(deviceInfo.getCSDisplay()));
    }

    public void clickLive(ClickLiveCallback clickLiveCallback) {
        // Simulates a tap on the play button. Without the button the countdown is not started
        // either.
        if(mInterface.playBtn != null) {
            mInterface.playBtn.performClick();
            clickLiveCallback.startCountDown();
        }
    }

    public interface ClickLiveCallback {
        void startCountDown();
    }

    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanVoiceIntercom;
    /**
     * Read for the live status by the network handlers; while it reports live, new starts are
     * skipped.
     */
    protected StatusManager mStatusManager;
    public TextureView mTextureView;
    SpeakDialog speakDialog;

    boolean isStartSpeak = false;
    /**
     * Release time of the last hold-to-talk, used to enforce a 1000 ms gap between presses.
     */
    long lastUpTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.intercom_port_iv_new://按住说话竖屏
            case R.id.intercom_land_iv://按住说话横屏
                // Only hold-to-talk devices use touch. Returning false lets the click listener
                // handle toggle-talk devices.
                if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //两次点击时间必须大于1s
                    long nowTime = System.currentTimeMillis();
                    // Example: a release at t and a press at t + 800 ms is refused with a toast.
                    if (nowTime - lastUpTime <= 1000) {
                        ToastUtil.showShort(R.string.language_code_2682);
                        return true;
                    }

                    if (PlayerAdapter.mCurrentPlayType == 2) {
                        ToastUtil.showShort(R.string.language_code_446);
                        return true;
                    }
                    // The flag marks the permission check; it is cleared once permission is
                    // already granted.
                    mEntity.mCheckingPermission = true;
                    if (hasAudioPermission(mActivity)) {
                        showSpeakDialog();
                        mEntity.mCheckingPermission = false;
                        // The music stream is muted while talking to avoid echo; the volume is
                        // stored in the entity and restored on release.
                        if (audioManager != null) {
                            mEntity.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                        }
                        isStartSpeak = true;
                        if (!mEntity.mIsInterComing) {
                            mInterface.intercomPortIvNew.setBackgroundResource(R.drawable.intercoming_port_img);
                            mInterface.intercomLandIv.setBackgroundResource(R.drawable.intercoming_land_img);
                            mAdapter.interCommStart();
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Release always closes the dialog and restores volume. The intercom is
                    // stopped only if this press actually started talking.
                    if (speakDialog != null && speakDialog.isShowing())
                        speakDialog.dismiss();
                    if (audioManager != null)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mEntity.currentVolume, AudioManager.FLAG_PLAY_SOUND);
                    if (isStartSpeak) {
                        isStartSpeak = false;
                        lastUpTime = System.currentTimeMillis();
                        mInterface.intercomPortIvNew.setBackgroundResource(R.drawable.unintercoming_port_img);
                        mInterface.intercomLandIv.setBackgroundResource(R.drawable.unintercoming_land_img);
                        mAdapter.interCommStop();
                    }
                    break;
                }
                break;
        }
        // Consumes the event, so the click listener does not also fire for hold-to-talk buttons.
        return true;
    }

    /**
     * 设置对讲图标并添加监听
     */
    private void setIntercomListener() {
        // Talk controls are hidden in local mode and on devices without talk. The same view acts
        // as touch target for hold-to-talk and as click target for toggle talk.
        if (mEntity.mDeviceInfo.isLocalMode() || DeviceConfig.notSupportTalk(mEntity.mDeviceInfo)) {
            mInterface.llPortSpeakNew.setVisibility(View.GONE);
            mInterface.flIvPortTalks.setVisibility(View.GONE);
        } else {
            mInterface.llPortSpeakNew.setVisibility(View.VISIBLE);
            mInterface.flIvPortTalks.setVisibility(View.VISIBLE);
        }
        if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mInterface.tvPortTalkNew.setText(mActivity.getText(R.string.language_code_1969));
        } else {
            mInterface.tvPortTalkNew.setText(mActivity.getText(R.string.language_code_428));
        }
        mInterface.intercomPortIvNew.setOnTouchListener(this);
        mInterface.intercomLandIv.setOnTouchListener(this);
        mInterface.intercomPortIvNew.setOnClickListener(onClickListener);
        mInterface.intercomLandIv.setOnClickListener(onClickListener);
    }

    private void showSpeakDialog() {
        // A new dialog is made only if none is showing.
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(mActivity);
            speakDialog.show();
        }
    }

    private void startGetProgress() {
        mLocalHandler.removeCallbacks(cloudProRunnable);
        mLocalHandler.postDelayed(cloudProRunnable, 0);
    }

    public void setupIntercom() {
        if (mEntity.mDeviceInfo != null) {
            mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
            mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
            setPrivacyMaskStatusUI();
            setIntercomListener();
        }
    }

    public void setPrivacyMaskStatusUI() {
        // Modes 1, 2 and 3 pick icons; any other mode keeps the current icon. Visibility is
        // decided only for own devices.
        switch (mEntity.mDeviceInfo.getPtzHideMode()) {
            case 1:
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
        }
        if (mEntity.mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)) {
                mInterface.fl_privacy_mode.setVisibility(View.VISIBLE);
            } else {
                mInterface.fl_privacy_mode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true builds the portrait layout and false the landscape one, where the ball view shrinks to
     * a corner window.
     */
    public void showLandPortUI(boolean bIsShow) {
        mInterface.titlePortraitRl.setVisibility(bIsShow ? View.VISIBLE : View.GONE);
        mInterface.titleLandscapeRl.setVisibility(bIsShow ? View.GONE : View.VISIBLE);//横屏
        mInterface.flPlayLandControl.setVisibility(bIsShow ? View.GONE : View.VISIBLE);//横屏
        mInterface.btnConnectionStatus.setVisibility(bIsShow ? View.GONE : View.VISIBLE);
        if (!isShowSdPlayback) {
            mInterface.rl_camera_play.setVisibility(bIsShow ? View.VISIBLE : View.GONE);
        } else {
            mInterface.rl_sd_card_record.setVisibility(bIsShow ? View.VISIBLE : View.GONE);
            mInterface.timeRuleViewLand.setVisibility(bIsShow ? View.GONE : View.VISIBLE);

        }

        mInterface.rl_AliLiveBall.setVisibility(View.VISIBLE);
        mInterface.rl_CardBall.setVisibility(View.VISIBLE);

        if (!bIsShow) {

            mInterface.rl_ball_ptz_control.setVisibility(View.GONE);

            mInterface.view_line.setVisibility(View.GONE);
            mInterface.view_line_hor.setVisibility(View.VISIBLE);

            if (PlayerAdapter.mCurrentPlayType == 1) {
                mInterface.img_fenestrule_hide1.setVisibility(View.VISIBLE);
            } else {
                mInterface.img_card_fenestrule_hide1.setVisibility(View.VISIBLE);
            }
            mInterface.img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
            // Landscape window: width mHeight/3, height mWidth/3, left margin two thirds of
            // mHeight, bottom margin mWidth/4. Example: 1080x2340 gives a 780x360 window with left
            // 1560 and bottom 270. One named model gets a 10 px top margin.
            RelativeLayout.LayoutParams aliLiveBallParams = (RelativeLayout.LayoutParams) mInterface.rl_AliLiveBall.getLayoutParams();
            aliLiveBallParams.width = ComponentManager.mHeight / 3;
            aliLiveBallParams.height = ComponentManager.mWidth / 3;
            if (EventReportUtils.getModel().equals("PFTM20")){
                aliLiveBallParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }else {
                aliLiveBallParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

            RelativeLayout.LayoutParams cardBallplayerParams = (RelativeLayout.LayoutParams) mInterface.rl_CardBall.getLayoutParams();
            cardBallplayerParams.width = ComponentManager.mHeight / 3;
            cardBallplayerParams.height = ComponentManager.mWidth / 3;
            if (EventReportUtils.getModel().equals("PFTM20")){
                cardBallplayerParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }else {
                cardBallplayerParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        } else {

            mInterface.view_line.setVisibility(View.VISIBLE);
            mInterface.view_line_hor.setVisibility(View.GONE);

            mInterface.img_fenestrule_hide1.setVisibility(View.INVISIBLE);
            mInterface.img_card_fenestrule_hide1.setVisibility(View.INVISIBLE);

            mInterface.img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_show);
            RelativeLayout.LayoutParams aliLiveBallParams = (RelativeLayout.LayoutParams) mInterface.rl_AliLiveBall.getLayoutParams();
            aliLiveBallParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            aliLiveBallParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            aliLiveBallParams.setMargins(0, 0, 0, 0);
            RelativeLayout.LayoutParams cardBallplayerParams = (RelativeLayout.LayoutParams) mInterface.rl_CardBall.getLayoutParams();
            cardBallplayerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardBallplayerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cardBallplayerParams.setMargins(0, 0, 0, 0);
        }


        // Portrait shows the small settings row except for play type 3. Landscape hides it and
        // zoom, and offers PTZ only while live on wheel-PTZ devices.
        if (bIsShow) {
            hidePtzLandControl();
            if (PlayerAdapter.mCurrentPlayType == 3) {
                mInterface.llSmallSetShow.setVisibility(View.GONE);
            } else {
                mInterface.llSmallSetShow.setVisibility(View.VISIBLE);
                if (mAdapter.isPlayBack()) {
                    mEntity.mPlaybackPanelOpened = false;
                }
            }
        } else {
            mInterface.llSmallSetShow.setVisibility(View.GONE);
            hideZoomUI();
            if (mAdapter.isLive()) {
                if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                    showPtzBtn();
                } else {
                    hidePtzBtn();
                }
            } else {
                hidePtzBtn();
            }
        }
    }

    public void updateSharedDeviceState() {
        final RelativeLayout llPortSpeak = (RelativeLayout) mActivity.findViewById(R.id.ll_port_speak);

        // Shared devices show talk controls only when allowed; PTZ follows the cloud-control
        // permission.
        if (sharedDeviceCanVoiceIntercom) {
            //可使用对讲
            llPortSpeak.setVisibility(View.VISIBLE);
            mInterface.flIvPortTalks.setVisibility(View.VISIBLE);
        } else {
            llPortSpeak.setVisibility(View.GONE);
            mInterface.flIvPortTalks.setVisibility(View.GONE);
        }
        updatePlatformControl(sharedDeviceCanCloudControl);
    }

    public void startLivingCountDown() {
        // The flag makes a second call a no-op while a countdown is pending.
        if (mEntity.mLivingCountingDown) {
            return;
        }
        mLocalHandler.postDelayed(timeoutRunnable, 25000L);
        mEntity.mLivingCountingDown = true;
    }

    public void setupLoadingWidget() {
        if (mInterface.mPlayerLoadingView != null) {
            mInterface.mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        mInterface.playBtn.setVisibility(View.GONE);
    }

    public void networkConnected() {
        // Each connectivity method starts live only on a change to its own type. The three flags
        // are kept mutually exclusive, so returning to an earlier type triggers again.
        if (!mEntity.isNetWorkConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = false;
            mEntity.isNetWorkConnect = true;
            mEntity.isWifiConnect = false;
        }
    }

    public void wifiConnected() {
        if (!mEntity.isWifiConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = false;
            mEntity.isNetWorkConnect = false;
            mEntity.isWifiConnect = true;
        }
    }

    public void mobileConnected() {
        if (!mEntity.isMobileConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = true;
            mEntity.isNetWorkConnect = false;
            mEntity.isWifiConnect = false;
        }
    }

    public void removeLivingCountDown() {
        if (!mEntity.mLivingCountingDown) {
            return;
        }
        // Cancels the 25 s timeout and clears the flag; does nothing if no countdown runs.
        if (mLocalHandler != null && timeoutRunnable != null) {
            mLocalHandler.removeCallbacks(timeoutRunnable);
        }
        mEntity.mLivingCountingDown = false;
    }

    private void handleMobileConnected() {
        // Mobile data only prompts when not already live. Confirming starts live, and a toast
        // follows unless 4G data is used up.
        if (mStatusManager.getLivingStatus()) {
            // 正在直播
            return;
        }
        NormalDialog.getInstance().promptDialog(mActivity, mActivity.getString(R.string.current_mobile_network_continue_watch), mActivity.getString(R.string.language_code_1767));
        NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                clickLive(new ClickLiveCallback() {
                    @Override
                    public void startCountDown() {
                        startLivingCountDown();
                    }
                });
                if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                    ToastUtil.showToast(mActivity.getString(R.string.language_code_456));
                }
            }
        });
    }

    public void setupIdleUI() {
        if (mInterface.mPlayerLoadingView != null) {
            mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        }
        // The play button stays hidden when the selected time has no recording.
        if (!isNoTimeVideo) {
            mInterface.playBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 横竖屏切换时按当前屏幕尺寸更新播放布局
     */
    public void ailiSwitchLandAndPort() {
        //判断当前屏幕尺寸
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        // Height at least as large as width counts as portrait, including square screens.
        Point screenSize = new Point();
        display.getSize(screenSize);
        mEntity.mScreenWidth = screenSize.x;
        mEntity.mScreenHeight = screenSize.y;
        mTextureView = mInterface.aliLiveTextureview;

        LogUtil.e("PlayerGunBallInteractor", "hwq, switchLandAndPort() mScreenWidth = " + mEntity.mScreenWidth + "mScreenHeight=" + mEntity.mScreenHeight);
        if (mTextureView == null)//空异常保护
            return;

        // Portrait keeps the -110 margins for fake PTZ. The textures switch to portrait 200 ms
        // later, after the layout change has applied.
        if (mEntity.mScreenHeight >= mEntity.mScreenWidth) {//竖屏或正方形宽*高
            mInterface.txBitRate.getLayoutParams().width = 180;
            mInterface.txBitRate.getLayoutParams().height = 80;
            setMarginAliLiveTextureview(-110, -110);
            mEntity.mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;

            if (mInterface.liveMonitorLayout != null && mInterface.liveMonitorLayout.getMeasuredHeight() != 0) {
                mEntity.mMonitorHeight = mInterface.liveMonitorLayout.getMeasuredHeight();
            }
            LogUtil.e("PlayerGunBallInteractor", "hwq, switchLandAndPort() mMonitorHeight = " + mEntity.mMonitorHeight);
            LogUtil.e("PlayerGunBallInteractor", "hwq, mMonitorPortInitHeight = " + mEntity.mMonitorPortInitHeight);

            updateTextureParams(mEntity.mScreenWidth, mEntity.mScreenHeight);
            //竖屏
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterface.aliLiveTextureview.switchPort();
                    mInterface.aliLiveBallTextureview.switchPort();
                    mInterface.cardPlayerTextureView.switchPort();
                    mInterface.cardBallPlayerTextureView.switchPort();
                }
            }, 200);

            ailiUpdatePortraitSize();//更新布局
        } else {
            LogUtil.e("PlayerGunBallInteractor", "hwq, switchLandAndPort()h mMonitorHeight = " + mInterface.liveMonitorLayout.getMeasuredHeight());
            mInterface.txBitRate.getLayoutParams().width = 250;
            mInterface.txBitRate.getLayoutParams().height = 90;
            // The portrait height is recorded before the landscape resize.
            mEntity.mMonitorPortInitHeight = mInterface.liveMonitorLayout.getMeasuredHeight();

            ailiUpdateLandscapeSize();
            //横屏
            if (mTextureView.getLayoutParams().width > mEntity.mScreenWidth) {
                // Compares the texture's previous width with the screen width, because
                // updateTextureParams runs afterwards.
                mEntity.mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {
                mEntity.mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }
            updateTextureParams(mEntity.mScreenWidth, mEntity.mScreenHeight);
            // Landscape uses larger negative margins (-140) for fake-PTZ devices.
            setMarginAliLiveTextureview(-140, -140);
        }
    }

    private void setMarginAliLiveTextureview(int top, int bottom) {
        // Only fake-PTZ devices get the negative margins, which make both live textures larger
        // than their container.
        if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mInterface.aliLiveTextureview.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, top, 0, bottom);//分别代表左上右下
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mInterface.aliLiveBallTextureview.getLayoutParams();
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.setMargins(0, top, 0, bottom);//分别代表左上右下
        }
    }

    private void updateTextureParams(int screenWidth, int screenHeight) {
        // Only the main live texture is resized; the entity records the same size as video size.
        mTextureView.getLayoutParams().width = screenWidth;
        mTextureView.getLayoutParams().height = screenHeight;
        mEntity.mVideoWidth = screenWidth;
        mEntity.mVideoHeight = screenHeight;

        LogUtil.e("PlayerGunBallInteractor", "mEntity.mVideoWidth:" + mEntity.mVideoWidth);
        LogUtil.e("PlayerGunBallInteractor", " mEntity.mVideoHeight:" + mEntity.mVideoHeight);
    }

    /**
     * 根据屏幕大小适配播放控件竖屏宽高比例
     */
    public void ailiUpdatePortraitSize() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInterface.liveMonitorLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height 0 with weight 1.5 lets the parent LinearLayout share its height by weights.
            params.height = 0;
            params.weight = 1.5F;
            mInterface.liveMonitorLayout.setLayoutParams(params);

        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            //显示码流
            mInterface.txBitRate.setVisibility(View.VISIBLE);
        } else {
            mInterface.txBitRate.setVisibility(View.GONE);
        }
    }


    public void ailiUpdateLandscapeSize() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInterface.liveMonitorLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Landscape gives the monitor the full screen height stored by ailiSwitchLandAndPort.
        params.height = mEntity.mScreenHeight;
        LogUtil.e("PlayerGunBallInteractor", "params.width:" + params.width + "    params.height:" + params.height);
        mInterface.liveMonitorLayout.setLayoutParams(params);
    }

    public void initRecord() {
        mInterface.recordVerticalIvNew.setText("");
    }

    /**
     * 设置回放、声音、码流及截图等按钮是否可用
     *
     * @param isEnable true 可用，false 不可用
     */
    private void noVideoTime(boolean isEnable) {
        // Enables or disables playback, sound and screenshot controls together, so a time without
        // video cannot be acted on.
        mInterface.rlPlaybackFast.setEnabled(isEnable);
        mInterface.rlPlaybackFastLand.setEnabled(isEnable);
        mInterface.rlPlayback.setEnabled(isEnable);
        mInterface.rlPlaybackLand.setEnabled(isEnable);
        mInterface.ivLandscapeAudio.setEnabled(isEnable);
        mInterface.ivPortStream.setEnabled(isEnable);
        //竖屏下 截图
        mInterface.iv_screenshot.setEnabled(isEnable);
        mInterface.ivLandscapeShotscreen.setEnabled(isEnable);
    }

    private void setDefinitionSwitchVisible(boolean defVisibleFlg) {
        mInterface.flPlayPortraitDefinition.setVisibility(defVisibleFlg ? View.VISIBLE : View.GONE);
        mInterface.flPlayLandStream.setVisibility(defVisibleFlg ? View.VISIBLE : View.GONE);
    }

    private void queryAndPlayVideo(long startTimeStamp) {
        // Sets the shared play type to playback before any callback can read it.
        PlayerAdapter.mCurrentPlayType = 2;
        setupLoadingWidget();
        // A vod player neither READY nor buffering gets a new query, and the next READY then turns
        // sound on once. A running player is resumed and seeked instead: seconds times 1000, so
        // 3600 becomes 3600000.
        if (mAdapter.getVodPlayState().getValue() != LVPlayerState.STATE_READY.getValue()
                && mAdapter.getVodPlayState().getValue() != LVPlayerState.STATE_BUFFERING.getValue()) {
            mEntity.isPlayBackFast = false;
            LogUtil.d("PlayerGunBallInteractor", "mVodPlayer.stop");
            mAdapter.queryAndPlayVideoByTime(startTimeStamp);
            isSetRcordPlayTime = false;
            isPlayBackAudio = true;
            LogUtil.d("PlayerGunBallInteractor", "queryAndPlayVideoByTime begin");
        } else {
            mAdapter.vodResume();
            startTimeStamp *= 1000;
            mAdapter.seekTo(startTimeStamp);
            LogUtil.d("PlayerGunBallInteractor", "Seek To..." + startTimeStamp + "," + TimeUtil.formatTimeHHmmss(startTimeStamp / 1000));
        }
    }

    public void showVideoControlBar() {
        // Dragging the small window is disabled while the bar is visible. The bar slides up from
        // 90 dp and the title down from -45 dp, both over 200 ms.
        mInterface.config_live_ball.setEnableDrag(false);
        mInterface.config_cardplayer_ball.setEnableDrag(false);
        if (mInterface.flPlayLandControl != null) {
            if (mInterface.flPlayLandControl.getVisibility() != View.VISIBLE) {
                TranslateAnimation bottomAnimation = new TranslateAnimation(0f, 0f, MainUtil.dip2px(mActivity, 90), 0f);
                bottomAnimation.setDuration(200);
                mInterface.flPlayLandControl.startAnimation(bottomAnimation);
                mInterface.flPlayLandControl.setVisibility(View.VISIBLE);
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation topAnimation = new TranslateAnimation(0f, 0f, -MainUtil.dip2px(mActivity, 45), 0f);
            topAnimation.setDuration(200);
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.startAnimation(topAnimation);
                mInterface.titleLandscapeRl.setVisibility(View.VISIBLE);
            }
        } else {
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.setVisibility(View.VISIBLE);
            }
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
            // Any earlier auto-hide is replaced, so the bar hides 10 s after the last show.
            mLocalHandler.sendEmptyMessageDelayed(513, 10 * 1000);
        }
    }


    public void hideVideoControlBar() {
        // Dragging is re-enabled only in full screen.
        mInterface.config_live_ball.setEnableDrag(isFullScreen);
        mInterface.config_cardplayer_ball.setEnableDrag(isFullScreen);
        if (mInterface.flPlayLandControl != null) {
            if (mInterface.flPlayLandControl.getVisibility() != View.GONE) {
                TranslateAnimation bottomAnimation = new TranslateAnimation(0f, 0f, 0f, MainUtil.dip2px(mActivity, 90));
                bottomAnimation.setDuration(200);
                mInterface.flPlayLandControl.startAnimation(bottomAnimation);
                mInterface.flPlayLandControl.setVisibility(View.GONE);
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation topAnimation = new TranslateAnimation(0f, 0f, 0f, -MainUtil.dip2px(mActivity, 45));
            topAnimation.setDuration(200);
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.startAnimation(topAnimation);
                mInterface.titleLandscapeRl.setVisibility(View.GONE);
            }
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }
    /**
     * ---------------------------- 播放控制 ----------------------------
     */

    /**
     * 播放直播
     */
    public void livePlayClick() {
        //4G流量用尽时显示流量不足提示
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            // Does not start playback. It checks state, arms the 25 s timeout and shows loading;
            // the adapter starts the stream.
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (mStatusManager.getLivingStatus()) return;
        if (mEntity.mDeviceInfo == null) mActivity.finish();// 设备对象为空
        // Privacy state is applied first so a covered lens shows the privacy view instead of
        // video.
        handlePrivacy(sharedDeviceCanCloudControl);
        //一进来直播，就获取隐私模式的状态
        if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)){
            // Asks a supporting device for its privacy-mask state by command.
            CameraStatus.UID = mEntity.mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        startLivingCountDown();
        playBackPauseUIHide();
        setupLoadingWidget();

        mInterface.img_ball_bg.setVisibility(View.VISIBLE);
        mInterface.img_gun_bg.setVisibility(View.VISIBLE);
    }



    protected void restartLivePlay() {
        LogUtil.e("hwq RESTART_LIVE_PLAY");
        updateMonitorPlatformControl(sharedDeviceCanCloudControl);
    }


    private void setFakePTZControl(int command) {
        // Maps up to picture shift 1 and down to picture shift 2; other codes are ignored.
        if (command == 503) {
            if (mInterface != null) {
                mInterface.aliLiveTextureview.setFakePTZControl(1);
            }
        } else if (command == 504) {
            if (mInterface.aliLiveTextureview != null) {
                mInterface.aliLiveTextureview.setFakePTZControl(2);
            }
        }
    }

    public void resetPlayerBg() {
        setupIdleUI();
        if (null != mEntity && null != mEntity.mPlayerBg) {
            mEntity.mPlayerBg.setVisibility(View.VISIBLE);
        }
    }

    private void guardCtrlDialog() {
        // Shown once per install: the preference turns false after the first display.
        boolean millTime = (Boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (millTime) {
            // Posted so the layout has been measured, giving the guide real width and height.
            mInterface.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    //这个时候展示控制引导页
                    int width = mInterface.liveMonitorLayout.getMeasuredWidth();
                    int height = mInterface.liveMonitorLayout.getMeasuredHeight();
                    GuideDialog guideDialog = new GuideDialog(mActivity, width, height, mEntity.mDeviceInfo.selfDevice(), true);
                    guideDialog.show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }



    /**
     * ---------------------------- 事件监听 ----------------------------
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel closes the player page.
        if (requestCode == 2) {
            // Result of the settings page opened by toSetting with request code 2. OK brings back
            // updated device info and rebinds the intercom.
            if (resultCode == Activity.RESULT_CANCELED) {
                mActivity.finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mEntity.mDeviceInfo = deviceInfo;
                        mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                    }
                    //更新对讲
                    updateInitInterComV2();
                    mEntity.mDevUID = data.getStringExtra("dev_uid");
                    String deviceTimeZone = data.getStringExtra("deviceTimeZone");//用户编辑的设备的时区timezone
                    // The returned zone may be an offset string; a match in the zone table
                    // replaces it with the zone name before comparing.
                    List<TimeZoneClass> timeZone = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(deviceTimeZone) && timeZone != null) {
                        for (int i = 0; i < timeZone.size(); i++) {
                            TimeZoneClass zoneClass = timeZone.get(i);
                            if (deviceTimeZone.equalsIgnoreCase(zoneClass.getTime())){
                                deviceTimeZone = zoneClass.getName();
                                break;
                            }
                        }
                        // A new zone resets GMT, turns DST off, clears cached playback and alarm
                        // lists, and clears the ruler.
                        boolean zoneChanged = !deviceTimeZone.equalsIgnoreCase(mEntity.deviceTimeZone);
                        //返回的时区和当前的时区不同
                        if (zoneChanged){
                            mEntity.deviceTimeZone = deviceTimeZone;
                            //获取GMT时间
                            mEntity.gmtTimeZone = OtherUtil.getGMTByTimeZoneName(mEntity.deviceTimeZone);
                            mEntity.isDayLightTime = 0;
                            mEntity.mPlaybackBeanList.clear();
                            mEntity.mAlarmRecordBeanList.clear();
                            mInterface.timeRuleViewPort.clearTimePartLists();
                        }
                        //重新回放时间轴
                        if (mEntity.mVideoType == PlayerStatus.VideoType.PLAYBACK && zoneChanged){
                            // If playback was open, the screen returns to live with the playback
                            // panel marked open, because old times no longer fit the new zone.
                            mEntity.mVideoType = PlayerStatus.VideoType.LIVING;
                            mEntity.mPlaybackPanelOpened = true;
                        }
                    }
                }
                setupIntercom();

                /**
                 * 启动另一页面完毕后，回来设置流量包
                 * 在免流量中，且设备以及查询过流量包，再次进来要查询流量包和联通卡流量信息
                 */
                if (mInterface.outOfTrafficView != null
                        && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE
                        && mEntity.mDeviceInfo != null) {
                    // If data was out when the page opened, the card is queried again in case it
                    // was topped up meanwhile.
                    if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {//特殊的联通卡，需要查询流量包
                        if (mPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {//电信卡，需要查询阿里卡流量包
                        if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 514) {
            // 514: overlay permission result; a toast shows if it is still denied.
            if (!Settings.canDrawOverlays(mActivity)) {
                ToastUtil.showToast(mActivity.getString(R.string.authorization_fail_please_setting_phone));
            }
        } else if (requestCode == 1210 && resultCode == 1211) {
            if (data != null) {
                Long stamp = data.getLongExtra("TIMEINMILLIS", 0);
                // A zero or unchanged time from the date picker is ignored.
                if (stamp == 0 || stamp == mEntity.mCalendar.getTimeInMillis()) return;
                mEntity.mCalendar.setTimeInMillis(stamp);
            }
        } else if (requestCode == 3) {
            // 3: reloads the device from the main list by mDevUID and refreshes the privacy icon.
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                if (mEntity.mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                    mEntity.mDeviceInfo = deviceInfo;
                    break;
                }
            }
            setPrivacyMaskStatusUI();
            return;
        } else if (requestCode == 4) {
            /**
             * 启动另一页面完毕后，回来设置流量包
             * 在免流量中，且设备以及查询过流量包，再次进来要查询流量包和联通卡流量信息
             */
            if (mInterface.outOfTrafficView != null
                    && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE
                    && mEntity.mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {//特殊的联通卡，需要查询流量包
                    if (mPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {//电信卡，需要查询阿里卡流量包
                    if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 5) {
            // 5: cruise settings result; the device is updated here and in the main list.
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDeviceInfo = deviceInfo;
                    MainPageHelper.updateNewDeviceInfo(deviceInfo);
                }
            }
        }else if(requestCode == 6){
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDeviceInfo = deviceInfo;
                }
            }
            // 6: back from the SD playback page. State returns to live, and the alpha 255 undoes
            // the 100 that sdCardNot applied.
            mEntity.isPlaybackPause = false;
            mEntity.isPlayBackFast = false;
            PlayerAdapter.mCurrentPlayType = 1;
            //恢复之前的UI
            mInterface.recordVerticalIvNew.getBackground().setAlpha(255);
            mInterface.btPlayPortraitDefinition.getBackground().setAlpha(255);
            mInterface.ivPortStream.getBackground().setAlpha(255);
            mInterface.iv_screenshot.getBackground().setAlpha(255);
            mInterface.tv_playback_type.getBackground().setAlpha(255);
            mInterface.fullscreenIv.getBackground().setAlpha(255);
        }
    }

    private void updateInitInterComV2() {
        initInterComV2();
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e("PlayerGunBallInteractor", "onStart()");

        // Any record timer is stopped when the screen comes back.
        stopVideoUI();
        // Playback is left paused after returning; the user must resume it.
        if (PlayerAdapter.mCurrentPlayType == 2) {
            mEntity.isPlaybackPause = true;
            mAdapter.vodPause();
            updatePlayBackPauseUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PlayerAdapter.mCurrentPlayType == 2) {
            mEntity.isPlaybackPause = true;
            mAdapter.vodPause();
            updatePlayBackPauseUI();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("PlayerGunBallInteractor", "onPause--interactor");
        //直播或回放正在录像时，终止录像状态
        if (mEntity.mIsLiveRecording || mEntity.mIsPlaybackRecording) {
            // Each running recording is stopped by toggling its method, then both flags are
            // cleared and live stops.
            if (mEntity.mIsLiveRecording) {
                aliLiveVideo(mActivity);
            }
            if (mEntity.mIsPlaybackRecording) {
                aliVodVideoRecord(mActivity);
            }
            mEntity.mIsLiveRecording = false;
            mEntity.mIsPlaybackRecording = false;
        }
        exitLivePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requires initTimeRuleUtil to have run.
        timeRuleUtil.destroy();
        LogUtil.e("PlayerGunBallInteractor", "onDestroy");
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(cloudProRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(zoomHideRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        // Resets the shared play type so the next screen starts as live.
        PlayerAdapter.mCurrentPlayType = 1;
    }


    /**
     * 按调整量改变媒体音量，并显示音量进度
     */
    public void setAudio(int direction) {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // 系统当前音量
        int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int amax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
        value += direction;
        mInterface.mCircleProgress.setText(mActivity.getString(R.string.language_code_2016));
        // Maps a 15-step scale to 100: value 9 gives 60, and anything above 15 is capped at 100.
        // The progress shows before the range check, so out-of-range values show but are not
        // applied.
        int progress = (int) (value * 6.67f);
        if (progress > 100) {
            mInterface.mCircleProgress.setProgress(100);
        } else {
            mInterface.mCircleProgress.setProgress(progress);
        }
        // Message 33 shows the progress view.
        mNetworkHandler.sendEmptyMessage(33);
        if (mInterface.voice_view != null) {
            mInterface.voice_view.setBackgroundResource(R.drawable.ic_selector_voice);
        }
        if (value < 0 || value > amax) {
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value,
                AudioManager.FLAG_PLAY_SOUND);

    }
    EasyPopup popWindow;


    // 异常弹窗
    NormalDialog sdErrorDialog;

    public void switchClarity(View view) {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){
            return;
        }
        // Definition changes apply only to live; playback shows a toast.
        if(PlayerAdapter.mCurrentPlayType==1) {
                popupDefinition(view);
        }else if(PlayerAdapter.mCurrentPlayType==2){
            ToastUtil.showShort(R.string.language_code_446);
        }
    }


    private void popupDefinition(View view) {
        View menu = LayoutInflater.from(mActivity).inflate(R.layout.popup_menu_small, null);
        TextView superDefinition = menu.findViewById(R.id.super_definition);
        TextView highDefinition = menu.findViewById(R.id.high_definition);
        TextView standardDefinition = menu.findViewById(R.id.standard_definition);
        // The top level is offered only on devices supporting three levels; the current level is
        // highlighted.
        if(!DeviceConfig.supportClarity3(mEntity.mDeviceInfo)){
            superDefinition.setVisibility(View.GONE);
        }
        if (mEntity.mPreviewDefinition == 2) {
            superDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mEntity.mPreviewDefinition == 1) {
            highDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mEntity.mPreviewDefinition == 0) {
            standardDefinition.setTextColor(Color.parseColor("#0099ff"));
        }
        popWindow = EasyPopup.create().setContentView(menu).setFocusAndOutsideEnable(true).apply();

        superDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // Same-level taps do nothing. Local mode updates the label at once; cloud mode
                // waits for the StreamVideoQuality push.
                if (mEntity.mPreviewDefinition != 2) {
                    mAdapter.changeDefinition(2);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        mEntity.mPreviewDefinition = 2;
                        getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        highDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 1) {
                    mAdapter.changeDefinition(1);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        mEntity.mPreviewDefinition = 1;
                        getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        standardDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 0) {
                    mAdapter.changeDefinition(0);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        mEntity.mPreviewDefinition = 0;
                        getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        popWindow.showAtAnchorView(view, 1, 0, 0, 0);
    }

    private void hideDefinitionPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }


    public void toSetting() {
        if (!CommonUtil.isFastClick2()) {
            // Talk stops before leaving, and the settings result returns through onActivityResult
            // code 2.
            if (mEntity.mIsInterComing) {
                mAdapter.interCommStop();
            }
            Intent mIntent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("DEVICE_INFO", mEntity.mDeviceInfo);
            mBundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
            mIntent.putExtras(mBundle);
            mActivity.startActivityForResult(mIntent, 2);
        }
    }

    public void querPlayBackList() {
        String time_zone = SharePreferenceManager.getInstance().getTimeZone();
        int is_dls = SharePreferenceManager.getInstance().getIsDls();
        String dateStr = DateUtil.getDateStr(mEntity.mCalendar, "-", "-", "");
        // The start of mCalendar's day, using the stored zone and DST.
        long startTime = CommonUtil.getZeroTimestamp(dateStr, time_zone, is_dls);
        mEntity.searchDate = dateStr;
        mAdapter.queryPlayBackList(startTime);
        // Two-lens devices also query both typed alarm lists after clearing the markers.
        if(DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)){//双目枪球
            mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
            mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
            mInterface.timeRuleViewPort.clearTimeGreenPartLists();
            mInterface.timeRuleViewLand.clearTimeGreenPartLists();
            mInterface.timeRuleViewPort.setIsAllVideo(true);
            mInterface.timeRuleViewLand.setIsAllVideo(true);
            mAdapter.queryDetRecordAlarmList(startTime, 64);
            mAdapter.queryDetRecordAlarmList(startTime, 256);
        }else{
            mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if(DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)){
                mAdapter.queryAlarmTimeList(startTime);
            }

        }

    }


    private void querySdCard(boolean isQueryRecordList) {
        // Stored for the EventBus reply that comes back in local mode.
        this.isQueryRecordList = isQueryRecordList;
        if (mEntity.mLocalMode) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            // Cloud mode reads capacity through the device panel. With status keys present the
            // five-argument path is used, otherwise the capacity-only path. Parse errors are
            // swallowed, and a failed call shows the idle UI.
            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object obj) {
                    LogUtil.d("PlayerGunBallInteractor", "querySDCard:" + success + "  obj:" + (null != obj ? String.valueOf(obj) : "null"));
                    if (success && null != obj) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(obj.toString()).getJSONObject("data");
                            final int storageTotalCapacity = jsonObject.getInteger("StorageTotalCapacity");
                            final int storageRemainCapacity = jsonObject.getInteger("StorageRemainCapacity");
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                final int sdcard_status = jsonObject.getInteger("sdcard_status");
                                final int sdcard_excepreason = jsonObject.getInteger("sdcard_excepreason");
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(storageTotalCapacity, storageRemainCapacity, isQueryRecordList, sdcard_status, sdcard_excepreason);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(storageTotalCapacity, storageRemainCapacity, isQueryRecordList);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupIdleUI();
                            }
                        });
                    }
                }
            });
        }
    }

    private void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, boolean isQueryRecordList) {
        // Capacity rule: above 0 is ready, 0 is not detected, and -1 with remain 2 or 20 shows the
        // error dialog. The playback list loads only on the SD page when requested.
        if (storageTotalCapacity > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {
                if (isQueryRecordList) {
                    querPlayBackList();
                }
            }
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (storageTotalCapacity == 0) {
                mIsSDCardNotDetected = true;
            } else if (storageTotalCapacity == -1) {
                if (storageRemainCapacity == 2 || storageRemainCapacity == 20) {
                    showSdErrorDialog();
                }
            }
        }
        sdCardNot();
    }

    public void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, boolean isQueryRecordList, final int sdcard_status, final int sdcard_excepreason) {
        // Status 0 is ready, 3 is ready with a prompt to open SD settings (own device, live page),
        // 1 is not ready, 2 is not ready with the error dialog for reasons 1 or 7, and 4 is not
        // detected. Other statuses keep the old flags.
        if (sdcard_status == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {
                if (isQueryRecordList) {
                    querPlayBackList();
                }
            }
        } else if (sdcard_status == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (!isShowSdPlayback && mEntity.mDeviceInfo.selfDevice()) {
                NormalDialog mNormalDialog = NormalDialog.getInstance();
                mNormalDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_2714), mActivity.getString(R.string.language_code_483), mActivity.getString(R.string.language_code_139), true);
                mNormalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }
        } else if (sdcard_status == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sdcard_excepreason == 1 || sdcard_excepreason == 7) {
                showSdErrorDialog();
            }
        } else if (sdcard_status == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        }
        sdCardNot();
    }

    /**
     * Same status rules, but unknown statuses clear both flags. onResponse calls this order of
     * arguments.
     */
    public void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, int sdcard_status, int sdcard_excepreason, boolean isQueryRecordList) {
        if (sdcard_status == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {
                if (isQueryRecordList) {
                    querPlayBackList();
                }
            }
        } else if (sdcard_status == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (!isShowSdPlayback && mEntity.mDeviceInfo.selfDevice()) {
                NormalDialog mNormalDialog = NormalDialog.getInstance();
                mNormalDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_2714), mActivity.getString(R.string.language_code_483), mActivity.getString(R.string.language_code_139), true);
                mNormalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }
        } else if (sdcard_status == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sdcard_excepreason == 1 || sdcard_excepreason == 7) {
                showSdErrorDialog();
            }
        } else if (sdcard_status == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
        sdCardNot();
    }

    private void sdCardNot() {
        if (isShowSdPlayback) {

            // Without a usable card the page shows the error panel, disables and dims the controls
            // (alpha 100) and tells the adapter. A usable card restores the panel and starts live.
            if (mIsSDCardNotDetected || !mIsSDCardReady) {
                mInterface.img_ball_bg.setVisibility(View.GONE);
                mInterface.img_gun_bg.setVisibility(View.GONE);
                mInterface.li_sd_card_is_not_detected_or_abnormal.setVisibility(View.VISIBLE);
                setupPlayingUI();
                mInterface.recordVerticalIvNew.setEnabled(false);
                mInterface.rl_playback_type.setEnabled(false);
                mInterface.btPlayPortraitDefinition.setEnabled(false);
                mInterface.ivPortStream.setEnabled(false);
                mInterface.iv_screenshot.setEnabled(false);
                mInterface.fullscreenIv.setEnabled(false);
                mInterface.selectedDateTv.setEnabled(false);
                mInterface.ivCameraPlayerCalendarLeft.setEnabled(false);
                mInterface.ivCameraPlayerCalendarRight.setEnabled(false);
                mInterface.timeRuleViewPort.setEnabled(false);
                mInterface.recordVerticalIvNew.getBackground().setAlpha(100);
                mInterface.btPlayPortraitDefinition.getBackground().setAlpha(100);
                mInterface.ivPortStream.getBackground().setAlpha(100);
                mInterface.iv_screenshot.getBackground().setAlpha(100);
                mInterface.tv_playback_type.getBackground().setAlpha(100);
                mInterface.fullscreenIv.getBackground().setAlpha(100);
                mAdapter.setSdCardStatus(true);

            } else {
                mInterface.img_ball_bg.setVisibility(View.VISIBLE);
                mInterface.img_gun_bg.setVisibility(View.VISIBLE);
                mInterface.li_sd_card_is_not_detected_or_abnormal.setVisibility(View.GONE);
                mAdapter.setSdCardStatus(false);
                mAdapter.startLivePlay();
            }

        }
    }

    private void showSdErrorDialog() {
        if (sdErrorDialog != null) {
            if (sdErrorDialog.isShowFunctionDialog()) {
                return;
            }
        }
        // The key combines user id and device UId, so OK silences the reminder only for that pair.
        if (!SharedPrefsManager.getBoolean("sd_error_remind" + AccountManager.getUserId() + mEntity.mDeviceInfo.getUId(), true)) {
            return;
        }
        sdErrorDialog = NormalDialog.getInstance();
        sdErrorDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_609), mActivity.getString(R.string.language_code_610), mActivity.getString(R.string.language_code_139), true);
        sdErrorDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                SharedPrefsManager.putBoolean("sd_error_remind" + AccountManager.getUserId() + mEntity.mDeviceInfo.getUId(), false);
            }
        });
    }

    public void startPlayClick(){
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }else{
            // Both players stop first; live restarts 500 ms later with the loading view.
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
    }



    public void returnBackClick() {
        // Teardown order: light off, polling stopped, volume restored, live stopped. The device
        // info goes back to the caller as RESULT_OK.
        closeLightSwith();//关闭补光灯状态
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(cloudProRunnable);
        }
        restoreVolume();
        exitLivePlay();// 关闭直播
        if (mEntity != null && mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
            MainPageHelper.getDeviceListData().clear();
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    public void toSdPlayback() {
        Intent intent = new Intent();
        intent.setClass(mActivity, AliGunBallSdCameraPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        // Returns through onActivityResult code 6.
        mActivity.startActivityForResult(intent, 6);
    }

    public void interComClick() {
        if(PlayerAdapter.mCurrentPlayType==1) {
            // Taps within 8000 ms of an intercom error are ignored.
            if (System.currentTimeMillis() - lastInterComStartErrorTime <= 8000) {
                return;
            }
            boolean whistlingNoiseDialog =  SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog",true);
            // Toggle-talk devices show the noise warning once and return; the preference is
            // cleared in showWhistlingNoiseDialog, so the next tap proceeds. Hold-to-talk devices
            // do nothing here.
            if(!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) &&whistlingNoiseDialog){
                showWhistlingNoiseDialog();
                return;
            }
            if (hasAudioPermission(mActivity) && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                handleInterComClick();
            }
        }else if(PlayerAdapter.mCurrentPlayType ==2){
            ToastUtil.showShort(R.string.language_code_446);
        }
    }

    long lastInterComStartErrorTime;
    WhistlingNoiseDialog whistlingNoiseDialog;
    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) {
            return;
        }
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog",false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();

    }


    public void aliLiveScreenshot() {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){
            return;
        }
        // Screenshots and recording are refused while playback is paused.
        if (!mEntity.isPlaybackPause) {
            aliLiveScreenshot(mActivity);
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1294));
        }
    }


    public void aliVideo() {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){
            return;
        }
        aliVideo(mActivity);
    }
    private int mItemClickedTimes = 0;

    public void aliVideo(Activity activity){
        // Play type 1 records live and 2 records playback; other types do nothing.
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
        isSetRcordPlayTime = true;
        // Passes day 0 or day 32 style values; changeDay's lenient calendar rolls them into the
        // next month.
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
                // A picked date replaces mCalendar and reloads the day exactly as changeDay does,
                // using the picker's date string.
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
                if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
                    mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
                    mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
                    mInterface.timeRuleViewPort.clearTimeGreenPartLists();
                    mInterface.timeRuleViewLand.clearTimeGreenPartLists();
                    mInterface.timeRuleViewPort.setIsAllVideo(true);
                    mInterface.timeRuleViewLand.setIsAllVideo(true);
                    if (itemSelectList != null && itemSelectList.size() > 0) {
                        for (int j = 0; j < itemSelectList.size(); j++) {
                            itemSelectList.set(j, "0");
                        }
                    }
                    if (!isViewAllSelect) {
                        view_all_select.setVisibility(View.VISIBLE);
                        isViewAllSelect = true;
                    }
                    itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                    gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                    mAdapter.queryDetRecordAlarmList(timestamp, 64);
                    mAdapter.queryDetRecordAlarmList(timestamp, 256);
                } else {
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
        // initPlayers order: players, view, listener, size and guide, then data polling, time
        // sync, SD state and presets.
        guardCtrlDialog();
        //查询设备流量状态信息
        queryFlowPkg();
        //同步时间设置
        syncPhoneTime();
        // Only the SD page builds the playback-type dialog; the SD state is queried on both pages.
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
            // Seconds since the epoch, cast to int, are sent to the local device.
            int phoneUtcTime = (int)(System.currentTimeMillis()/1000);
            //同步时间到设备
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(phoneUtcTime);
        }
    }
    /**
     * 发送广播
     */
    protected void sendLiveViewBroadcast(){
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    /**
     * 获取阿里IoT平台支持的设备属性
     */
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        // HTTPS API call with iotAuth. On code 200 the data is mapped with Gson into AliProperties
        // and pushed into the entity and the adapter. Failures are only logged.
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
                        if ("200".equals(iotResponse.getCode() + "") && iotResponse.getData() != null) {
                            try {
                                org.json.JSONObject jsonObj = (org.json.JSONObject) iotResponse.getData();
                                LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + jsonObj.toString());
                                Gson gson = new Gson();
                                AliProperties aliProperties = gson.fromJson(jsonObj.toString(), AliProperties.class);
                                if (deviceInfo.getAliInfo() != null) {
                                    deviceInfo.getAliInfo().setAliProperties(aliProperties);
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
        // A two-entry list gives DST start and end; otherwise both are empty.
        List<String> list = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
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
        NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_764),true);
        Map<String, Object> value = new HashMap<>();
        Map jsonObject = new HashMap();
        jsonObject.put("ai_volume",ai_volume);
        jsonObject.put("ao_volume",ao_volume);
        // The volumes are sent as a JSON string, e.g. ai 40 and ao 60. The waiting dialog closes
        // when the property push returns.
        value.put("CameraSpeakerPickupVolume", String.valueOf(JSON.toJSON(jsonObject)));
        SettingsCtrl.getInstance().updateSettings(identify,value);
    }

    /**
     * 初始化录像播放器
     */
    private void initVodPlayer() {
        if(!mEntity.mLocalMode) {
            // Cloud mode only. The adapter also binds the rulers and provides the calendar that
            // day changes use.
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
            // The final flag is true on the SD playback page and false on the live page.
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
            // Shows the top-up prompt when 1 to 72 hours remain. Types "3" and "5" open the
            // purchase page with "0", others with "1".
            if (response.getSurplusTime()!=null && Integer.parseInt(response.getSurplusTime()) <= 72 && Integer.parseInt(response.getSurplusTime()) > 0) {
                FlowSurplusHoursDialog mFlowSurplusHoursDialog = new FlowSurplusHoursDialog(mActivity);
                mFlowSurplusHoursDialog.showUnattendedDialog(mActivity, response.getSurplusTime());
                mFlowSurplusHoursDialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mEntity.mDeviceInfo != null) {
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

            // "0" left on network "2" stops both players and polling; data left while the traffic
            // view shows restarts live and polling.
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
            // Starts the 10-minute polling after 1000 ms for CU cards, or for CT cards with UId
            // and ICCID.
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
        // Sets the day on the given calendar, but the query reads mEntity.mCalendar.
        calendar.set(Calendar.DAY_OF_MONTH,day);
        getCloudVideoListByDate();
    }

    private void getCloudVideoListByDate(){
        long timestamp = (CommonUtil.getZeroTimestamp(DateUtil.getDateStr(mEntity.mCalendar, "-", "-",""),mEntity.mDeviceInfo.getTimeZone(),mEntity.mDeviceInfo.isIsDls()));
        // Runs only when cloud storage is open. The window is a full day in seconds: begin to
        // begin + 86400.
        if(CSDisplay.vasOpened(mEntity.mDeviceInfo.getCSDisplay())) {
            int begin = (int)(timestamp/1000);
            NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_2405),true);
            mCloudVideoView.clearCloudData();
            refreshListCallback.refreshCloudVideoList();
            aliCloudVideoPresenter.getAliCloudVideoFirst(mEntity.mDeviceInfo, begin, begin + 24 * 3600);
        }
    }

    @Override
    public void getCloudVideoFirstSuccess(final List<AliCloudVideoInfo> videoInfoList) {
        // Results are shown on the UI thread and the list owner is told to refresh.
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
        // All three players stop before the clip URL is fetched, with type 0.
        mItemClickedTimes++;
        //停止直播
        mAdapter.stopLivePlay();
        mAdapter.stopVodPlay();
        mAdapter.stopCloudPlay();
        showPlayCloudVideoUI();
        NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_128),true);
        AliCloudVideoInfo tempVideoInfo = (AliCloudVideoInfo) data;
        aliCloudVideoPresenter.getCloudVideoUrl(mEntity.mDeviceInfo.getUId(), tempVideoInfo.getFileName(), aligetCloudVideoUrlCallBack, 0);
    }
    private ScheduledExecutorService scheduledExecutor;
    PresetPositionView presetPositionView;
    PresetDialog addPresetDialog;
    private void showPlayCloudVideoUI() {
       mInterface.img_ball_bg.setVisibility(View.GONE);
       mInterface.img_gun_bg.setVisibility(View.GONE);
       mInterface.playBtn.setVisibility(View.GONE);

       mInterface.liveMonitorLayout.setVisibility(View.GONE);
       mInterface.llSmallSetShow.setVisibility(View.GONE);
       // Marks cloud monitor mode; live controls and PTZ are hidden.
       mEntity.misShowCloudPlayMonitor = true;
       hidePtzBtn();
   }

    public void fullScreen() {
        fullScreen(270);
    }
    // orientation: 90 锁定反向横屏, 270 锁定横屏
    public void fullScreen(int orientation) {
        // Blocked while hold-to-talk is active. 90 asks for reverse landscape and 270 for
        // landscape; other values only set the full-screen flag.
        if (isStartSpeak) return;
        if (null != spinnerPopWindow) {
            spinnerPopWindow.dismiss();
        }
        hideDefinitionPopWindow();
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        hidePtzControl();
        isFullScreen = true;
        mInterface.rl_volume.setVisibility(View.GONE);
        if (orientation == 90) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if(orientation == 270) {//锁定横屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        mInterface.config_live_ball.setEnableDrag(false);
        mInterface.config_cardplayer_ball.setEnableDrag(false);
        isFullScreen = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Leaving full screen puts the main stream back if the user had swapped, for live and for
        // playback.
        if (!isGunLivePlay) {
            if (PlayerAdapter.mCurrentPlayType == 1) {
                mAdapter.stopLivePlay();
                mAdapter.setSwitchIpc(false);
                mAdapter.startLivePlay();
                isGunLivePlay = true;
            } else if (PlayerAdapter.mCurrentPlayType == 2) {
                setupLoadingWidget();
                isPlayBackEnd = true;
                mAdapter.stopVodPlay();
                mAdapter.setSwitchIpc(false);
                mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
                isGunLivePlay = true;
            }
        }
        hideDefinitionPopWindow();
    }

    public void toSdStatus() {
        // Only own devices may open SD settings.
        if (mEntity.mDeviceInfo == null) {
            return;
        }
        if (!mEntity.mDeviceInfo.selfDevice()) {
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mEntity.mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void toAlarmMsgList() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        Intent intent = new Intent(mActivity, AliMessageListActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivity(intent);
    }

    public void playCloudRestart() {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
        if (mAdapter != null) {
            // Replays the stored cloud URL and restarts the progress loop.
            startGetProgress();
            mAdapter.startCloudPlay(cloudPlayUrl);
        }
    }

    public void cloudPlayFullScreen() {
        // Toggles between landscape full screen and portrait.
        if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    private void showPtzBtn() {
        mInterface.rl_ptz_icon.setVisibility(View.VISIBLE);
        mInterface.flPtzLandControl.setVisibility(View.VISIBLE);
    }
    private void hidePtzBtn() {
        mInterface.rl_ptz_icon.setVisibility(View.GONE);
        mInterface.flPtzLandControl.setVisibility(View.GONE);
        // Hiding the PTZ buttons also closes both PTZ panels and the preset panel.
        hidePtzControl();
        hidePtzLandControl();
    }

    public void ptzControlClick() {
        if (isShowPtzControl) {
            hidePtzControl();
        } else {
            showPtzContorl();
        }
    }

    public void ptzLandControlClick() {
        if (isShowPtzLandControl) {
            hidePtzLandControl();
        } else {
            showPtzLandControl();
        }
    }
    private void showPtzLandControl() {
        isShowPtzLandControl = true;
        mInterface.ivPtzLandControl.setBackgroundResource(R.drawable.ic_ptz_control_return);
        mInterface.rlLandPtzContorl.setVisibility(View.VISIBLE);
    }
    private void hidePtzLandControl() {
        isShowPtzLandControl = false;
        mInterface.ivPtzLandControl.setBackgroundResource(R.drawable.icon_land_ptz_control);
        mInterface.rlLandPtzContorl.setVisibility(View.GONE);
    }
    private void showPtzContorl() {
        isShowPtzControl = true;
    }
    private void hidePtzControl() {
        isShowPtzControl = false;
        mInterface.rl_preset_position.setVisibility(View.GONE);
    }
    public void ptzControlOperateClick(View view, MotionEvent event) {
        // Three id groups (image, landscape, portrait buttons) map to codes 503, 504, 501 and 502.
        switch (view.getId()) {
            case R.id.img_ptz_top:
            case R.id.iv_land_ptz_control_top:
            case R.id.iv_ptz_control_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
            case R.id.iv_land_ptz_control_bottom:
            case R.id.iv_ptz_control_bottom:
                action(504, event);
                break;
            case R.id.img_ptz_left:
            case R.id.iv_land_ptz_control_left:
            case R.id.iv_ptz_control_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
            case R.id.iv_land_ptz_control_right:
            case R.id.iv_ptz_control_right:
                action(502, event);
                break;
        }
    }
    public void showBallPtzControl() {
        //判断云台踩像
        if (!isShowSdPlayback && mInterface.rl_ball_ptz_control != null) {
            // Toggles the ball PTZ panel on the live page only.
            if (mInterface.rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                mInterface.rl_ball_ptz_control.setVisibility(View.VISIBLE);
            } else {
                mInterface.rl_ball_ptz_control.setVisibility(View.GONE);
            }
        }
    }
    public void action(final int direction, MotionEvent event) {
        updatePtzControlUI(direction, event);
        // DOWN starts the repeat; MOVE changes nothing; any other action, such as UP or CANCEL,
        // stops it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if(event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            stopAddOrSubtract();
        }
    }
    private void updatePtzControlUI(int direction, MotionEvent event) {
        // Release restores the icon and sends STOP, by local command or cloud speed 5.
        switch (direction) {
            case 501:
                //向左
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left_p);
                } else if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    mInterface.iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                    } else {
                        mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                    }
                }
                break;
            case 502:
                //向右
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right_p);
                } else if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    mInterface.iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                    } else {
                        mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                    }
                }
                break;
            case 503:
                //向上
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top_p);
                } else if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    mInterface.iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                    } else {
                        mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                    }
                }
                break;
            case 504:
                //向下
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom_p);
                } else if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    mInterface.iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                    } else {
                        mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                    }
                }
                break;
        }
    }
    private void updateAddOrSubtract(final int direction) {
        // Cancels any previous repeat first. The executor then posts the direction every 300 ms
        // from time 0, so a 1 s hold sends about 4 steps.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = direction;
                mLocalHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow plus removing queued 501 to 504 ensures no step runs after release.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(501);
            mLocalHandler.removeMessages(502);
            mLocalHandler.removeMessages(503);
            mLocalHandler.removeMessages(504);
        }
    }

    public void exitLivePlay() {
        // Mutes both players, stops live and talk, and syncs the sound icons.
        mAdapter.setLiveMute(true);
        mAdapter.setVodMute(true);
        mAdapter.stopLivePlay();
        mAdapter.interCommStop();
        mEntity.mVolumeOn = false;
        updateVolumeUI();
    }

    public void restoreVolume() {
        // Local mode only: puts back the music volume saved in onCreate.
        if (mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
            if ( audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Delivered on the main thread. An empty status uses the capacity path; a non-numeric
        // status is swallowed.
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), event.getSdcard_free(), isQueryRecordList);
        } else {
            try {
                int sdCardStatus = Integer.parseInt(event.getSdcard_status());
                getSdCardCallBack(event.getSdcard_total(), event.getSdcard_free(), sdCardStatus, event.getSdcard_excepreason(), isQueryRecordList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void supportZoomUI() {
        if (DeviceConfig.supportSlidingMultipleSwitch(mEntity.mDeviceInfo)) {
            mInterface.fl_zoom.setVisibility(View.VISIBLE);
        } else {
            mInterface.fl_zoom.setVisibility(View.GONE);
        }
    }
    private void showZoomUI() {
        // Auto-hide of zoom applies only in portrait on supporting devices.
        if (DeviceConfig.supportSlidingMultipleSwitch(mEntity.mDeviceInfo) && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLocalHandler.postDelayed(zoomHideRunnable, 4000);
        }
    }
    private void hideZoomUI() {
        mLocalHandler.removeCallbacks(zoomHideRunnable);
    }
    public void zoomClick() {
        hideVideoControlBar();
        showZoomUI();
    }
    public void presetSet() {
        // Presets are fetched only until the first success.
        if (!isGetPresetPosition) {
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
        }
        // The view is created once and keeps sharing presetPositionList; the listener is set on
        // every open.
        if (presetPositionView == null) {
            presetPositionView = new PresetPositionView(mActivity, presetPositionList);
            mInterface.rl_preset_position.addView(presetPositionView);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        presetPositionView.setLayoutParams(layoutParams);
        presetPositionView.setListener(presetClickListener);
        mInterface.rl_preset_position.setVisibility(View.VISIBLE);
        mInterface.rl_camera_play.setVisibility(View.GONE);
    }

    private void showAddPresetDialog(final String presetName) {
        // presetName holds the snapshot path passed in by the add flow.
        if (addPresetDialog != null && addPresetDialog.isShowing()){
            return;
        }
        addPresetDialog = new PresetDialog(mActivity, mActivity.getString(R.string.language_code_1053), presetName);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String name) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                } else {
                    // The limit of 6 is checked again at OK, since the list may have grown
                    // meanwhile.
                    if (presetPositionList.size() >= 6) {
                        ToastUtil.showShort(R.string.language_code_1062);
                        return;
                    }
                    addPresetDialog.dismiss();
                    NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                    mAdapter.addPresetPosition(mEntity.mDeviceInfo.getUId(), name);
                }
            }
        });
        addPresetDialog.show();
    }

    private void modifyPresetNameDialog(PresetPositionBean presetPositionBean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()){
            return;
        }
        String presetPicPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(presetPositionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity, mActivity.getString(R.string.language_code_1055),
                presetPicPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String name) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                } else {
                    // An unchanged name is rejected with a toast and the dialog stays open.
                    if (name.equals(presetPositionBean.getName())) {
                        ToastUtil.showShort(R.string.language_code_2670);
                        return;
                    }
                    modifyPresetNameDialog.dismiss();
                    NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                    mAdapter.modifyPresetPositon(mEntity.mDeviceInfo.getUId(), presetPositionBean.getCoordinateID(), name);
                }
            }
        });
        modifyPresetNameDialog.show();
    }

    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> selectPresetPositionBeanList) {
        List<DeletePresetPositionParam.CoordinateIdBean> presetPositionIdList = new ArrayList<>();
        for (int i = 0; i < selectPresetPositionBeanList.size(); i++) {
            presetPositionIdList.add(new DeletePresetPositionParam.CoordinateIdBean(selectPresetPositionBeanList.get(i).getCoordinateID()));
        }
        return presetPositionIdList;
    }

    @Override
    public void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinate) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPresetPosition = true;
                // Replaces the whole list with the device's coordinates, each with its snapshot
                // path.
                presetPositionList.clear();
                for (int i = 0; i < ptzCoordinate.size(); i++) {
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(ptzCoordinate.get(i).getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinate.get(i).getCoordinateID(),ptzCoordinate.get(i).getName(),presetSnapshotPath);
                    presetPositionList.add(presetPositionBean);
                }
                if (presetPositionView != null)
                    presetPositionView.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void addPresetSuccess(int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(coordinateID));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(coordinateID,name,presetSnapshotPath);
                    // Duplicate detection relies on PresetPositionBean.equals. The temp snapshot
                    // is renamed to the coordinate's path, replacing an old file.
                    if (!presetPositionList.contains(presetPositionBean)) {

                        String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
                        String presetSnapshotPath1 = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(coordinateID));
                        File destFile = new File(presetSnapshotPath1);
                        File sourceFile = new File(presetSnapshoTempPath);
                        if (sourceFile.exists()) {
                            if (destFile.exists()) {
                                destFile.delete();
                            }
                            OtherUtil.renameFile(presetSnapshoTempPath, presetSnapshotPath1);
                        }
                        presetPositionList.add(presetPositionBean);
                        presetPositionView.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addPresetFail(int error_Code) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // -2 and -3 get their own messages; other codes get a general one.
                if(error_Code==-2){
                    ToastUtil.showShort(R.string.language_code_1057);
                }else if(error_Code==-3){
                    ToastUtil.showShort(R.string.language_code_2616);
                }else {
                    ToastUtil.showShort(R.string.language_code_898);
                }
            }
        });
    }

    @Override
    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdList) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Matches are collected first and removed afterwards, so the loop does not change
                // the list while walking it.
                List<PresetPositionBean> removeList = new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int coordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < coordinateIdList.size(); j++) {

                        if (coordinateIdList.get(j).getCoordinateID() == coordinateID) {
                            removeList.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(removeList);
                presetPositionView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void deletePresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void modifyPresetSuccess(int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Renames in place, then redraws.
                PresetPositionBean setGetPresetPosition = setGetPresetPositionById(coordinateID);
                if (setGetPresetPosition != null) {
                    setGetPresetPosition.setName(name);
                    presetPositionView.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void modifyPresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    private PresetPositionBean setGetPresetPositionById(int id) {
        // Returns the first preset with that coordinate, or null.
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (id == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }

    /**
     * 巡航设置
     */
    public void cruiseSet() {
        Intent intent = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        // Passed as Serializable; the result returns with request code 5.
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(intent, 5);
    }

    /**
     * 切换白光灯开关
     */
    public void lightSwithClick(){
        int light;
        // Any value other than 1 is treated as off, so the toggle sends 1.
        if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            light = 0;
        } else {
            light = 1;
        }
        NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_555), true);
        mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), light);
    }


    public void closeLightSwith(){
        // Turns the light off on exit only for low-power night-mode devices that have it on.
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo)) {
            if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
                mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
            }
        }
    }
    private RecyclerView recycleview;
    private LinearLayout lin_down;
    private TextView tv_recording_settings;
    private RelativeLayout rl_all_videos;

    private void getPlaybackType() {
        byte[] byteArray = new byte[32];
        // Example: SupportAlgorithm 320 is binary "101000000". Longer strings keep their first 9
        // digits.
        String byteString = Integer.toBinaryString(DeviceConfig.SupportAlgorithm(mEntity.mDeviceInfo));
        LogUtil.e("PlayerGunBallInteractor", "DeviceConfig.SupportAlgorithm(mDeviceInfo):" + DeviceConfig.SupportAlgorithm(mEntity.mDeviceInfo) + "   byteString:" + byteString);


        if (!TextUtils.isEmpty(byteString) && byteString.length() > 9) {
            byteString = byteString.substring(0, 9);
        }

        if (algorithmList != null && algorithmList.size() > 0) {
            algorithmList.clear();
            countList.clear();
        }
        char[] charArray = byteString.toCharArray();
        if (charArray != null && charArray.length <= 9) {
            for (int k = 0; k < charArray.length; k++) {
                // Right-aligns the digits in 9 slots. After the reverse, index i is bit i: 320
                // gives countList ["6","8"], and BottomDialog queries 1 << 6 = 64 and 1 << 8 =
                // 256.
                if ((charArray[k] & 0xFF) == '1')
                    byteArray[9 + k - charArray.length] = 1;
                else
                    byteArray[9 + k - charArray.length] = 0;
                algorithmList.add(k, byteArray[9 + k - charArray.length] + "");
            }
        }
        Collections.reverse(algorithmList);
        for (int i = 0; i < algorithmList.size(); i++) {
            if (algorithmList.get(i).equals("1")) {
                countList.add(i + "");
                itemSelectList.add("0");
            }
        }

        // Builds the dialog and its views once. BottomDialog, changeDay and selectDateClick use
        // them later.
        dialog = new Dialog(mActivity, R.style.DialogPlayBlackType);
        view = View.inflate(mActivity, R.layout.dialog_playback_type, null);
        dialog.setContentView(view);
        recycleview = (RecyclerView) dialog.findViewById(R.id.recycleview);
        view_all_select = (View) dialog.findViewById(R.id.view_all_select);
        lin_down = (LinearLayout) dialog.findViewById(R.id.lin_down);
        tv_recording_settings = dialog.findViewById(R.id.tv_recording_settings);
        rl_all_videos = (RelativeLayout) dialog.findViewById(R.id.rl_all_videos);

        // The recording-settings link shows only for own devices.
        if (!mEntity.mDeviceInfo.selfDevice()) {
            tv_recording_settings.setVisibility(View.GONE);
        } else {
            tv_recording_settings.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);

        if (countList != null) {
            gunBallPlayBackTypeListAdapter = new GunBallPlayBackTypeListAdapter(mActivity);
            gunBallPlayBackTypeListAdapter.setList(countList);
            gunBallPlayBackTypeListAdapter.setItemSelectList(itemSelectList);
            recycleview.setAdapter(gunBallPlayBackTypeListAdapter);
        }
    }

    /**
     * 枪球机回放类型列表
     */
    public void BottomDialog() {

        if (countList != null) {
            if (view_all_select != null) {
                if (isViewAllSelect) {
                    view_all_select.setVisibility(View.VISIBLE);
                } else {
                    view_all_select.setVisibility(View.GONE);
                }
            }

            gunBallPlayBackTypeListAdapter.setItemSelectList(itemSelectList);
            gunBallPlayBackTypeListAdapter.setOnItemClickListener(new GunBallPlayBackTypeListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    LogUtil.e("PlayerGunBallInteractor", "position:" + position);
                    if (countList != null) {
                        String deviceTimeZone = SharePreferenceManager.getInstance().getTimeZone();
                        int dls = SharePreferenceManager.getInstance().getIsDls();
                        long queryTime = CommonUtil.getZeroTimestamp(DateUtil.getDateStr(mEntity.mCalendar, "-", "-", ""), deviceTimeZone, dls);
                        // Choosing "6" or "8" while unselected switches the ruler to that single
                        // alarm type and queries it; other entries only change the selection.
                        if (countList.get(position).equals("6")) {
                            if (itemSelectList.get(position).equals("0")) {
                                isViewAllSelect = false;
                                mInterface.timeRuleViewPort.clearTimeGreenPartLists();
                                mInterface.timeRuleViewLand.clearTimeGreenPartLists();
                                mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
                                mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
                                mInterface.timeRuleViewPort.setIsAllVideo(false);
                                mInterface.timeRuleViewLand.setIsAllVideo(false);
                                mAdapter.queryDetRecordAlarmList(queryTime, 64);
                            }

                        } else if (countList.get(position).equals("8")) {
                            if (itemSelectList.get(position).equals("0")) {
                                isViewAllSelect = false;
                                mInterface.timeRuleViewPort.clearTimeGreenPartLists();
                                mInterface.timeRuleViewLand.clearTimeGreenPartLists();
                                mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
                                mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
                                mInterface.timeRuleViewPort.setIsAllVideo(false);
                                mInterface.timeRuleViewLand.setIsAllVideo(false);
                                mAdapter.queryDetRecordAlarmList(queryTime, 256);
                            }

                        }
                    }
                    // The tapped entry becomes the only selected one.
                    if (itemSelectList != null && itemSelectList.size() > 0) {
                        if (itemSelectList.get(position).equals("0")) {
                            itemSelectList.set(position, "1");
                        }
                        for (int i = 0; i < itemSelectList.size(); i++) {
                            if (i != position) {
                                itemSelectList.set(i, "0");
                            }

                        }
                    }
                    itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                    gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
        }

        rl_all_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectList != null && itemSelectList.size() > 0) {
                    for (int i = 0; i < itemSelectList.size(); i++) {
                        itemSelectList.set(i, "0");
                    }
                }
                // "All videos" reloads the day only when a filter was active.
                if (!isViewAllSelect) {
                    querPlayBackList();
                    view_all_select.setVisibility(View.VISIBLE);
                    isViewAllSelect = true;
                }
                itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        lin_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_recording_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                toSdStatus();
            }
        });

        Window window = dialog.getWindow();
        //弹窗显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置显示效果
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // 设置布局对齐屏幕的宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The dialog sits at the bottom, full width, with its own animation.
        dialog.show();
    }

    private void idlePackBin() {
        // Packages are searched only for online devices; each call makes a new presenter.
        if (mEntity.mDeviceInfo.isDeviceOnline()) {
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(mEntity.mDeviceInfo.getDeviceid(), mEntity.mDeviceInfo.getICCID(), callback);
        }
    }

    private void bindPackageSuccess() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        // Returns to the device list with CLEAR_TOP and asks it to refresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    @Override
    public void onCloudSingleTapClick() {

    }

    /**
     * The NewTimeRuleView variants are accepted and ignored; this screen uses the TimeRuleView
     * lists.
     */
    @Override
    public void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> code_recordTimeList) {

    }

    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    @Override
    public void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    @Override
    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    /**
     * Empty body, so every privacy and platform-control path that calls it changes nothing here.
     */
    private void openPlatformControl(boolean open) {
    }

    @Override
    public void onLivePlayFirstFrame() {

    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean userHabitInfoBean) {

    }

    @Override
    public void uploadUserHabitsFail() {

    }
}
