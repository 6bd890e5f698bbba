package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * The "CustomizedVoiceSet" property value: the voice packet chosen and what the device did with it.
 */
public class CustomizedVoiceSetBean {
    private String voice_id;
    private int action;

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
