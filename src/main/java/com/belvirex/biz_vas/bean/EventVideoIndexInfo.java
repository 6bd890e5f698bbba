package com.belvirex.biz_vas.bean;

import java.io.Serializable;

/**
 * Where to play the cloud clip of an event: the HLS playlist
 * address and the clip length in seconds.
 */
public class EventVideoIndexInfo implements Serializable {
    private String play_url;
    private String play_duration;

    public String getPlay_url() {
        return play_url;
    }

    public String getPlay_duration() {
        return play_duration;
    }
}
