package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Deletes alarm messages of a device on the server.
 */
public interface MessageDeletePresenter {

    void deleteMessageList(String deviceId, List<MessageData> list);
}
