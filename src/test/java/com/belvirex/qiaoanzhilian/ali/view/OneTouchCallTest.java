package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 7 of part L: a one-touch call is shown; rejecting it reports the call, answering opens the player. */
@RunWith(RobolectricTestRunner.class)
public class OneTouchCallTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    private static NewDeviceInfo device() {
        DeviceInfo info = new DeviceInfo();
        info.setUId("CALLUID001");
        info.setSolution(NewDeviceInfo.PLATFORM_BELVIREX);
        info.setBelvirex_info(new Gson().fromJson("{\"is_owner\":\"Y\",\"nick_name\":\"Gate\"}", BelvirexDeviceInfo.class));
        return new NewDeviceInfo(info);
    }

    @Test
    public void rejectingTheCallReportsIt() throws Exception {
        AccountTestSupport.signedIn();
        MainPageHelper.message_id = "msg-7";
        MainPageHelper.key_no = 3;

        Intent intent = new Intent().putExtra("DEVICE_INFO", device());
        DoorbellOneTouchCallActivity call = Robolectric.buildActivity(DoorbellOneTouchCallActivity.class, intent).setup().get();
        assertEquals("Gate", ((android.widget.TextView) call.findViewById(R.id.tx_name)).getText().toString());
        AccountTestSupport.click(call.findViewById(R.id.iv_reject));
        assertTrue(call.isFinishing());

        @SuppressWarnings("unchecked")
        List<JsonObject> reports = ApiServer.start().state("call_reports", java.util.ArrayList::new);
        AccountTestSupport.await(() -> !reports.isEmpty());
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("CALLUID001", report.get("device_id").getAsString());
        assertEquals("2", report.get("status").getAsString());
        assertEquals("3", report.get("key_no").getAsString());
        assertEquals("msg-7", report.get("message_id").getAsString());
    }

    @Test
    public void answeringTheCallOpensThePlayer() {
        Intent intent = new Intent().putExtra("DEVICE_INFO", device());
        OneTouchCallActivity call = Robolectric.buildActivity(OneTouchCallActivity.class, intent).setup().get();
        AccountTestSupport.click(call.findViewById(R.id.iv_call_answer));
        Intent player = org.robolectric.Shadows.shadowOf(call).getNextStartedActivity();
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity.class.getName(),
                player.getComponent().getClassName());
        assertEquals("CALLUID001", player.getStringExtra("dev_uid"));
        assertTrue(player.getBooleanExtra("isOnTouchCall", false));
        assertTrue(call.isFinishing());
    }
}
