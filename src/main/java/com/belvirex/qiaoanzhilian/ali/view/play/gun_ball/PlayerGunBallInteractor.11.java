package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener,
        PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack ,
        UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    /**
     * Static, so the value is shared by every instance. While it is true, showBallPtzControl does
     * nothing.
     */
    public static boolean isShowSdPlayback = false;
    // 当前是否回到直播
    boolean isGunLivePlay  = true;
    // 回放是否播放完了
    boolean isPlayBackEnd = false;
    // 是否开始对讲
    boolean isStartSpeak  = false;

    // 是否查询录像列表
    boolean isQueryRecordList = false;
    public boolean isFullScreen = false;

    private PlayerGunBallUserInterface mInterface;
    private Activity     mActivity;
    private PlayerEntity mEntity;
    private PlayerAdapter mAdapter;
    private long mSelectTimeValue;
    private String cloudPlayUrl;
    SpinnerPopWindow spinnerPopWindow;
    boolean isShowPtzControl = false;
    boolean isShowPtzLandControl = false;
    private ScheduledExecutorService scheduledExecutor;
    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };
    boolean isGetPresetPosition = false;
    PresetPositionView presetPositionView;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    PresetDialog addPresetDialog;
    PresetDialog modifyPresetNameDialog;
    /**
     * Marks the cloud monitor as shown and removes the PTZ controls while cloud video plays.
     */
    private void showPlayCloudVideoUI() {
       mInterface.img_ball_bg.setVisibility(View.GONE);
       mInterface.img_gun_bg.setVisibility(View.GONE);
       mInterface.playBtn.setVisibility(View.GONE);

       mInterface.liveMonitorLayout.setVisibility(View.GONE);
       mInterface.llSmallSetShow.setVisibility(View.GONE);
       mEntity.misShowCloudPlayMonitor = true;
       hidePtzBtn();
   }

    public void fullScreen() {
        fullScreen(270);
    }
    // orientation: 90 锁定反向横屏, 270 锁定横屏
    public void fullScreen(int orientation) {
        // Nothing changes while talk is active. When 4G data has run out, only the popups are
        // dismissed before returning.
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
        // Only a session that left live view is restarted. Play type 1 restarts live and type 2
        // replays the recording from mSelectTimeValue. Each path stops first and clears the IPC
        // switch before starting again. Any other play type leaves isGunLivePlay false.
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

    /**
     * Opens the SD card page only for a known device that belongs to this user.
     */
    public void toSdStatus() {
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

    /**
     * startGetProgress runs before cloud playback starts from the stored cloudPlayUrl.
     */
    public void playCloudRestart() {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
        if (mAdapter != null) {
            startGetProgress();
            mAdapter.startCloudPlay(cloudPlayUrl);
        }
    }

    /**
     * Toggles on the current configuration. Landscape returns to sensor portrait without the
     * fullscreen flag, and anything else locks landscape with the flag set.
     */
    public void cloudPlayFullScreen() {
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
    /**
     * Also collapses both PTZ panels, so isShowPtzControl and isShowPtzLandControl are reset
     * together with the buttons.
     */
    private void hidePtzBtn() {
        mInterface.rl_ptz_icon.setVisibility(View.GONE);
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
    }
    private void hidePtzControl() {
        isShowPtzControl = false;
        mInterface.rl_preset_position.setVisibility(View.GONE);
    }
    public void ptzControlOperateClick(View view, MotionEvent event) {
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
    /**
     * Toggles the ball PTZ panel. It is skipped during SD playback or when the layout is absent.
     */
    public void showBallPtzControl() {
        //判断云台踩像
        if (!isShowSdPlayback && mInterface.rl_ball_ptz_control != null) {
            if (mInterface.rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                mInterface.rl_ball_ptz_control.setVisibility(View.VISIBLE);
            } else {
                mInterface.rl_ball_ptz_control.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The icon update runs first, so the release branch there sends the stop command. ACTION_DOWN
     * starts the repeating messages, ACTION_MOVE keeps them going, and any other action, such as
     * up or cancel, stops them.
     */
    public void action(final int direction, MotionEvent event) {
        updatePtzControlUI(direction, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if(event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            stopAddOrSubtract();
        }
    }
    /**
     * Direction codes are 501 left, 502 right, 503 up and 504 down. They match the what values
     * used by the repeater and cleared in stopAddOrSubtract. On release the icon is reset and a
     * stop is sent, through AliLocalModeSettingsCtrl in local mode or through the adapter
     * otherwise.
     */
    private void updatePtzControlUI(int direction, MotionEvent event) {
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
    /**
     * Stops any earlier repeater first, so only one executor ever runs. It then posts a message
     * whose what is the direction code right away and every 300 ms after each run ends. Holding
     * for one second posts about four messages, at 0, 300, 600 and 900 ms.
     */
    private void updateAddOrSubtract(final int direction) {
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
    /**
     * Shutting down the executor alone is not enough, because messages it already queued would
     * still be delivered after release. Removing all four direction codes drops them. This is
     * null-safe and can be called repeatedly.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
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

    /**
     * Both live and playback audio are muted before playback and intercom stop. The volume flag is
     * cleared so the UI shows muted.
     */
    public void exitLivePlay() {
        mAdapter.setLiveMute(true);
        mAdapter.setVodMute(true);
        mAdapter.stopLivePlay();
        mAdapter.interCommStop();
        mEntity.mVolumeOn = false;
        updateVolumeUI();
    }

    private int currentVolume;
    public AudioManager audioManager;

    /**
     * Applies only in local mode and once audioManager is set. It puts the music stream back to
     * the saved currentVolume.
     */
    public void restoreVolume() {
        if (mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
            if ( audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    /**
     * An empty status uses the callback without a status code. A status that is not an integer is
     * printed and swallowed, so no callback runs for that event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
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
    /**
     * The auto-hide is scheduled only in portrait on devices that support sliding zoom. It fires
     * after 4000 ms.
     */
    private void showZoomUI() {
        if (DeviceConfig.supportSlidingMultipleSwitch(mEntity.mDeviceInfo) && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLocalHandler.postDelayed(zoomHideRunnable, 4000);
        }
    }
    /**
     * This also serves as the runnable body, and it clears every pending post of zoomHideRunnable,
     * including ones from repeated clicks.
     */
    private void hideZoomUI() {
        mLocalHandler.removeCallbacks(zoomHideRunnable);
    }
    public void zoomClick() {
        hideVideoControlBar();
        showZoomUI();
    }
    /**
     * Presets are fetched only until isGetPresetPosition is set. The view is created and added to
     * rl_preset_position only once, and it shares presetPositionList, so later changes to that
     * list are seen by the same view.
     */
    public void presetSet() {
        if (!isGetPresetPosition) {
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
        }
        if (presetPositionView == null) {
            presetPositionView = new PresetPositionView(mActivity, presetPositionList);
            mInterface.rl_preset_position.addView(presetPositionView);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        presetPositionView.setLayoutParams(layoutParams);
        presetPositionView.setListener(presetClickListener);
        mInterface.rl_preset_position.setVisibility(View.VISIBLE);
        // The preset panel and the camera play layout are shown one at a time.
        mInterface.rl_camera_play.setVisibility(View.GONE);
    }

    /**
     * Returns early while a previous add dialog is still showing, so a double tap cannot open two
     * dialogs.
     */
    private void showAddPresetDialog(final String presetName) {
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
                    // Six presets is the limit. The check runs before dismiss, so the dialog stays
                    // open with the typed name when the limit is reached.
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
        // The snapshot path is keyed by the device UID and the preset coordinate ID.
        String presetPicPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(presetPositionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity, mActivity.getString(R.string.language_code_1055),
                presetPicPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String name) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                } else {
                    // An unchanged name is rejected and the dialog stays open. Only a new,
                    // non-empty name reaches the adapter.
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

    /**
     * Keeps the selection order. An empty selection gives an empty list.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> selectPresetPositionBeanList) {
        List<DeletePresetPositionParam.CoordinateIdBean> presetPositionIdList = new ArrayList<>();
        for (int i = 0; i < selectPresetPositionBeanList.size(); i++) {
            presetPositionIdList.add(new DeletePresetPositionParam.CoordinateIdBean(selectPresetPositionBeanList.get(i).getCoordinateID()));
        }
        return presetPositionIdList;
    }
}
