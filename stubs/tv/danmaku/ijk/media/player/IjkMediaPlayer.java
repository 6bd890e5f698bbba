/*
 * Stand-in for ijkplayer's IjkMediaPlayer (native FFmpeg-based player, not served by a registry).
 * A plain player with no decoding: preparing reads the source (an HLS playlist over HTTP or from a
 * file, whose #EXTINF lengths give the duration; any other source must be readable and counts as
 * one second), then playing runs a clock, at the speed set, that ends in onCompletion at the
 * duration. A source that cannot be read ends in onError. Listeners are called on the main thread.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plays nothing, unlike ijkplayer's native player, which decodes through FFmpeg. setSurface and
 * setVolume ignore their arguments, and the video size is a fixed 1280x720 once prepared. A
 * playlist's duration is the sum of its #EXTINF lengths: lines of 4.0 and 6.5 give 10500 ms.
 * Playback is an uptimeMillis clock scaled by speed. start posts completion after (duration −
 * position) / speed, so 10500 ms at speed 2 from position 0 completes in 5250 ms. A failed read
 * reports MEDIA_ERROR_IO with extra 0.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int MEDIA_ERROR_IO = -1004;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private long mDuration;
    private long mPosition;
    private long mStartedAt = -1;
    private float mSpeed = 1f;
    private boolean mPrepared;
    private boolean mReleased;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private final Runnable mCompletion = this::complete;

    @Override
    public void setDataSource(String path) {
        mPath = path;
    }

    @Override
    public void prepareAsync() {
        final String path = mPath;
        new Thread(() -> {
            long duration;
            try {
                duration = durationOf(read(path));
            } catch (IOException | RuntimeException e) {
                mHandler.post(() -> {
                    if (!mReleased && mOnErrorListener != null) {
                        mOnErrorListener.onError(this, MEDIA_ERROR_IO, 0);
                    }
                });
                return;
            }
            mHandler.post(() -> {
                if (mReleased) {
                    return;
                }
                mDuration = duration;
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(this);
                }
            });
        }).start();
    }

    private static String read(String path) throws IOException {
        InputStream in;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(path).openConnection();
            if (c.getResponseCode() != 200) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            in = c.getInputStream();
        } else {
            in = new FileInputStream(path.startsWith("file://") ? path.substring(7) : path);
        }
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.ISO_8859_1.name());
        }
    }

    private static long durationOf(String content) {
        if (!content.startsWith("#EXTM3U")) {
            return 1000;
        }
        double seconds = 0;
        for (String line : content.split("\n")) {
            if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
            }
        }
        return (long) (seconds * 1000);
    }

    @Override
    public void start() {
        if (!mPrepared || isPlaying()) {
            return;
        }
        if (mPosition >= mDuration) {
            mPosition = 0;
        }
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.postDelayed(mCompletion, (long) ((mDuration - mPosition) / mSpeed));
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPosition = getCurrentPosition();
            mStartedAt = -1;
            mHandler.removeCallbacks(mCompletion);
        }
    }

    @Override
    public void stop() {
        pause();
        mPrepared = false;
    }

    @Override
    public void release() {
        stop();
        mReleased = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void complete() {
        mPosition = mDuration;
        mStartedAt = -1;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void seekTo(long msec) {
        boolean playing = isPlaying();
        pause();
        mPosition = Math.max(0, Math.min(msec, mDuration));
        if (playing) {
            start();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (isPlaying()) {
            return Math.min(mDuration, mPosition + (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed));
        }
        return mPosition;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public boolean isPlaying() {
        return mStartedAt >= 0;
    }

    @Override
    public int getVideoWidth() {
        return mPrepared ? 1280 : 0;
    }

    @Override
    public int getVideoHeight() {
        return mPrepared ? 720 : 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setSpeed(float speed) {
        boolean playing = isPlaying();
        pause();
        mSpeed = speed;
        if (playing) {
            start();
        }
    }
}
