package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

/**
 * One cloud clip handed to a player: its address, start time, file name and where it came from.
 */
public class CloudVideoInfoData implements Serializable {
    private final String url;
    private final String beginTime;
    private final String fileName;
    private final String from;

    public CloudVideoInfoData(String url, String fileName, String beginTime, String from) {
        this.url = url;
        this.fileName = fileName;
        this.beginTime = beginTime;
        this.from = from;
    }

    public String getUrl() {
        return url;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFrom() {
        return from;
    }
}
