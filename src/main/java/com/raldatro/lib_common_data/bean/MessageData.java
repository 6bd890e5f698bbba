/*
 * Holds one message record for display: the four-argument constructor sets the camera name, time,
 * action text and image URL, and setters fill in event, storage and call fields, a decoded image,
 * an index, an id and a selection flag. None of the accessors validates or transforms anything.
 * Until a setter runs, a String field reads null, event_type reads 0 and isSelect reads false. The
 * class implements Serializable, which marks it for Java object serialization.
 */
package com.raldatro.lib_common_data.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class MessageData implements Serializable {
    private String cameraName;
    private String messageTime;
    private String messageAction;
    private String imageUrl;
    private String event_id;
    private String event_date;
    private String bucket_name;
    private String end_point;
    private String flag;
    private String isVideoCallStatus;
    private String call_duration;
    /**
     * This is a primitive int, unlike its neighbours, so an unset event type reads as 0 rather
     * than null and cannot be told apart from an explicit 0.
     */
    private int event_type;
    private String event_value;
    /**
     * This is held in memory next to imageUrl, but nothing here derives one from the other, so a
     * caller that changes the URL must also replace or clear the bitmap itself.
     */
    private Bitmap mBitmap;
    /**
     * Neither constructor sets this, so every new message starts unselected.
     */
    private boolean isSelect;
    private String msg_index;
    private String eid;

    /**
     * This getter and setSelect follow the boolean naming style, so they do not mirror the field
     * name the way the other accessors do.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getMsg_index() {
        return msg_index;
    }

    public void setMsg_index(String msg_index) {
        this.msg_index = msg_index;
    }

    /**
     * This accessor pair is named getBitmap and setBitmap while the field is mBitmap, so a search
     * for the field name will not find it.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    /**
     * Only the four display fields are set here; every event, storage, call and index field stays
     * null, 0 or false until a setter assigns it.
     */
    public MessageData(String cameraName, String messageTime, String messageAction, String imageUrl) {
        this.cameraName = cameraName;
        this.messageTime = messageTime;
        this.messageAction = messageAction;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves every field at its default so the object can be built entirely through setters.
     */
    public MessageData() {

    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageAction() {
        return messageAction;
    }

    public void setMessageAction(String messageAction) {
        this.messageAction = messageAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIsVideoCallStatus() {
        return isVideoCallStatus;
    }

    public void setIsVideoCallStatus(String isVideoCallStatus) {
        this.isVideoCallStatus = isVideoCallStatus;
    }

    public String getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getEvent_value() {
        return event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }
}
