/*
 * Serializable text record of a card's iccid, imei, network type, carrier and flow_card_channel.
 * Only network_type has a setter; the other four keep whatever deserialization filled, and any
 * never filled reads back as null.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class FlowCardInfo implements Serializable {

    private String iccid;
    private String imei;
    private String network_type;
    private String network_carrier;
    private String flow_card_channel;

    public String getIccid() {
        return iccid;
    }

    public String getImei() {
        return imei;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getNetwork_carrier() {
        return network_carrier;
    }

    public String getFlow_card_channel() {
        return flow_card_channel;
    }
}
