package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

/**
 * Told how the download of a cloud clip (M3U8DownloadTask2) goes.
 */
public interface OnDownloadListener2 {

    void onStart();

    /**
     * @param total bytes of all segments so far expected, current bytes done, downloadIndex the
     *              segment being written, count the number of segments
     */
    void onProgress(long total, long current, int downloadIndex, int count);

    void onSuccess();

    void onError(Throwable errorMsg);
}
