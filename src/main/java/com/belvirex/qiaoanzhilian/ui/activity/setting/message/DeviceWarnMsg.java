/*
 * Holds one device warning message as plain fields and turns it into a MessageData for display.
 * toMessageData copies the fields across, sets the video-call status to "0", and then calls
 * getMessageAction. That method picks the display text from the copied event_value and event_type,
 * and for some types it overwrites the status. getMessageAction is static and works only on the
 * MessageData it is given, so it can also label a MessageData built elsewhere. All display text
 * comes from string resources through the passed Context.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.MessageData;

/**
 * Each getter and setter pair only reads or writes one field; all logic sits in toMessageData and
 * getMessageAction.
 */
public class DeviceWarnMsg {

    /**
     * Copied to MessageData's event_date, which MessageDeleteImpl later sends as part of each
     * deletion entry.
     */
    private String event_date;
    /**
     * Copied into MessageData's msg_index, not into a field of the same name.
     */
    private String page_from;
    /**
     * Copied to MessageData's eid, which MessageDeleteImpl later sends as part of each deletion
     * entry.
     */
    private String eid;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPage_from() {
        return page_from;
    }

    public void setPage_from(String page_from) {
        this.page_from = page_from;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    /**
     * Selects the message text in getMessageAction. Only the values named in its branches get
     * their own text; any other value falls to a default string.
     */
    private int event_type;
    private String message;
    private String event_file_url;
    private String event_time;
    /**
     * Used three ways: it is copied to MessageData's event_value and call_duration. When it equals
     * one of the lens names such as "shot_type_gun2", it also chooses the prefix of the message
     * text.
     */
    private String event_value;
    private String event_id;
    /**
     * Together with eid, event_id, event_date and end_point, this makes up the deletion entry that
     * MessageDeleteImpl builds for each message.
     */
    private String bucket_name;
    private String end_point;
    private String flag;

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEvent_file_url() {
        return event_file_url;
    }

    public void setEvent_file_url(String event_file_url) {
        this.event_file_url = event_file_url;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_value() {
        return event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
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

    /**
     * Builds a fresh MessageData on every call. Note the mappings: event_time goes into the camera
     * name field, and event_value fills both call_duration and event_value.
     */
    public MessageData toMessageData(Context context) {
        MessageData messageData = new MessageData();
        messageData.setEid(this.getEid());
        messageData.setCameraName(this.getEvent_time());
        messageData.setImageUrl(this.getEvent_file_url());
        messageData.setEvent_id(this.getEvent_id());
        messageData.setEvent_date(this.getEvent_date());
        messageData.setMsg_index(this.getPage_from());
        messageData.setBucket_name(this.getBucket_name());
        messageData.setEnd_point(this.getEnd_point());
        messageData.setFlag(this.getFlag());
        // "0" is the starting status. getMessageAction replaces it with "1" to "4" only for event
        // types 300 to 303, and only when event_value is not a lens name.
        messageData.setIsVideoCallStatus("0");
        messageData.setCall_duration(this.getEvent_value());
        messageData.setEvent_type(this.getEvent_type());
        messageData.setEvent_value(this.getEvent_value());
        // Must come after the event_type and event_value setters, because getMessageAction reads
        // both back from messageData rather than from this object.
        getMessageAction(context,messageData);
        return messageData;
    }

    /**
     * Sets messageAction, and for some types the video-call status, on messageData. There are
     * three paths. A lens name in event_value gives lens text followed by an event suffix. Any
     * other non-empty value goes through one switch on the type, and an empty or null value goes
     * through a second switch. The two switches match case for case except for the default:
     * language_code_260 for a non-empty value, language_code_244 for an empty one. Example: value
     * "shot_type_ball1" with type 3 gives camera_ball_string_first followed by language_code_246,
     * while value "abc" with type 3 gives language_code_263 alone.
     */
    public static void getMessageAction(Context context, MessageData messageData){
        String mMessage = messageData.getEvent_value();
        int eventType=messageData.getEvent_type();
        // TextUtils.isEmpty is true for both null and "". A null event_value therefore takes the
        // last branch, and equals is never called on it.
        if (!TextUtils.isEmpty(mMessage)) {
            // Only these nine exact, case-sensitive names take the lens path. A name outside the
            // list, such as "shot_type_ball4", falls to the plain switch below.
            if (mMessage.equals("shot_type_ball") || mMessage.equals("shot_type_ball1") || mMessage.equals("shot_type_ball2") || mMessage.equals("shot_type_ball3")
                    || mMessage.equals("shot_type_gun") || mMessage.equals("shot_type_gun1") || mMessage.equals("shot_type_gun2") || mMessage.equals("shot_type_gun3") || mMessage.equals("shot_type_gun4")) {
                // 镜头名称作为前缀
                String action = "";
                // Each of the nine names reaches exactly one branch of this chain, so action is
                // never left empty on this path.
                if (mMessage.equals("shot_type_ball")) {
                    action = context.getResources().getString(R.string.language_code_2245);
                } else if (mMessage.equals("shot_type_ball1")) {
                    action = context.getResources().getString(R.string.camera_ball_string_first);
                } else if (mMessage.equals("shot_type_ball2")) {
                    action = context.getResources().getString(R.string.camera_ball_string_second);
                } else if (mMessage.equals("shot_type_ball3")) {
                    action = context.getResources().getString(R.string.camera_ball_string_three);
                } else if (mMessage.equals("shot_type_gun")) {
                    action = context.getResources().getString(R.string.language_code_3170);
                } else if (mMessage.equals("shot_type_gun1")) {
                    action = context.getResources().getString(R.string.language_code_2246);
                } else if (mMessage.equals("shot_type_gun2")) {
                    action = context.getResources().getString(R.string.language_code_2247);
                } else if (mMessage.equals("shot_type_gun3")) {
                    action = context.getResources().getString(R.string.camera_gun3_string);
                } else if (mMessage.equals("shot_type_gun4")) {
                    action = context.getResources().getString(R.string.camera_gun4_string);
                }

                // The suffix follows the event type. Types 200 to 203 and 300 to 303 have no case
                // here, so they get the language_code_244 suffix. This path never changes the
                // video-call status.
                if (eventType == 0) {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_245));
                } else if (eventType == 3) {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_246));
                } else if (eventType == 5) {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_247));
                } else if (eventType == 7) {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_248));
                } else if (eventType == 102) {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_249));
                } else if (eventType == 105) {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_2260));
                } else if (eventType == 106) {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_2250));
                } else if (eventType == 107) {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_2385));
                } else {
                    messageData.setMessageAction(action + context.getResources().getString(R.string.language_code_244));
                }

            } else {
                // No lens prefix here: the whole text is a single string chosen by type.
                switch (eventType) {
                    case 0:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_666));
                        break;
                    case 3:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_263));
                        break;
                    case 5:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_2867));
                        break;
                    case 7:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_265));
                        break;
                    case 102:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_667));
                        break;
                    case 105:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_2260));
                        break;
                    case 106:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_2250));
                        break;
                    case 107:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_2385));
                        break;
                    case 200:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_1379));
                        break;
                    case 201:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_1380));
                        break;
                    case 202:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_1381));
                        break;
                    case 203:
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_1770));
                        break;
                    case 300:
                        // Types 300 to 303 all share the text language_code_2451. Only the
                        // video-call status, "1" to "4" in that order, tells them apart.
                        messageData.setIsVideoCallStatus("1");
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_2451));
                        break;
                    case 301:
                        messageData.setIsVideoCallStatus("2");
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_2451));
                        break;
                    case 302:
                        messageData.setIsVideoCallStatus("3");
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_2451));
                        break;
                    case 303:
                        messageData.setIsVideoCallStatus("4");
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_2451));
                        break;

                    default:
                        // This default differs from the one in the empty-value switch below, which
                        // uses language_code_244. An unknown type with a non-lens value therefore
                        // reads differently from one with no value.
                        messageData.setMessageAction(context.getResources().getString(R.string.language_code_260));
                        break;
                }
            }
        } else {
            // Same cases and results as the switch above; only the default string differs.
            switch (eventType) {
                case 0:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_666));
                    break;
                case 3:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_263));
                    break;
                case 5:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_2867));
                    break;
                case 7:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_265));
                    break;
                case 102:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_667));
                    break;
                case 105:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_2260));
                    break;
                case 106:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_2250));
                    break;
                case 107:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_2385));
                    break;
                case 200:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_1379));
                    break;
                case 201:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_1380));
                    break;
                case 202:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_1381));
                    break;
                case 203:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_1770));
                    break;

                case 300:
                    messageData.setIsVideoCallStatus("1");
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_2451));
                    break;
                case 301:
                    messageData.setIsVideoCallStatus("2");
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_2451));
                    break;
                case 302:
                    messageData.setIsVideoCallStatus("3");
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_2451));
                    break;
                case 303:
                    messageData.setIsVideoCallStatus("4");
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_2451));
                    break;

                default:
                    messageData.setMessageAction(context.getResources().getString(R.string.language_code_244));
                    break;
            }
        }
    }
}
