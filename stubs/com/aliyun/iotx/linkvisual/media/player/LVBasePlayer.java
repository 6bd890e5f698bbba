/*
 * Stand-in for the LinkVisual media SDK (not served): what its live and VOD players share. The device
 * stream is not rebuilt; a started player "plays" a generated stream: it goes BUFFERING then READY on
 * the main thread, draws a generated frame on its TextureView, reports a bit rate, takes snapshots
 * and records that frame into files.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

abstract class LVBasePlayer {
    static final int FRAME_WIDTH = 640;
    static final int FRAME_HEIGHT = 360;
    private static final int BIT_RATE_KBPS = 512;

    final Handler handler = new Handler(Looper.getMainLooper());
    TextureView textureView;
    ILVPlayerListener listener;
    LVPlayerState state = LVPlayerState.STATE_IDLE;
    boolean muted;
    private File recording;
    long recordingStartMs;

    public void setPlayerListener(ILVPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * These three setters do nothing in this stub, while the LinkVisual player applies the
     * scaling, decoder and stopped-drawing settings.
     */
    public void setVideoScalingMode(LVVideoScalingMode mode) {
    }

    public void setDecoderStrategy(LVDecoderStrategy strategy) {
    }

    public void setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) {
    }

    /** The source of the stream, or null when none is set. */
    abstract String source();

    public void start() {
        if (source() == null || source().isEmpty()) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onError(new LVPlayerError(LVPlayerError.SOURCE_ERROR, 0, "no data source"));
                }
            });
            return;
        }
        changeState(LVPlayerState.STATE_BUFFERING);
        handler.post(() -> {
            if (state != LVPlayerState.STATE_BUFFERING) {
                return;
            }
            drawFrame();
            if (listener != null) {
                listener.onVideoSizeChanged(FRAME_WIDTH, FRAME_HEIGHT);
                listener.onRenderedFirstFrame(0);
            }
            onReady();
            changeState(LVPlayerState.STATE_READY);
        });
    }

    void onReady() {
    }

    public void stop() {
        stopRecordingContent();
        changeState(LVPlayerState.STATE_ENDED);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        stopRecordingContent();
        state = LVPlayerState.STATE_IDLE;
        listener = null;
    }

    void changeState(LVPlayerState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (listener != null) {
            listener.onPlayerStateChange(newState);
        }
    }

    public LVPlayerState getPlayerState() {
        return state;
    }

    /**
     * Only a flag is stored here and no audio is played, so muting changes nothing audible, and
     * audioFocus below requests no audio focus.
     */
    public void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMute() {
        return muted;
    }

    public void audioFocus() {
    }

    /**
     * The bit rate is a fixed 512 kbps while READY and 0 otherwise, not measured from a stream as
     * in the LinkVisual player.
     */
    public LVPlayInfo getCurrentPlayInfo() {
        LVPlayInfo info = new LVPlayInfo();
        info.bitRate = state == LVPlayerState.STATE_READY ? BIT_RATE_KBPS : 0;
        return info;
    }

    /**
     * This stub always reports P2P, whatever the connection.
     */
    public LVStreamConnectType getStreamConnectType() {
        return LVStreamConnectType.LV_STREAM_CONNECT_TYPE_P2P;
    }

    /** The frame being shown: the TextureView's picture when it has one, else a generated one. */
    Bitmap frame() {
        Bitmap bitmap = textureView != null && textureView.isAvailable() ? textureView.getBitmap() : null;
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40, 40 + Math.abs(source().hashCode() % 160), 80));
        }
        return bitmap;
    }

    private void drawFrame() {
        if (textureView == null || !textureView.isAvailable()) {
            return;
        }
        Canvas canvas = textureView.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.rgb(40, 40 + Math.abs(source().hashCode() % 160), 80));
            textureView.unlockCanvasAndPost(canvas);
        }
    }

    public LVPlayerCode snapShotToFile(String path) {
        if (state != LVPlayerState.STATE_READY) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame().compress(Bitmap.CompressFormat.JPEG, 90, out);
            return LVPlayerCode.LV_PLAYER_SUCCESS;
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_IO;
        }
    }

    public LVPlayerCode startRecordingContent(String path) {
        if (state != LVPlayerState.STATE_READY || recording != null) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
        }
        recording = new File(path);
        recordingStartMs = System.currentTimeMillis();
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /** Writes the recorded frame into the file named at the start. */
    public LVPlayerCode stopRecordingContent() {
        // The file gets one JPEG still of the current frame, not the recorded video the LinkVisual
        // player writes.
        if (recording == null) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
        }
        File file = recording;
        recording = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.JPEG, 90, out);
            return LVPlayerCode.LV_PLAYER_SUCCESS;
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_IO;
        }
    }

    public long getCurrentRecordingContentDurationInMs() {
        return recording == null ? 0 : System.currentTimeMillis() - recordingStartMs;
    }
}
