package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * The message list the picture viewer (ThumbnailViewActivity) pages through.
 */
public class MessagePictureBelvirexWrapper {

    public static List<MessageData> mMsgList;
}
