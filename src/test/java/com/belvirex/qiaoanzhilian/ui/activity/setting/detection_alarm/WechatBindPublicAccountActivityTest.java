/*
 * Checks the WeChat public account binding flow against a local ApiServer. A presenter asks the
 * server for an authorisation URL, and its callbacks record every outcome in one list that the
 * test waits on. The page is opened with that URL, the user's consent is played by fetching the
 * URL over HTTP, and resuming the page must make it report the binding. Unbinding through the
 * presenter followed by a pause and resume must clear mIsBind, and after finish the result carries
 * isBindWx false.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.detection_alarm;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz_am.wx.callback.WxPubBindPushView;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.WxBindPushPresenterImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** A device's alarms go to the WeChat public account once the user authorised it on the page, until unbound. */
@RunWith(RobolectricTestRunner.class)
public class WechatBindPublicAccountActivityTest {

    /**
     * One server for the whole class, started once before any test. Its URL is set as the API
     * domain system property before any activity is built.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, server.url());
    }

    @After
    public void unbindDevice() {
        // The server outlives single tests, so the test device is removed from its shared devices
        // list after each one. The filter reads uid as a string from every stored device.
        server.<List<JsonObject>>state("devices", ArrayList::new).removeIf(d -> "uid-wxpub".equals(d.get("uid").getAsString()));
    }

    @Test
    public void deviceIsBoundOnceTheUserAuthorisedUntilUnbound() throws Exception {
        JsonObject device = JsonParser.parseString("{\"uid\":\"uid-wxpub\",\"solution\":\"BELVIREX\"}").getAsJsonObject();
        List<JsonObject> devices = server.state("devices", ArrayList::new);
        devices.add(device);

        // The detection page asks for the authorisation page and opens it (applyWxPubBindAuthSuccess).
        List<String> urls = new ArrayList<>();
        // Each callback appends a marker to urls: the authorisation URL on success, null on
        // failure, or "unbound" / "unbind failed" for unbinding. The test can then poll the list
        // instead of the presenter's threads. urls.get(0) is whichever callback came first.
        WxBindPushPresenterImpl presenter = new WxBindPushPresenterImpl(new WxPubBindPushView() {
            public void queryWxBindInfoSuccess(QueryWxPublicBindInfoResponse response) { }
            public void queryWxBindInfoFail(String errCode) { }
            public void applyWxPubBindAuthSuccess(String message, String url) { urls.add(url); }
            public void applyWxPubBindAuthFail() { urls.add(null); }
            public void wxDeviceUnbindSuccess() { urls.add("unbound"); }
            public void wxDeviceUnbindFail() { urls.add("unbind failed"); }
        });
        presenter.applyWxPubAuth("uid-wxpub");
        assertTrue(waitFor(() -> !urls.isEmpty()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatBindPublicAccountActivity.class);
        intent.putExtra("url", urls.get(0));
        intent.putExtra("deviceId", "uid-wxpub");
        // Only create and start run here. Resume is held back until after consent, so the resume
        // that follows consent is the one that must report the binding.
        ActivityController<WechatBindPublicAccountActivity> controller =
                Robolectric.buildActivity(WechatBindPublicAccountActivity.class, intent).create().start();
        WechatBindPublicAccountActivity activity = controller.get();

        // The user consents on the page (in WeChat), then the page comes to the front.
        HttpURLConnection consent = (HttpURLConnection) new URL(urls.get(0)).openConnection();
        // Opening the authorisation URL plays the user's consent in WeChat, and the server must
        // answer 200 for it.
        assertEquals(200, consent.getResponseCode());
        consent.disconnect();
        controller.resume();
        // mIsBind is private, so it is read by reflection; waitFor polls because the check after
        // resume finishes asynchronously.
        assertTrue(waitFor(() -> ReflectionHelpers.<Boolean>getField(activity, "mIsBind")));

        // Unbound again (the detection page's switch): the page no longer reports a binding.
        presenter.wxDeviceUnbind("uid-wxpub");
        assertTrue(waitFor(() -> urls.contains("unbound")));
        // A pause followed by a resume makes the page come to the front again after the unbind, so
        // it can see that the binding is gone.
        controller.pause().resume();
        assertTrue(waitFor(() -> !ReflectionHelpers.<Boolean>getField(activity, "mIsBind")));
        activity.finish();
        // getBooleanExtra defaults to true here, so the assertion fails both when the page never
        // set isBindWx and when it set true.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isBindWx", true));
    }
}
