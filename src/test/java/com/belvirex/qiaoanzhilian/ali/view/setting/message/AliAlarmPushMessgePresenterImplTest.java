/*
 * Runs AliAlarmPushMessgePresenterImpl against the test backend: it fetches one day's alarm
 * messages, then asks for clip URLs for one known and one unknown event id. The callbacks collect
 * their results into lists. Idling the main looper after each batch of requests delivers the
 * callbacks before the asserts.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A platform device's alarm messages of a day and the clip of one of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliAlarmPushMessgePresenterImplTest {

    @Test
    public void messagesOfADayLeadToTheirClips() {
        AliAlarmPushMessgePresenterImpl presenter = new AliAlarmPushMessgePresenterImpl();
        // Start of yesterday in UTC seconds: for example 1,000,000 s / 86400 = 11, × 86400 =
        // 950,400, minus 86400 = 864,000.
        long dayStart = System.currentTimeMillis() / 1000 / 86400 * 86400 - 86400;
        List<JSONObject> events = new ArrayList<>();
        presenter.getAlarmMessageList("iot-msg", dayStart, dayStart + 86400, new AliAlarmPushMessgePresenterImpl.GetAlarmMessageCallBack() {
            @Override
            public void getAlarmMessageSuccess(List<JSONObject> list) {
                events.addAll(list);
            }

            @Override
            public void getAlarmMessageFail() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The backend returns 48 messages for that day.
        assertEquals(48, events.size());

        List<String> clip = new ArrayList<>();
        AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack callBack = new AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack() {
            @Override
            public void getCloudVideoUrlSuccess(String url, String fileName, String startTime) {
                clip.add(url);
            }

            @Override
            public void getCloudVideoUrlFail() {
                clip.add("fail");
            }
        };
        presenter.getCloudVideoUrlByEventId("iot-msg", events.get(3).optString("eventId"), callBack);
        // Both requests are issued before one idle; the asserts assume the callbacks arrive in
        // request order, known event first and unknown event second.
        presenter.getCloudVideoUrlByEventId("iot-msg", "evt_unknown", callBack);
        shadowOf(Looper.getMainLooper()).idle();
        // The known event's clip URL contains the device's /vod/ path; the unknown id reaches the
        // fail callback.
        assertTrue(clip.get(0).contains("/vod/iot-msg/"));
        assertEquals("fail", clip.get(1));
    }
}
