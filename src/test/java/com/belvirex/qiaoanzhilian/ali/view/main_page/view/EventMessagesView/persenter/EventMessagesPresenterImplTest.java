/*
 * Loads one device's messages for a single day in two pages through the presenter, then deletes
 * one. The messages are placed straight into the test server's warn_msgs state. The presenter
 * reports back through a MainPageMessagesView whose callbacks collect the results into lists, and
 * the test polls those lists. A failure callback records nothing, so an error shows up only as a
 * wait that never completes.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.bind;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.MessageData;

import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The event strip's messages of one day, page by page, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class EventMessagesPresenterImplTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Test
    public void pagesAndDeletesADaysMessages() throws Exception {
        MainPageTestSupport.freshAccount();
        bind(device("UIDN00001", "Drive", true));
        // Fetches the server's warn_msgs map, keyed by device uid, or creates it if it is missing;
        // the list placed in it is what the server serves and deletes from.
        Map<String, List<JsonObject>> all = ApiServer.start().state("warn_msgs", ConcurrentHashMap::new);
        List<JsonObject> messages = Collections.synchronizedList(new ArrayList<>());
        // Twenty-five messages on 20261214 with page_from 1 to 25, e1 to e25, all for the one
        // device.
        for (int i = 1; i <= 25; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("eid", "e" + i);
            m.addProperty("event_id", "ev" + i);
            m.addProperty("event_date", "20261214");
            m.addProperty("page_from", String.valueOf(i));
            messages.add(m);
        }
        JsonObject otherDay = new JsonObject();
        otherDay.addProperty("eid", "old");
        otherDay.addProperty("event_date", "20261213");
        otherDay.addProperty("page_from", "99");
        // A 26th message on another day. It must never be shown, so the two pages together add up
        // to 25 and not 26.
        messages.add(otherDay);
        all.put("UIDN00001", messages);

        List<MessageData> shown = new ArrayList<>();
        List<MessageData> deleted = new ArrayList<>();
        EventMessagesPresenterImpl presenter = new EventMessagesPresenterImpl(new MainPageMessagesView() {
            @Override
            public void getMessagesSuccess(MsgResponseData msgResponse, boolean isLoadMore) {
                for (DeviceWarnMsg warn : msgResponse.getBody_info().getWarn_msg_list()) {
                    shown.add(warn.toMessageData(RuntimeEnvironment.getApplication()));
                }
            }

            @Override
            public void getMessagesFail(String errorMsg) {
            }

            @Override
            public void deleteMessageSuccess(List<MessageData> msgList) {
                deleted.addAll(msgList);
            }

            @Override
            public void deleteMessageFail(String errorMsg) {
            }
        });

        // The first page starts at 0 and is not a load-more, with a page size of 20. It holds e25
        // down to e6, newest first.
        presenter.getMessageList("UIDN00001", "20261214", 0, false, 20);
        await(() -> shown.size() == 20);
        assertEquals("e25", shown.get(0).getEid());

        // The next page starts from the index of the 20th shown message (e6) and is a load-more,
        // so it returns the remaining five, e5 to e1.
        presenter.getMessageList("UIDN00001", "20261214", Integer.parseInt(shown.get(19).getMsg_index()), true, 20);
        await(() -> shown.size() == 25);
        assertEquals("e1", shown.get(24).getEid());

        List<MessageData> one = new ArrayList<>();
        one.add(shown.get(0));
        presenter.deleteMessageList("UIDN00001", one);
        await(() -> deleted.size() == 1);
        // The server list went from 26 entries to 25, so the delete removed exactly one message.
        assertEquals(25, messages.size());
    }
}
