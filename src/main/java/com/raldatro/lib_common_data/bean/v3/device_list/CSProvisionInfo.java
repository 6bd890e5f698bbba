/*
 * Serializable holder for nine text values among the device_list beans: cs_display, cs_type,
 * vas_type, is_claim_vas, cs_buy_guide, cs_expire_time, cloud_storage_pause_state,
 * flow_card_vas_type and left_usage. Every field is a String, so flags, types and the expire time
 * arrive as text that callers must parse, and a value never filled reads back as null. Only
 * cs_buy_guide, cloud_storage_pause_state and left_usage have setters; the other six can be filled
 * only from outside the normal API, such as by deserialization.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class CSProvisionInfo implements Serializable {

    private String cs_display;
    private String cs_type;
    private String vas_type;
    private String is_claim_vas;
    private String cs_buy_guide;
    private String cs_expire_time;
    private String cloud_storage_pause_state;
    private String flow_card_vas_type;
    private String left_usage;

    public String getCs_display() {
        return cs_display;
    }

    public String getCs_type() {
        return cs_type;
    }

    public String getVas_type() {
        return vas_type;
    }

    public String getIs_claim_vas() {
        return is_claim_vas;
    }

    public String getCs_buy_guide() {
        return cs_buy_guide;
    }

    public void setCs_buy_guide(String cs_buy_guide) {
        this.cs_buy_guide = cs_buy_guide;
    }

    public String getCs_expire_time() {
        return cs_expire_time;
    }

    public String getCloud_storage_pause_state() {
        return cloud_storage_pause_state;
    }

    public void setCloud_storage_pause_state(String cloud_storage_pause_state) {
        this.cloud_storage_pause_state = cloud_storage_pause_state;
    }

    public String getFlow_card_vas_type() {
        return flow_card_vas_type;
    }

    public String getLeft_usage() {
        return left_usage;
    }

    public void setLeft_usage(String left_usage) {
        this.left_usage = left_usage;
    }
}
