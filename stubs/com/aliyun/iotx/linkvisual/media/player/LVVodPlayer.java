/*
 * Stand-in for the LinkVisual media SDK (not served): the player of recordings (a device's SD-card
 * records by time, or a cloud/HLS address). It plays the generated stream of LVBasePlayer; the
 * position runs with the clock times the speed, and at the end of the source it completes.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.os.SystemClock;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;

public class LVVodPlayer extends LVBasePlayer {
    /** Length given to an address source (a cloud clip). */
    private static final long CLIP_DURATION_MS = 15_000;

    private String source;
    private long durationMs;
    private long positionMs;
    private long resumedAt;
    private float speed = 1f;
    private boolean paused;
    private ILVVodPlayerCompletionListener completionListener;
    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            if (state != LVPlayerState.STATE_READY) {
                return;
            }
            if (getCurrentPositionMs() >= durationMs) {
                positionMs = durationMs;
                changeState(LVPlayerState.STATE_ENDED);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    public LVVodPlayer(Context context) {
    }

    public void setTextureView(TextureView view) {
        textureView = view;
    }

    public void setVodCompletionListener(ILVVodPlayerCompletionListener listener) {
        completionListener = listener;
    }

    public void setDataSource(String url) {
        source = url;
        durationMs = CLIP_DURATION_MS;
        positionMs = 0;
    }

    /** A device's SD-card records from startTime to endTime (seconds), beginning seekTo milliseconds after startTime. */
    public void setDataSourceByLocalRecordTime(String iotId, int startTime, int endTime, long seekTo, int recordType) {
        source = iotId == null ? null : iotId + "/" + startTime + "-" + endTime;
        durationMs = Math.max(0, (long) (endTime - startTime) * 1000);
        positionMs = Math.max(0, Math.min(durationMs, seekTo));
    }

    @Override
    String source() {
        return source;
    }

    /** Starting a clip that plays already only resumes it. */
    @Override
    public void start() {
        if (state == LVPlayerState.STATE_READY) {
            resume();
            return;
        }
        super.start();
    }

    @Override
    void onReady() {
        paused = false;
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(endCheck, 500);
    }

    public void pause() {
        if (state == LVPlayerState.STATE_READY && !paused) {
            positionMs = getCurrentPositionMs();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
        }
    }

    public void seekTo(long ms) {
        positionMs = Math.max(0, Math.min(durationMs, ms));
        resumedAt = SystemClock.uptimeMillis();
    }

    public void setPlaybackSpeed(float speed) {
        positionMs = getCurrentPositionMs();
        resumedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public long getCurrentPositionMs() {
        if (state != LVPlayerState.STATE_READY || paused) {
            return positionMs;
        }
        return Math.min(durationMs, positionMs + (long) ((SystemClock.uptimeMillis() - resumedAt) * speed));
    }

    @Override
    public void stop() {
        positionMs = getCurrentPositionMs();
        handler.removeCallbacks(endCheck);
        super.stop();
    }
}
