/*
 * Tests of the one-lens player's history: card clips shown on the ruler and played from a dropped
 * time, a low-power card with more clips than one page, and a cloud clip from the day before. Each
 * test opens the screen through open() and leaves its controller for close(). The API server
 * starts once for the class, before any activity is built. Clip layouts come from IoTPlatform. The
 * first test relies on the default layout of 10 minutes each half hour, and the second sets its
 * own with cardClips().
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.touch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.apiserver.CloudRoutes;
import com.aliyun.iot.aep.sdk.apiclient.IoTPlatform;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Card playback of one lens and the cloud strip of a day, in the one-lens player. */
@RunWith(RobolectricTestRunner.class)
public class AliCameraPlayerPlaybackTest {

    /**
     * Set only by open() and read by close(). JUnit builds a new instance for each test, so this
     * is null again at the start of every test.
     */
    private ActivityController<AliCameraPlayerActivity> controller;

    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void clicks() {
        // Runs before each test, ahead of the activity build in open().
        AccountTestSupport.clicksEnabled();
    }

    @After
    public void close() {
        if (controller != null) {
            // Ends the lifecycle in reverse of setup(), so no activity outlives its test.
            controller.pause().stop().destroy();
        }
    }

    private AliCameraPlayerActivity open(NewDeviceInfo camera) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliCameraPlayerActivity.class)
                .putExtra("DEVICE_INFO", camera);
        controller = Robolectric.buildActivity(AliCameraPlayerActivity.class, intent).setup();
        // Each test's first action happens only after these 3000 ms of idling that follow setup().
        idleFor(3000);
        return controller.get();
    }

    @Test
    public void cardClipsOfTheDayArePlayed() {
        AliCameraPlayerActivity activity = open(aliCamera("iot-pb-1", "Garage"));
        activity.findViewById(R.id.rl_camera_player_check_history).performClick();
        idleFor(2000);
        activity.findViewById(R.id.rb_sd_card_video).performClick();
        idleFor(1000);
        // the card records a 10-minute clip each half hour: the day ends with the one of 23:30
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timeRuleViewPort).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_sd_card_error).getVisibility());
        // The last clip starts at 23:30 and runs 10 minutes, so the label reads 23:40:00.
        assertEquals("23:40:00", ((TextView) activity.findViewById(R.id.tv_scan_time)).getText().toString());

        // the user drops the ruler on 12:01, inside the clip of 12:00
        TimeRuleView ruler = activity.findViewById(R.id.timeRuleViewPort);
        // 12 * 3600 + 60 = 43260 s, which is 12:01:00. This lies inside the clip from 12:00 to
        // 12:10.
        ruler.setCurrentTime(12 * 3600 + 60);
        // The down and up pair stands for the user letting go of the ruler at the time just set.
        touch(ruler, MotionEvent.ACTION_DOWN);
        touch(ruler, MotionEvent.ACTION_UP);
        idleFor(3000);
        // This field is static, so it is read from the class directly right after the drop.
        assertEquals(2, PlayerAdapter.mCurrentPlayType);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_player_texture_view).getVisibility());
    }

    @Test
    public void aLowPowerCardFullerThanOnePageShowsTheWholeDay() {
        // a 2-minute clip every 5 minutes: 288 a day, more than one page of 200 packed records
        IoTPlatform.get().cardClips("iot-pb-3", 5 * 60, 2 * 60);
        JsonObject features = new JsonObject();
        features.addProperty("support_new_firmware_with_low_power_consumption", "Y");
        AliCameraPlayerActivity activity = open(aliCamera("iot-pb-3", "Porch", features));
        activity.findViewById(R.id.rl_camera_player_check_history).performClick();
        idleFor(2000);
        activity.findViewById(R.id.rb_sd_card_video).performClick();
        idleFor(1000);
        // the day ends with the clip of 23:55
        assertEquals("23:57:00", ((TextView) activity.findViewById(R.id.tv_scan_time)).getText().toString());
    }

    @Test
    public void yesterdaysCloudClipIsPlayedFromTheStrip() {
        // A cloud package for iot-pb-2 is granted on the API server before the device is listed,
        // so the history has cloud clips to show.
        CloudRoutes.grantPackage(ApiServer.start(), "", "0", "Cloud 30 days", "iot-pb-2", "2099-12-31");
        MainPageTestSupport.bind(AliPlayerTestSupport.aliEntry("iot-pb-2", "Gate", new JsonObject()));
        // The device comes from the main page's list, not from aliCamera(). The player therefore
        // gets the device as the main page builds it.
        AliCameraPlayerActivity activity = open(MainPageTestSupport.listed("iot-pb-2"));
        // the history opens on the cloud tab; the user goes back a day
        activity.findViewById(R.id.rl_camera_player_check_history).performClick();
        idleFor(2000);
        activity.findViewById(R.id.iv_camera_player_calendar_left).performClick();
        idleFor(2000);
        // Yesterday is now minus 86,400,000 ms, formatted as the calendar label is expected to
        // show it.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 86400_000L));
        assertEquals(yesterday, ((TextView) activity.findViewById(R.id.selected_date_tv)).getText().toString());

        ViewGroup strip = activity.findViewById(R.id.cl_cloud_video);
        assertEquals(View.VISIBLE, strip.getVisibility());
        RecyclerView clips = AliPlayerTestSupport.findList(strip);
        // the strip shows the first six of the day's clips (one each half hour)
        assertEquals(6, clips.getAdapter().getItemCount());
        // The list is measured and laid out within 4000 by 400 px. Without layout,
        // findViewHolderForAdapterPosition returns null.
        clips.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        clips.layout(0, 0, 4000, 400);
        // The second clip of the strip is played.
        clips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_cloud_video_h).performClick();
        idleFor(3000);
        // The cloud player area must be visible once the clip is chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cloud_live_show).getVisibility());
        assertEquals("00:15", ((TextView) activity.findViewById(R.id.cloud_time_all)).getText().toString());
    }
}
