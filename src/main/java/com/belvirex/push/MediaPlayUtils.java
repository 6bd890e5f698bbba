/*
 * Plays one looping sound at a time through a single shared MediaPlayer. Starting a sound first
 * stops and releases the one before it. Both methods lock the shared instance, so a start and a
 * stop never interleave.
 */
package com.belvirex.push;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.belvirex.basic.log.LogUtil;

/**
 * Plays the ring tone of a call push; one sound at a time.
 */
public class MediaPlayUtils {

    private static final String TAG = "MediaPlayUtils";
    private static final MediaPlayUtils INSTANCE = new MediaPlayUtils();

    private MediaPlayer mPlayer;

    public static MediaPlayUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void playVoiceLoop(Context context, Uri uri) {
        stopPlayVoice();
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), uri);
        // When create gives no player, nothing is kept and the sound stopped just before stays
        // stopped.
        if (player == null) {
            LogUtil.e(TAG, "cannot play " + uri);
            return;
        }
        player.setLooping(true);
        player.start();
        mPlayer = player;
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
}
