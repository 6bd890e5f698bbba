/*
 * Tests device grouping against the API server. The server's "groups" state list doubles as the
 * test's view of server data: helpers add groups straight into it, and assertions read it back.
 * Each test starts from MainPageTestSupport.freshAccount. The cases cover naming a new group for a
 * bound device in EquipmentGroupingActivity, listing groups from the main page and adding one by
 * preset name, cancelling a rename from GroupDetailsActivity, and deleting a group through
 * GroupDetailsPresenterImpl, then deleting the same id again.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.bind;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz.main_page.EquipmentGroupingAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddGroupingBinding;
import com.belvirex.qiaoanzhilian.databinding.ActivityEquipmentGroupingBinding;
import com.google.gson.JsonObject;

import org.junit.Before;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Grouping devices on the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupingTest {

    @BeforeClass
    public static void server() {
        // Starts the server once for the class.
        AccountTestSupport.startServer();
    }

    private static List<JsonObject> groups() {
        // Supplies a synchronized empty list as the initial value, since server threads and the
        // test thread both touch it.
        return ApiServer.start().state("groups", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    @Before
    public void account() throws Exception {
        // Each test gets a fresh account before building any activity.
        MainPageTestSupport.freshAccount();
    }

    /** A device's new group is created and the device put in it, then the main page opens the device. */
    @Test
    public void newGroupTakesTheDevice() {
        // bind returns the device's JsonObject; the test reads groupingId from it at the end.
        JsonObject device = bind(device("UIDK00001", "Shed", true));
        Intent start = new Intent().putExtra("deviceId", "UIDK00001");
        EquipmentGroupingActivity activity = Robolectric.buildActivity(EquipmentGroupingActivity.class, start).setup().get();
        // The page's data binding is recovered from the first child of the content view, giving
        // typed access to its views.
        ActivityEquipmentGroupingBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // the page's group list has loaded
        await(() -> ((EquipmentGroupingAdapter) binding.rlGroups.getAdapter()).getGroupingList() != null);
        binding.etGroupingName.setText("Garden");
        // tvAdded submits the typed group name.
        binding.tvAdded.performClick();

        Intent next = awaitStarted(activity);
        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UIDK00001", next.getStringExtra("bind_device_id"));
        assertEquals(1, groups().size());
        assertEquals("Garden", groups().get(0).get("groupingName").getAsString());
        // The device's groupingId equals the id of the one group created.
        assertEquals(groups().get(0).get("groupingId").getAsString(), device.get("groupingId").getAsString());
    }

    /**
     * Measures and lays out at exactly 1080 by 1920, so lists and grids create their child views
     * before they are clicked.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Writes a group straight into server state, with the given id and name and a sort value of 0.
     */
    private static void addGroup(int id, String name) {
        JsonObject group = new JsonObject();
        group.addProperty("groupingId", id);
        group.addProperty("groupingName", name);
        group.addProperty("sort", 0);
        groups().add(group);
    }

    /** The main page's group button opens the group settings, once they list the account's one group. */
    private static GroupingSettingsActivity groupSettingsFromMainPage() {
        // Clicks are enabled before any are performed.
        AccountTestSupport.clicksEnabled();
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        main.findViewById(R.id.iv_group_setting).performClick();
        GroupingSettingsActivity settings = Robolectric.buildActivity(GroupingSettingsActivity.class, awaitStarted(main)).setup().get();
        RecyclerView list = settings.findViewById(R.id.rv_groups_name_list);
        // Waits for exactly one row, matching the single group each caller adds first.
        await(() -> list.getAdapter().getItemCount() == 1);
        return settings;
    }

    /** The main page's group button lists the account's groups; adding one with a preset name creates it on the server. */
    @Test
    public void groupListShowsAndAPresetNameMakesANewGroup() {
        addGroup(5, "Upstairs");
        GroupingSettingsActivity settings = groupSettingsFromMainPage();

        settings.findViewById(R.id.rl_add_groups).performClick();
        AddGroupingActivity add = Robolectric.buildActivity(AddGroupingActivity.class, awaitStarted(settings)).setup().get();
        GridView presets = add.findViewById(R.id.grid_view);
        // The whole window is laid out so the GridView creates its cells; index 1 is the second
        // preset.
        layout(add.getWindow().getDecorView());
        // Clicks the second cell, passing its view, a position of 1 and an id of 1.
        presets.performItemClick(presets.getChildAt(1), 1, 1);
        // The preset name is read from the clicked cell, so the assertion does not hard-code it.
        String name = ((TextView) presets.getChildAt(1).findViewById(R.id.tv_name)).getText().toString();
        ActivityAddGroupingBinding binding = DataBindingUtil.findBinding(((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0));
        binding.tvAdded.performClick();

        // The new group is the second entry, after the one added directly.
        await(() -> groups().size() == 2);
        assertEquals(name, groups().get(1).get("groupingName").getAsString());
    }

    /** Backing out of the rename page without saving leaves the group's details page and name as they were. */
    @Test
    public void backingOutOfRenameKeepsTheName() {
        addGroup(6, "Cellar");
        GroupingSettingsActivity settings = groupSettingsFromMainPage();
        RecyclerView list = settings.findViewById(R.id.rv_groups_name_list);
        layout(settings.getWindow().getDecorView());
        // The tap goes to lin_item inside the first row, not to the row view itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_item).performClick();

        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, awaitStarted(settings)).setup().get();
        details.findViewById(R.id.rl_groups_name).performClick();
        Intent rename = awaitStarted(details);
        assertEquals(EditGroupingNameActivity.class.getName(), rename.getComponent().getClassName());
        // A cancelled result with no data is what backing out of the rename page delivers.
        shadowOf(details).receiveResult(rename, Activity.RESULT_CANCELED, null);

        assertFalse(details.isFinishing());
        // The name shown stays "Cellar".
        assertEquals("Cellar", ((TextView) details.findViewById(R.id.tv_grop_name)).getText().toString());
    }

    /** Deleting a group leaves its devices without one; an unknown group is refused. */
    @Test
    public void deletingAGroupFreesItsDevices() {
        addGroup(4, "Barn");
        JsonObject device = bind(device("UIDK00002", "Loft", true));
        // The device is placed in group 4, stored as the string "4".
        device.addProperty("groupingId", "4");
        String[] result = new String[1];
        GroupDetailsPresenterImpl presenter = new GroupDetailsPresenterImpl(new AddGroupDetailsPresenter() {
            @Override
            public void deleteGrouplingSuccess() {
                result[0] = "deleted";
            }

            @Override
            public void deleteGrouplingFail(String message, String errorCode) {
                result[0] = errorCode;
            }

            @Override
            public void removeDeviceGrouplingSuccess() {
            }

            @Override
            public void removeDeviceGrouplingFail(String message, String errorCode) {
            }
        });

        // The presenter's callbacks write into result, which is what the waits below watch.
        presenter.getDeleteGroupling(4);
        await(() -> result[0] != null);
        assertEquals("deleted", result[0]);
        assertEquals(0, groups().size());
        // Deleting the group clears the device's groupingId to an empty string.
        assertEquals("", device.get("groupingId").getAsString());

        // Reset so the next wait only passes on a new callback.
        result[0] = null;
        presenter.getDeleteGroupling(4);
        await(() -> result[0] != null);
        // A second delete of the same id fails with error code E_006_050.
        assertEquals("E_006_050", result[0]);
    }
}
