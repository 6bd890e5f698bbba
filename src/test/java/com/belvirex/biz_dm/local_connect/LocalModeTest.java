/*
 * Drives the account-free local connection through Robolectric activities against in-process HTTP
 * and hotspot camera servers, with the phone's Wi-Fi reported as joined to the camera's hotspot
 * SSID. The login screen's local button leads to setting or entering the hotspot password, then to
 * the live player. awaitStarted returns the intent that the previous screen started, and the test
 * feeds it to the next buildActivity by hand, so each step is one activity at a time. Each test
 * adjusts the camera before calling startLocalMode. The settings test continues from the player
 * into device settings and checks that values changed there are shown again on reopened screens.
 */
package com.belvirex.biz_dm.local_connect;

import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.belvirex.apcamera.ApCamera;
import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.NonsupportLocalWifiActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.tutk.IOTC.StandInCamera;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** Reaching a camera over its own hotspot from the start screen, without an account. */
@RunWith(RobolectricTestRunner.class)
public class LocalModeTest {
    /**
     * The SSID the phone is reported as joined to. The local connection saved after a password
     * change is looked up by this same string.
     */
    private static final String HOTSPOT = "JA-C10R-0001";

    /**
     * Hotspot camera handle set up again before every test. Tests change its localMode flag and
     * its password before starting the flow.
     */
    private HotspotCamera camera;

    @BeforeClass
    public static void servers() {
        AccountTestSupport.startServer();
        // Both device server domains point at the hotspot camera server, so requests built on
        // either domain reach the same server.
        DeviceConstant.DEVICE_SERVER_DOMAIN = HotspotCamera.start().url();
        DeviceConstant.DEVICE_SERVER_DOMAIN_OLD = DeviceConstant.DEVICE_SERVER_DOMAIN;
    }

