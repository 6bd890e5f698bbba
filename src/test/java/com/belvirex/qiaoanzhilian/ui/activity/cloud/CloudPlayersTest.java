package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudTestSupport.PASSWD;
import static com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.apiserver.CloudRoutes;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.biz_dm.databinding.ItemTodayEventBinding;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.js.PayPassBean;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ViewGunBallCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.databinding.ViewSingleGunBallCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.databinding.ViewThreeGunBallCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.Download;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.L2CloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialogNew;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_video.ijk.IjkVideoView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The day list, the cloud players opened from the backup list and the time album, a download to the album, the doorbell screens, the 4G data gate of a player. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayersTest {
    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = CloudTestSupport.server();
    }

    /** The signed-out account; no download of an earlier test holds the download thread. */
    @Before
    public void signedOut() {
        AccountManager.clearAccount();
        Download.INSTANCE.stopDownload();
    }

    /** Backs a clip up and opens the backup list the way the player's "view" button does. */
    private static BackupCloudVideoListActivity backupList(NewDeviceInfo device, String eventId) {
        BackupCsData data = new BackupCsData();
        data.setSource_event_id_list(eventId);
        boolean[] done = new boolean[1];
        new com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl(new BackupViewAdapter() {
            @Override
            public void backupSucess() {
                done[0] = true;
            }
        }).backupCsVideo(device.getUId(), data);
        await(() -> done[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackupCloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        return Robolectric.buildActivity(BackupCloudVideoListActivity.class, intent).setup().get();
    }

    private static Intent clickFirst(BackupCloudVideoListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_backup_list);
        await(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A backed-up clip of a one-lens camera opens in the simple player, which plays and downloads it. */
    @Test
    public void backupOpensTheSimplePlayerWhichPlaysAndDownloads() throws Exception {
        String uid = "CLOUDPLAY01";
        CloudTestSupport.paid(uid);
        String eventId = CloudRoutes.record(server, uid, PASSWD, "2026-12-05", "07:30:00", 1, false, 1);
        Intent intent = clickFirst(backupList(CloudTestSupport.device(uid), eventId));
        assertEquals(SimpleCloudPlayerActivity.class.getName(), intent.getComponent().getClassName());

        SimpleCloudPlayerActivity player = Robolectric.buildActivity(SimpleCloudPlayerActivity.class, intent).setup().get();
        IjkVideoView video = player.findViewById(R.id.cloud_ijkVideoView);
        await(video::isPlaying);

        // the download button fetches the clip and joins it into an mp4; a finished task leaves the list
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        View download = player.findViewById(R.id.rl_port_download);
        download.performClick();
        assertFalse(download.isEnabled());
        await(download::isEnabled);
        List<DownloadTask> left = new ArrayList<>();
        boolean[] listed = new boolean[1];
        DownloadVideoMonitor.INSTANCE.getDownloadTasks(list -> {
            left.addAll(list);
            listed[0] = true;
            return null;
        });
        await(() -> listed[0]);
        assertNull(find(left, uid + "-" + eventId));
        // ... and the joined mp4 is the first clip saved to the album
        try (InputStream album = player.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1))) {
            assertTrue(album.read() != -1);
        }
    }

    /** A two-lens camera's backup opens the gun-ball player, which plays both lenses. */
    @Test
    public void twoLensBackupOpensTheGunBallPlayer() {
        String uid = "CLOUDPLAY02";
        CloudTestSupport.paid(uid);
        String eventId = CloudRoutes.record(server, uid, PASSWD, "2026-12-05", "07:40:00", 1, false, 2);
        Intent intent = clickFirst(backupList(CloudTestSupport.device(uid), eventId));
        assertEquals(GunBallCloudPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").contains("/lens0/index.m3u8"));
        assertTrue(intent.getStringExtra("gun_url").contains("/lens1/index.m3u8"));
        GunBallCloudPlayerActivity player = Robolectric.buildActivity(GunBallCloudPlayerActivity.class, intent).setup().get();
        IjkVideoView ball = player.findViewById(R.id.cloud_ijkVideoView);
        IjkVideoView gun = player.findViewById(R.id.cloud_ijkVideoView2);
        await(() -> ball.isPlaying() && gun.isPlaying());
    }

    /**
     * Unpaid, then paid: with its package expired the day list still shows today's clip, but a tap
     * asks to renew and opens the renew page, whose card redeems on the package page of the device;
     * once a package is in force the tap plays the clip in the embedded player.
     */
    @Test
    public void dayListOffersRenewalUntilPaidThenPlaysAClip() {
        String uid = "CLOUDLIST02";
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        CloudRoutes.record(server, uid, PASSWD, today, "00:00:02", 1, false, 1);
        CloudRoutes.grantPackage(server, "", "0", "Cloud 30 days", uid, "2020-01-31");
        CloudRoutes.issueCard(server, "CARD-CLOUD-30", "cloud", "Cloud 30 days", 30);
        NewDeviceInfo device = CloudTestSupport.device(uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        CloudVideoListActivity list = Robolectric.buildActivity(CloudVideoListActivity.class, intent).setup().get();
        RecyclerView clips = list.findViewById(R.id.rv_cloud_video_list);
        await(() -> clips.getAdapter().getItemCount() == 2);
        clips.scrollToPosition(1);
        clips.layout(0, 0, 1080, 1920);
        clips.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] renew = new Intent[1];
        await(() -> (renew[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(CloudToH5Activity.class.getName(), renew[0].getComponent().getClassName());
        assertEquals("1", renew[0].getStringExtra("page_type"));

        // the renew page's card button: a cloud card comes back to the package page of this device with the card
        CloudToH5Activity page = Robolectric.buildActivity(CloudToH5Activity.class, renew[0]).setup().get();
        page.findViewById(R.id.function_iv).performClick();
        Intent cardIntent = shadowOf(page).getNextStartedActivity();
        CloudCardActivity card = Robolectric.buildActivity(CloudCardActivity.class, cardIntent).setup().get();
        ((EditText) card.findViewById(R.id.et_cloud_card_password)).setText("CARD-CLOUD-30");
        card.findViewById(R.id.tv_cloud_card_password_confirm).performClick();
        // (the list's own first play may have asked for the renew page again meanwhile)
        Intent[] back = new Intent[1];
        await(() -> (back[0] = shadowOf(card).getNextStartedActivity()) != null && back[0].getStringExtra("payPassBean").contains("{\"card_ticket\":\""));
        assertEquals(CloudToH5Activity.class.getName(), back[0].getComponent().getClassName());
        assertEquals("0", back[0].getStringExtra("VAS_TYPE_CLOUD"));
        PayPassBean pass = new Gson().fromJson(back[0].getStringExtra("payPassBean"), PayPassBean.class);
        assertEquals(uid, pass.getHeader().getDevice_list());
        assertEquals("CARD-CLOUD-30", pass.getCard_ticket().getCard_ticket());

        CloudTestSupport.paid(uid);
        clips.layout(0, 0, 1080, 1920);
        clips.findViewHolderForAdapterPosition(1).itemView.performClick();
        IjkVideoView video = first(first(list.getWindow().getDecorView(), SingleGunBallCloudPlayerView.class), IjkVideoView.class);
        await(video::isPlaying);
    }

    /**
     * Downloads from the day list: two clips (the second encrypted) downloaded one after the other from its player each land
     * in the album once; a third, gone from the cloud meanwhile, shows the failure and adds nothing.
     */
    @Test
    public void dayListDownloadsEachClipOnceAndReportsAGoneOne() {
        String uid = "CLOUDLIST03";
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        CloudTestSupport.paid(uid);
        String gone = CloudRoutes.record(server, uid, PASSWD, today, "00:00:10", 1, false, 1);
        String encrypted = CloudRoutes.record(server, uid, PASSWD, today, "00:00:20", 1, true, 1);
        String plain = CloudRoutes.record(server, uid, PASSWD, today, "00:00:30", 1, false, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", CloudTestSupport.device(uid));
        CloudVideoListActivity list = Robolectric.buildActivity(CloudVideoListActivity.class, intent).setup().get();
        RecyclerView clips = list.findViewById(R.id.rv_cloud_video_list);
        await(() -> clips.getAdapter().getItemCount() == 4);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        String[] events = {plain, encrypted, gone};
        for (int position = 1; position <= 3; position++) {
            clips.layout(0, 0, 1080, 1920);
            clips.findViewHolderForAdapterPosition(position).itemView.performClick();
            SingleGunBallCloudPlayerView player = first(list.getWindow().getDecorView(), SingleGunBallCloudPlayerView.class);
            String eventId = events[position - 1];
            await(() -> first(player, IjkVideoView.class).isPlaying() && eventId.equals(player.getBackupCsData().getSource_event_id_list()));
            if (eventId.equals(gone)) {
                List<?> recorded = (List<?>) ((Map<?, ?>) server.state.get("cloud.clips")).get(uid);
                recorded.remove(recorded.size() - 1); // the server keeps them newest first
            }
            View download = player.findViewById(R.id.rl_port_download);
            download.performClick();
            ToastLikeDialogNew dialog = (ToastLikeDialogNew) ShadowDialog.getLatestDialog();
            String tip = list.getString(eventId.equals(gone) ? R.string.language_code_3097 : R.string.language_code_3096);
            await(() -> tip.equals(dialog.getTitleString()));
        }
        // each downloaded clip stands in the album once, the gone one not at all
        Set<String> names = new HashSet<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(list.getContentResolver()).getInsertStatements()) {
            if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())) {
                assertTrue(names.add(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            }
        }
        assertEquals(2, names.size());
    }

    /** Each day-list player: its id, and the lens type and lens count of a camera it plays. */
    private static final Object[][] DAY_LIST_PLAYERS = {
            {R.id.player_view_single, null, 1},
            {R.id.player_view, "{\"binocular_lens_type\":1}", 2},
            {R.id.player_view_three, "{\"binocular_lens_type\":9}", 3},
    };

    /** Opens the day list of an own camera with these features (null: none) and its package in force, once it lists that many clips. */
    private static CloudVideoListActivity dayList(String uid, String features, int clips) {
        CloudTestSupport.paid(uid);
        JsonObject entry = CloudTestSupport.entry(uid);
        if (features != null) {
            entry.add("deviceFeatures", JsonParser.parseString(features));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", CloudTestSupport.listed(entry));
        CloudVideoListActivity list = Robolectric.buildActivity(CloudVideoListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_cloud_video_list);
        await(() -> rows.getAdapter().getItemCount() == clips + 1);
        return list;
    }

    /** Taps the day's newest clip and returns the player (of that id), once it plays. */
    private static ViewGroup playNewest(CloudVideoListActivity list, int playerId) {
        RecyclerView rows = list.findViewById(R.id.rv_cloud_video_list);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewGroup player = list.findViewById(playerId);
        assertEquals(View.VISIBLE, player.getVisibility());
        await(first(player, IjkVideoView.class)::isPlaying);
        return player;
    }

    /** A session ended on the server while a day-list player is open: its favourite button leads back to sign-in. */
    @Test
    public void expiredSessionAtFavoriteGoesBackToSignIn() {
        for (Object[] kind : DAY_LIST_PLAYERS) {
            String uid = "CLOUDFAV0" + kind[2];
            CloudRoutes.record(server, uid, PASSWD, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), "00:00:10", 1, false, (Integer) kind[2]);
            CloudVideoListActivity list = dayList(uid, (String) kind[1], 1);
            ViewGroup player = playNewest(list, (Integer) kind[0]);
            SharedPrefsManager.putString("login_token", "expired-" + uid);
            player.findViewById(R.id.rl_favorite).performClick();
            Intent[] next = new Intent[1];
            await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
            assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
            AccountManager.clearAccount();
        }
    }

    /** A clip replayed after it ended keeps its place on the bar when it is paused and played on. */
    @Test
    public void replayedClipKeepsItsPlaceWhenPausedAndPlayedOn() {
        for (Object[] kind : DAY_LIST_PLAYERS) {
            String uid = "CLOUDREPLAY0" + kind[2];
            CloudRoutes.record(server, uid, PASSWD, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), "00:00:10", 1, false, (Integer) kind[2]);
            ViewGroup player = playNewest(dayList(uid, (String) kind[1], 1), (Integer) kind[0]);
            ViewDataBinding b = DataBindingUtil.findBinding(player.findViewById(R.id.sb_time));
            View replay = b instanceof ViewGunBallCloudPlayerBinding ? ((ViewGunBallCloudPlayerBinding) b).imgReplay
                    : b instanceof ViewThreeGunBallCloudPlayerBinding ? ((ViewThreeGunBallCloudPlayerBinding) b).imgReplay
                    : ((ViewSingleGunBallCloudPlayerBinding) b).imgReplay;
            View playPause = b instanceof ViewGunBallCloudPlayerBinding ? ((ViewGunBallCloudPlayerBinding) b).ivPauseOrPlay
                    : b instanceof ViewThreeGunBallCloudPlayerBinding ? ((ViewThreeGunBallCloudPlayerBinding) b).ivPauseOrPlay
                    : ((ViewSingleGunBallCloudPlayerBinding) b).ivPauseOrPlay;
            SeekBar bar = player.findViewById(R.id.sb_time);
            // the day's only clip plays to its end (10 s); a tap on the picture brings the hidden controls back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            if (replay.getVisibility() != View.VISIBLE) {
                first(player, IjkVideoView.class).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, replay.getVisibility());
            replay.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            playPause.performClick();
            int at = bar.getProgress();
            assertTrue(at >= 2000);
            playPause.performClick();
            assertEquals(player.getClass().getSimpleName(), at, bar.getProgress());
        }
    }

    /** A three-lens camera's day list plays on to the next clip; the favourite button then backs up that clip. */
    @Test
    public void favoriteBacksUpTheClipPlayedOnTo() {
        String uid = "CLOUDLIST07";
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String older = CloudRoutes.record(server, uid, PASSWD, today, "00:00:10", 1, false, 3);
        CloudRoutes.record(server, uid, PASSWD, today, "00:00:20", 1, false, 3);
        CloudVideoListActivity list = dayList(uid, "{\"binocular_lens_type\":1,\"software_framework\":\"IRONMAN\",\"false_yuntai_control\":\"Y\"}", 2);
        ViewGroup player = playNewest(list, R.id.player_view);
        IjkVideoView ball = first(player, IjkVideoView.class);
        // the newest clip plays to its end, then the list plays on to the older one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(ball::isPlaying);
        player.findViewById(R.id.rl_favorite).performClick();
        PopupWindow[] done = new PopupWindow[1];
        await(() -> (done[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && done[0].isShowing());
        String backedUp = playedFromBackups(list, done[0]);
        assertTrue(backedUp, backedUp.contains(older));
    }

    /** A day picked in the day list's calendar is the time the list hands back when it is left. */
    @Test
    public void dayPickedInTheDayListIsHandedBack() {
        String uid = "CLOUDLIST04";
        CloudTestSupport.paid(uid);
        Calendar shown = Calendar.getInstance();
        shown.add(Calendar.DAY_OF_MONTH, -45);
        shown.set(Calendar.DAY_OF_MONTH, 20);
        shown.set(Calendar.HOUR_OF_DAY, 12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", CloudTestSupport.device(uid));
        intent.putExtra("TIMEINMILLIS", shown.getTimeInMillis());
        CloudVideoListActivity list = Robolectric.buildActivity(CloudVideoListActivity.class, intent).setup().get();
        list.findViewById(R.id.selector_time_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_date);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            View day = days.findViewHolderForAdapterPosition(i).itemView;
            if ("5".contentEquals(((TextView) ((ViewGroup) day).getChildAt(0)).getText())) {
                day.performClick();
                break;
            }
        }
        list.findViewById(R.id.return_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1211, shadowOf(list).getResultCode());
        Calendar handedBack = Calendar.getInstance();
        handedBack.setTimeInMillis(shadowOf(list).getResultIntent().getLongExtra("TIMEINMILLIS", 0));
        assertEquals(shown.get(Calendar.MONTH), handedBack.get(Calendar.MONTH));
        assertEquals(5, handedBack.get(Calendar.DAY_OF_MONTH));
    }

    /** A three-lens camera's backup opens the three-lens player, which plays all three lenses. */
    @Test
    public void threeLensBackupOpensTheThreeLensPlayer() {
        String uid = "CLOUDPLAY03";
        CloudTestSupport.paid(uid);
        String eventId = CloudRoutes.record(server, uid, PASSWD, "2026-12-05", "07:50:00", 1, false, 3);
        Intent intent = clickFirst(backupList(CloudTestSupport.device(uid), eventId));
        assertEquals(GunBallCloudPlayerThreeActivity.class.getName(), intent.getComponent().getClassName());
        GunBallCloudPlayerThreeActivity player = Robolectric.buildActivity(GunBallCloudPlayerThreeActivity.class, intent).setup().get();
        IjkVideoView first = player.findViewById(R.id.ijkVideoView);
        IjkVideoView second = player.findViewById(R.id.ijkVideoView2);
        IjkVideoView third = player.findViewById(R.id.ijkVideoView3);
        await(() -> first.isPlaying() && second.isPlaying() && third.isPlaying());

        // its download button saves the clip into the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        player.findViewById(R.id.iv_download).performClick();
        await(() -> {
            try (InputStream album = player.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1))) {
                return album.read() != -1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The doorbell day view lists today's event; tapping it opens the doorbell playback, which plays it. */
    @Test
    public void doorbellDayViewOpensThePlaybackOfAnEvent() {
        DoorbellCloudPlayBackActivity playback = doorbellPlayback("CLOUDBELL01");
        IjkVideoView video = playback.findViewById(R.id.cloud_ijkVideoView);
        await(video::isPlaying);
    }

    /**
     * A row still marked after a type filter (its clip played before the filter, another one since) downloads and backs
     * up its own clip from its buttons, not the one playing.
     */
    @Test
    public void doorbellRowDownloadsItsOwnClip() throws Exception {
        String uid = "CLOUDBELL04";
        List<String> ids = new ArrayList<>();
        DoorbellCloudPlayBackActivity playback = doorbellPlayback(uid, ids, 201, 200);
        IjkVideoView video = playback.findViewById(R.id.cloud_ijkVideoView);
        TextView position = playback.findViewById(R.id.tv_video_position);
        await(video::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView rows = first(playback.getWindow().getDecorView(), RecyclerView.class);
        // the "someone stays" filter, its one row played ...
        playback.findViewById(R.id.layout_screen).performClick();
        ViewGroup types = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.getChildAt(2).performClick();
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_event).performClick();
        await(() -> "00:00".contentEquals(position.getText()));
        // ... then all types again: the download button of the row first played
        playback.findViewById(R.id.layout_screen).performClick();
        types.getChildAt(0).performClick();
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        if (!ids.get(1).equals(((ItemTodayEventBinding) DataBindingUtil.getBinding(row)).getEventBean().getEvent_id())) {
            row = rows.findViewHolderForAdapterPosition(1).itemView;
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_download).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        row.findViewById(R.id.iv_download).performClick();
        byte[] saved = new byte[4096];
        await(() -> {
            try (InputStream album = playback.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1))) {
                return album.read(saved) > 0;
            } catch (Exception e) {
                return false;
            }
        });
        String content = new String(saved, java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(content.contains(uid + "/" + ids.get(1) + "/"));
        // ... and its star backs that clip up: the backup list the popup opens plays it
        PopupWindow downloading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row.findViewById(R.id.iv_collection).performClick();
        PopupWindow[] backedUp = new PopupWindow[1];
        await(() -> (backedUp[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != downloading && backedUp[0].isShowing());
        assertTrue(playedFromBackups(playback, backedUp[0]).contains("/" + ids.get(1) + "/"));
    }

    /** The backup list opened from the popup's view button, its first clip played: the address it plays. */
    private static String playedFromBackups(Activity from, PopupWindow popup) {
        popup.getContentView().findViewById(R.id.tv_click_view).performClick();
        Intent backups = shadowOf(from).getNextStartedActivity();
        assertEquals(BackupCloudVideoListActivity.class.getName(), backups.getComponent().getClassName());
        return clickFirst(Robolectric.buildActivity(BackupCloudVideoListActivity.class, backups).setup().get()).getStringExtra("url");
    }

    /** The doorbell playback makes the day's time album, and a second tap plays it in the L2 player. */
    @Test
    public void timeAlbumPlaysInTheL2Player() {
        L2CloudPlayerActivity player = Robolectric.buildActivity(L2CloudPlayerActivity.class, timeAlbum("CLOUDBELL02")).setup().get();
        IjkVideoView video = player.findViewById(R.id.cloud_ijkVideoView);
        await(video::isPlaying);
    }

    /** The L2 player's mute silences the music stream only while the player is in front; closed, the player releases its video. */
    @Test
    public void mutedL2PlayerGivesTheMusicVolumeBackWhenLeft() {
        ActivityController<L2CloudPlayerActivity> controller = Robolectric.buildActivity(L2CloudPlayerActivity.class, timeAlbum("CLOUDBELL03")).setup();
        L2CloudPlayerActivity player = controller.get();
        IjkVideoView video = player.findViewById(R.id.cloud_ijkVideoView);
        await(video::isPlaying);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        player.findViewById(R.id.iv_voice).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.pause().stop();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.restart().resume();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // closed, it lets its video go
        controller.pause().stop().destroy();
        assertFalse(video.isInPlaybackState());
    }

    /** Opens the doorbell playback of a fresh event, makes its time album and returns the L2 player's intent a second tap starts. */
    private static Intent timeAlbum(String uid) {
        DoorbellCloudPlayBackActivity playback = doorbellPlayback(uid);
        TextView album = playback.findViewById(R.id.time_album_tv);
        album.performClick();
        String made = playback.getString(R.string.language_code_1175);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return made.contentEquals(album.getText());
        });
        album.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(playback).getNextStartedActivity()) != null);
        assertEquals(L2CloudPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Records an event of today and opens its doorbell playback the way the day view does. */
    private static DoorbellCloudPlayBackActivity doorbellPlayback(String uid) {
        return doorbellPlayback(uid, new ArrayList<>(), 1);
    }

    /** Records today's events of these types, one a second (their ids into eventIds), and opens the playback of the day view's first row. */
    private static DoorbellCloudPlayBackActivity doorbellPlayback(String uid, List<String> eventIds, int... types) {
        CloudTestSupport.paid(uid);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (int i = 0; i < types.length; i++) {
            eventIds.add(CloudRoutes.record(server, uid, PASSWD, today, "00:00:0" + (i + 1), types[i], false, 1));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorbellCloudPlayBackTransitionActivity.class);
        NewDeviceInfo doorbell = withProperties(CloudTestSupport.device(uid));
        intent.putExtra("DEVICE_INFO", doorbell);
        DoorbellCloudPlayBackTransitionActivity day = Robolectric.buildActivity(DoorbellCloudPlayBackTransitionActivity.class, intent).setup().get();
        RecyclerView events = first(day.getWindow().getDecorView(), RecyclerView.class);
        await(() -> events.getAdapter().getItemCount() == types.length + 1);
        events.scrollToPosition(1);
        events.layout(0, 0, 1080, 1920);
        events.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_event).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(day).getNextStartedActivity()) != null);
        assertEquals(DoorbellCloudPlayBackActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(DoorbellCloudPlayBackActivity.class, started[0]).setup().get();
    }

    /** A 4G camera whose data is used up stops behind the out-of-traffic overlay; data claimed on the package page lifts it; a data card redeemed there comes back to that page. */
    @Test
    public void usedUpDataStopsThePlayerUntilDataIsClaimed() {
        String uid = "CLOUD4G01";
        JsonObject entry = CloudTestSupport.entry(uid);
        entry.add("flow_card_info", JsonParser.parseString("{\"iccid\":\"8986000000\",\"network_type\":\"2\",\"network_carrier\":\"CU\"}"));
        NewDeviceInfo camera = withProperties(CloudTestSupport.listed(entry));
        camera.getDeviceInfo().setDeviceFeatures(new HashMap<>(Collections.singletonMap("binocular_lens_type", 1)));
        P2PTestSupport.resetP2P();
        P2PTestSupport.listed(camera);
        GunBallCameraPlayerNewActivity player = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class,
                P2PTestSupport.intent(GunBallCameraPlayerNewActivity.class, camera)).setup().get();
        OutOfTrafficView overlay = first(player.getWindow().getDecorView(), OutOfTrafficView.class);
        await(() -> overlay.getVisibility() == View.VISIBLE);

        overlay.performClick();
        Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(player).getNextStartedActivity()) != null);
        assertEquals(CloudToH5Activity.class.getName(), page[0].getComponent().getClassName());
        CloudRoutes.grantData(server, uid, "512");
        shadowOf(player).receiveResult(page[0], Activity.RESULT_CANCELED, null);
        await(() -> overlay.getVisibility() == View.GONE);

        // the data page's card button: a data card comes back to the package page of this camera, of its data type
        CloudRoutes.issueDataCard(server, "CARD-DATA-1G", "Data 1 GB", 30, "1024");
        CloudToH5Activity dataPage = Robolectric.buildActivity(CloudToH5Activity.class, page[0]).setup().get();
        dataPage.findViewById(R.id.function_iv).performClick();
        CloudCardActivity card = Robolectric.buildActivity(CloudCardActivity.class, shadowOf(dataPage).getNextStartedActivity()).setup().get();
        ((EditText) card.findViewById(R.id.et_cloud_card_password)).setText("CARD-DATA-1G");
        card.findViewById(R.id.tv_cloud_card_password_confirm).performClick();
        Intent[] back = new Intent[1];
        await(() -> (back[0] = shadowOf(card).getNextStartedActivity()) != null);
        assertEquals("2", back[0].getStringExtra("VAS_TYPE_CLOUD"));
        PayPassBean pass = new Gson().fromJson(back[0].getStringExtra("payPassBean"), PayPassBean.class);
        assertEquals(uid, pass.getHeader().getDevice_list());
        assertEquals("CARD-DATA-1G", pass.getCard_ticket().getCard_ticket());
        player.finish();
        P2PTestSupport.resetP2P();
    }

    /** The properties a battery camera last reported. */
    private static NewDeviceInfo withProperties(NewDeviceInfo device) {
        device.getBelvirexInfo().setProperties(new Gson().fromJson("{\"capacity\":\"80\",\"chargingStatus\":0}",
                BelvirexDeviceInfo.Properties.class));
        return device;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static DownloadTask find(List<DownloadTask> list, String videoId) {
        for (DownloadTask t : list) {
            if (videoId.equals(t.getVideoId())) {
                return t;
            }
        }
        return null;
    }

    /** A backup view that only hears of the backup's success. */
    private abstract static class BackupViewAdapter implements com.belvirex.biz_vas.cloud_storage.BackupCsVideoView {
        @Override
        public void backupFail() {
        }

        @Override
        public void backupError(String errorCode) {
        }

        @Override
        public void cancelCollectionSuccess(List<com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse.EventResult> list) {
        }

        @Override
        public void cancelCollectionFail() {
        }

        @Override
        public void cancelCollectionError(String errorCode) {
        }
    }
}
