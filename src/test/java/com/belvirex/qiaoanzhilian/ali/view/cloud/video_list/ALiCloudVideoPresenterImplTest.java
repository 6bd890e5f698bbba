/*
 * Exercises ALiCloudVideoPresenterImpl directly, with no activity, through a
 * CloudVideoListCallBack that records each callback's name in events and keeps the last list it
 * was given. The test drains the main looper after every presenter call before reading results.
 * The one test fetches a day, loads the next page, resolves a play URL, deletes one recording and
 * checks the URL again, expecting events to hold only the three success callbacks, in order.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A day of a platform device's cloud recordings, page by page, played and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ALiCloudVideoPresenterImplTest {
    /**
     * Every callback appends here, so any fail callback, or an unexpected refresh, breaks the
     * final list comparison.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each success callback replaces this with the list it receives rather than appending, so
     * sizes reflect the list the presenter hands over.
     */
    private List<AliCloudVideoInfo> shown = new ArrayList<>();

    private final ALiCloudVideoPresenterImpl.CloudVideoListCallBack screen = new ALiCloudVideoPresenterImpl.CloudVideoListCallBack() {
        @Override
        public void getCloudVideoFirstSuccess(List<AliCloudVideoInfo> list) {
            events.add("first");
            shown = list;
        }

        @Override
        public void getCloudVideoFirstFail() {
            events.add("firstFail");
        }

        @Override
        public void LoadMoreCloudViewSuccess(List<AliCloudVideoInfo> list) {
            events.add("more");
            shown = list;
        }

        @Override
        public void LoadMoreCloudViewFail() {
            events.add("moreFail");
        }

        @Override
        public void refreshLatestCloudSuccess(List<AliCloudVideoInfo> list) {
            events.add("refresh");
            shown = list;
        }

        @Override
        public void refreshLatestCloudFail() {
            events.add("refreshFail");
        }

        @Override
        public void deleteCloudVideoSuccess(List<AliCloudVideoInfo> list) {
            events.add("deleted");
            shown = list;
        }

        @Override
        public void deleteCloudVideoFail() {
            events.add("deleteFail");
        }
    };

    /**
     * Runs every task queued on the main looper, including ones posted while running.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the URL, or "fail" on the fail callback, or null if neither callback ran before the
     * looper drained; position 0 is passed through.
     */
    private String url(ALiCloudVideoPresenterImpl presenter, String fileName) {
        String[] result = new String[1];
        presenter.getCloudVideoUrl("iot-cloud", fileName, new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {
            @Override
            public void getCloudVideoUrlSuccess(String url, String name, int position) {
                result[0] = url;
            }

            @Override
            public void getCloudVideoUrlFail() {
                result[0] = "fail";
            }
        }, 0);
        idle();
        return result[0];
    }

    @Test
    public void dayIsPagedPlayedAndDeleted() {
        ALiCloudVideoPresenterImpl presenter = new ALiCloudVideoPresenterImpl(screen);
        // Seconds since the epoch are truncated to a multiple of 86400 (UTC midnight), then one
        // day is taken off: 1,000,050,000 s gives 999,993,600 and then 999,907,200, the start of
        // the previous day.
        int dayStart = (int) (System.currentTimeMillis() / 1000 / 86400 * 86400) - 86400;

        presenter.getAliCloudVideoFirst(null, dayStart, dayStart + 86400);
        idle();
        assertEquals(30, shown.size());
        // A full first page of 30 leaves more to load.
        assertTrue(presenter.isHasMoreEventVideo());

        // The second page is expected to bring the remaining 18, giving 48, one recording every
        // half hour across 24 hours.
        presenter.loadMoreALiCloudVideoList("iot-cloud");
        idle();
        // one recording each half hour of the day
        assertEquals(48, shown.size());
        assertFalse(presenter.isHasMoreEventVideo());

        AliCloudVideoInfo first = shown.get(0);
        // A playable URL ends with the file name followed by ".m3u8", the HLS playlist extension.
        assertTrue(url(presenter, first.getFileName()).endsWith(first.getFileName() + ".m3u8"));

        presenter.deleteCloudVideo("iot-cloud", Collections.singletonList(first));
        idle();
        // The list given to deleteCloudVideoSuccess has one recording fewer, 48 minus 1.
        assertEquals(47, shown.size());
        // After deletion the same file name no longer resolves, so the URL lookup reports failure.
        assertEquals("fail", url(presenter, first.getFileName()));
        assertEquals(java.util.Arrays.asList("first", "more", "deleted"), events);
    }
}
