package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * The main page's event list: loading a day's alarm messages and deleting some of them.
 */
public interface MainPageMessagesView {
    void getMessagesSuccess(MsgResponseData msgResponse, boolean isLoadMore);

    void getMessagesFail(String errorMsg);

    void deleteMessageSuccess(List<MessageData> msgList);

    void deleteMessageFail(String errorMsg);
}
