/*
 * Opens the platform camera's message list, steps back one day, checks the day's messages and taps
 * one. The test then verifies that the tap starts the cloud video player with the matching play
 * type and position.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoPLayerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A platform camera's alarm messages of a day; a message plays its clip. */
@RunWith(RobolectricTestRunner.class)
public class AliMessageListActivityTest {

    @BeforeClass
    public static void server() {
        // Points the app's API base at the local ApiServer before any activity is built.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Test
    public void yesterdaysMessagesPlayTheirClips() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliMessageListActivity.class)
                .putExtra("DEVICE_INFO", aliCamera("iot-msg-1", "Door"));
        AliMessageListActivity activity = Robolectric.buildActivity(AliMessageListActivity.class, intent).setup().get();
        // The left calendar arrow moves the list to the previous day; idleFor lets the request and
        // the list update finish.
        activity.findViewById(R.id.iv_camera_player_calendar_left).performClick();
        idleFor(1000);

        RecyclerView list = activity.findViewById(R.id.rv_ali_message_list);
        // one alarm each half hour of the day
        assertEquals(48, list.getAdapter().getItemCount());
        // Laid out at a fixed size so that adapter position 2 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleFor(1000);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliCloudVideoPLayerActivity.class.getName(), next.getComponent().getClassName());
        // The player is started with cloud_play_type 3 and the tapped position 2.
        assertEquals(3, next.getIntExtra("cloud_play_type", 0));
        assertEquals(2, next.getIntExtra("position", -1));
    }
}
