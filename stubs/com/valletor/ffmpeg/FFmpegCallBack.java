/*
 * Stand-in for the result callback of the FFmpeg command wrapper (native library, not served).
 */
package com.valletor.ffmpeg;

public interface FFmpegCallBack {

    void onSuccess();

    /** @param result the command's exit code */
    void onFailure(int result);
}
