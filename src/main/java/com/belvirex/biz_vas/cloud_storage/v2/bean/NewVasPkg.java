package com.belvirex.biz_vas.cloud_storage.v2.bean;

import java.io.Serializable;

/**
 * The package a claim gave the device: its subscription opens the service (v2/pay/vas_open).
 */
public class NewVasPkg implements Serializable {
    private String subscribe_id;

    public String getSubscribe_id() {
        return subscribe_id;
    }
}
