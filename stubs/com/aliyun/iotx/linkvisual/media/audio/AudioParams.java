/* Stand-in for the LinkVisual media SDK (not served): audio format of the talk channel. */
package com.aliyun.iotx.linkvisual.media.audio;

public class AudioParams {
    public static final AudioParams AUDIOPARAM_MONO_8K_G711A = new AudioParams(8000, 1);

    public final int sampleRate;
    public final int channels;

    public AudioParams(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
