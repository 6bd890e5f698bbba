package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Player screen for a three-view gun-ball camera. It handles live and card playback, two-way talk,
 * recording, and the gun-2 timestamp label. PlayerAdapterNew.mCurrentPlayType is static, so every
 * instance shares it.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView,PresetPositionCallBack{

    private Intent newIntent;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private PlayerEntity mEntity;
    public int isShowFullScreen;

    protected WeakReferenceHandler mLocalHandler;
    public PlayLoadingView mPlayerLoadingView;
    public OutOfTrafficView outOfTrafficView;

    protected StatusManager mStatusManager;


    private Boolean isTalkSimplex;

    private Activity mActivity;

    private PlayerAdapterNew mAdapter;
    private Timer timer;
    private PtzCalibrateHelper mPtzCalibrateHelper;

    private int playerHeight;
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    public String videoPath;
    public String gunBallVideoPath;
    DialogInterface.OnDismissListener dismissListener;
    Runnable recordRunnable;
    private ILVLiveIntercomListener ilvLiveIntercomListener;
    private View.OnTouchListener voiceIntercomTouchListener;

    /**
     * Toggles playback recording. When mIsPlaybackRecording is false it starts recording,
     * otherwise it stops. isShowFullScreen picks the streams: 0 records main and ball into two
     * files, 1 records main only, and any other value records ball only. The whole method does
     * nothing unless write-storage permission (request code 100) is already granted.
     */
    public void aliVodVideoRecord() {
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416),
                getString(R.string.language_code_2411), 100)) {
            if (!mEntity.mIsPlaybackRecording){
                // Recording starts only when the playback player reports STATE_READY; in any other
                // state the call is ignored.
                if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()){
                    // Refuses to record when getAvailableSize() reports 300 or less.
                    if (PlayerUtil.getAvailableSize()<=300L){
                        ToastUtil.showShort(R.string.language_code_2679);
                        return;
                    }
                    // Sound is switched only when it is off here, and only when it is on at stop,
                    // so the two calls pair up around a recording.
                    if (!binding.getIsOpenSound()){
                        soundVolumeClick();
                    }
                    NormalDialog.getInstance().setDismissListener(dismissListener);
                    NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_2431),true);
                    // recordRunnable runs immediately and is removed when recording stops.
                    mLocalHandler.postDelayed(recordRunnable,0);
                    if (isShowFullScreen == 0){
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis()+".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            int ret = mAdapter.startVodRecordingContent(videoPath);
                            if (ret == LVPlayerCode.LV_PLAYER_SUCCESS){
                                // In dual mode either stream succeeding marks recording as active,
                                // even if the other one failed.
                                mEntity.mIsPlaybackRecording=true;
                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The +2 keeps the ball file name apart from the main file when both are
                        // created in the same millisecond; a main file "…1000.mp4" pairs with a
                        // ball file "…1002.mp4".
                        long ball_time = System.currentTimeMillis()+2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + ball_time+".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            int ret = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                            if (ret == LVPlayerCode.LV_PLAYER_SUCCESS){
                                mEntity.mIsPlaybackRecording=true;
                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (isShowFullScreen == 1) {
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis()+".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            int ret = mAdapter.startVodRecordingContent(videoPath);
                            if (ret == LVPlayerCode.LV_PLAYER_SUCCESS){
                                mEntity.mIsPlaybackRecording=true;
                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        long ball_time = System.currentTimeMillis()+2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + ball_time+".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            int ret = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                            if (ret == LVPlayerCode.LV_PLAYER_SUCCESS){
                                mEntity.mIsPlaybackRecording = true;
                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else {
                mLocalHandler.removeCallbacks(recordRunnable);
                if (binding.getIsOpenSound()){
                    soundVolumeClick();
                }
                if (isShowFullScreen == 0){
                    int val = mAdapter.stopVodRecordingContent();
                    if (val == LVPlayerCode.LV_PLAYER_SUCCESS){
                        File newFile = new File(videoPath);
                        if (newFile.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity,newFile);
                        }
                    }

                    // In dual mode the stop toast depends only on the ball stop result. A main
                    // file is still handed to SnapshotHelper when the ball stop fails.
                    int val1 = mAdapter.stopVodBallRecordingContent();
                    if (val1 == LVPlayerCode.LV_PLAYER_SUCCESS){
                        File newFile = new File(gunBallVideoPath);
                        if (newFile.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity,newFile);
                        }
                        stopRecordShowToast();
                    }
                } else if (isShowFullScreen == 1) {
                    int val = mAdapter.stopVodRecordingContent();
                    if (val == LVPlayerCode.LV_PLAYER_SUCCESS){
                        File newFile = new File(videoPath);
                        if (newFile.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity,newFile);
                        }
                        stopRecordShowToast();
                    }
                } else {
                    int val = mAdapter.stopVodBallRecordingContent();
                    if (val == LVPlayerCode.LV_PLAYER_SUCCESS){
                        File newFile = new File(gunBallVideoPath);
                        if (newFile.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity,newFile);
                        }
                        stopRecordShowToast();
                    }
                }
                // The flag is cleared even when a stop call fails, so the next call always starts
                // a new recording.
                mEntity.mIsPlaybackRecording = false;
                stopVideoUI();
            }
        }
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> {
            interComClick();
        });
        binding.ivVoiceIntercom1.setOnClickListener(view -> {
            interComClick();
        });
    }

    private void closeLiveVolume() {
        mAdapter.setLiveMute(true);
        updateVolumeUI();
    }

    private void openLiveVolume() {
        mAdapter.setLiveMute(false);
        updateVolumeUI();
    }


    public void enableInterComBtn(boolean needEnable) {
        binding.ivVoiceIntercom.setEnabled(needEnable);
    }

    public void initInterComV2() {
        mAdapter.initInterComV2(ilvLiveIntercomListener);
    }

    public void updateInterComUI() {
        // The icon and text reflect four cases: talking or idle, in simplex or full-duplex mode.
        if (binding.getIntercom()) {//正在对讲
            LogUtil.i(TAG, "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.language_code_429);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.language_code_430);
            }
        } else {//闲置状态
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.language_code_428);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.language_code_431);
            }
        }
    }

    // 对讲
    public void interComClick() {
        // Talk works only while mCurrentPlayType is 1 (set by liveReadyUI and onPlayBackEnd); type
        // 2 just shows a toast.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            // Clicks are ignored for 8000 ms after lastInterComStartErrorTime. Its default of 0
            // lets the first click through.
            if (System.currentTimeMillis() - lastInterComStartErrorTime <= 8000L) {
                return;
            }
            boolean showVoiceIntercomProtect = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
            // In full-duplex mode the feedback-warning dialog is shown once. That click returns
            // without starting talk, so the user must click again.
            if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && showVoiceIntercomProtect) {//当前是全双工对讲，并且需要弹对讲保护弹框
                showWhistlingNoiseDialog();
                return;
            }
            if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419),
                    getString(R.string.language_code_2412))) {//权限通过，开始对讲
                handleInterComClick();
            }
        } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
            ToastUtil.showShort(R.string.language_code_446);
        }
    }

    public void handleInterComClick() {
        // Clicks toggle talk only in full-duplex mode and only when interruptOverClick allows it.
        // The button stays disabled after start or stop until enableInterComBtn(true) is called.
        if (CommonUiHelper.interruptOverClick() && !isTalkSimplex) {
            if (!mEntity.mIsInterComing) {
                enableInterComBtn(false);
                mAdapter.interCommStart();

                binding.setIntercom(true);
                binding.setIsOpenSound(true);

            } else {
                enableInterComBtn(false);
                mAdapter.interCommStop();

                binding.setIntercom(false);
                // Stopping talk also mutes live audio, so sound and talk end together.
                mAdapter.setLiveMute(true);

                binding.setIsOpenSound(false);
            }
        }
    }

    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) return;
        // The preference is cleared before showing, so the dialog never appears a second time,
        // even if it is dismissed at once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();
    }

    WhistlingNoiseDialog whistlingNoiseDialog;

    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    SpeakDialog speakDialog;
    long lastInterComStartErrorTime;

    public void setupPlayingUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            // bringToFront keeps the loading view above the player surfaces.
            mPlayerLoadingView.bringToFront();
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    public void setupIdleUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }

        binding.setLiveEnable(false);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        // The play button is brought to the front so it is not hidden behind the surfaces.
        binding.playBtnLayout.bringToFront();

    }

    public void liveReadyUI() {
        PlayerAdapterNew.mCurrentPlayType = 1;
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
        binding.cardPlayerTextureView.setVisibility(View.INVISIBLE);
        binding.configCardplayerGun.setVisibility(View.INVISIBLE);
        // Live starts with the sound flag off; mCurrentPlayType becomes 1, which interComClick
        // relies on.
        binding.setIsOpenSound(false);
    }

    public void playbackReadyUI() {
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);
        // isShowFullScreen: 0 shows both card players, 1 the main card player, 2 only gun 1, and 3
        // only gun 2.
        if (isShowFullScreen == 0){
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
        } else if (isShowFullScreen == 1) {
            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
        } else if (isShowFullScreen == 2) {
            binding.configLive.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.viewCardPlayerGun.setVisibility(View.GONE);
            isShowFullScreen = 2;
            binding.rlCardPlayer1.setVisibility(View.VISIBLE);
            binding.rlCardPlayer2.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
            layoutParams1.width = -1;
            // Both containers are resized to 1.66 times playerHeight at full width (-1 is
            // MATCH_PARENT); playerHeight 600 gives 996.
            layoutParams1.height = (int) (playerHeight * 0.83 * 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)  binding.rlCardplayerGun.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = (int) (playerHeight * 0.83 * 2);
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            // transformVideo runs in post so it sees the view after the new layout params take
            // effect.
            binding.cardGun1PlayerTextureView.post(() -> {
                binding.cardGun1PlayerTextureView.transformVideo(true);
            });
        } else if (isShowFullScreen == 3) {
            binding.configLive.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.viewCardPlayerGun.setVisibility(View.GONE);
            isShowFullScreen = 3;
            binding.rlCardPlayer1.setVisibility(View.GONE);
            binding.rlCardPlayer2.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
            layoutParams1.width = -1;
            layoutParams1.height = (int) (playerHeight * 0.83 * 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)  binding.rlCardplayerGun.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = (int) (playerHeight * 0.83 * 2);
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> {
                binding.cardGun2PlayerTextureView.transformVideo(false);
            });
        }

        binding.aliLiveTextureview.setVisibility(View.GONE);
        binding.configLiveGun2.setVisibility(View.GONE);

        // Playback always ends this method with sound on.
        if (!binding.getIsOpenSound()){
            soundVolumeClick();
        }

        if (mPtzCalibrateHelper != null) {
            // A newer intent from newIntent takes precedence over the launch intent.
            mPtzCalibrateHelper.shouPtzCalibrateDialog(newIntent == null?getIntent():newIntent);
        }
    }

    public void getVideoQualitySwitch(int clarity) {
        switch (clarity) {
            case 0:
                binding.tvQuality.setText(R.string.language_code_425);
                break;
            case 1:
                binding.tvQuality.setText(R.string.language_code_423);
                break;
            case 2:
                binding.tvQuality.setText(R.string.language_code_422);
                break;
            default:
                // Unknown clarity values show the same label as 0.
                binding.tvQuality.setText(R.string.language_code_425);
                break;
        }
    }

    private void setDefinitionSwitchVisible(boolean visible) {
        binding.tvQuality.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLivePlayStateChange(LVPlayerState playerState) {
        LogUtil.e(TAG,"直播--playerState:"+playerState.name());
        switch (playerState) {
            case STATE_READY:
                liveReadyUI();
                break;
            case STATE_ENDED:
                // With a live recording running, aliLiveVideo is called when the stream ends.
                LogUtil.e(TAG,"mAdapter.mCurrentPlayType:"+PlayerAdapterNew.mCurrentPlayType);
                if (mEntity.mIsLiveRecording){
                    aliLiveVideo();
                }
            // STATE_ENDED falls through to default, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void onBallLivePlayStateChange(LVPlayerState playerState) {
        switch (playerState) {
            case STATE_READY:
                // The placeholder images for both gun views hide once the ball live stream is
                // ready.
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    private boolean isPLaying; //标记媒体是否在播放
    boolean isPlayBackEnd;
    @Override
    public void onPlaybackStateChange(LVPlayerState playerState) {
        LogUtil.e(TAG,"playback lvPlayerState="+playerState.name());
        switch (playerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                playbackReadyUI();
                break;
            case STATE_ENDED:
                LogUtil.e(TAG,"isPlayBackEnd:"+isPlayBackEnd);
                // onPlayBackEnd sets isPlayBackEnd first, so a normal end of playback skips this.
                // Otherwise a running recording goes through aliVodVideoRecord, which takes its
                // stop branch because mIsPlaybackRecording is true.
                if (!isPlayBackEnd){
                    if (mEntity.mIsPlaybackRecording){
                        aliVodVideoRecord();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBallPlaybackStateChange(LVPlayerState playerState) {
        switch (playerState) {
            case STATE_READY:
                // Ball playback becoming ready also clears isPlayBackEnd, like main playback does.
                isPlayBackEnd = false;
                binding.imgCardGun1Bg.setVisibility(View.GONE);
                binding.imgCardGun2Bg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public long gun2time;
    @Override
    public void onLiveTimeStamp(long ryt) {
        //记录直播时间戳
        gun2time = ryt;
    }
    @Override
    public void updateMainBg() {
        Intent intent = new Intent("changeMainBitmap");
        // Other screens listening for "changeMainBitmap" refresh their main image.
        mActivity.sendBroadcast(intent);
    }

    /**
     * The task first runs after 1 s and then every 1 s on the Timer thread. It sets UI text only
     * through mLocalHandler or runOnUiThread. It does nothing once the activity is destroyed.
     */
    public void setGun2Time(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mActivity.isDestroyed()) return;
                // gun2time is written by onLiveTimeStamp and read here on the Timer thread. A
                // value of 0 or less blanks both gun-2 time labels.
                if (gun2time>0){
                    mLocalHandler.postDelayed(gun2TimeRunnable,0);
                }else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null){
                                binding.tvGun2Time.setText("");
                            }
                            if (binding.tvCardPlayerGun2Time != null){
                                binding.tvCardPlayerGun2Time.setText("");
                            }
                        }
                    });
                    gun2time = 0;
                }
            }
        },1000,1000);
    }

    public Runnable gun2TimeRunnable;

    @Override
    public void onCloudPLayStateChange(LVPlayerState playerState) {
        switch (playerState) {
            case STATE_READY:
                // The waiting dialog shown when cloud playback is requested is closed once the
                // player is ready.
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
            default:
                break;
        }
    }

    Runnable stopRemoveRunnable;
    @Override
    public void startLivePlay() {
        //显示loading控件
        setupLoadingWidget();
        //设置清晰度切换按钮可见
        setDefinitionSwitchVisible(true);
    }

    @Override
    public void startLiveError() {
        // Only a live session falls back to the idle UI; an error during playback leaves the
        // screen alone.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            setupIdleUI();
        }
    }

    @Override
    public void onBitRate(int rate) {
        // Integer division turns the rate into kilobytes per second, truncating; 819200 shows
        // "100KB/S".
        binding.txBitRate.setText(rate/1024/8+"KB/S");
    }

    @Override
    public void on4gDataRunsOut() {
        // Without outOfTrafficView nothing happens, including the initPlayers call.
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);

            initPlayers();
        }
    }

    @Override
    public void onPlayBackEnd() {
        LogUtil.e(TAG,"onPlayBackEnd");
        isPlayBackEnd = true;
        // Ending playback switches the shared play type back to live, which re-enables talk
        // clicks.
        PlayerAdapterNew.mCurrentPlayType = 1;
        // The portrait/landscape layout is rebuilt from the current orientation.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            showLandPortUI(false);
        }else {//竖屏
            showLandPortUI(true);
        }
        showPlayerDefaultBg();
    }

    @Override
    public void onPlayBackFirstFrame() {
        // isPLaying makes the 15-minute timer (900000 ms) start only on the first frame.
        // removeCallbacks drops any earlier pending run so only one is queued.
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            //表示开始播放，开始15分钟倒计时
            mLocalHandler.postDelayed(stopRemoveRunnable,15*60*1000);
        }
        // A pending touch call starts talk once, on the first playback frame, with live audio
        // unmuted. The flag is then cleared so later frames do not restart it.
        if (mEntity.isOnTouchCall){
            mAdapter.setLiveMute(false);
            updateVolumeUI();
            binding.setIntercom(true);
            mAdapter.interCommStart();
            mEntity.isOnTouchCall = false;
        }
    }
}