    @Before
    public void onCameraHotspot() {
        // The agreement and the hotspot prompt preference are set before the login screen is built
        // in each test.
        AccountTestSupport.agreed();
        SharedPrefsManager.putBoolean("ap_connect_is_show_prompt", true);
        camera = HotspotCamera.start();
        camera.localMode = true;
        camera.solution = "BELVIREX";
        // The ApCamera server and the StandInCamera entry for the camera uid start with the same
        // default password. wrongPasswordStaysOnInputScreen replaces both with another value.
        ApCamera.start().setPassword(ApCamera.DEFAULT_PASSWORD);
        StandInCamera.add(camera.uid, ApCamera.DEFAULT_PASSWORD);
        // Reports Wi-Fi as enabled and connected to HOTSPOT through the Robolectric WifiManager
        // and WifiInfo shadows.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(HOTSPOT);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * Builds the login screen, clicks its local-login icon and returns the intent it launched. The
     * target screen is not created here, so callers build it from the intent.
     */
    private Intent startLocalMode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_local_login2).performClick();
        return awaitStarted(login);
    }

    /**
     * Resets add-device test state through AddDeviceTestSupport after every test.
     */
    @org.junit.After
    public void tearDown() {
        com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.tearDown();
    }

    @Test
    public void firstVisitSetsPasswordThenOpensPlayer() {
        Intent setPassword = startLocalMode();
        // With the camera still on the default password, the flow asks for modifyPwdType 1. The
        // wrong-password test shows that a changed password gives 2.
        assertEquals(SetWifiPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals(1, setPassword.getIntExtra("modifyPwdType", 0));

        SetWifiPasswordActivity activity = Robolectric.buildActivity(SetWifiPasswordActivity.class, setPassword).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_local_wifi_password)).setText("newPass99");
        activity.findViewById(R.id.tv_local_set_password_select).performClick();
        // awaitStarted waits for the asynchronous password change to end in a started activity.
        Intent player = awaitStarted(activity);

        assertEquals(CameraPlayerNewActivity.class.getName(), player.getComponent().getClassName());
        NewDeviceInfo device = (NewDeviceInfo) player.getSerializableExtra("DEVICE_INFO");
        assertEquals(camera.uid, device.getUId());
        assertTrue(device.isLocalMode());
        // Success is checked on both ends: the camera now holds the new password, and the app has
        // saved it under the hotspot SSID.
        assertEquals("newPass99", ApCamera.start().password());
        LocalConnectData saved = LocalConnectUtil.getLocalConnectBySsid(activity, HOTSPOT);
        assertEquals("newPass99", saved.getPassword());
    }

    /**
     * Clicks a row on from, waits for the intent it starts, and builds the target screen from that
     * intent. The from screen stays alive, so its views can be read again after the new screen
     * finishes.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        return Robolectric.buildActivity(screen, awaitStarted(from)).setup().get();
    }

    /** The settings page of a camera reached over its hotspot opens; its time zone and motion detection read back what was set. */
    @Test
    public void settingsPageKeepsTimeZoneAndDetectionOnTheCamera() throws InterruptedException {
        Intent setPassword = startLocalMode();
        SetWifiPasswordActivity activity = Robolectric.buildActivity(SetWifiPasswordActivity.class, setPassword).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_local_wifi_password)).setText("newPass99");
        activity.findViewById(R.id.tv_local_set_password_select).performClick();
        Intent playerIntent = awaitStarted(activity);
        // Taken before the player starts, so the test can read the commands that the player and
        // settings screens send to the camera and the motion sensitivity it stores.
        StandInCamera p2p = StandInCamera.get(camera.uid);
        CameraPlayerNewActivity player = Robolectric.buildActivity(CameraPlayerNewActivity.class, playerIntent).setup().get();
        ActivityCameraPlayerNewBinding binding = P2PTestSupport.binding(player);
        // The device settings button is clicked only after the binding reports live view enabled.
        P2PTestSupport.waitFor(binding::getLiveEnable);
        binding.ivDeviceSetting.performClick();
        NewDeviceSettingActivity page = Robolectric.buildActivity(NewDeviceSettingActivity.class, awaitStarted(player)).setup().get();

        TextView zoneRow = page.findViewById(R.id.time_zone_tv);
        NewTimeZoneActivity zones = open(page, R.id.rl_time_zone, NewTimeZoneActivity.class);
        // The settings row is expected to show GMT+08:00 before any change is made.
        await(() -> "GMT+08:00".equals(zoneRow.getText().toString()));
        ListView list = zones.findViewById(R.id.belvirex_setting_device_time_zone_lv);
        // Row 29 of the time-zone list is checked to be GMT+09:00 before it is clicked. If the
        // list is reordered, the test fails here instead of selecting another zone.
        int tokyo = 29;
        assertEquals("GMT+09:00", ((TimeZoneClass) list.getAdapter().getItem(tokyo)).getTime());
        list.performItemClick(null, tokyo, tokyo);
        // Choosing a zone finishes the list screen. Reopening it is then expected to make the
        // settings row show GMT+09:00.
        await(zones::isFinishing);
        open(page, R.id.rl_time_zone, NewTimeZoneActivity.class);
        await(() -> "GMT+09:00".equals(zoneRow.getText().toString()));

        NewDetectionAlarmActivity alarm = open(page, R.id.rl_sense_warm_layout, NewDetectionAlarmActivity.class);
        // Waits until the camera has received a command whose first element is 66342 before
        // toggling the switch.
        await(() -> p2p.received.stream().anyMatch(r -> (int) r[0] == 66342));
        alarm.findViewById(R.id.move_sense_switch).performClick();
        // Turning motion detection on shows up on the camera as a sensitivity above zero.
        await(() -> p2p.motionSensitivity > 0);
        View detection = open(page, R.id.rl_sense_warm_layout, NewDetectionAlarmActivity.class).findViewById(R.id.move_sense_switch);
        // A newly opened alarm screen must show the switch with its on drawable, which proves the
        // setting outlives the screen that changed it.
        await(() -> detection.getBackground() != null && shadowOf(detection.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue);
    }

    @Test
    public void wrongPasswordStaysOnInputScreen() {
        // Gives both the HTTP side and the P2P side a non-default password, so the flow asks for
        // the existing password (type 2) instead of setting a new one.
        ApCamera.start().setPassword("other123");
        StandInCamera.add(camera.uid, "other123");
        Intent input = startLocalMode();
        assertEquals(2, input.getIntExtra("modifyPwdType", 0));

        SetWifiPasswordActivity activity = Robolectric.buildActivity(SetWifiPasswordActivity.class, input).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_local_wifi_password)).setText("guess1");
        activity.findViewById(R.id.tv_local_set_password_select).performClick();
        // A wrong guess must end in the local_password_error toast, with no next screen started
        // and no local connection saved for the SSID.
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.local_password_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(LocalConnectUtil.getLocalConnectBySsid(activity, HOTSPOT));
    }

    @Test
    public void cameraWithoutLocalModeIsTurnedAway() {
        // Only the hotspot camera's localMode flag changes in this test, and with it false the
        // local button leads to NonsupportLocalWifiActivity.
        camera.localMode = false;
        Intent next = startLocalMode();
        assertNotNull(next);
        assertEquals(NonsupportLocalWifiActivity.class.getName(), next.getComponent().getClassName());
    }
}
