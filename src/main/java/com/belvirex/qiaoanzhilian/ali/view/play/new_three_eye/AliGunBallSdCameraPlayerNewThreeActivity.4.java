package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Player screen with one normal camera and a gun/ball pair. It drives live and playback recording,
 * layout by full-screen mode, and the player state callbacks. Recording targets depend on
 * isShowFullScreen: 0 records both streams, 1 records only the normal camera, and any other value
 * records only the ball stream.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity
        implements PlayStateChangeCallback, AliLocalPlayCallBack, PresetPositionCallBack {

    private String TAG = AliGunBallSdCameraPlayerNewThreeActivity.class.getSimpleName();
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private Activity mActivity;
    private PlayerAdapterNew mAdapter;
    private PlayerEntity mEntity;
    protected WeakReferenceHandler mLocalHandler;
    public PlayLoadingView mPlayerLoadingView;
    protected StatusManager mStatusManager;

    private TimeRuleUtil timeRuleUtil;

    public int isShowFullScreen; // 0默认 1普通相机全屏 2左摄像头全屏 3右摄像头全屏
    private Handler handler;

    public String videoPath;
    public String gunBallVideoPath;

    /**
     * Toggles live recording: starts when mEntity.mIsLiveRecording is false and stops otherwise.
     * Nothing happens unless write permission is granted (request code 100).
     */
    public void aliLiveVideo(){
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411),getString(R.string.language_code_2416),getString(R.string.language_code_2411),100)) {
            if (!mEntity.mIsLiveRecording){
                Log.e(TAG, "mAdapter.getLivePlayState().getValue():" + mAdapter.getLivePlayState().getValue());
                // Starting needs the live player to be READY. In any other state the call returns
                // silently, with no toast.
                if (mAdapter.getLivePlayState().getValue()== LVPlayerState.STATE_READY.getValue()){
                    // Starts only if PlayerUtil.getAvailableSize() is above 300. Otherwise a toast
                    // is shown and no file is created.
                    if (PlayerUtil.getAvailableSize() > 300L) {
                        // Recording turns sound on if it is off. The stop branch turns it back
                        // off, so the two branches must stay paired.
                        if (!binding.getIsOpenSound()){
                            soundVolumeClick();
                        }
                        if (isShowFullScreen==0){
                            videoPath = PathConfig.PATH_RECORD+System.currentTimeMillis()+".mp4";
                            Log.e(TAG, "videoPath:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            // The +2 keeps the ball file name different from videoPath even when
                            // both are built in the same millisecond. For example, time T gives
                            // T.mp4 and (T+2).mp4.
                            Long ballRecordTime = System.currentTimeMillis()+2;
                            gunBallVideoPath = PathConfig.PATH_RECORD+ballRecordTime+".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);

                            try {
                                // The flag becomes true if either start succeeds. Message 512 and
                                // the failure toast depend only on the ball result below.
                                int result = mAdapter.startLiveRecordingContent(videoPath);
                                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                }


                                int ballResult = mAdapter.startLiveBallRecordingContent(gunBallVideoPath);
                                if (ballResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (isShowFullScreen==1){ //普通相机全屏
                            videoPath = PathConfig.PATH_RECORD+System.currentTimeMillis()+".mp4";
                            Log.e(TAG, "videoPath--1:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            try {
                                int result = mAdapter.startLiveRecordingContent(videoPath);
                                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else { //枪机画面全屏
                            // Modes 2 and 3 both land here and record only the ball stream into
                            // gunBallVideoPath.
                            Long ballRecordTime = System.currentTimeMillis()+2;
                            gunBallVideoPath = PathConfig.PATH_RECORD+ballRecordTime+".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);

                            try {
                                int ballResult = mAdapter.startLiveBallRecordingContent(gunBallVideoPath);
                                if (ballResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                // Mirrors the start branch: sound that recording switched on is switched off
                // again.
                if (binding.getIsOpenSound()){
                    soundVolumeClick();
                }
                if (isShowFullScreen==0){ //两个都需要录制
                    // Both streams are stopped, whatever the first result. Each file that exists
                    // is passed to SnapshotHelper, and the toast follows only a successful ball
                    // stop.
                    int result1 = mAdapter.stopLiveRecordingContent(); //停止录制
                    if (result1==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(videoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                    }
                    int result2 = mAdapter.stopLiveBallRecordingContent(); //停止录制
                    if (result2==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(gunBallVideoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();
                    }
                }else if (isShowFullScreen==1){ //普通相机全屏
                    int result = mAdapter.stopLiveRecordingContent(); //停止录制
                    if (result==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(videoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();
                    }
                }else { //枪机画面全屏
                    int result = mAdapter.stopLiveBallRecordingContent(); //停止录制
                    if (result==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(gunBallVideoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();
                    }

                }
                // Cleared whatever the stop results were, so the next call always takes the start
                // branch again.
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }

    /**
     * Resets the record-time UI on the UI thread, then stops the timer thread and waits for it to
     * end. The caller blocks until join returns.
     */
    public void stopVideoUI() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });

        // mThreadShowRecordTime is not cleared afterwards. A later call stops and joins the same
        // finished thread again.
        if (null != mThreadShowRecordTime) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cleared on READY from either playback player. While true, a playback ENDED leaves any
     * recording running.
     */
    boolean isPlayBackEnd;

    /**
     * 回放视频录制
     */
    public void aliVodVideoRecord() {

        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (!mEntity.mIsPlaybackRecording) {
                if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    if (PlayerUtil.getAvailableSize() > 300L) {
                        if (!binding.getIsOpenSound()){
                            soundVolumeClick();
                        }
                        // Shows the waiting dialog and posts recordRunnable at once. The stop
                        // branch removes that runnable first.
                        NormalDialog.getInstance().setDismissListener(dismissListener);
                        NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_2431),true);
                        mLocalHandler.postDelayed(recordRunnable, 0);
                        // In modes 0 and 1 this path neither dismisses the waiting dialog nor
                        // sends message 512. Only the ball-only branch does both.
                        if (isShowFullScreen==0){
                            videoPath  = PathConfig.PATH_RECORD+System.currentTimeMillis()+".mp4";
                            OtherUtil.createNewFile(videoPath);
                            try {
                                int result = mAdapter.startVodRecordingContent(videoPath);
                                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsPlaybackRecording = true;
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Long ballRecordTime = System.currentTimeMillis()+2;
                            gunBallVideoPath = PathConfig.PATH_RECORD+ballRecordTime+".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                int ballResult = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                                if (ballResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsPlaybackRecording = true;
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else if (isShowFullScreen==1){ //普通全屏
                            videoPath  = PathConfig.PATH_RECORD+System.currentTimeMillis()+".mp4";
                            OtherUtil.createNewFile(videoPath);
                            try {
                                int result = mAdapter.startVodRecordingContent(videoPath);
                                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsPlaybackRecording = true;
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {  //枪机画面全屏
                            Long ballRecordTime = System.currentTimeMillis()+2;
                            gunBallVideoPath = PathConfig.PATH_RECORD+ballRecordTime+".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);

                            try {
                                int ballResult = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                                if (ballResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    mLocalHandler.sendEmptyMessage(512);
                                    mEntity.mIsPlaybackRecording = true;
                                } else {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                // Removed before stopping so a pending recordRunnable cannot run after recording
                // has ended.
                mLocalHandler.removeCallbacks(recordRunnable);
                if (binding.getIsOpenSound()){
                    soundVolumeClick();
                }
                // Both vod recordings are stopped in mode 0. The toast is tied to the ball stop
                // result only.
                if (isShowFullScreen==0){
                    int result1 = mAdapter.stopVodRecordingContent(); //停止录制
                    if (result1==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(videoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }

                    }

                    int result2 = mAdapter.stopVodBallRecordingContent(); //停止录制
                    if (result2==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(gunBallVideoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();

                    }
                }else if (isShowFullScreen==1){
                    int result = mAdapter.stopVodRecordingContent(); //停止录制
                    if (result==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(videoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();
                    }
                }else {
                    int result = mAdapter.stopVodBallRecordingContent(); //停止录制
                    if (result==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(gunBallVideoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();
                    }
                }
                // Cleared even if a stop call failed.
                mEntity.mIsPlaybackRecording = false;
                stopVideoUI();

            }
        }
    }

    private ThreadTimer mThreadShowRecordTime;

    /**
     * Only the latest timer thread is held, and that is the one stopVideoUI stops. Run stopVideoUI
     * before creating another.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean enable) {
        if (null != binding.tvRecordTime) {
            binding.tvRecordTime.setEnabled(enable);
        }

    }

    public void setupIdleUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }

        // Idle state disables live controls and shows the play button. Scaling is switched off
        // only when the loading view exists.
        binding.setLiveEnable(false);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
    }

    private void closeLiveVolume(){
        mAdapter.setLiveMute(true);

        updateVolumeUI();
    }

    private void openLiveVolume(){
        mAdapter.setLiveMute(false);

        updateVolumeUI();
    }

    /**
     * The loading view is brought to front so it covers the texture views while loading. The play
     * button is hidden until idle or ready.
     */
    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.timeRuleViewPort.setScaling(true);
            mPlayerLoadingView.bringToFront();
        }
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /* 主要在播放视频tab下设置播放层可见 */
    public void setupPlayingUI() {


        // Loading窗口消失
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }

        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);

    }

    @Override
    public void updateMainBg(){
        // The action string must match the receiver's filter, or the broadcast reaches nobody.
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    Runnable recordRunnable;

    DialogInterface.OnDismissListener dismissListener;

    public void liveReadyUI() {
        // mCurrentPlayType is static, so this value is shared with every PlayerAdapterNew user.
        // STATE_ENDED logs it.
        PlayerAdapterNew.mCurrentPlayType =1;
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);

        // Live shows the three live texture views and hides the two card (playback) views.
        // Playback does the reverse.
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);

        binding.cardPlayerTextureView.setVisibility(View.INVISIBLE);
        binding.configCardplayerGun.setVisibility(View.INVISIBLE);

        // Marks sound as off. Later code reads getIsOpenSound to decide whether soundVolumeClick
        // must be called.
        binding.setIsOpenSound(false);


    }
    /**
     * Applies playback layout for the current full-screen mode. Modes 2 and 3 make the gun card
     * container fill its parent.
     */
    public void playbackReadyUI() {
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);


        if (isShowFullScreen==0){ //默认

            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);

        }else if (isShowFullScreen==1){ //普通相机全屏

            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
        }
        else if (isShowFullScreen==2){ //左摄像头全屏
            binding.configLive.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.viewCardPlayerGun.setVisibility(View.GONE);
            isShowFullScreen=2;
            binding.rlCardPlayer1.setVisibility(View.VISIBLE);
            binding.rlCardPlayer2.setVisibility(View.GONE);
            binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);
            // Layout params are changed in place. Both the outer container and the gun layout are
            // set to MATCH_PARENT.
            RelativeLayout.LayoutParams configCardPlayParams = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
            configCardPlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            configCardPlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams rlCardPlayerGunParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
            rlCardPlayerGunParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlCardPlayerGunParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            // Posted so transformVideo runs after the current message, once the new full-size
            // params can take effect. true is used for the left camera and false for the right.
            binding.cardGun1PlayerTextureView.post(()->binding.cardGun1PlayerTextureView.transformVideo(true));
        }
        else if (isShowFullScreen==3){ //右摄像头全屏
            binding.configLive.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.viewCardPlayerGun.setVisibility(View.GONE);
            isShowFullScreen=3;
            binding.rlCardPlayer1.setVisibility(View.GONE);
            binding.rlCardPlayer2.setVisibility(View.VISIBLE);
            binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams configCardPlayParams = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
            configCardPlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            configCardPlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams rlCardPlayerGunParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
            rlCardPlayerGunParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlCardPlayerGunParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(()->binding.cardGun2PlayerTextureView.transformVideo(false));
        }


        // In every mode, playback hides the live view and switches sound on if it is off.
        binding.aliLiveTextureview.setVisibility(View.GONE);
        binding.configLiveGun2.setVisibility(View.GONE);
        if (!binding.getIsOpenSound()){
            soundVolumeClick();
        }
    }

    public long gun2time;
    public Runnable gun2TimeRunnable;

    private Timer timer;
    /**
     * Ticks every 1000 ms after a 1000 ms delay on the Timer thread. While gun2time is positive it
     * posts gun2TimeRunnable with a 500 ms delay; otherwise it clears both time labels on the UI
     * thread.
     */
    public void setGun2Time(){
        // Each call makes a new Timer and replaces the reference to the previous one.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After the activity is destroyed, each tick returns at once without touching
                // views.
                if (mActivity.isDestroyed())
                    return;
                if (gun2time > 0) {
                    mLocalHandler.postDelayed(gun2TimeRunnable,500);
                }else {

                            mActivity.runOnUiThread((() ->{
                                if (binding.tvGun2Time!=null)
                                binding.tvGun2Time.setText("");
                                if (binding.tvCardPlayerGun2Time!=null)
                                    binding.tvCardPlayerGun2Time.setText("");

                            }));
                        gun2time = 0;

                }
            }
        },1000,1000);
    }

    @Override
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        Log.e(TAG, "直播--playerState:" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
               liveReadyUI();

                break;
            case STATE_ENDED:
                Log.e(TAG, "mAdapter.mCurrentPlayType:" + PlayerAdapterNew.mCurrentPlayType);

                // When the live stream ends during a recording, calling aliLiveVideo takes its
                // stop branch and finalizes the files.
                if (mEntity.mIsLiveRecording) {
                    aliLiveVideo();
                }

                break;
        }
    }


    @Override
    public void onBallLivePlayStateChange(LVPlayerState lvPlayerState) {

        switch (lvPlayerState) {
            case STATE_READY:

                // The ball stream's placeholders are hidden once it is READY, apart from the main
                // live READY handling.
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);

                break;
        }
    }


    @Override
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e(TAG, "playback lvPlayerState=" + lvPlayerState.name());

        switch (lvPlayerState) {
            case STATE_READY: {
                isPlayBackEnd = false;
                // pauseOrStart(false) runs one second after READY, after playbackReadyUI below has
                // already applied.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeRuleUtil.pauseOrStart(false);
                    }
                }, 1000);
                playbackReadyUI();

                break;
            }
            case STATE_ENDED: {
                Log.e(TAG, "isPlayBackEnd:"+isPlayBackEnd );
                // A recording is stopped on ENDED only while isPlayBackEnd is false.
                if (!isPlayBackEnd) {
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onBallPlaybackStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY: {
                isPlayBackEnd = false;

                binding.imgCardGun1Bg.setVisibility(View.GONE);
                binding.imgCardGun2Bg.setVisibility(View.GONE);

                break;
            }

        }
    }

    @Override
    public void onLiveTimeStamp(long time) {
        // Feeds setGun2Time: a positive value keeps it posting gun2TimeRunnable.
        gun2time = time;

    }
    @Override
    public void onCloudPLayStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                // Dismisses the same singleton waiting dialog that aliVodVideoRecord shows.
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
        }
    }
    @Override
    public void startLivePlay() {
        setupLoadingWidget();

    }

}
