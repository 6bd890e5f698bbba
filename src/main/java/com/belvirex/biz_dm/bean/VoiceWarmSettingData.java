package com.belvirex.biz_dm.bean;

/**
 * One alarm voice in the voice list: its name, whether it is chosen, its number on the device, the
 * device it was recorded for ("0" for a built-in voice) and where it can be downloaded.
 */
public class VoiceWarmSettingData {
    private String alias;
    private boolean isSelect;
    private int index;
    private String device_id;
    private String download_url;

    public VoiceWarmSettingData(String alias, boolean isSelect, int index, String device_id, String download_url) {
        this.alias = alias;
        this.isSelect = isSelect;
        this.index = index;
        this.device_id = device_id;
        this.download_url = download_url;
    }
}
