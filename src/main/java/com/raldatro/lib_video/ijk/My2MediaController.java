/*
 * Builds a bottom-anchored bar of three image buttons and drives the attached player from it. The
 * play button starts or pauses the IjkVideoView given to setMediaPlayer, shows the choice in its
 * selected state and forwards it to the click callback. The sound and full-screen buttons only
 * forward to that callback. show() and hide() switch visibility through mShowing, report each
 * change to the action-bar listener, and share one delayed hide task, so the bar disappears
 * SHOW_TIMEOUT ms after the latest show().
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A control bar over an IjkVideoView: play/pause, sound and full-screen buttons. It shows on
 * show() and hides itself after a few seconds; the player it is given pauses and resumes on the
 * play button.
 */
public class My2MediaController extends FrameLayout {
    /**
     * Milliseconds from the latest show() to the automatic hide().
     */
    private static final int SHOW_TIMEOUT = 3000;

    public interface OnClickListenerCallback {

        void onResumeOrPauseClick(View view, boolean isPlay);

        void onFullScreenClick(View view);

        void onVoiceClick(View view);
    }

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread, whichever thread called
     * show().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks in show() and hide() can cancel the pending
     * hide.
     */
    private final Runnable mHideTask = this::hide;
    protected final ImageView mPlayButton;
    protected final ImageView mVoiceButton;
    protected final ImageView mFullScreenButton;
    private IjkVideoView mPlayer;
    private OnClickListenerCallback mCallback;
    private OnActionBarChangeListener mActionBarChangeListener;
    private boolean mShowing;
    private boolean mComplete;

    public My2MediaController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mPlayButton = new ImageView(context);
        mVoiceButton = new ImageView(context);
        mFullScreenButton = new ImageView(context);
        bar.addView(mPlayButton);
        bar.addView(mVoiceButton);
        bar.addView(mFullScreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPlayButton.setOnClickListener(v -> {
            // Start when the clip has completed, even if isPlaying still reports true, or when it
            // is paused. With no player this is false, so the button shows unselected and the
            // callback gets isPlay false.
            boolean play = mPlayer != null && (mComplete || !mPlayer.isPlaying());
            if (mPlayer != null) {
                if (play) {
                    mPlayer.start();
                } else {
                    mPlayer.pause();
                }
            }
            // Any click ends the completed state, so the next click pauses or resumes normally.
            mComplete = false;
            mPlayButton.setSelected(play);
            if (mCallback != null) {
                mCallback.onResumeOrPauseClick(v, play);
            }
        });
        mVoiceButton.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onVoiceClick(v);
            }
        });
        mFullScreenButton.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onFullScreenClick(v);
            }
        });
        // Starts hidden to match mShowing being false.
        setVisibility(GONE);
    }

    void setMediaPlayer(IjkVideoView player) {
        mPlayer = player;
    }

    public void setOnClickListenerCallback(OnClickListenerCallback callback) {
        mCallback = callback;
    }

    public void setOnActionBarChangeListener(OnActionBarChangeListener listener) {
        mActionBarChangeListener = listener;
    }

    /** Whether the clip has played to its end: the play button then starts it again. */
    public void setComplete(boolean complete) {
        mComplete = complete;
        if (complete) {
            mPlayButton.setSelected(false);
        }
    }

    public void setShowPlayBtn(boolean show) {
        mPlayButton.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        // Cancelling here and reposting below means every call restarts the 3 s countdown, even
        // while the bar is already showing.
        mHandler.removeCallbacks(mHideTask);
        if (!mShowing) {
            mShowing = true;
            setVisibility(VISIBLE);
            if (mPlayer != null) {
                // Syncs the button with the player, which may have been started or paused without
                // this bar.
                mPlayButton.setSelected(mPlayer.isPlaying());
            }
            if (mActionBarChangeListener != null) {
                mActionBarChangeListener.onShow();
            }
        }
        mHandler.postDelayed(mHideTask, SHOW_TIMEOUT);
    }

    public void hide() {
        // An explicit hide also drops any pending timed hide; onHide fires only on a real
        // visible-to-gone change.
        mHandler.removeCallbacks(mHideTask);
        if (mShowing) {
            mShowing = false;
            setVisibility(GONE);
            if (mActionBarChangeListener != null) {
                mActionBarChangeListener.onHide();
            }
        }
    }
}
