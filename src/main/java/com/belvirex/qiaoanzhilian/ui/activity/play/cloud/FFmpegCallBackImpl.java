package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.valletor.ffmpeg.FFmpegCallBack;

/**
 * The result of an FFmpeg command, as each caller handles it.
 */
public abstract class FFmpegCallBackImpl implements FFmpegCallBack {
}
