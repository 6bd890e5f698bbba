package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Connects the player screen's views to PlayerAdapter and receives cloud, flow card, playback and
 * preset callbacks for one device in mEntity.
 */
public class PlayerInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback,
        QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView,
        AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private PlayerEntity mEntity;
    private int mItemClickedTimes = 0;
    private Activity mActivity;
    private PlayerAdapter mAdapter;
    private AliCloudVideoPresenter aliCloudVideoPresenter;
    private PlayerUserInterface mInterface;
    private ScheduledExecutorService scheduledExecutor;
    private String cloudPlayUrl;
    private LivePlayCloudVideoView mCloudVideoView;
    RefreshListCallback refreshListCallback;
    SpinnerPopWindow spinnerPopWindow;
    /**
     * While true, fullScreen does nothing.
     */
    boolean isStartSpeak = false;
    /**
     * These two flags track the portrait and landscape PTZ panels and are kept in step by the show
     * and hide methods.
     */
    boolean isShowPtzControl = false;
    boolean isShowPtzLandControl = false;

    public void toShareActivity() {
        Intent intentShare = new Intent(mActivity, NewShareDeviceActivity.class);
        intentShare.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivity(intentShare);
    }

    public void aliCloudClick() {
        showItemCloud();
        if (CSDisplay.vasOpened(mEntity.mDeviceInfo.getCSDisplay())) {
            // Midnight of today is taken in the device's time zone and daylight saving setting,
            // not the phone's, so the day matches the camera's clock.
            long zeroTimeInt = CommonUtil.getZeroTimestamp(getTodayDate(), mEntity.mDeviceInfo.getTimeZone(), mEntity.mDeviceInfo.isIsDls());
            // The zero timestamp is in milliseconds and the cloud query takes seconds, so it is
            // divided by 1000 and cast to int.
            int intValue = (int) (zeroTimeInt / 1000);
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_2405), true);
            mCloudVideoView.clearCloudData();
            refreshListCallback.refreshCloudVideoList();
            // The query covers one day in seconds: start at the device's midnight and end 86,400 s
            // later, so 1,700,000,000 runs to 1,700,086,400.
            aliCloudVideoPresenter.getAliCloudVideoFirst(mEntity.mDeviceInfo, intValue, 24 * 60 * 60 + intValue);

            mInterface.rlCloudError.setVisibility(View.GONE);
        } else {
            if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                mInterface.rlCloudError.setVisibility(View.VISIBLE);
                // Only the second text is wrapped in a red font tag, which Html.fromHtml turns
                // into styled text.
                mInterface.tv_cloud_title1.setText(Html.fromHtml(mActivity.getString(R.string.language_code_1344) + "<font color=red>" +
                        mActivity.getString(R.string.language_code_926) + "</font>"));
                mInterface.tv_cloud_title2.setText(mActivity.getString(R.string.language_code_1978));
                mInterface.tv_cloud_error.setText(mActivity.getString(R.string.language_code_1287));
            } else {
                mInterface.rlCloudError.setVisibility(View.VISIBLE);
                mInterface.tv_cloud_title1.setText(mActivity.getString(R.string.language_code_1257));
                mInterface.tv_cloud_title2.setText(mActivity.getString(R.string.language_code_1258));
            }
        }
    }

    private String getTodayDate() {
        // This resets mEntity.mCalendar to the device's current date; the date paging and the "see
        // more" screen read that calendar afterwards.
        mEntity.mCalendar = Calendar.getInstance();
        // The current instant is shifted from the phone's default zone into the device's zone
        // before being formatted as a date.
        Date date = CommonUtil.transformTime(new Date(System.currentTimeMillis()), TimeZone.getDefault(),
                TimeZone.getTimeZone(mEntity.mDeviceInfo.getTimeZone()), 0);
        String time = MainUtil.getLocalDate(date.getTime());
        mEntity.mCalendar.setTime(date);
        mInterface.selectedDateTv.setText(time);
        return time;
    }

    /**
     * getCloudVideoListByDate reads only mEntity.mCalendar, so a change takes effect only when
     * that calendar is passed in.
     */
    public void cloudChangeDay(Calendar calendar, int day) {
        calendar.set(Calendar.DATE, day);
        getCloudVideoListByDate();
    }

    private void getCloudVideoListByDate() {
        String time = DateUtil.getDateStr(mEntity.mCalendar, "-", "-", "");
        // The day string is turned back into the device's midnight with the same zone and daylight
        // saving rule as aliCloudVideoClick.
        long beginTime = CommonUtil.getZeroTimestamp(time, mEntity.mDeviceInfo.getTimeZone(), mEntity.mDeviceInfo.isIsDls());
        mInterface.selectedDateTv.setText(time);
        showItemCloud();
        if (CSDisplay.vasOpened(mEntity.mDeviceInfo.getCSDisplay())) {
            int intValue = (int) (beginTime / 1000);
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_2405), true);
            mCloudVideoView.clearCloudData();
            refreshListCallback.refreshCloudVideoList();
            aliCloudVideoPresenter.getAliCloudVideoFirst(mEntity.mDeviceInfo, intValue, 24 * 60 * 60 + intValue);

            mInterface.rlCloudError.setVisibility(View.GONE);
        } else {
            // Without an opened service only the error panel is shown; its texts are left as they
            // are.
            mInterface.rlCloudError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The default cloud button is INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    protected void showItemCloud() {
        mInterface.tvScanTime.setVisibility(View.GONE);
        mInterface.llSdcardVideoPictureShow.setVisibility(View.GONE);
        mInterface.llDefaultCloudButton.setVisibility(View.INVISIBLE);
        mInterface.timeRuleViewPort.setVisibility(View.GONE);
        mInterface.rlSdCardError.setVisibility(View.GONE);
        mInterface.cl_cloud_video.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCloudVideoFirstSuccess(List<AliCloudVideoInfo> videoInfoList) {
        // The result may arrive off the main thread, so the dialog and list are updated on the UI
        // thread.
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

    public void onCloudItemCLick(int position, Object object) {
        mItemClickedTimes++;
        // All three players are stopped before the cloud clip is requested, so only one stream
        // plays at a time.
        mAdapter.stopLivePlay();

        mAdapter.stopVodPlay();

        mAdapter.stopCloudPlay();

        //显示播放布局
        showPlayCloudVideoUI();
        //时间还原
        initCloudPlayTime();

        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
        AliCloudVideoInfo aliCloudVideoInfo = (AliCloudVideoInfo) object;
        aliCloudVideoPresenter.getCloudVideoUrl(mEntity.mDeviceInfo.getUId(), aliCloudVideoInfo.getFileName(), aligetCloudVideoUrlCallBack, 0);
    }

    /**
     * 显示播放云视频的UI
     */
    private void showPlayCloudVideoUI() {
        mInterface.playCloudRestart.setVisibility(View.GONE);
        mInterface.rlCloudLiveShow.setVisibility(View.VISIBLE);
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.playBtn.setVisibility(View.GONE);
        mInterface.liveMonitorLayout.setVisibility(View.GONE);
        mInterface.llSmallSetShow.setVisibility(View.GONE);
        // This flag records that the cloud player is in front; the two hide methods clear it
        // again.
        mEntity.misShowCloudPlayMonitor = true;
        hidePtzBtn();
    }

    /**
     * 显示云视频播放隐藏直播界面UI
     */
    private void hidePlayCloudVideoShowLiveUI() {
        mInterface.rlCloudLiveShow.setVisibility(View.GONE);
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.liveMonitorLayout.setVisibility(View.VISIBLE);
        mInterface.aliLiveTextureview.setVisibility(View.VISIBLE);
        mInterface.llSmallSetShow.setVisibility(View.VISIBLE);
        mEntity.misShowCloudPlayMonitor = false;
    }

    /**
     * 显示云视频播放隐藏回放界面UI
     */
    private void hidePlayCloudVideoShowPlayBackUI() {
        mInterface.rlCloudLiveShow.setVisibility(View.GONE);
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.liveMonitorLayout.setVisibility(View.VISIBLE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.llSmallSetShow.setVisibility(View.VISIBLE);
        mEntity.misShowCloudPlayMonitor = false;
    }

    public void onCloudVideoSeeMoreClick() {
        Intent toCloudIntent = new Intent();
        toCloudIntent.setClass(mActivity, AliCloudVideoListActivity.class);
        toCloudIntent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        // The cloud list screen opens on the day held in mEntity.mCalendar.
        toCloudIntent.putExtra("TIMEINMILLIS", mEntity.mCalendar.getTimeInMillis());
        mActivity.startActivity(toCloudIntent);
    }

    /**
     * With no argument the screen turns to normal landscape.
     */
    public void fullScreen() {
        fullScreen(270);
    }

    public void fullScreen(int orientation) {
        // Full screen is refused while talkback is running.
        if (isStartSpeak) {
            return;
        }
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        hideDefinitionPopWindow();
        // When a 4G device has no data left, the popups are still closed but the orientation stays
        // as it is.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        /*
         * 如果是卡回放，进入到全屏时, 再去查询一遍录像源
         */
        if (PlayerAdapter.mCurrentPlayType == 1 && !mEntity.mPlaybackPanelOpened) {
            querySdCard(true);
        }
        hidePtzControl();
        mInterface.rl_volume.setVisibility(View.GONE);
        // 90 asks for reverse landscape and 270 for landscape; any other value keeps the
        // orientation but still sets the full screen flag.
        if (orientation == 90) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideDefinitionPopWindow();
    }

    public void buyCloudStorage() {
        // The checks run in this order: an own device with a red packet, then not supported, then
        // expired, then the Ali platform; any other device gets no action.
        if (mEntity.mDeviceInfo.selfDevice() && showRedPkg(mEntity.mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.language_code_182);
        } else if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
            //如果设备过期了。弹框显示
            showExpiredCloudStorageDialog(mEntity.mDeviceInfo);
        } else if (mEntity.mDeviceInfo.isPlatformAli()) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, false, null, false);
        }
    }

    public void toSdStatus() {
        // Without device info no settings screen is opened.
        if (mEntity.mDeviceInfo == null) {
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mEntity.mDeviceInfo);
        Intent sdIntent = new Intent();
        sdIntent.putExtra("DEVICE_SETTING_ENTITY", entity);
        sdIntent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        sdIntent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(sdIntent);
    }

    public void toAlarmMsgList() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        Intent ipcIntent = new Intent(mActivity, AliMessageListActivity.class);
        ipcIntent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivity(ipcIntent);
    }

    private void initCloudPlayTime() {
        mInterface.txCloudCurrentTime.setText("00:00");
    }

    public void playCloudRestart() {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
        mInterface.playCloudRestart.setVisibility(View.GONE);
        if (mAdapter != null) {
            initCloudPlayTime();
            // Progress polling starts before playback so that the time display, reset to 00:00,
            // picks up from the first frame.
            startGetProgress();
            mAdapter.startCloudPlay(cloudPlayUrl);
        }
    }

    public void cloudPlayVoiceSet() {
        // The icon follows the new flag: false shows audio_on and true shows audio_off.
        if (mAdapter.getCloudVolume()) {
            mAdapter.setCloudVolume(false);
            mInterface.ivCloudPlayVoice.setBackgroundResource(R.drawable.audio_on);
        } else {
            mAdapter.setCloudVolume(true);
            mInterface.ivCloudPlayVoice.setBackgroundResource(R.drawable.audio_off);
        }
    }

    public void cloudPlayFullScreen() {
        // The current configuration decides the direction, so each call toggles between portrait
        // and landscape full screen.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void showPtzBtn() {
        mInterface.flPtzLandControl.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the button also closes both PTZ panels and clears their flags, so none stays open
     * behind the cloud player.
     */
    private void hidePtzBtn() {
        mInterface.flPtzLandControl.setVisibility(View.GONE);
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
        mInterface.rlPtzControl.setVisibility(View.VISIBLE);
        mInterface.bottomPortraitLl.setVisibility(View.GONE);
        mInterface.ivPtzControl.setBackgroundResource(R.drawable.ic_ptz_control_return);
    }

    private void hidePtzControl() {
        isShowPtzControl = false;
        mInterface.rlPtzControl.setVisibility(View.GONE);
        mInterface.rl_preset_position.setVisibility(View.GONE);
        mInterface.bottomPortraitLl.setVisibility(View.VISIBLE);
        // On devices with wheel PTZ control the default live buttons stay hidden after the panel
        // closes.
        if(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)){
            mInterface.llDefaultLiveButton.setVisibility(View.GONE);
        }
        mInterface.ivPtzControl.setBackgroundResource(R.drawable.ic_ptz_control);
    }

    // 501 = left, 502 = right, 503 = top, 504 = bottom
    public void ptzControlOperateClick(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.iv_ptz_control_top:
            case R.id.iv_land_ptz_control_top:
                action(503, event);
                break;
            case R.id.iv_ptz_control_left:
            case R.id.iv_land_ptz_control_left:
                action(501, event);
                break;
            case R.id.iv_ptz_control_right:
            case R.id.iv_land_ptz_control_right:
                action(502, event);
                break;
            case R.id.iv_ptz_control_bottom:
            case R.id.iv_land_ptz_control_bottom:
                action(504, event);
                break;
        }
    }

    /**
     * DOWN starts the repeat, MOVE changes nothing, and any other action, such as UP or CANCEL,
     * stops it.
     */
    public void action(final int direction, MotionEvent event) {
        // The button image is updated first; on release this also sends the stop command to the
        // camera.
        updatePtzControlUI(direction, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
        } else {
            stopAddOrSubtract();
        }
    }

    private void updatePtzControlUI(int direction, MotionEvent event) {
        switch (direction) {
            case 501:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_ptz_control_left.setImageResource(R.drawable.ic_ptz_control_left_p);
                    mInterface.iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    mInterface.iv_ptz_control_left.setImageResource(R.drawable.ic_ptz_control_left);
                    mInterface.iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left);
                    // In local mode the stop goes through the local settings control and returns,
                    // so the adapter stop is not sent as well.
                    if(mEntity.mDeviceInfo.isLocalMode()){
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                        return;
                    }
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
                break;
            case 502:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_ptz_control_right.setImageResource(R.drawable.ic_ptz_control_right_p);
                    mInterface.iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    mInterface.iv_ptz_control_right.setImageResource(R.drawable.ic_ptz_control_right);
                    mInterface.iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right);
                    if(mEntity.mDeviceInfo.isLocalMode()){
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                        return;
                    }
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
                break;
            case 503:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_ptz_control_top.setImageResource(R.drawable.ic_ptz_control_top_p);
                    mInterface.iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    mInterface.iv_ptz_control_top.setImageResource(R.drawable.ic_ptz_control_top);
                    mInterface.iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top);
                    if(mEntity.mDeviceInfo.isLocalMode()){
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                        return;
                    }
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
                break;
            case 504:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_control_bottom_p);
                    mInterface.iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    mInterface.iv_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_control_bottom);
                    mInterface.iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom);
                    if(mEntity.mDeviceInfo.isLocalMode()){
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                        return;
                    }
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
                break;
        }
    }

    // Sends the direction to mLocalHandler every 300 ms while the button is held
    private void updateAddOrSubtract(final int direction) {
        // Any earlier repeat is cancelled first, so only one direction is ever sent at a time.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first message goes out at once, so a short tap still moves the camera once.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // A new Message is built for each tick because a queued Message cannot be sent
                // again.
                Message msg = new Message();
                msg.what = direction;
                mLocalHandler.sendMessage(msg);
            }
        }, 0, 300L, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        // Ticks already in the queue are removed, so no movement is sent after the button is
        // released.
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(501);
            mLocalHandler.removeMessages(502);
            mLocalHandler.removeMessages(503);
            mLocalHandler.removeMessages(504);
        }
    }

    public void exitLivePlay() {
        // Live and playback audio are muted before the streams and talkback are stopped.
        mAdapter.setLiveMute(true);
        mAdapter.setVodMute(true);
        mAdapter.stopLivePlay();
        mAdapter.interCommStop();
    }

}
