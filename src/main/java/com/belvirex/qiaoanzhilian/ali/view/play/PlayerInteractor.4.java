package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import androidx.core.app.ActivityCompat;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.permission.PermissionsSet;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PopupWindowAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen logic for the player page: wires device switching, battery polling, volume, screenshots
 * and permission prompts to the views in mInterface and the streams in mAdapter.
 */
public class PlayerInteractor extends BaseInteractor implements
        CameraPlayerView,
        View.OnTouchListener,
        PlayStateChangeCallback,
        QueryFlowPkgView,
        ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack,
        UploadUserHabitsView,
        AliLocalPlayCallBack,
        QueryAliCardInfoView,
        PresetPositionCallBack {
    private PlayerEntity mEntity;
    private Activity mActivity;
    private PlayerUserInterface mInterface;
    private PlayerAdapter mAdapter;
    private LoadingDialog loadingDialog;
    PopupWindowAdapter adapter;
    private LivePlayCloudVideoView mCloudVideoView;

    private boolean isPullDown = false;
    SpinnerPopWindow spinnerPopWindow;
    MyAdapter myAdapter;

    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    private int itemCount;
    private boolean isSwitchingChannel = false;
    private int getPowerCount = 0;

    private boolean isPower = false;
    private String currentUid;
    int mPower = 0;

    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Local mode mutes the phone's whole music stream rather than just the player, so the
        // volume saved here is what restoreVolume and soundVolumeClick put back.
        loadingDialog = new LoadingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_2405));
        if (mEntity.mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // currentVolume must be read before this line; reading it afterwards would store 0
                // and unmuting would stay silent.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);// 静音
            }
        }

        // Battery devices poll via a Timer; other devices only hide the indicator.
        getBatteryStatus();
        if (mEntity.mDeviceInfo != null) {
            getAliDeviceProperties(mEntity.mDeviceInfo);
        }
        if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
            mInterface.bottomPortraitLl.setVisibility(View.GONE);
            mInterface.rlPtzControl.setVisibility(View.VISIBLE);
            mInterface.llDefaultLiveButton.setVisibility(View.GONE);
            mInterface.warningFl.setVisibility(View.GONE);
            mInterface.fl_screenshot.setVisibility(View.VISIBLE);

        } else {
            mInterface.bottomPortraitLl.setVisibility(View.VISIBLE);
            mInterface.rlPtzControl.setVisibility(View.GONE);
            mInterface.llDefaultLiveButton.setVisibility(View.VISIBLE);
            mInterface.warningFl.setVisibility(View.VISIBLE);
            mInterface.fl_screenshot.setVisibility(View.GONE);
        }

        // 收集可切换的设备
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            // Only devices with a non-null solution equal to "ALILV" (any case) and not of the
            // binocular lens type can be switched to from the title dropdown.
            if (((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getSolution() != null && !DeviceConfig.BinocularLensType((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i))) {
                if (((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getSolution().equalsIgnoreCase("ALILV")) {
                    switchNewDeviceInfo.add((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i));
                }
            }
        }
        //获取当前设备在集合中的位置
        if (switchNewDeviceInfo != null) {
            // If several entries match, the last match wins; if none matches, itemCount keeps its
            // prior value (0 on first open).
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                if (mEntity.mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                    itemCount = i;
                }
            }
        }

        if (DeviceConfig.supportDisplayNetType(mEntity.mDeviceInfo)) {
            mInterface.tx_net_type.setVisibility(View.VISIBLE);
            updateNetWorkType();
        } else {
            mInterface.tx_net_type.setVisibility(View.GONE);
        }

        mInterface.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo));
    }

    /**
     * Only set in local mode; stays 0 otherwise.
     */
    private int currentVolume;
    public AudioManager audioManager;

    /**
     * Toggles the device dropdown. isPullDown records whether it is open, and each open builds a
     * fresh popup and adapter over switchNewDeviceInfo.
     */
    public void toTitleActivity() {
        if (!isPullDown) {
            isPullDown = true;
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
            spinnerPopWindow = new SpinnerPopWindow(mActivity, switchNewDeviceInfo);
            myAdapter = new MyAdapter(mActivity, switchNewDeviceInfo, itemCount);
            spinnerPopWindow.setAdapter(myAdapter);
            myAdapter.refreshData(switchNewDeviceInfo);
            // Captured at open time so a pick of the device already playing skips the teardown
            // below.
            currentUid = mEntity.mDeviceInfo.getUId();
            spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                @Override
                public void onItemClick(int pos) {
                    isPullDown = false;

                    // Reassigned before the uid check, so choosing the current device still swaps
                    // in the list's instance but changes nothing else.
                    mEntity.mDeviceInfo = switchNewDeviceInfo.get(pos);
                    //判断  uid必须保持一致
                    if (!currentUid.equals(mEntity.mDeviceInfo.getUId())) {
                        //切换设备 判断当前是否在播放回放页面
                        if (mEntity.mPlaybackPanelOpened) {
                            //关闭回放面板
                            historyAndLiveClick();
                        }
                        if (mInterface.rl_preset_position != null && mInterface.rl_preset_position.getVisibility() == View.VISIBLE) {
                            mInterface.rl_preset_position.setVisibility(View.GONE);
                            mInterface.rlPtzControl.setVisibility(View.VISIBLE);
                        }
                        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
                        mInterface.titleTv.setText(switchNewDeviceInfo.get(pos).getNickName());
                        mInterface.landscapeTitleTv.setText(switchNewDeviceInfo.get(pos).getNickName());
                        itemCount = pos;
                        myAdapter.setPosition(pos);
                        spinnerPopWindow.setAdapter(myAdapter);

                        // Raised before exitLivePlay and the handler cleanup so the whole teardown
                        // runs with the switch flagged.
                        isSwitchingChannel = true;
                        // A running playback recording is stopped before the streams are torn
                        // down.
                        if (mEntity.mIsPlaybackRecording) {
                            mAdapter.stopVodRecordingContent();
                        }

                        exitLivePlay();

                        closeLightSwith();


                        if (mLocalHandler != null) {
                            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                            mLocalHandler.removeCallbacks(cloudProRunnable);
                        }
                        restoreVolume();

                        // In local mode the shared device list is emptied; the dropdown keeps
                        // working because switchNewDeviceInfo already holds its own entries.
                        if (mEntity != null && mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
                            MainPageHelper.getDeviceListData().clear();
                        }
                        //切换设备先  释放资源
                        if (mLocalHandler != null) {
                            mLocalHandler.removeCallbacks(mStreamConnectTypeRunnable);
                            mLocalHandler.removeCallbacks(recordRunnable);
                            mLocalHandler.removeCallbacks(cloudProRunnable);
                            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                            mLocalHandler.removeCallbacks(zoomHideRunnable);
                        }
                        LogUtil.e("PlayerInteractor", "释放资源mAdapter.mCurrentPlayType：" + PlayerAdapter.mCurrentPlayType);

                        mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                        // The cloud video strip is rebuilt for the new device and replaces
                        // whatever was in the container.
                        mCloudVideoView = new LivePlayCloudVideoView(
                                mActivity, mEntity.mDeviceInfo);

                        mInterface.cl_cloud_video.removeAllViews();
                        mInterface.cl_cloud_video.addView(mCloudVideoView);
                        // Startup for the new device is left to handler's message 1, sent 1000 ms
                        // after the teardown above.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 1000);
                    }
                }
            });

            spinnerPopWindow.setHeight(mActivity, mInterface.titlePortraitRl);
            spinnerPopWindow.showAsDropDown(mInterface.titlePortraitRl);

        } else {
            // Closing path: resets the flag and the arrow icon; spinnerPopWindow exists here
            // because the open path always creates it first.
            isPullDown = false;
            spinnerPopWindow.setup();
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Polls once per second, starting after 500 ms, while isPower is false. getPowerCount only
     * rises on ticks that send a request, so after 8 requests (the eighth at 7.5 s) every later
     * tick shows an empty battery. TimerTask runs off the UI thread, hence runOnUiThread.
     */
    private void getBatteryStatus() {
        if (DeviceConfig.supportBatteryPower(mEntity.mDeviceInfo)) {
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (getPowerCount < 8) {
                        if (!isPower) {
                            LogUtil.e("PlayerInteractor", "循环获取电量：" + mPower + "  i:" + getPowerCount);
                            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getBatteryStatus(iPanelCallback);
                            getPowerCount++;
                        }
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mInterface.batteryview.setPower(0);
                                mInterface.batteryview.setVisibility(View.VISIBLE);
                            }
                        });

                    }

                }
            };
            timer.schedule(task, 500, 1000);
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterface.batteryview.setPower(0);
                    mInterface.batteryview.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * No-op when the 4G data has run out. Fast playback only shows a toast. Local mode switches
     * the system stream between 0 and currentVolume. Remote mode acts only if the click passes the
     * debounce and the active player (type 1 live, type 2 playback) is in STATE_READY; otherwise
     * nothing changes.
     */
    public void soundVolumeClick() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
            return;
        if (mEntity.isPlayBackFast) {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_3165));
        } else {
            if (mEntity.mDeviceInfo.isLocalMode()) {
                if (audioManager != null) {
                    if (mEntity.mVolumeOn) {
                        mEntity.mVolumeOn = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);// 静音
                    } else {
                        mEntity.mVolumeOn = true;
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                    }
                    updateVolumeUI();
                }
            } else {
                if (CommonUiHelper.interruptOverClick()) {
                    if (PlayerAdapter.mCurrentPlayType == 1 && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        // While talking on a non-simplex device, the toggle follows mVolumeOn.
                        // Otherwise it follows the player's own mute state, so the two cannot
                        // drift apart.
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
                            if (!mAdapter.getLiveIsMute()) {
                                mAdapter.setLiveMute(true);
                                mEntity.mVolumeOn = false;
                            } else {
                                // On simplex talk devices, unmuting ends an active intercom first.
                                if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                                    if (mEntity.mIsInterComing) {
                                        mAdapter.interCommStop();
                                    }
                                }
                                mAdapter.setLiveMute(false);
                                mEntity.mVolumeOn = true;
                            }
                            updateVolumeUI();
                        }

                    } else if (PlayerAdapter.mCurrentPlayType == 2 && mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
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
            }
        }
    }

    public void updateVolumeUI() {
        if (mEntity.mVolumeOn) {
            mInterface.ivPortStream.setBackgroundResource(R.drawable.landscape_audio_on);
            mInterface.ivLandscapeAudio.setBackgroundResource(R.drawable.landscape_audio_on);
        } else {
            mInterface.ivPortStream.setBackgroundResource(R.drawable.audio_off);
            mInterface.ivLandscapeAudio.setBackgroundResource(R.drawable.landscape_audio_off);
        }
    }

    public void updateWhiteLightSwitchUI() {
        if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            mInterface.iv_light_switch.setImageResource(R.drawable.icon_light_open);
        } else {
            mInterface.iv_light_switch.setImageResource(R.drawable.icon_light_off);
        }
    }

    /**
     * 显示当前网络类型
     */
    public void updateNetWorkType() {
        String netType = mEntity.mDeviceInfo.getNetworkType();
        if ("2".equals(netType)) {
            mInterface.tx_net_type.setText(mActivity.getResources().getString(R.string.lab_4g));
        } else if ("3".equals(netType)) {
            mInterface.tx_net_type.setText(mActivity.getResources().getString(R.string.lab_5g));
        } else {
            mInterface.tx_net_type.setText(mActivity.getResources().getString(R.string.lab_4g));
        }

    }

    /**
     * Returns silently without a valid SD card. Remote mode needs either the live or the playback
     * stream ready; local mode only needs the storage permission.
     */
    public void presetSnapshot(String filename) {
        if (!SDCardUtil.isSDCardValid()) return;

        if (!mEntity.mLocalMode) {
            if ((mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) && hasWriteExternalStoragePermission(mActivity))
                mAdapter.snapshot(filename);
        } else {
            if (hasWriteExternalStoragePermission(mActivity))
                mInterface.aliLocalLiveView.screenShot(filename);
        }
    }

    /**
     * The success toast and the resolution handling run only when the snapshot call reports
     * success. 5-megapixel support is checked before 3-megapixel, so a device flagged for both
     * gets the 5-megapixel handling.
     */
    public void aliLiveScreenshot(Activity activity) {
        if (!SDCardUtil.isSDCardValid()) return;
        // Debounce check; rapid repeat taps are dropped.
        if (!CommonUiHelper.interruptOverClick()) return;

        if (!mEntity.mLocalMode) {
            if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                if (hasWriteExternalStoragePermission(activity)) {
                    String file = SnapshotHelper.getSnapshotPath();
                    // The target file is created before the player writes into it.
                    OtherUtil.createNewFile(file);
                    File f = new File(file);
                    if (mAdapter.snapshot(file) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        ToastUtil.showShort(R.string.language_code_268);
                        if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                            SnapshotHelper.modify5millonPictureResolution(mActivity, f.getAbsolutePath());
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                            SnapshotHelper.modifyPictureResolution(mActivity, f.getAbsolutePath());
                        } else {
                            SnapshotHelper.handleMsgSnapshotPic(mActivity, f);
                        }
                    }
                }
            }
        } else {
            if (hasWriteExternalStoragePermission(activity)) {
                String file = SnapshotHelper.getSnapshotPath();
                OtherUtil.createNewFile(file);
                if (mInterface.aliLocalLiveView.screenShot(file)) {
                    ToastUtil.showShort(R.string.language_code_268);
                    File f = new File(file);
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution(mActivity, f.getAbsolutePath());
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                        SnapshotHelper.modifyPictureResolution(mActivity, f.getAbsolutePath());
                    } else {
                        SnapshotHelper.handleMsgSnapshotPic(mActivity, f);
                    }
                }
            }
        }

    }


    PermissionDescriptionDialog readAndwrithDialog;

    /**
     * Returns true only if the permission is already granted. Otherwise this call always returns
     * false and the caller must act again after the user responds. With the "READ_AND_WRITH" pref
     * at its default "0", it requests the permission (code 257) and shows the explanation dialog
     * 300 ms later; any other value sends the user to the settings prompt instead.
     */
    private boolean hasWriteExternalStoragePermission(Activity activity) {
        boolean isSuccess = PermissionUtil.checkPermissions(activity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        if (isSuccess) {
            return true;
        }

        readAndwrithDialog = new PermissionDescriptionDialog(mActivity, mActivity.getString(R.string.language_code_2411));
        if (SharedPrefsManager.getString("READ_AND_WRITH", "0").equals("0")) {
            new Handler().postDelayed(() -> readAndwrithDialog.show(), 300);
            ActivityCompat.requestPermissions(mActivity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS, 257);
        } else {
            PermissionsSet.setPermissions(mActivity, mActivity.getString(R.string.language_code_2416), mActivity.getString(R.string.language_code_2411));
        }


        return false;
    }

    PermissionDescriptionDialog audioAndwrithDialog;

    /**
     * Same flow as the storage check for microphone access, keyed on "AUDIO_PERMISSIONS" with
     * request code 2.
     */
    private boolean hasAudioPermission(Activity activity) {
        boolean isSuccess = PermissionUtil.checkPermissions(activity, PermissionConstant.RECORD_AUDIO_PERMISSIONS);
        if (isSuccess) {
            return true;
        }

        audioAndwrithDialog = new PermissionDescriptionDialog(mActivity, mActivity.getString(R.string.language_code_2412));

        if (SharedPrefsManager.getString("AUDIO_PERMISSIONS", "0").equals("0")) {
            new Handler().postDelayed(() -> audioAndwrithDialog.show(), 300);
            ActivityCompat.requestPermissions(mActivity, PermissionConstant.RECORD_AUDIO_PERMISSIONS, 2);
        } else  {
            PermissionsSet.setPermissions(mActivity,mActivity.getString(R.string.language_code_2419),mActivity.getString(R.string.language_code_2412) );
        }
        return false;
    }

}
