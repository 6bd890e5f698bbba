/*
 * A plain holder whose field names match the keys of the property's JSON value, so a name-based
 * mapper can fill it. Missing keys leave a volume at 0.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * The "CameraSpeakerPickupVolume" property value: speaker (ao) and microphone (ai) volume.
 */
public class CameraSpeakerPickupVolumeBean {
    private int ao_volume;
    private int ai_volume;

    public int getAo_volume() {
        return ao_volume;
    }

    public void setAo_volume(int ao_volume) {
        this.ao_volume = ao_volume;
    }

    public int getAi_volume() {
        return ai_volume;
    }

    public void setAi_volume(int ai_volume) {
        this.ai_volume = ai_volume;
    }
}
