package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player of a platform camera watched over its hotspot (local mode): the camera's live stream
 * plays in the screen's IjkVideoViewAp, opened with the password AliLocalModeSettingsCtrl checked.
 * The stream is a live playlist: when it runs out it is opened again.
 */
public class AliLocalPlayerWrapper extends AliPlayerWrapper {
    private static final String TAG = "AliLocalPlayerWrapper";
    private IjkVideoViewAp mLocalView;
    private AliLocalPlayCallBack mLocalCallback;

    private final IMediaPlayer.OnPreparedListener onPrepared = mp -> mLocalCallback.aliLocalLiveReady();
    private final IMediaPlayer.OnCompletionListener onCompletion = mp -> openStream();
    private final IMediaPlayer.OnErrorListener onError = (mp, what, extra) -> {
        LogUtil.e(TAG, "local stream error " + what);
        mLocalCallback.aliLocalPlayError();
        return true;
    };

    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoViewAp, AliLocalPlayCallBack aliLocalPlayCallBack, PresetPositionCallBack presetPositionCallBack) {
        mLocalView = ijkVideoViewAp;
        mLocalCallback = aliLocalPlayCallBack;
        mLocalView.setOnClickListener(v -> mLocalCallback.onAliLocalSingleTapClick());
    }

    private void openStream() {
        mLocalView.setVideoPath(AliLocalModeSettingsCtrl.getInstance().liveStreamUrl(), onPrepared, onCompletion, onError);
    }

    @Override
    public void startLivePlay() {
        mLocalCallback.aliStartLocalLivePlay();
        openStream();
    }

    @Override
    public void stopLivePlay() {
        mLocalView.stopPlayback();
    }

    /** The camera now streams in the clarity just set: the stream is opened again. */
    @Override
    public void aliLocalClaritySetSuccess() {
        startLivePlay();
    }

    /** The screen sets the clarity on the camera; the stream is opened again once it is set. */
    @Override
    public void changeDefinition(int definition) {
    }

    @Override
    public boolean getLiveIsMute() {
        return mLocalView.isMute();
    }

    @Override
    public void setLiveMute(boolean isMute) {
        mLocalView.setMute(isMute);
    }

    /** Local mode has no playback. */
    @Override
    public LVPlayerState getVodPlayState() {
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public boolean getVodIsMute() {
        return true;
    }

    @Override
    public void setVodMute(boolean isMute) {
    }

    @Override
    public void onResume() {
        if (!mLocalView.isPlaying()) {
            startLivePlay();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void release() {
        mLocalView.stopPlayback();
    }
}
