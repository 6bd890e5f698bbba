package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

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
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.permission.PermissionsSet;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PopupWindowAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the device-switching dropdown, volume and audio control, snapshot handling,
 * permission checks and recording for the gun-ball live and playback view.
 */
public class PlayerGunBallInteractor extends BaseInteractor implements
        CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView
        , ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView
        , AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {


    private Activity mActivity;
    private PlayerGunBallUserInterface mInterface;
    private PlayerEntity mEntity;                   // 实体类
    private PlayerAdapter mAdapter;                 // 播放器适配器

    /**
     * True while the device dropdown is open. The title tap toggles it.
     */
    private boolean isPullDown = false; // 判断当前下拉菜单是否拉下

    private ThreadTimer mThreadShowRecordTime;



    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    PopupWindowAdapter adapter;
    /**
     * Index in switchNewDeviceInfo of the device currently shown, used to highlight the dropdown.
     */
    private int itemCount;
    boolean isSwitchingChannel = false;             // 切换摄像机频道
    private String currentUid;
    MyAdapter myAdapter;

    SpinnerPopWindow spinnerPopWindow;
    public AudioManager audioManager;
    private int currentVolume;
    private boolean isVolumeState = false;


    /**
     * Registers for EventBus, mutes local-mode audio, builds the device-switch list and locates
     * the current device in it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // In local mode, the current music volume is saved and the stream is set to 0, so local
        // playback starts silent. soundVolumeClick restores the saved value.
        if(mEntity.mDeviceInfo.isLocalMode()){
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if(audioManager!=null){
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        // The switch list holds only ALILV binocular devices that are not three-camera. Entries
        // are appended on every call.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            // The null check on getSolution must come first, or equalsIgnoreCase would throw on a
            // device with no solution.
            if (MainPageHelper.getDeviceListData().get(i).getSolution() != null
                    && DeviceConfig.BinocularLensType(MainPageHelper.getDeviceListData().get(i))
                    && !DeviceConfig.ThreeCamera(MainPageHelper.getDeviceListData().get(i))
                    && MainPageHelper.getDeviceListData().get(i).getSolution().equalsIgnoreCase("ALILV")) {
                switchNewDeviceInfo.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        if(switchNewDeviceInfo!=null){
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                // Matches by suffix of the current UID. The last matching entry wins. With no
                // match, itemCount keeps its previous value, 0 on first creation.
                if(mEntity.mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())){
                    itemCount = i;
                }
            }
        }
        mInterface.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo));
    }

    PermissionDescriptionDialog readAndwrithDialog;                      //读写权限
    PermissionDescriptionDialog audioAndwrithDialog;                      //录音权限

    public void toTitleActivity() {

        // The device dropdown is disabled while SD playback is shown.
        if (!isShowSdPlayback) {
            if (!isPullDown) {
                isPullDown = true;

                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);

                // A new popup and adapter are built on every open, and itemCount marks the
                // highlighted entry.
                spinnerPopWindow = new SpinnerPopWindow(mActivity,switchNewDeviceInfo);
                myAdapter = new MyAdapter(mActivity, switchNewDeviceInfo,itemCount);
                spinnerPopWindow.setAdapter(myAdapter);
                myAdapter.refreshData(switchNewDeviceInfo);
                // Captured at open time, so the listener compares against the device that was
                // playing when the menu opened.
                currentUid = mEntity.mDeviceInfo.getUId();
                spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                    @Override
                    public void onItemClick(int position) {
                        isPullDown = false;
                        // The selected device is written into mEntity before the comparison.
                        // Picking the device that is already playing only clears isPullDown and
                        // skips all teardown and reloading.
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
                            // An active playback recording is stopped before the live session
                            // exits.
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

                            // This runs after mDeviceInfo already points at the newly picked
                            // device, so the shared device list is cleared only when that new
                            // device is in local mode.
                            if (mEntity != null && mEntity.mDeviceInfo != null
                                    && mEntity.mDeviceInfo.isLocalMode()) {
                                MainPageHelper.getDeviceListData().clear();
                            }

                            // Pending record, cloud, flow-package and zoom-hide tasks are dropped
                            // so they cannot act on the new device.
                            if (null != mLocalHandler) {
                                mLocalHandler.removeCallbacks(recordRunnable);
                                mLocalHandler.removeCallbacks(cloudProRunnable);
                                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                                mLocalHandler.removeCallbacks(zoomHideRunnable);
                            }

                            LogUtil.e("PlayerGunBallInteractor", "释放资源mAdapter.mCurrentPlayType：" + PlayerAdapter.mCurrentPlayType);
                            mEntity.setDeviceInfo(mEntity.mDeviceInfo);

                            // The new device is not started here. A message with what = 1 is
                            // posted to handler with a 1000 ms delay, after the old session has
                            // been torn down above.
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessageDelayed(message, 1000);

                        }
                    }
                });
                spinnerPopWindow.setHeight(mActivity, mInterface.titlePortraitRl);
                spinnerPopWindow.showAsDropDown(mInterface.titlePortraitRl);

            } else {
                // isPullDown is set only after an open created spinnerPopWindow, so this close
                // path always has one.
                isPullDown = false;
                spinnerPopWindow.setup();
                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
            }
        }

    }


    /**
     * Toggles sound for the active player or, in local mode, the system music volume, and keeps
     * mVolumeOn and the icons in step.
     */
    public void soundVolumeClick() {
        // Returns with no change when the device's 4G data is used up.
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){//流量用完提示
            return;
        }
        // Sound cannot be toggled during fast playback.
        if (mEntity.isPlayBackFast) {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_3165));
            return;
        }
        // In local mode, sound is toggled on the system music stream, not on the player. Turning
        // it on restores the volume saved in onCreate. This branch returns before the double-click
        // check, so local mode is never throttled.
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
        // A click is ignored when interruptOverClick() returns false.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        // Type 1 is checked against the live player state and type 2 against the vod player state.
        // Nothing changes unless that player is STATE_READY.
        if (PlayerAdapter.mCurrentPlayType == 1 && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            // During full-duplex intercom, the toggle follows mEntity.mVolumeOn rather than the
            // player's own mute state.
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
                    // With simplex talk, turning sound on first stops an active intercom, then
                    // unmutes.
                    if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && mEntity.mIsInterComing) {
                        mAdapter.interCommStop();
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

    /**
     * Both "on" icons use landscape_audio_on, while the portrait "off" icon is audio_off.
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
     * Static, so the flag is shared by every instance and outlives this one.
     */
    public static boolean isShowSdPlayback = false;

    public void presetSnapshot(String uid) {
        // Snapshots need a valid SD card, non-local mode, and a ready live or vod player.
        if (SDCardUtil.isSDCardValid() && !mEntity.mLocalMode
                && (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())) {
            if (hasWriteExternalStoragePermission(mActivity)) {
                mAdapter.snapshot(uid);
            }
        }
    }



    public void aliLiveScreenshot(Activity activity) {

        if (SDCardUtil.isSDCardValid() && CommonUiHelper.interruptOverClick() && !mEntity.mLocalMode
                && (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())) {
            if (hasWriteExternalStoragePermission(activity)) {

                String snapshotPath = SnapshotHelper.getSnapshotPath();
                OtherUtil.createNewFile(snapshotPath);
                File file = new File(snapshotPath);
                // Post-processing runs only on a successful snapshot and picks one path: 5 MP
                // support first, then 3 MP, else plain handling.
                if(mAdapter.snapshot(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS){
                        if(DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                            SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                            SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                        } else {
                            SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                        }
                }

                // Posted whenever storage permission is granted, even if the snapshot failed.
                mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
            }
        }
    }


    /**
     * Returns false whenever storage permission is missing, so the caller's action is dropped and
     * the user must tap again after granting.
     */
    private boolean hasWriteExternalStoragePermission(Activity activity) { // 检查权限
        boolean hasPermission = PermissionUtil.checkPermissions(activity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        if (hasPermission) {
            return true;
        }

        readAndwrithDialog = new PermissionDescriptionDialog(mActivity,mActivity.getString(R.string.language_code_2411));

        // While the preference reads "0", the system request (code 0x101) is made and the
        // explanation dialog shows 300 ms later. Otherwise the user is sent through PermissionsSet
        // instead. This method never writes the preference.
        if (SharedPrefsManager.getString("READ_AND_WRITH", "0").equals("0")) {
            new Handler().postDelayed(() -> readAndwrithDialog.show(), 300);
            ActivityCompat.requestPermissions(mActivity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS, 0x101);
        } else {
            PermissionsSet.setPermissions(mActivity, mActivity.getString(R.string.language_code_2416), mActivity.getString(R.string.language_code_2411));
        }

        return false;
    }

    /**
     * Same flow as the storage check, for audio permission with request code 0x002 and the
     * "AUDIO_PERMISSIONS" preference.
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
     * Starts or stops recording of both the main and ball streams as a pair.
     */
    public void aliLiveVideo(Activity activity) {
        if (hasWriteExternalStoragePermission(activity)) {
            if (!mEntity.mIsLiveRecording) {
                LogUtil.e("PlayerGunBallInteractor","mAdapter.getLivePlayState().getValue():"+mAdapter.getLivePlayState().getValue());
                if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {

                    // Recording needs more than 300 available, as reported by getAvailableSize.
                    // Otherwise only a toast is shown.
                    if (PlayerUtil.getAvailableSize() > 300) {
                        // Recording forces sound on, and stopping forces it off again. Both go
                        // through soundVolumeClick, so its early returns (4G data used up, fast
                        // playback, click throttling) can leave the sound unchanged.
                        if (!mEntity.mVolumeOn) {
                            soundVolumeClick();
                        }
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e("PlayerGunBallInteractor","videoPath:"+videoPath);
                        OtherUtil.createNewFile(videoPath);
                        Long gunballTime = System.currentTimeMillis()+2;
                        // The ball file name adds 2 ms to a second clock read, which is never
                        // earlier than the first. If videoPath is 1000.mp4, this is at least
                        // 1002.mp4, so the two recordings never share a file.
                        gunBallVideoPath = PathConfig.PATH_RECORD +gunballTime + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            if (mAdapter.startLiveRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mEntity.mIsLiveRecording = true;
                            }
                            // mIsLiveRecording becomes true if either stream starts. The timer
                            // message 512 and the failure toast both depend only on the ball
                            // stream's result.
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
                if (mAdapter.stopLiveRecordingContent()== LVPlayerCode.LV_PLAYER_SUCCESS) {

                    if (mEntity.mVolumeOn) {
                        soundVolumeClick();
                    }
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }

                }
                // The two streams are stopped and saved independently. The success toast reflects
                // only the ball stream.
                if(mAdapter.stopLiveBallRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS){
                    File file = new File(gunBallVideoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }

                    ToastUtil.showShort(R.string.language_code_269);

                }

                // The recording flag and UI are reset even if one or both stops fail.
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }

    /**
     * Each call starts a new ThreadTimer that posts to mLocalHandler.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }




    public String videoPath = "";

    public String gunBallVideoPath = "";


    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };
}
