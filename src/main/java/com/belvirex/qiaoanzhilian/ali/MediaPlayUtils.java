package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.belvirex.basic.log.LogUtil;

/**
 * The one voice prompt the app plays at a time (add-device guidance, call ring tones). A new
 * prompt stops the one playing, except playVoiceOnceUntilStop, which does not start while another
 * prompt is still playing.
 */
public class MediaPlayUtils {
    private static final String TAG = "MediaPlayUtils";
    private static final MediaPlayUtils INSTANCE = new MediaPlayUtils();

    private MediaPlayer mPlayer;

    public static MediaPlayUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void playVoice(Context context, Uri uri) {
        play(context, uri, false);
    }

    public synchronized void playVoiceLoop(Context context, Uri uri) {
        play(context, uri, true);
    }

    public synchronized void playVoiceOnceUntilStop(Context context, Uri uri) {
        if (mPlayer != null && mPlayer.isPlaying()) {
            return;
        }
        play(context, uri, false);
    }

    public synchronized void stopPlayVoice() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "stop " + e.getMessage());
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void play(Context context, Uri uri, boolean loop) {
        stopPlayVoice();
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), uri);
        if (player == null) {
            LogUtil.e(TAG, "cannot play " + uri);
            return;
        }
        player.setLooping(loop);
        player.start();
        mPlayer = player;
    }
}
