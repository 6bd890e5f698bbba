/*
 * Fills the shared device list with two cameras, opens the search screen and types part of one
 * name. It checks that the results narrow to that device and that tapping the result opens the
 * player for it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.deviceInfo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Searching the device list by name and opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {

    @Test
    public void typedNameFiltersAndOpensThePlayer() {
        List<NewDeviceInfo> list = new ArrayList<>();
        list.add(deviceInfo(device("UIDS00001", "Kitchen", true)));
        list.add(deviceInfo(device("UIDS00002", "Garage", true)));
        // The search screen reads from MainPageHelper's shared device list, so the data must be
        // set before the activity is built.
        MainPageHelper.setDeviceListData(list);
        SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.rv_name_list);
        assertEquals(2, results.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.name_et)).setText("gar");
        // Idles the main looper for 900 ms so that the filtering triggered by the typed text can
        // run. "gar" leaves only Garage (UIDS00002), so the lowercase text matches the capitalised
        // name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1, results.getAdapter().getItemCount());

        // The RecyclerView is measured and laid out by hand because Robolectric does no layout
        // pass here, and without one the list has no view holder for position 0.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        results.layout(0, 0, 1080, 2000);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.roundiv_bg).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPlayerNewActivity.class.getName(), next.getComponent().getClassName());
        // Position 0 of the filtered list is Garage, so the player is handed UIDS00002 in
        // DEVICE_INFO, not the first device of the full list.
        assertEquals("UIDS00002", ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
    }
}
