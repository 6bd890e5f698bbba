/*
 * Robolectric tests that drive the app's cloud presenters, URL model and M3U8 helper against a
 * local ApiServer started once for the class, with recordings seeded through CloudRoutes.record.
 * Each test uses its own device uid, so clips, backups and deletions seeded on the shared server
 * do not leak between tests. Results come back through view callbacks on other threads, so every
 * test captures them in a field or a one-element array and polls with await before asserting. The
 * order inside each test matters: seed, request, wait, assert, then act on what was returned.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudTestSupport.PASSWD;
import static com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.apiserver.CloudRoutes;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.IjkVideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Own-platform cloud recordings: the day list, encrypted HLS, backups. */
@RunWith(RobolectricTestRunner.class)
public class CloudRecordingsTest {
    /**
     * Shared by all tests and assigned once in start; tests rely on each uid being distinct rather
     * than on a fresh server.
     */
    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = CloudTestSupport.server();
    }

    /** Collects what the list presenter hands its view. */
    private static class ListView implements CloudVideoListView {
        List<Object> items;
        /**
         * Holds a code for the last failure kind: the server's error code, or "token", "fresh" or
         * "more" for the callbacks that carry none.
         */
        String failure;

        @Override
        public void onGetLoadMoreDataSuccess(List<Object> itemData, String marker, String start, List<CloudThumbnailListRsp.EventImageInfo> images) {
            // Copying keeps the assertion from seeing later changes the presenter makes to its own
            // list.
            items = new ArrayList<>(itemData);
        }

        @Override
        public void onFailedResult(String errorCode) {
            failure = errorCode;
        }

        @Override
        public void onTokenError() {
            failure = "token";
        }

        @Override
        public void onGetFreshDataFailed() {
            failure = "fresh";
        }

        @Override
        public void onGetLoadMoreDataFailed() {
            failure = "more";
        }

        @Override
        public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo imageInfo) {
        }

        @Override
        public void generateTimeAlbumFail() {
        }

        @Override
        public void generateTimeAlbumResult(String date, CloudThumbnailListRsp.EventImageInfo imageInfo) {
        }

        @Override
        public void onGetFreshDataSuccess(List<Object> itemData, String status, String content, List<CloudThumbnailListRsp.EventImageInfo> rshItems) {
            items = new ArrayList<>(itemData);
        }

        @Override
        public void on30DaysComboGuide(boolean isShowOrHide) {
        }

        @Override
        public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> rspBeans) {
        }
    }

    /**
     * Flattens the mixed list into one string: each CloudVideoData header becomes "[title]" and
     * every other element is treated as a clip, showing characters 8 to 11 of its event id. The
     * assertions expect these to be the clip's hour and minute, e.g. " 1040" for the clip recorded
     * at 10:40:00.
     */
    private static String titles(List<Object> items) {
        StringBuilder sb = new StringBuilder();
        for (Object o : items) {
            // Any element that is neither a header nor a VideoContent would throw
            // ClassCastException here, so the presenter's list may hold only these two kinds.
            sb.append(o instanceof CloudVideoData ? "[" + ((CloudVideoData) o).getTimeTitle() + "]"
                    : " " + ((CloudVideoData.VideoContent) o).getEvent_id().substring(8, 12));
        }
        return sb.toString();
    }

    /** Pages of the day come newest first, each clip under the header of its hour; delete removes them. */
    @Test
    public void dayListPagesByHourAndDeletes() {
        String uid = "CLOUDLIST01";
        CloudTestSupport.paid(uid);
        // Three clips on 2026-12-01 in two hours plus one on the next day, which must never appear
        // in the day list of 2026-12-01.
        CloudRoutes.record(server, uid, PASSWD, "2026-12-01", "09:10:00", 1, false, 1);
        CloudRoutes.record(server, uid, PASSWD, "2026-12-01", "10:05:00", 1, false, 1);
        CloudRoutes.record(server, uid, PASSWD, "2026-12-01", "10:40:00", 1, false, 1);
        CloudRoutes.record(server, uid, PASSWD, "2026-12-02", "11:00:00", 1, false, 1);
        ListView view = new ListView();
        CloudVideoListPresenterImpl presenter = new CloudVideoListPresenterImpl(view);

        // Page size "2": the first page holds the two newest clips, 10:40 and 10:05, both under
        // the [10:00] header.
        presenter.onGetLoadMoreCloudVideoList("2026-12-01", "2", uid);
        await(() -> view.items != null);
        assertEquals("[10:00] 1040 1005", titles(view.items));
        // Reset so the await below waits for the next page instead of passing at once on the old
        // list.
        view.items = null;
        presenter.onGetLoadMoreCloudVideoList("2026-12-01", "2", uid);
        await(() -> view.items != null);
        // The second page adds the 09:10 clip under a new [09:00] header, and the view receives
        // the accumulated list rather than just the new page.
        assertEquals("[10:00] 1040 1005[09:00] 0910", titles(view.items));

        List<CloudVideoData.VideoContent> selected = new ArrayList<>();
        // Index 0 is the [10:00] header, so index 1 is the 10:40 clip.
        selected.add((CloudVideoData.VideoContent) view.items.get(1));
        // A one-element array lets the anonymous callback store its result, since captured locals
        // must be effectively final.
        List<DeleteCloudVideoStorageResponse.EventResult>[] deleted = new List[1];
        new DeleteCloudVideoStoragePresenterImpl(new DeleteCloudVideoStorageView() {
            @Override
            public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> list) {
                deleted[0] = list;
            }

            @Override
            public void deleteCloudVideoStorageFail() {
            }

            @Override
            public void deleteCloudVideoStorageError(String error) {
            }
        }).deleteCloudVideoStorage(selected, uid);
        await(() -> deleted[0] != null);
        assertEquals("success", deleted[0].get(0).getResult());

        // Clears the presenter's accumulated items so the reload starts from an empty list instead
        // of appending to the old pages.
        presenter.clearItemsData();
        view.items = null;
        // A page size of 50 covers the whole day in one request; the deleted 10:40 clip is gone
        // and the [10:00] header now holds only 10:05.
        presenter.onGetLoadMoreCloudVideoList("2026-12-01", "50", uid);
        await(() -> view.items != null);
        assertEquals("[10:00] 1005[09:00] 0910", titles(view.items));
    }

    /** An encrypted clip is fetched, decrypted with the device key and joined for the player. */
    @Test
    public void encryptedClipIsDecryptedForThePlayer() throws Exception {
        String uid = "CLOUDENC01";
        CloudTestSupport.paid(uid);
        NewDeviceInfo device = CloudTestSupport.device(uid);
        // This is the only record call in the file that passes true, and this is the test of the
        // encrypted clip; the returned id is what the URL model looks up.
        String eventId = CloudRoutes.record(server, uid, PASSWD, "2026-12-03", "08:00:00", 1, true, 1);
        // Only the event id and date are set, the fields this lookup is given from the list.
        CloudVideoData.VideoContent content = new CloudVideoData.VideoContent();
        content.setEvent_id(eventId);
        content.setDate("2026-12-03");
        EventVideoRsp[] video = new EventVideoRsp[1];
        new CloudVideoURLModelImpl().getVideoURLByEventId(content, uid, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                video[0] = eventVideoRsp;
            }

            @Override
            public void onGetURLFailed() {
            }

            @Override
            public void onGetURLFailedResult(String result) {
            }
        });
        await(() -> video[0] != null);
        // This play URL points at the encrypted playlist that the helper downloads.
        String playUrl = video[0].getIndex_info().getPlay_url();

        // setup runs the activity through its lifecycle so the video view gets a live context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView player = new IjkVideoView(activity);
        boolean[] played = new boolean[1];
        // Registered before the download starts so the success callback cannot be missed.
        M3U8Utils.getInstance().setPlayVideoListener(new M3U8Utils.PlayVideoListener() {
            @Override
            public void playVideoSuccess() {
                played[0] = true;
            }

            @Override
            public void playVideoFail() {
            }
        });
        // the helper keeps the temp folder of the account that first used it
        java.lang.reflect.Field tempDir = M3U8Utils.class.getDeclaredField("tempDir");
        tempDir.setAccessible(true);
        String mp4 = tempDir.get(M3U8Utils.getInstance()) + File.separator + "temp0.mp4";
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Two plaintext segments of lens0, in order, are the expected content of the joined file.
        for (int k = 0; k < 2; k++) {
            plain.write(CloudRoutes.Storage.segment(uid, eventId, "lens0", k));
        }
        // The device info is passed so the helper can decrypt the segments with the device key
        // before joining them.
        M3U8Utils.getInstance().createM3U8FileOne(playUrl, player, false, device, activity);
        // the helper is shared: a download left by an earlier screen may report first
        await(() -> played[0] && new File(mp4).length() == plain.size());

        // Byte equality shows that the file was both decrypted and joined in segment order.
        assertArrayEquals(plain.toByteArray(), Files.readAllBytes(new File(mp4).toPath()));
    }

    /** A clip is backed up ("collected"), listed with the backups, and the backup deleted. */
    @Test
    public void backupListedThenDeleted() {
        String uid = "CLOUDBAK01";
        NewDeviceInfo device = CloudTestSupport.device(uid);
        String eventId = CloudRoutes.record(server, uid, PASSWD, "2026-12-04", "12:00:00", 1, false, 1);
        BackupCsData data = new BackupCsData();
        // The backup request names the source clip by event id and date.
        data.setSource_event_id_list(eventId);
        data.setSource_date("2026-12-04");
        boolean[] backedUp = new boolean[1];
        new BackupCsVideoPresenterImpl(new BackupCsVideoView() {
            @Override
            public void backupSucess() {
                backedUp[0] = true;
            }

            @Override
            public void backupFail() {
            }

            @Override
            public void backupError(String error_code) {
            }

            @Override
            public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList) {
            }

            @Override
            public void cancelCollectionFail() {
            }

            @Override
            public void cancelCollectionError(String error_code) {
            }
        }).backupCsVideo(uid, data);
        await(() -> backedUp[0]);

        // Each list success appends a copy, so pages.size() tells one delivery from the next.
        List<List<GetBackupVideoListResponse.EventImageInfo>> pages = new ArrayList<>();
        GetBackupCsVideoListPresenterImpl list = new GetBackupCsVideoListPresenterImpl(new GetBackupCloudVideoListView() {
            @Override
            public void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> dataList, NewDeviceInfo deviceInfo) {
                pages.add(new ArrayList<>(dataList));
            }

            @Override
            public void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo csInfo) {
            }

            @Override
            public void getBackupListFail() {
            }

            @Override
            public void getBackupListError(String errorCode) {
            }
        });
        list.getBackupCsVideoList(device, 50, 1);
        await(() -> pages.size() == 1);
        // The fresh backup is the first entry of the first page.
        assertEquals(eventId, pages.get(0).get(0).getEvent_id());

        boolean[] deleted = new boolean[1];
        new DeleteCloudVideoStoragePresenterImpl(new DeleteCloudVideoStorageView() {
            @Override
            public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> results) {
                // Set only on a "success" result for the first entry, so any other result leaves
                // the await below waiting.
                deleted[0] = "success".equals(results.get(0).getResult());
            }

            @Override
            public void deleteCloudVideoStorageFail() {
            }

            @Override
            public void deleteCloudVideoStorageError(String error) {
            }
        }).deleteBackupCloudVideoStorage(pages.get(0), uid);
        await(() -> deleted[0]);
        list.getBackupCsVideoList(device, 50, 1);
        await(() -> pages.size() == 2);
        // The second listing, taken after the delete, must be empty.
        assertTrue(pages.get(1).isEmpty());
    }
}
