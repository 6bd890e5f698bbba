/*
 * Covers the alarm message pages of a signed-in account against a local ApiServer. setUp registers
 * one owned device and two same-day messages in the server's shared state, and lists that device
 * on the main page. The tests go from the message device list to one device's messages, open a
 * picture and page through it, and delete a message after confirming. They also play a message's
 * clip once a cloud package is granted, and check that an expired session leads to sign-in without
 * deleting anything. Each test lays out its RecyclerView by hand so that view holders exist before
 * rows are tapped.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_video.ijk.IjkVideoView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A device's alarm messages are listed, their pictures opened and paged
 * through, their clips played, and deleted; an expired session sends the user to sign in again.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Device uid used as the server's device key, as the warn_msgs key, and as the dev_uid extra
     * the pages pass on.
     */
    private static final String UID = "MSGUID0001";

    private NewDeviceInfo device;
    /**
     * This is the same synchronized list the server holds under warn_msgs for UID, so tests see
     * deletions made through the server and can edit messages before a page loads them.
     */
    private List<JsonObject> messages;

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    /**
     * Builds one server message. The time is "12:0" followed by the index, so index 1 gives 12:01
     * and page_from "1"; it only forms a valid time for indexes 0 to 9.
     */
    private static JsonObject message(String eid, int index, String today) {
        JsonObject m = new JsonObject();
        m.addProperty("eid", eid);
        m.addProperty("event_id", "ev-" + eid);
        m.addProperty("event_date", today);
        m.addProperty("event_time", "12:0" + index);
        m.addProperty("event_type", 6);
        m.addProperty("page_from", String.valueOf(index));
        m.addProperty("event_file_url", "https://img.example/" + eid + ".jpg");
        return m;
    }

    @Before
    public void setUp() throws Exception {
        // Signs in first so that every request the pages make carries a login token.
        AccountTestSupport.signedIn();
        ApiServer s = ApiServer.start();
        JsonObject d = new JsonObject();
        d.addProperty("uid", UID);
        d.addProperty("solution", NewDeviceInfo.PLATFORM_BELVIREX);
        d.add("belvirex_info", JsonParser.parseString("{\"is_owner\":\"Y\",\"nick_name\":\"Door\"}"));
        List<JsonObject> devices = s.state("devices", () -> Collections.synchronizedList(new ArrayList<>()));
        // Any earlier entry for UID is removed before adding, so running setUp before each test
        // leaves one entry for this device; the list is created synchronized on first use.
        devices.removeIf(o -> UID.equals(o.get("uid").getAsString()));
        devices.add(d);
        // Both messages carry today's date as yyyyMMdd, formatted with an English locale so the
        // digits do not depend on the machine's default locale.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        messages = Collections.synchronizedList(new ArrayList<>());
        messages.add(message("e1", 1, today));
        messages.add(message("e2", 2, today));
        Map<String, List<JsonObject>> all = s.state("warn_msgs", ConcurrentHashMap::new);
        // The list itself is stored rather than a copy, which is what ties the messages field to
        // the server's state.
        all.put(UID, messages);

        device = MainPageTestSupport.listed(UID);
        List<NewDeviceInfo> list = new ArrayList<>();
        list.add(device);
        // This device becomes the only one in the main page data, which is why the message device
        // list shows exactly one row.
        MainPageHelper.setDeviceListData(list);
    }

    /**
     * Measures and lays out the list at exactly 1080 by 1920, then idles the main looper so the
     * adapter binds its rows. Without a layout pass, findViewHolderForAdapterPosition returns
     * null.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void devicePageOpensItsMessagesWhosePicturesOpenAndWhichCanBeDeleted() {
        MessageActivity devicesPage = Robolectric.setupActivity(MessageActivity.class);
        RecyclerView devices = devicesPage.findViewById(R.id.recycler_view_message_device);
        assertEquals(1, devices.getAdapter().getItemCount());
        layout(devices);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap's started intent is captured rather than run, and the next page is built from
        // it, which checks that the uid travels under dev_uid.
        Intent open = shadowOf(devicesPage).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(UID, open.getStringExtra("dev_uid"));

        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.lv_camera_message_listview);
        // Messages load asynchronously, so the test waits until both rows are in the adapter.
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        List<MessageData> rows = ReflectionHelpers.getField(page, "mMsgList");

        // a tap on a message opens its picture, which pages on through the list
        layout(list);
        // contentView and menuView are private fields of the row's view holder, read by reflection
        // to tap the row body and its delete button.
        View row = ReflectionHelpers.getField(list.findViewHolderForAdapterPosition(0), "contentView");
        row.performClick();
        Intent picture = shadowOf(page).getNextStartedActivity();
        assertEquals(ThumbnailViewActivity.class.getName(), picture.getComponent().getClassName());
        ThumbnailViewActivity viewer = Robolectric.buildActivity(ThumbnailViewActivity.class, picture).setup().get();
        TextView title = viewer.findViewById(R.id.title_tv);
        // Row 0 is the 12:02 message, e2, so the later message is listed first. The next-page
        // button moves to 12:01 and is then hidden, as no message lies beyond it.
        assertEquals("12:02", title.getText().toString());
        viewer.findViewById(R.id.iv_next_page).performClick();
        assertEquals("12:01", title.getText().toString());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.iv_next_page).getVisibility());

        // the row's delete button asks first, then deletes the message on the server
        String kept = rows.get(1).getEid();
        View menu = ReflectionHelpers.getField(list.findViewHolderForAdapterPosition(0), "menuView");
        menu.performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_confirm).performClick();
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        // messages is the server's own list, so its size shows the deletion reached the server,
        // not only the adapter.
        assertEquals(1, messages.size());
        assertEquals(kept, messages.get(0).get("eid").getAsString());
    }

    @Test
    public void aMessagePictureOpensItsClipInTheCloudPlayer() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        String eventId = com.belvirex.apiserver.CloudRoutes.record(ApiServer.start(), UID, "pw", today, "12:02:00", 6, false, 1);
        // The recording is made for today at 12:02:00, like e2. Its returned event id replaces
        // e2's, so the message opened from row 0 refers to that recording.
        messages.get(1).addProperty("event_id", eventId);
        // Opens the message list directly with the uid and device, without going through the
        // device list page.
        Intent open = new Intent().putExtra("dev_uid", UID).putExtra("DEVICE_INFO", device);
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.lv_camera_message_listview);
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        View row = ReflectionHelpers.getField(list.findViewHolderForAdapterPosition(0), "contentView");
        row.performClick();
        Intent picture = shadowOf(page).getNextStartedActivity();
        ThumbnailViewActivity viewer = Robolectric.buildActivity(ThumbnailViewActivity.class, picture).setup().get();
        // no cloud package: the play button offers the purchase
        viewer.findViewById(R.id.iv_video_play).performClick();
        // With no package granted yet, the play button must start CloudToH5Activity with page_type
        // "0".
        Intent buy = AccountTestSupport.awaitStarted(viewer);
        assertEquals(com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity.class.getName(), buy.getComponent().getClassName());
        assertEquals("0", buy.getStringExtra("page_type"));
        // Grants a cloud package for UID on the server. The same button must then start
        // SimpleCloudPlayerActivity with cloud_play_type 3 and an index.m3u8 URL under lens0.
        com.belvirex.apiserver.CloudRoutes.grantPackage(ApiServer.start(), "", "0", "Cloud 30 days", UID, "2099-12-31");
        viewer.findViewById(R.id.iv_video_play).performClick();
        Intent play = AccountTestSupport.awaitStarted(viewer);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("cloud_play_type", -1));
        assertEquals(true, play.getStringExtra("url").contains("/lens0/index.m3u8"));
        // the player opens on that clip and plays it
        Activity player = Robolectric.buildActivity(com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity.class, play).setup().get();
        IjkVideoView video = player.findViewById(R.id.cloud_ijkVideoView);
        // The player built from that intent must actually reach the playing state, polled with
        // await.
        AccountTestSupport.await(video::isPlaying);
    }

    @Test
    public void expiredSessionGoesBackToSignIn() {
        Intent open = new Intent().putExtra("dev_uid", UID).putExtra("DEVICE_INFO", device);
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.lv_camera_message_listview);
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // the session ends on the server (signed in elsewhere) while the list is open
        SharedPrefsManager.putString("login_token", "expired-" + UID);
        List<MessageData> rows = ReflectionHelpers.getField(page, "mMsgList");
        // Deleting the first row through MessageDeleteImpl must start LoginActivity, clear the
        // saved token and leave both messages on the server.
        new MessageDeleteImpl(page).deleteMessageList(UID, new ArrayList<>(rows.subList(0, 1)));
        Intent next = AccountTestSupport.awaitStarted(page);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default "x" makes the assertion fail if the token key were removed instead of set to
        // an empty string.
        assertEquals("", SharedPrefsManager.getString("login_token", "x"));
        assertEquals(2, messages.size());
    }
}
