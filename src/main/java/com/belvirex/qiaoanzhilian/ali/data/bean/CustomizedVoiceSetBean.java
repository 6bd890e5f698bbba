package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * The "CustomizedVoice" property value: the voice packet (id and download address) and what the
 * device is to do with it ("set" or "del"); the device reports the same value back.
 */
public class CustomizedVoiceSetBean {
    private String url;
    private String action;
    private long voice_id;

    public CustomizedVoiceSetBean(String url, String action, long voice_id) {
        this.url = url;
        this.action = action;
        this.voice_id = voice_id;
    }

    public long getVoice_id() {
        return voice_id;
    }

    public String getAction() {
        return action;
    }
}
