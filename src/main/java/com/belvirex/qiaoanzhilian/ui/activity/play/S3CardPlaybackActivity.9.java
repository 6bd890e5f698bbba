package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import java.util.List;

/**
 * SD card playback screen. mPlaybackState moves through 0, 3, 1 and 2 as commands are sent and
 * device replies arrive in handlePlaybackCallback.
 */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {

    private ActivityS3CardPlaybackBinding binding;

    // 标识是否是全屏播放
    private boolean isFullScreen;
    private String searchDate;
    private String gmtTimeZone;
    private int isDayLightTime;
    private int mEnentType;

    /** 回放状态：0 停止，1 播放中，2 暂停，3 开始中 */
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;

    private TimeRuleUtil timeRuleUtil;
    private long startTimeMillis;

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private boolean isExit;
    public boolean isLocalMonitor;
    /**
     * 播放上一个/下一个视频的辅助类
     */
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private boolean isPlayBackFast;
    /**
     * 0 is the live channel. Devices that do not share a channel use 1 during playback.
     */
    public int mSelectedChannel;
    public List<PlaybackBean> mPlaybackBeanList;
    protected StatusManager mStatusManager;
    protected UERefresher mUERefresher;
    protected WeakReferenceHandler mLocalHandler;

    /**
     * Moves a seek target onto recorded time. A target before the first item snaps to that item's
     * start. A target inside an item is kept. A target in a gap jumps to the next item's start.
     * For example, with items [100,200) and [300,400), 50 gives 100, 150 gives 150 and 250 gives
     * 300.
     */
    private long getSeekCurrentTime(long newTimestamp) {
        long result = newTimestamp;
        if(mEnentType == GetEventType.allEventsCode){
            if (mPlaybackBeanList == null||mPlaybackBeanList.isEmpty()){
                return result;
            }
            long firstStartTime = mPlaybackBeanList.get(0).startTime;
            long lastEndTime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).startTime;

            if (newTimestamp < firstStartTime) {
                result = firstStartTime;
                return result;
            }
            // Past the last item's startTime the target is returned unchanged.
            if (newTimestamp > lastEndTime) {
                result = newTimestamp;
                return result;
            }
            int i =0;
            for (PlaybackBean currentItem:mPlaybackBeanList){
                if(newTimestamp>=currentItem.startTime&&newTimestamp<currentItem.endTime){
                    result =  newTimestamp;
                    return result;
                }else{
                    // The next index stops at the last element, so near the end nextItem can be
                    // currentItem itself.
                    i = i+1 < mPlaybackBeanList.size() ? i+1 : i;
                    PlaybackBean nextItem = mPlaybackBeanList.get(i);
                    if (newTimestamp >= currentItem.endTime && newTimestamp <= nextItem.startTime) {
                        result =  nextItem.startTime;
                        return result;
                    }
                }

            }
        }else{
            List<AlarmRecordTimeBean> allAlarmRecordFilesFromServer = getCurrentSelectedEventList();
            if(allAlarmRecordFilesFromServer == null || allAlarmRecordFilesFromServer.size() <= 0){
                return result;
            }

            long firstStartTime = allAlarmRecordFilesFromServer.get(0).startTime;
            long lastEndTime = allAlarmRecordFilesFromServer.get(allAlarmRecordFilesFromServer.size() - 1).startTime;
            if (newTimestamp < firstStartTime) {
                result = firstStartTime;
                return result;
            }

            if (newTimestamp > lastEndTime) {
                result = newTimestamp;
                return result;
            }

            int i =0;

            for (AlarmRecordTimeBean currentItem:allAlarmRecordFilesFromServer){
                if(newTimestamp>=currentItem.startTime&&newTimestamp<currentItem.endTime){
                    result =  newTimestamp;
                    return result;
                }else{
                    i = i+1 < allAlarmRecordFilesFromServer.size() ? i+1 : i;
                    AlarmRecordTimeBean nextItem = allAlarmRecordFilesFromServer.get(i);
                    if (newTimestamp >= currentItem.endTime && newTimestamp <= nextItem.startTime) {
                        result =  nextItem.startTime;
                        return result;
                    }
                }

            }

        }

        return result;
    }

    private void playback(long newTimestamp) {

        // Zero or a negative value means no recording was found, so the no-video state is shown
        // instead.
        if (newTimestamp > 0L) {
            setNoTimeVideo(false);
            updateTimeRuleView(newTimestamp);
            // The day's zero timestamp is divided by 1000 before the offset is added, so
            // newTimestamp must be in that divided unit.
            long zeroTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone,isDayLightTime) / 1000L;
            startPlayback(zeroTime+newTimestamp);

        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    /**
     * All-events mode searches mPlaybackBeanList. Other modes search the selected event list and
     * tell the helper about the seek before playing.
     */
    private void seekTime(long newTimestamp) {

        if(mEnentType == GetEventType.allEventsCode){
            long time = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, newTimestamp);


            playback(time);
            return;
        }


        List<AlarmRecordTimeBean> allAlarmRecordFilesFromServer = getCurrentSelectedEventList();

        long time = TimeRuleUtil.seekOrNext(allAlarmRecordFilesFromServer, newTimestamp);
        if(mPlayNextVideoHelper != null){
            mPlayNextVideoHelper.onSeekChange(allAlarmRecordFilesFromServer,newTimestamp);
        }
        playback(time);
    }

    private void resetScalePanelOffset() {
        // The ruler that is not on screen copies the time from the visible one, so both stay in
        // sync.
        if (isFullScreen) binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        else binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
    }

    private void setNoEventVideo(boolean isVisible) {
        Log.v("S3CardPlaybackActivity", "setNoEventVideo:  isVisible:" + isVisible);
        if (isVisible) {
            setLiveStatus(false);
            stopListening(0);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            // The pause is done through the button click, so the button's own state and icon flip
            // as well.
            if (mPlaybackState == 1) binding.ivPauseOrPlay.performClick(); // 正在播放则点击暂停
        } else {
            if(mVideoType == PlayerStatus.VideoType.PLAYBACK){
                playCurrentEventSelectedNext() ;
            }else {
                if(mP2PHandler != null && pauseRunnable != null){
                    mP2PHandler.removeCallbacks(pauseRunnable);
                    binding.setIsPlackPause(false);
                }
                timeRuleUtil.pauseOrStart(false);

                binding.setLiveEnable(true);
                binding.setNoVideoTime(false);
            }

        }
    }

    /**
     * Called when no-event mode is turned off during playback. It resumes at the next playable
     * point after the ruler's current time.
     */
    private void playCurrentEventSelectedNext(){
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        boolean isNeedUpdate = false;
        // In all-events mode this only checks whether the ruler has passed the last item's end.
        // That needs a non-empty mPlaybackBeanList.
        if(mEnentType == GetEventType.allEventsCode){
            if(currentTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime){
                setNoEventVideo(true);
            }
            return;
        }else{
            List<AlarmRecordTimeBean> allAlarmRecordFilesFromServer = getCurrentSelectedEventList();
            if(mPlayNextVideoHelper != null){
                mPlayNextVideoHelper.onEventChange(allAlarmRecordFilesFromServer,currentTime);
            }

            // The selected-event list must be non-null and non-empty here, or this lookup throws.
            if(currentTime >= allAlarmRecordFilesFromServer.get(allAlarmRecordFilesFromServer.size() - 1).endTime){
                setNoEventVideo(true);
                return;
            }else{
                int i =0;
                // The first item that matches ends the loop: before its start snaps to the start,
                // inside it keeps the time, and in the gap after it jumps to the next start. Null
                // items are skipped, but i still advances so next stays aligned.
                for (AlarmRecordTimeBean currentItem : allAlarmRecordFilesFromServer) {
                    if (currentItem != null) {
                        if (currentTime < currentItem.startTime) {
                            isNeedUpdate = true;
                            currentTime =  currentItem.startTime;
                            break;
                        }
                        if (currentTime >= currentItem.startTime && currentTime < currentItem.endTime) {
                            // 当前进度在该事件块内部，从当前进度播放
                            isNeedUpdate = true;
                            break;
                        }
                        int next = i + 1 < allAlarmRecordFilesFromServer.size() ? i + 1 : allAlarmRecordFilesFromServer.size() - 1;
                        AlarmRecordTimeBean nextItem = allAlarmRecordFilesFromServer.get(next);
                        if (currentTime >= currentItem.endTime && currentTime < nextItem.startTime) {
                            isNeedUpdate = true;
                            currentTime =  nextItem.startTime;
                            break;
                        }
                    }
                    i++;
                }
            }

            if (isNeedUpdate) {
                updateTimeRuleView(currentTime);
                long zeroTime =  CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone,isDayLightTime) / 1000L;
                startPlayback(zeroTime+currentTime);
            }
        }
    }

    private void setNoTimeVideo(boolean isVisible) {
        Log.v("S3CardPlaybackActivity", "setNoTimeVideo:  isVisible:" + isVisible);

        if (isVisible) {
            binding.tvNoVideoTime.setText(R.string.language_code_1152);
            setLiveStatus(false); // 刷新UI
            stopListening(mSelectedChannel);
            binding.setNoVideoTime(true);
        } else {
            if(mP2PHandler != null && pauseRunnable != null){
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }

            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
        }

    }

    private void startPlayback(long startTimestamp) {
        startPlayback(startTimestamp,true);
    }

    private void startPlayback(long startTimestamp,boolean isNeedToSet) {
        startTimeMillis = startTimestamp;
        if(isNeedToSet){
            setupLoadingWidget();
        }
        binding.setIsPlaybackState(true);
        // State 0 means nothing is playing, so this sends the start command (16) and enters state
        // 3. Every later call counts as a seek (6) and forces state 1.
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mVideoType = PlayerStatus.VideoType.PLAYBACK;

            // Devices that share one channel for live and playback must stop the live stream and
            // detach the view first.
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                stopListening(mSelectedChannel);

                mCamera.TK_stopShow(mSelectedChannel);
                binding.softMonitor.TK_deattachCamera();
                setLiveStatus(false);
            }

            sendPlaybackCommand(16); // 开始回放

            LogUtil.e("S3CardPlaybackActivity", "dev, startPlayback, 第一次开始回放时间：" + startTimeMillis);
            if (binding.getIsPrivacyHide()){
                showPlayerDefaultBg();
            }
        } else {
            mPlaybackState = 1;

            binding.setIsPlackPause(false);

            sendPlaybackCommand(6); // 进度回放

            LogUtil.e("S3CardPlaybackActivity", "dev, startPlayback, 进度回放时间,SEEK_TIME：" + startTimeMillis);
            // The UI refresh is posted on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(this::setupPlayingUI, 1000);

            // If sound is off, this waits 1 s, clears any pending pause, and calls
            // changeSoundVolume(false) only while a video is showing.
            if (!binding.getIsOpenSound()){
                if (mP2PHandler != null){
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i("S3CardPlaybackActivity","getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null){
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        if (!binding.getNoVideoTime()){
                            changeSoundVolume(false);
                        }
                    },1000);
                }
            }
        }
    }

    public Handler mP2PHandler;

    private final Runnable pauseRunnable;

    private void handlePlaybackCallback(byte[] response) {
        // The reply is read as two little-endian ints: bytes 0 to 3 give the session state and
        // bytes 4 to 7 the channel. Every branch below switches on that state.
        int sessionState = P2PPacket.byteArrayToInt_Little(response, 0);
        int channel = P2PPacket.byteArrayToInt_Little(response, 4);
        LogUtil.e("S3CardPlaybackActivity", "handlePlaybackCallback = " + sessionState + ", channel = " + channel);

        // Every reply, known or not, first closes the waiting dialog and refreshes the playing UI.
        NormalDialog.getInstance().dismissWaitingDialog();
        setupPlayingUI();
        switch (sessionState) {
            case 16: // 开始回放
                if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {

                    // On shared-channel devices the view is re-attached after start. The ruler
                    // restarts 2 s later.
                    mCamera.TK_startShow(mSelectedChannel, false, isRunSoft, false);
                    binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
                    if (mP2PHandler != null){
                        mP2PHandler.postDelayed(() -> {
                            timeRuleUtil.pauseOrStart(false);
                        },2000);
                    }
                }
                playbackStart(channel);
                break;

            case 1: // 回放停止
                LogUtil.e("S3CardPlaybackActivity", "回放停止");
                // When exiting, this finishes after 200 ms instead of switching back to live.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if(mP2PHandler != null){
                        mP2PHandler.postDelayed(this::finish,200);
                    }
                } else {
                    playbackStop();
                }
                break;

            case 7: // 回放播放结束
                LogUtil.e("S3CardPlaybackActivity", "回放播放结束");
                if (!isExit) {
                    playbackEnd();
                }
                break;

            case 0: // 回放暂停
                // Pausing is posted to the handler rather than run inline, so it runs after the
                // current message.
                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0L);
                }
                LogUtil.e("S3CardPlaybackActivity", "回放暂停");
                break;

            case 20:
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;

            case 21:
                ToastUtil.showLong(getString(R.string.language_code_1872));
                break;
            case 8:{ // 当天录像已播完
                LogUtil.e("S3CardPlaybackActivity", "当天录像已播完");
                binding.tvNoVideoTime.setText(R.string.language_code_3157);

                binding.ivPauseOrPlay.performClick();
                setNoTimeVideo(true);
                break;
            }

            case 5: // 恢复正常速度
                isPlayBackFast = false;
                binding.setIsFastPlayBack(false);
                setMultiplySuccess(1);
                break;

            case 4: // 2倍速
                isPlayBackFast = true;
                binding.setIsFastPlayBack(true);
                setMultiplySuccess(2);
                break;

            case 22: // 4倍速
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;

            case 19:
                ToastUtil.showToast(getResources().getString(R.string.language_code_2686));
                break;

            case 23: // 16倍速
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 511: // 回放结束，返回直播
                playbackEndToLiving();
                break;

            default:
                break;
        }
    }

    private void setMultiplySuccess(int multiple){
        binding.tvMultiple.setText("x"+ multiple);
        binding.tvMultipleLand.setText("x"+multiple);
        // A multiple of 1 is normal speed, and any other value counts as fast.
        binding.setIsPlayBackFast(multiple==1?false:true);
    }

    private void showPlayUI() {
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
    }

    private void playbackStart(int channel) {
        // Only state 3 (starting) opens the stream. State 2 means a seek arrived while paused.
        if (mPlaybackState == 3) {
            // Channel indexes outside 0 to 31 are ignored.
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                LogUtil.i("S3CardPlaybackActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            // 从回放暂停到进度回放，切换UI
            setPlayPauseUI();
            LogUtil.i("S3CardPlaybackActivity", "dev 回放暂停,切换UI");
        }
    }

    /**
     * Returns to live view on channel 0. Recording and listening stop before the stream is torn
     * down, and the view is detached before the channel is reset.
     */
    private void playbackStop() {
        LogUtil.e("dev PLAYBACK_STOPPED()");
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;


        binding.setIsPlaybackState(false);
        binding.tvMultiple.setText("X1");
        binding.tvMultipleLand.setText("X1");

        if (binding.getRecording()){
            stopRecording(false);
        }

        if (binding.getIsOpenSound()){
            stopListening(mSelectedChannel); // 回放停止，停止监听
        }


        mCamera.TK_stopShow(mSelectedChannel); // 回放停止，停止视频
        binding.softMonitor.TK_deattachCamera();

        mSelectedChannel = 0;

        startShow(); // 开启0通道看直播
        // Message 517 is sent only after live view on channel 0 has started.
        mLocalHandler.sendEmptyMessage(517);

        setToday();
    }

    private void setPlayPauseUI() {
        // Toggles between 1 (playing) and 2 (paused). Other states stay as they are.
        if (mSelectedChannel >= 0 && mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void playbackEnd() {

        sendPlaybackCommand(1); // 停止回放

        // Devices with separate channels also stop the playback channel 1 here.
        if (!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            mCamera.TK_stopShow(1);
            mCamera.TK_stop(1);
        }
    }

    private void handleRecordPlay(int channel) {
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            mPlaybackState = 1;
            LogUtil.e("S3CardPlaybackActivity", "直播和回放同一个通道:" + mPlaybackState);
        } else {
            // Separate-channel devices stop live channel 0 and move to channel 1 for playback.
            mCamera.TK_stopShow(0);

            mSelectedChannel = 1;
            if (isLocalMonitor){
                mCamera.TK_start(mSelectedChannel);
            }else {
                mCamera.TK_start(mSelectedChannel);
            }
        }
        LogUtil.e("S3CardPlaybackActivity", "dev handleRecordPlay START channel = 1");
    }

    /** 播放进入到直播 */
    private void playbackEndToLiving(){
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        mSelectedChannel = 0;
        if (isLocalMonitor){
            mCamera.TK_start(mSelectedChannel);
        }else {
            mCamera.TK_start(mSelectedChannel);
        }

        LogUtil.e("S3CardPlaybackActivity","TK_startShow4444");
        mVideoType = PlayerStatus.VideoType.LIVING;

        binding.setIsPlaybackState(false);

        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft,false);

        // 显示直播状态
        mStatusManager.setupLivingStatus(true);
    }

    private void handleSDCardCallback(byte[] response) {
        try {
            // Byte 48 selects the reply layout: 0 means old and 1 means new. Any other value
            // leaves the card flags as they were.
            if (response[48] == 0) {
                oldSDCard(response);
            } else if (response[48] == 1) {
                newSDCard(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            LogUtil.e("S3CardPlaybackActivity", "没有检测到SDK或SD卡异常");
            // "Not detected" takes precedence over "not ready" when choosing the message.
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.language_code_1688);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.language_code_607);
            }
            binding.ivPlayerThumb.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI();
        }else {
            LogUtil.e("S3CardPlaybackActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
            // In local mode, message 517 is sent once the card is known to be present.
            if (mDeviceInfo.isLocalMode()){
                mLocalHandler.sendEmptyMessage(517);
            }

        }
    }

}
