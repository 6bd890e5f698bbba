/*
 * Describes one device entry keyed by an iot id, with its product key, device name, nick name,
 * model, type, status and a list of IPC iot ids. The nick name, status and the two objects
 * aliProperties and aliSonDeviceList have setters, so code can refresh those four after the record
 * is filled, while the rest stay read-only.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.AliSonDeviceList;
import java.io.Serializable;
import java.util.List;

public class AliLVDeviceInfo implements Serializable {

    private String iot_id;
    private String product_key;
    private String device_name;
    private String nick_name;
    private String device_model;
    private String device_type;
    private String status;
    /**
     * A list, so one entry can point at several IPC iot ids; it stays null when never filled.
     */
    private List<String> ipc_iotid;
    private AliProperties aliProperties;
    private AliSonDeviceList aliSonDeviceList;

    public String getIot_id() {
        return iot_id;
    }

    public String getProduct_key() {
        return product_key;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getIpc_iotid() {
        return ipc_iotid;
    }

    public AliProperties getAliProperties() {
        return aliProperties;
    }

    public void setAliProperties(AliProperties aliProperties) {
        this.aliProperties = aliProperties;
    }

    public AliSonDeviceList getAliSonDeviceList() {
        return aliSonDeviceList;
    }

    public void setAliSonDeviceList(AliSonDeviceList aliSonDeviceList) {
        this.aliSonDeviceList = aliSonDeviceList;
    }
}
