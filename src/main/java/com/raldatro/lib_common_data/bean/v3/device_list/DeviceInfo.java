/*
 * Describes one device in a device list. It holds a uid, a solution string, several nested info
 * objects, a feature map, grouping and status fields and local flags, all behind getters and
 * setters. Two things differ from plain accessors: uid has two accessor pairs, and the tpc_info
 * getter returns a single element while its setter takes a whole list.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DeviceInfo implements Serializable {



    /**
     * Prints only uid, solution, alilv_info, belvirex_info, the whole tpc_info list and mqtt_url.
     * Fields such as cs_info, mifiInfo and deviceFeatures never appear in the output.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "uid='" + uid + '\'' +
                ", solution='" + solution + '\'' +
                ", alilv_info=" + alilv_info +
                ", belvirex_info=" + belvirex_info +
                ", tpc_info=" + tpc_info +
                ", mqtt_url='" + mqtt_url + '\'' +
                '}';
    }

    /**
     * Read and written by both getUid/setUid and getUId/setUId. All four touch this one field, so
     * either spelling sees the other's changes.
     */
    String uid;
    String solution;

    /**
     * Values are typed Object, so callers must cast each feature value. The getter hands back the
     * stored map itself.
     */
    Map<String,Object> deviceFeatures;



    AliLVDeviceInfo alilv_info;
    BelvirexDeviceInfo belvirex_info;
    CSProvisionInfo cs_info;
    CUCardInfo cucard_info;
    /**
     * Kept as strings and not converted here, so callers parse them.
     */
    String support_wheel_control_ptz;
    String mqtt_offline_time;

    FlowCardInfo flow_card_info;
    String mqtt_url;

    /**
     * Starts false. Its accessors isFourSelect()/setFourSelect(boolean) form the JavaBeans
     * property "fourSelect".
     */
    boolean isFourSelect;
    private String status;
    /**
     * A String here, while GroupingSortInfo stores groupingId as an int. Moving a value between
     * the two needs parsing one way and conversion the other.
     */
    private String groupingId;
    private String groupingName;
    private boolean isAddDeviceToGroup;
    private MiFiInfo mifiInfo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, Object> getDeviceFeatures() {
        return deviceFeatures;
    }

    public void setDeviceFeatures(Map<String, Object> deviceFeatures) {
        this.deviceFeatures = deviceFeatures;
    }

    public String getUId() {
        return uid;
    }

    public void setUId(String uid) {
        this.uid = uid;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public AliLVDeviceInfo getAlilv_info() {
        return alilv_info;
    }

    public void setAlilv_info(AliLVDeviceInfo alilv_info) {
        this.alilv_info = alilv_info;
    }

    public BelvirexDeviceInfo getBelvirex_info() {
        return belvirex_info;
    }

    public void setBelvirex_info(BelvirexDeviceInfo belvirex_info) {
        this.belvirex_info = belvirex_info;
    }

    public CSProvisionInfo getCs_info() {
        return cs_info;
    }

    public void setCs_info(CSProvisionInfo cs_info) {
        this.cs_info = cs_info;
    }

    public CUCardInfo getCucard_info() {
        return cucard_info;
    }

    public void setCucard_info(CUCardInfo cucard_info) {
        this.cucard_info = cucard_info;
    }

    public String getSupport_wheel_control_ptz() {
        return support_wheel_control_ptz;
    }

    public void setSupport_wheel_control_ptz(String support_wheel_control_ptz) {
        this.support_wheel_control_ptz = support_wheel_control_ptz;
    }

    public String getMqtt_offline_time() {
        return mqtt_offline_time;
    }

    public void setMqtt_offline_time(String mqtt_offline_time) {
        this.mqtt_offline_time = mqtt_offline_time;
    }

    public FlowCardInfo getFlow_card_info() {
        return flow_card_info;
    }

    public void setFlow_card_info(FlowCardInfo flow_card_info) {
        this.flow_card_info = flow_card_info;
    }

    /**
     * Declared among the accessors rather than with the other fields. Like them it is null until
     * setLocalProperties is called.
     */
    LocalModeDeviceProperties localProperties;

    public LocalModeDeviceProperties getLocalProperties() {
        return localProperties;
    }

    public void setLocalProperties(LocalModeDeviceProperties localProperties) {
        this.localProperties = localProperties;
    }

    /**
     * The explicit false matches the default a boolean field gets anyway.
     */
    boolean hasNew=false;


    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getMqtt_url() {
        return mqtt_url;
    }

    public void setMqtt_url(String mqtt_url) {
        this.mqtt_url = mqtt_url;
    }

    /**
     * Stores the full list. toString prints all of it, but getTpc_info exposes only the first
     * element.
     */
    List<TelephoneCallInfo> tpc_info;

    public boolean isFourSelect() {
        return isFourSelect;
    }

    public void setFourSelect(boolean fourSelect) {
        isFourSelect = fourSelect;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(String groupingId) {
        this.groupingId = groupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public boolean isAddDeviceToGroup() {
        return isAddDeviceToGroup;
    }

    public void setAddDeviceToGroup(boolean addDeviceToGroup) {
        isAddDeviceToGroup = addDeviceToGroup;
    }

    public MiFiInfo getMifiInfo() {
        return mifiInfo;
    }

    public void setMifiInfo(MiFiInfo mifiInfo) {
        this.mifiInfo = mifiInfo;
    }

    /**
     * Returns element 0 of the list, or null when the list is null or empty. For a list of three
     * entries it returns the first and hides the other two. The return type differs from the List
     * that setTpc_info takes, so setTpc_info(getTpc_info()) does not compile.
     */
    public TelephoneCallInfo  getTpc_info() {
        if(tpc_info!=null&&tpc_info.size()>0){
            return tpc_info.get(0);
        }


        return null  ;
    }

    public void setTpc_info(List<TelephoneCallInfo> tpc_info) {
        this.tpc_info = tpc_info;
    }
}
