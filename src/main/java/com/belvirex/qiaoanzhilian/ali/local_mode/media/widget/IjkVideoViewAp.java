/*
 * Shows a live stream in an ijk player drawn on a TextureView that fills this layout. setVideoPath
 * releases any earlier player, builds a new one and prepares it asynchronously, starting playback
 * once it is prepared. Mute, pause, resume and speed act on the current player and do nothing
 * while there is none, though the mute flag is kept for the next player. Zoom scales the
 * TextureView itself. A screenshot or a stopped recording writes the frame on screen at that
 * moment as a JPEG file.
 */
package com.belvirex.qiaoanzhilian.ali.local_mode.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tutk.IOTC.MoniterScaleChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The picture of a camera watched over its hotspot (local mode): a TextureView that can be zoomed,
 * photographed and recorded into files. The camera's stream plays in an ijk player drawn on it.
 */
public class IjkVideoViewAp extends FrameLayout {
    private final TextureView textureView;
    private MoniterScaleChangeListener scaleChangeListener;
    private File recordingFile;
    private boolean portrait = true;
    private IjkMediaPlayer mediaPlayer;
    private boolean muted;

    public IjkVideoViewAp(Context context) {
        this(context, null);
    }

    public IjkVideoViewAp(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays the stream at path; the listeners hear of it on the main thread. */
    public void setVideoPath(String path, IMediaPlayer.OnPreparedListener onPrepared,
                             IMediaPlayer.OnCompletionListener onCompletion, IMediaPlayer.OnErrorListener onError) {
        // Releasing the earlier player first keeps a single player at a time bound to the texture.
        stopPlayback();
        mediaPlayer = new IjkMediaPlayer();
        // The player gets a surface only when the texture already exists at this call; otherwise
        // no surface is set here.
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture != null) {
            mediaPlayer.setSurface(new Surface(texture));
        }
        // Playback starts before the caller's listener runs, so onPrepared sees a player that is
        // already playing.
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            onPrepared.onPrepared(mp);
        });
        // Applies the stored mute flag, so a setMute made while no player existed still holds for
        // this one.
        mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        mediaPlayer.setOnCompletionListener(onCompletion);
        mediaPlayer.setOnErrorListener(onError);
        mediaPlayer.setDataSource(path);
        // Returns at once; the prepared, completion and error listeners fire later.
        mediaPlayer.prepareAsync();
    }

    public void setMute(boolean mute) {
        muted = mute;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    public boolean isMute() {
        return muted;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // After release the field is cleared, which turns isPlaying, pause, resume and
            // setSpeed into no-ops until the next setVideoPath.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setScaleChangeListener(MoniterScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    public void setElectronicZoom(float zoom) {
        // Scales the TextureView about its pivot; the zoom value is not clamped, and the listener
        // receives the same raw value.
        textureView.setScaleX(zoom);
        textureView.setScaleY(zoom);
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(zoom);
        }
    }

    /** Switches between the portrait and the landscape layout of the picture. */
    public void switchPort() {
        portrait = !portrait;
        requestLayout();
    }

    private boolean writeFrame(File file) {
        // getBitmap is only tried once the surface exists; with no surface or no bitmap the call
        // reports false.
        Bitmap frame = textureView.isAvailable() ? textureView.getBitmap() : null;
        if (frame == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the result is compress's own success flag, and a file that
            // cannot be opened or written lands in the catch as false.
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean screenShot(String path) {
        return writeFrame(new File(path));
    }

    public boolean startRecording(String dir, String fileName) {
        // Only one recording at a time: a second start, or a start before the surface exists,
        // returns false and keeps the first file.
        if (recordingFile != null || !textureView.isAvailable()) {
            return false;
        }
        // The result of mkdirs is ignored; if the folder cannot be made, the write at stopRecord
        // fails and returns false.
        new File(dir).mkdirs();
        recordingFile = new File(dir, fileName);
        return true;
    }

    public boolean stopRecord() {
        if (recordingFile == null) {
            return false;
        }
        File file = recordingFile;
        // The field is cleared before writing, so a failed write still ends the recording and a
        // new start is allowed.
        recordingFile = null;
        return writeFrame(file);
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }
}
