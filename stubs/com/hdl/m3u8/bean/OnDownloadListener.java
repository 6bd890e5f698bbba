/*
 * Stand-in for the M3U8 downloader library (com.hdl.m3u8, not served by a registry): told how a download goes.
 */
package com.hdl.m3u8.bean;

public interface OnDownloadListener {

    void onStart();

    /** @param itemFileSize bytes of the last segment, curTs segments done, totalTs segments in all */
    void onDownloading(long itemFileSize, int curTs, int totalTs);

    /** @param curLength bytes downloaded so far */
    void onProgress(long curLength);

    void onSuccess();

    void onError(Throwable errorMsg);
}
