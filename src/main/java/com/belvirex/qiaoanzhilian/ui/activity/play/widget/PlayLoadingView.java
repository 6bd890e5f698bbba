/*
 * Registers an IOTC listener on the followed camera and turns its session, channel and frame
 * callbacks into a percentage shown over a spinner. Every progress change goes through
 * setProgress, which posts to the main thread and only lets the value grow, except that 0 resets
 * it. The timeout runs only while the view is visible. Becoming visible or setting the listener
 * restarts a 20 s countdown, and hiding cancels it. Detaching cancels it and unregisters the
 * camera listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * Loading overlay of a player: a spinner and the connection progress of the camera in percent
 * (session opening 10, session open 40, channel opening 60, channel open 80, first frames 100).
 * With a self-controlled timeout it reports when it stays visible too long.
 */
public class PlayLoadingView extends RelativeLayout {
    private static final long TIMEOUT_MS = 20000L;

    public interface TimeOutListener {
        void onTimeOut();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView progressText;
    private Camera camera;
    private TimeOutListener timeOutListener;
    private int progress;

    /**
     * Result codes other than 1 and 2 leave the progress as it is; the same holds for the channel
     * callback.
     */
    private final InterfaceCtrl.SimpleIRegisterIOTCListener progressListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            if (resultCode == 1) {
                setProgress(10);
            } else if (resultCode == 2) {
                setProgress(40);
            }
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            if (resultCode == 1) {
                setProgress(60);
            } else if (resultCode == 2) {
                setProgress(80);
            }
        }

        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {
            // The first report with at least one frame completes the progress.
            if (frameCount > 0) {
                setProgress(100);
            }
        }
    };

    private final Runnable timeoutRunnable = () -> {
        if (timeOutListener != null && getVisibility() == VISIBLE) {
            timeOutListener.onTimeOut();
        }
    };

    public PlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar bar = new ProgressBar(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(CENTER_IN_PARENT);
        addView(bar, barParams);
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(progressText, textParams);
    }

    public PlayLoadingView(Context context, Camera camera) {
        this(context, (AttributeSet) null);
        setStart(context, camera);
    }

    /** Follows the connection of this camera (the previous one is let go). */
    public void setStart(Context context, Camera camera) {
        if (this.camera != null) {
            this.camera.TK_unregisterIOTCListener(progressListener);
        }
        this.camera = camera;
        // A camera whose session is already up starts at 40; any other camera, or no camera,
        // starts at 0.
        setProgress(camera != null && camera.TK_isSessionConnected() ? 40 : 0);
        if (camera != null) {
            camera.TK_registerIOTCListener(progressListener);
        }
    }

    public void setSelfControlTimeout(TimeOutListener listener) {
        this.timeOutListener = listener;
        restartTimeout();
    }

    public void show() {
        // The 0 resets the value so a new attempt starts from zero, and becoming visible restarts
        // the timeout.
        setProgress(0);
        setVisibility(VISIBLE);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            restartTimeout();
        } else {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    private void restartTimeout() {
        // Removing first means at most one timeout is pending, so each restart gives a full 20 s.
        handler.removeCallbacks(timeoutRunnable);
        if (timeOutListener != null && getVisibility() == VISIBLE) {
            handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        }
    }

    private void setProgress(int value) {
        handler.post(() -> {
            // The maximum stops late or repeated callbacks from moving the value back: 60 arriving
            // after 80 leaves 80.
            progress = Math.max(progress, value);
            // Only an explicit 0 lowers the value.
            if (value == 0) {
                progress = 0;
            }
            progressText.setText(progress + "%");
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timeout and unregisters the listener, so a detached view neither reports a
        // timeout nor keeps receiving camera callbacks.
        handler.removeCallbacks(timeoutRunnable);
        if (camera != null) {
            camera.TK_unregisterIOTCListener(progressListener);
        }
    }
}
