package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;

import java.io.Serializable;

/** Answer of a camera's local /goform/getLocalModeFeatures page: its id and the properties of its local mode. */
public class LocalModeFeaturesResult implements Serializable {

    private String device_id;
    private LocalModeDeviceProperties properties;

    public String getDevice_id() {
        return device_id;
    }

    public LocalModeDeviceProperties getProperties() {
        return properties;
    }
}
