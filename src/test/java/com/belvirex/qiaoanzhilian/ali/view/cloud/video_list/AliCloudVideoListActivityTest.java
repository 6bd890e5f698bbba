/*
 * Opens AliCloudVideoListActivity for a platform camera from AliPlayerTestSupport.aliCamera, with
 * TIMEINMILLIS set one day back, against the API server whose URL is given in the "belvirex.api"
 * system property. After the list loads, the test lays out the RecyclerView so view holders exist
 * and taps the first recording. It follows the started intent into AliCloudVideoPLayerActivity and
 * downloads the clip there, expecting the finished toast and a selected download icon.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoPLayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A day of cloud recordings of a platform camera, one of them played in the cloud player and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AliCloudVideoListActivityTest {

    @BeforeClass
    public static void server() {
        // Set once before any test, so every activity built afterwards can read the server's URL
        // from the property.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Test
    public void yesterdaysRecordingsAreListedAndOneIsPlayedAndDownloaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliCloudVideoListActivity.class)
                .putExtra("DEVICE_INFO", aliCamera("iot-cl-1", "Hall"))
                .putExtra("TIMEINMILLIS", System.currentTimeMillis() - 86400_000L);
        AliCloudVideoListActivity activity = Robolectric.buildActivity(AliCloudVideoListActivity.class, intent).setup().get();
        idleFor(2000);

        RecyclerView list = activity.findViewById(R.id.rv_cloud_video_list);
        // a header per hour slot, then that hour's recordings (first page of 30)
        assertTrue(list.getAdapter().getItemCount() > 30);
        // RecyclerView only creates view holders during layout, so the list is measured at exactly
        // 1080 wide and at most 4000 high, then laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // Position 0 is the first hour header, so position 1 is the first recording.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleFor(1000);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliCloudVideoPLayerActivity.class.getName(), next.getComponent().getClassName());
        CloudVideoInfoData clip = (CloudVideoInfoData) next.getSerializableExtra("CLOUD_VIDEO_INFO");
        // The clip's URL carries the device name given to aliCamera in a "/vod/" path.
        assertTrue(clip.getUrl().contains("/vod/iot-cl-1/"));
        // The player is opened with cloud_play_type 1.
        assertEquals(1, next.getIntExtra("cloud_play_type", 0));

        // the clip opens in the cloud player and is downloaded from there
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        AliCloudVideoPLayerActivity player = Robolectric.buildActivity(AliCloudVideoPLayerActivity.class, next).setup().get();
        player.findViewById(R.id.rl_port_download).performClick();
        // The expected text is read from the player's own resources, so the comparison uses the
        // same localized string.
        String done = player.getString(R.string.language_code_2596);
        AccountTestSupport.await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the portrait download button also leaves the landscape download icon selected.
        assertTrue(player.findViewById(R.id.iv_land_download).isSelected());
    }
}
