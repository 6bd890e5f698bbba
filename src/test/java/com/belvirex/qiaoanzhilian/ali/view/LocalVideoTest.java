/*
 * Tests the local video pages, using files written into PathConfig.PATH_RECORD and download tasks
 * saved in the dl_sheet shared preferences. Before each test two mp4 files with different
 * modification times and one jpg are written. The list must hold only the two videos, newest
 * first. The download tests reset the DownloadVideoMonitor singleton's data by reflection so each
 * opening of the page reads the saved tasks again. They lay out the window repeatedly until the
 * pager's downloads fragment shows the expected count.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.fragment.VideoDownloadFragment;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadNativeData;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.Gson;
import com.raldatro.lib_video.ijk.IjkVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

/**
 * The local recordings are listed newest first, a tap plays one and the selected
 * ones are deleted; the downloads tab lists the tasks the download monitor kept and deletes one.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoTest {

    /**
     * Kept so the tests can check the played path and that both files were deleted.
     */
    private File older;
    private File newer;

    /**
     * Writes 2048 zero bytes and sets the modification time, which decides the list order.
     */
    private static File recording(String name, long modified) throws Exception {
        File dir = new File(PathConfig.PATH_RECORD);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        f.setLastModified(modified);
        return f;
    }

    @Before
    public void files() throws Exception {
        AccountTestSupport.clicksEnabled();
        // 1,000,000 and 2,000,000 ms only set the order. The jpg is the newest but must not be
        // listed.
        older = recording("UID1_older.mp4", 1_000_000L);
        newer = recording("UID1_newer.mp4", 2_000_000L);
        recording("UID1_empty.jpg", 3_000_000L);
    }

    @Test
    public void listsRecordingsAndPlaysTheTappedOne() {
        LocalVideoBelvirexActivity page = Robolectric.setupActivity(LocalVideoBelvirexActivity.class);
        RecyclerView list = page.findViewById(R.id.lv_record_view);
        // Two, not three: the jpg is left out.
        assertEquals(2, list.getAdapter().getItemCount());

        // Measured and laid out at 1080x1920 with the looper idled, so the RecyclerView binds
        // rows; findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 must be the newer file, as the videoPath extra below checks.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.all_video_item_rl).performClick();

        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(LocalVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getPath(), play.getStringExtra("videoPath"));

        // the player page plays it and sizes the video to its ratio (1280x720 from the player)
        LocalVideoPlayActivity player = Robolectric.buildActivity(LocalVideoPlayActivity.class, play).setup().get();
        IjkVideoView video = player.findViewById(R.id.ijkVideoView);
        AccountTestSupport.await(video::isPlaying);
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // For example, on a display 1080 wide, 1080 * 720 / 1280 = 607.5, which the cast turns
        // into a height of 607.
        assertEquals((int) (width * 720f / 1280), player.findViewById(R.id.cl_video_view).getLayoutParams().height);
    }

    @Test
    public void selectedRecordingsAreDeletedFromDisk() {
        LocalVideoBelvirexActivity page = Robolectric.setupActivity(LocalVideoBelvirexActivity.class);
        // These three clicks and the dialog's confirm must together delete both files, empty the
        // list and show the empty view.
        AccountTestSupport.click(page.findViewById(R.id.function_fl));
        AccountTestSupport.click(page.findViewById(R.id.all_true));
        AccountTestSupport.click(page.findViewById(R.id.delete_videos_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(older.exists());
        assertFalse(newer.exists());
        RecyclerView list = page.findViewById(R.id.lv_record_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_hasno_video).getVisibility());
    }

    /**
     * Gives the view a size and runs pending main-thread work so fragments and list rows have
     * views to find.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the downloads page once the pager has made it. */
    private static RecyclerView downloadList(LocalVideoActivity page) {
        // Returns null until the pager has created the downloads fragment and its view;
        // downloadsPage polls for it.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoDownloadFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.lv_record_view);
            }
        }
        return null;
    }

    /** The monitor is a singleton: its task data gets the state of a new start (read again from storage). */
    private static void newStart() throws Exception {
        // Reads the Kotlin Lazy behind the monitor's downloadNativeData property; getValue creates
        // the held object if it was not made yet.
        kotlin.Lazy<DownloadNativeData> held = ReflectionHelpers.getStaticField(DownloadVideoMonitor.class, "downloadNativeData$delegate");
        DownloadNativeData fresh = new DownloadNativeData();
        // Copies every instance field of a new DownloadNativeData into the held one. The object
        // stays the same but its state is as right after construction, and static fields are left
        // alone.
        for (Field f : DownloadNativeData.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(held.getValue(), f.get(fresh));
            }
        }
        // The flag from getNoAddTask is set to true as part of that start state.
        DownloadVideoMonitor.getNoAddTask().set(true);
    }

    /** The downloads page, once it lists count kept tasks; the offer to resume them is left unanswered. */
    private static RecyclerView downloadsPage(int count) {
        // Opens LocalVideoActivity straight on the downloads page, so the pager must stand at item
        // 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalVideoActivity.class)
                .putExtra(LocalVideoActivity.PAGE_KEY, LocalVideoActivity.TO_LOADING_PAGE);
        LocalVideoActivity page = Robolectric.buildActivity(LocalVideoActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager2) page.findViewById(R.id.vp_content)).getCurrentItem());
        View root = page.getWindow().getDecorView();
        // Each round lays the window out again, because the fragment and its rows only appear
        // after layout, until the list holds count tasks.
        AccountTestSupport.await(() -> {
            layout(root);
            RecyclerView rows = downloadList(page);
            return rows != null && rows.getAdapter().getItemCount() == count;
        });
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_cancel_all).getVisibility());
        // tasks left from an earlier start are offered to be resumed; keep them waiting
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        return downloadList(page);
    }

    @Test
    public void downloadsTabListsTheKeptTasksAndDeletingOneKeepsTheOther() throws Exception {
        // Reset first so the page reads the preferences written below rather than tasks held from
        // an earlier test.
        newStart();
        // two cloud clips queued on an earlier start, as the monitor saves its tasks
        DownloadTask first = new DownloadTask("UID1", "pwd", "ev1", "bucket", "end", "20260101",
                "1767225600000", 0, null, null, 0, 0, 0);
        DownloadTask second = new DownloadTask("UID1", "pwd", "ev2", "bucket", "end", "20260101",
                "1767225700000", 0, null, null, 0, 0, 0);
        // The stored form written here is an ids entry with a JSON array of video ids, plus, under
        // each id, a JSON list holding that one task.
        SharedPreferences sheet = RuntimeEnvironment.getApplication().getSharedPreferences("dl_sheet", Context.MODE_PRIVATE);
        // commit writes synchronously, so the tasks are stored before the page opens.
        sheet.edit().putString("ids", new Gson().toJson(java.util.Arrays.asList(first.getVideoId(), second.getVideoId())))
                .putString(first.getVideoId(), new Gson().toJson(Collections.singletonList(first)))
                .putString(second.getVideoId(), new Gson().toJson(Collections.singletonList(second))).commit();

        // Waits until both saved tasks are listed.
        RecyclerView list = downloadsPage(2);
        layout(list);
        // Deleting the first row must leave one row once the adapter updates.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 1);

        // the next start lists the one left
        newStart();
        // A second reset and reopening must list only one task, so the delete reached the saved
        // preferences.
        downloadsPage(1);
    }
}
