/*
 * Callback for a deletion request: on success it gets a message list, on failure an error code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Hears how deleting alarm messages ended.
 */
public interface DeleteMessageView {

    void deleteMessageSuccess(List<MessageData> list);

    void deleteMessageFail(String errorCode);
}
