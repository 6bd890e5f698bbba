/*
 * Wraps an ijk media player in a FrameLayout: setVideoPath releases any old player and prepares a
 * new one asynchronously, and the player's callbacks move mCurrentState through preparing,
 * prepared, completed or error. Calls made before preparation finishes are remembered in
 * mTargetState and mSeekWhenPrepared and applied from the prepared callback. The picture surface
 * comes from the render view's SurfaceTexture listener and is attached to the player whichever of
 * the two exists first. Touches go to a GestureDetector that toggles the media controller on a
 * single tap and calls the double-click listener on a double tap.
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import com.belvirex.basic.log.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video view over an ijk media player: give it a path or URL (setVideoPath) and it prepares the
 * player; start/pause/seekTo act once it is prepared. The picture goes to a TextureRenderView,
 * which callers may swap (setRenderView). A single tap shows or hides the media controller, a
 * double tap goes to the double-click listener.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private IMediaPlayer mMediaPlayer;
    private String mPath;
    /**
     * State the player has reached, updated by its callbacks and by start and pause.
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * State the caller asked for; it is kept across preparation so the prepared callback can
     * honour a start() made earlier.
     */
    private int mTargetState = STATE_IDLE;
    /**
     * Seek position in ms requested before the player was ready; 0 means none, so a seek to 0 is
     * not replayed on preparation.
     */
    private long mSeekWhenPrepared;
    private TextureRenderView mRenderView;
    /**
     * Surface over the render view's SurfaceTexture; it is null until the texture is available and
     * again after the texture is destroyed.
     */
    private Surface mSurface;
    private AndroidMediaController mMediaController;
    private TableLayout mHudView;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private OnClickListener mOnDoubleClickListener;
    private final GestureDetector mGestureDetector;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Fires only once a double tap has been ruled out, so a double tap never also toggles
            // the controller.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleMediaControlsVisibility();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnDoubleClickListener != null) {
                    mOnDoubleClickListener.onClick(IjkVideoView.this);
                }
                return true;
            }
        });
        // Every view starts with a TextureRenderView, so mRenderView is non-null after
        // construction.
        setRenderView(new TextureRenderView(context));
    }

    public void setRenderView(TextureRenderView renderView) {
        if (mRenderView != null) {
            removeView(mRenderView);
        }
        mRenderView = renderView;
        mRenderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(android.graphics.SurfaceTexture surface, int width, int height) {
                // The surface goes to the player at once if one exists; otherwise openVideo
                // attaches it when it builds the player.
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(android.graphics.SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(android.graphics.SurfaceTexture surface) {
                // The player is detached before the texture goes away; returning true lets the
                // TextureView release the SurfaceTexture itself.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(android.graphics.SurfaceTexture surface) {
            }
        });
        // Index 0 puts the picture beneath every other child, such as a controller added later.
        addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setHudView(TableLayout hudView) {
        mHudView = hudView;
    }

    public void setVideoPath(String path) {
        mPath = path;
        // A new path drops any seek that was pending for the old one.
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mPath == null) {
            return;
        }
        // release(false) keeps mTargetState, so a start() called before the path changed still
        // plays the new video once it is prepared.
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.setOnPreparedListener(mp -> {
            // The state becomes PREPARED before the seek and start below, because both only act
            // when isInPlaybackState is true.
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mMediaController != null) {
                mMediaController.setEnabled(true);
            }
            // Example: seekTo(30000) during preparation stored 30000; here it is applied, and
            // seekTo clears it.
            if (mSeekWhenPrepared != 0) {
                seekTo((int) mSeekWhenPrepared);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            // The target is reset too, so a following setVideoPath does not start playing until
            // start() is called again.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mMediaController != null) {
                mMediaController.setComplete(true);
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            LogUtil.e(TAG, "error " + what + " on " + mPath);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Returning true tells the player the error was handled, so it does not go on to the
            // completion listener.
            return true;
        });
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        // Stored before prepareAsync so that seekTo and start, called from the prepared callback,
        // act on this player.
        mMediaPlayer = player;
        player.setDataSource(mPath);
        player.prepareAsync();
        // PREPARING keeps isInPlaybackState false until the prepared callback runs.
        mCurrentState = STATE_PREPARING;
    }

    private void release(boolean clearTargetState) {
        // Without a player nothing changes, not even the target state.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    public void setMediaController(AndroidMediaController controller) {
        if (mMediaController != null && mMediaController != controller) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            // The controller gets this view as its player; it is added as a full-size child only
            // when it has no parent yet, and otherwise stays where it is.
            controller.setMediaPlayer(this);
            if (controller.getParent() == null) {
                addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Like setMediaController, but the controller bar moves over this view even when another view
     * holds it (the full-screen player).
     */
    public void setMediaController2(AndroidMediaController controller) {
        // Detaching the controller from another parent first lets setMediaController add it here,
        // since that method only adds controllers without a parent.
        if (controller != null && controller.getParent() != this && controller.getParent() instanceof ViewGroup) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        setMediaController(controller);
    }

    private void toggleMediaControlsVisibility() {
        if (mMediaController == null) {
            return;
        }
        if (mMediaController.isShowing()) {
            mMediaController.hide();
        } else {
            mMediaController.show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; returning true in all cases keeps this view
        // receiving the whole gesture.
        mGestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnDoubleClickListener(OnClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    public void start() {
        // Outside a playback state only the target is recorded, and the prepared callback starts
        // playback later.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // Only a playing player is paused; the target becomes PAUSED either way, so a pending
        // auto-start is cancelled.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        // release(true) also resets the target to IDLE, so nothing restarts until a new path is
        // set and start is called.
        release(true);
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            // Stored for the prepared callback to apply; a later setVideoPath clears it.
            mSeekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        // Before preparation or after an error the position reads 0 and the duration reads -1.
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean canPause() {
        return isInPlaybackState();
    }

    public boolean isInPlaybackState() {
        // True in PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED while a player exists.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    /**
     * Saves the picture on screen as a JPEG at path; false when there is no picture yet or the file
     * cannot be written.
     */
    public boolean screenShot(String path) {
        // TextureView.getBitmap copies the current frame at the view's size; without an available
        // texture there is nothing to copy.
        Bitmap bitmap = mRenderView == null || !mRenderView.isAvailable() ? null : mRenderView.getBitmap();
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 100 keeps JPEG loss lowest; try-with-resources closes the file even when
            // compress fails, and compress's own false is returned as is.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e(TAG, "screenShot " + e);
            return false;
        }
    }
}
