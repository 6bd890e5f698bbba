/*
 * Checks the SettingsCtrl and IPCManager singletons. A listener registered with ChannelManager
 * captures messages on the /thing/properties topic, and fastjson parses them to read back the
 * iotId and property values. Preset calls answer through callbacks into a list. Each step is
 * followed by idle() so queued main-looper work runs before the asserts.
 */
package com.belvirex.qiaoanzhilian.ali.original;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A platform device's properties are set and its report reaches the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsCtrlTest {

    /**
     * Runs everything queued on the main looper, where these tests expect the property reports and
     * preset answers to be delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateSettingsIsReportedBackAndReadAgain() {
        List<String> messages = new ArrayList<>();
        // Other topics are ignored, so only property reports are counted.
        ChannelManager.IMobileMsgListener listener = (topic, msg) -> {
            if ("/thing/properties".equals(topic)) {
                messages.add(msg);
            }
        };
        ChannelManager.getInstance().registerListener(listener);
        try {
            SettingsCtrl.getInstance().updateSettings("iot-settings", Collections.singletonMap("StreamVideoQuality", 2));
            idle();
            // Exactly one report must follow the update, carrying the iotId and the value 2 under
            // items.StreamVideoQuality.value.
            assertEquals(1, messages.size());
            JSONObject report = JSON.parseObject(messages.get(0));
            assertEquals("iot-settings", report.getString("iotId"));
            assertEquals(2, report.getJSONObject("items").getJSONObject("StreamVideoQuality").getIntValue("value"));

            // Cleared so that messages.get(0) below is the report of getProperties, which shows
            // the value 2 was kept for this iotId.
            messages.clear();
            SettingsCtrl.getInstance().getProperties("iot-settings");
            idle();
            assertEquals(2, JSON.parseObject(messages.get(0)).getJSONObject("items").getJSONObject("StreamVideoQuality").getIntValue("value"));
        } finally {
            // Unregistered in finally so the singleton ChannelManager does not keep this listener
            // for other tests.
            ChannelManager.getInstance().unRegisterListener(listener);
        }
    }

    @Test
    public void presetsAreKeptByTheDeviceAndUnknownOnesRefused() {
        List<String> answers = new ArrayList<>();
        IPCManager.IPCDevice device = IPCManager.getInstance().getDevice("iot-presets");
        // The test reads answers in call order: index 0 is the add, 1 the list and 2 the move to
        // an unknown preset.
        device.addPresetPosition("door", (ok, data) -> answers.add(String.valueOf(data)));
        device.getPresetPosition((ok, data) -> answers.add(String.valueOf(data)));
        device.seePresetPosition(999, (ok, data) -> answers.add(String.valueOf(data)));
        idle();

        // The list reply nests presets under data.OperationResult.ptz_coordinate. A single entry
        // named door shows the add was kept.
        JSONArray presets = JSON.parseObject(answers.get(1)).getJSONObject("data").getJSONObject("OperationResult").getJSONArray("ptz_coordinate");
        assertEquals(1, presets.size());
        assertEquals("door", presets.getJSONObject(0).getString("name"));
        // Preset 999 was never added, so its reply must carry a code other than 200.
        assertTrue(JSON.parseObject(answers.get(2)).getIntValue("code") != 200);
    }
}
