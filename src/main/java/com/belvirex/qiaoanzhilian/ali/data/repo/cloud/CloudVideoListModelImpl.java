/*
 * Loads the cloud event thumbnails of a device page by page into one shared map of time sections:
 * getFreshThumbnailList and getLoadMoreThumbnailList both send the same request through getPage,
 * whose success merges the page into mLists via addAll and hands the callback the rebuilt flat
 * list of section headers and clips. getCloudVideoList, getFaceImageList and generateTimeAlbum are
 * single requests that pass the raw response on and leave the map alone. The map only grows, so
 * clearItemData has to run before a new query or the clips of the previous one stay in the list.
 * Callbacks arrive on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.TimeAlumRsp;
import com.belvirex.biz_vas.cloud_storage.CloudThumbnailListModel;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.HttpResultUtilV3;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The cloud event images of a device of the app's own platform (/v2/cs/get_event_images). Every
 * page received is added to the clips kept so far, grouped by their time section (time_stamp, the
 * hour of the event, newest first); each answer hands back the whole flat list.
 */
public class CloudVideoListModelImpl implements CloudThumbnailListModel {
    private static final String TAG = "CloudVideoListModelImpl";

    /**
     * Section key to its clips; the TreeMap with MapKeyComparator keeps keys in descending order,
     * so flatList yields the newest section first. Shared by every page and replaced whole by
     * setLists.
     */
    private Map<String, List<CloudVideoData.VideoContent>> mLists = new TreeMap<>(new MapKeyComparator());

    /**
     * Newest time section first.
     */
    public static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            // Reversed natural string order: "13:00" sorts before "09:00", and the empty key of
            // clips without a usable time sorts after every other section.
            return o2.compareTo(o1);
        }
    }

    /**
     * Bridges getPage to the two public callback types, which name their methods differently for
     * the same four outcomes.
     */
    private interface PageCallback {
        void onPage(CloudThumbnailListRsp rsp, List<Object> list);

        void onFailed();

        void onFailedResult(String errorMsg);

        void onTokenError();
    }

    private static RequestBody json(Map<String, Object> map) {
        // Serializes the request map with Gson into a JSON request body.
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    private static <T> Observable<T> io(Observable<T> o) {
        // Network work runs on the IO scheduler and results arrive on the Android main thread, so
        // callbacks may touch views.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void getPage(String type, String startEventId, String marker, String date, String pageSize,
                         String deviceId, int eventType, PageCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("type", type);
        map.put("start_event_id", startEventId);
        map.put("marker", marker);
        map.put("date", date);
        map.put("page_size", pageSize);
        map.put("event_type", eventType);
        io(RetrofitWrapper.getV2Instance().create(CloudApiV2.class).getEventImage(json(map)))
                .subscribe(new Observer<CloudThumbnailListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CloudThumbnailListRsp rsp) {
                        // The server reports success as error code "0"; the invalid-token code
                        // goes to its own callback, and any other code is turned into a display
                        // message by HttpResultUtilV3.
                        if ("0".equals(rsp.getError_code())) {
                            // onNext runs on the main thread, so this merge into mLists happens
                            // there.
                            callback.onPage(rsp, addAll(rsp.getImage_info()));
                        } else if (HttpResultUtilV3.CODE_TOKEN_INVALID.equals(rsp.getError_code())) {
                            callback.onTokenError();
                        } else {
                            callback.onFailedResult(HttpResultUtilV3.requestSuccessShow(rsp));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures arrive here instead of in onNext and are
                        // reported without a message.
                        LogUtil.e(TAG, "getEventImage onError " + e);
                        callback.onFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Adds the clips of a page to their time sections (a clip already kept is not added twice). */
    private List<Object> addAll(List<CloudThumbnailListRsp.EventImageInfo> images) {
        if (images != null) {
            for (CloudThumbnailListRsp.EventImageInfo info : images) {
                // The section is the first two characters of the event time plus ":00", e.g. a
                // time starting "13" gives "13:00"; a null or one-character time goes into the
                // empty section.
                String section = info.getTime() == null || info.getTime().length() < 2 ? "" : info.getTime().substring(0, 2) + ":00";
                List<CloudVideoData.VideoContent> list = mLists.get(section);
                if (list == null) {
                    list = new ArrayList<>();
                    mLists.put(section, list);
                }
                // Scans the whole section for an equal event id so a page overlapping an earlier
                // one adds no duplicate; an incoming clip whose event id is null never matches and
                // is added each time.
                boolean kept = false;
                for (CloudVideoData.VideoContent c : list) {
                    kept |= c.getEvent_id() != null && c.getEvent_id().equals(info.getEvent_id());
                }
                if (kept) {
                    continue;
                }
                CloudVideoData.VideoContent content = new CloudVideoData.VideoContent();
                content.setEvent_id(info.getEvent_id());
                content.setDate(info.getDate());
                content.setEnd_point(info.getEnd_point());
                content.setBucket_name(info.getBucket_name());
                content.setTime_stamp(section);
                content.setImage_url(info.getImage_url());
                content.setFlag(info.getFlag());
                list.add(content);
                // newest clip first inside a section
                list.sort((a, b) -> String.valueOf(b.getEvent_id()).compareTo(String.valueOf(a.getEvent_id())));
            }
        }
        return flatList();
    }

    /**
     * Each section becomes a CloudVideoData header followed by its clips, e.g. 13:00 with two
     * clips and 09:00 with one gives five items: header, clip, clip, header, clip. The header
     * holds the same list object the map keeps, so later pages added to that section also show up
     * in the header's list.
     */
    private List<Object> flatList() {
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, List<CloudVideoData.VideoContent>> e : mLists.entrySet()) {
            CloudVideoData data = new CloudVideoData();
            data.setTimeTitle(e.getKey());
            data.setVideoContentList(e.getValue());
            items.add(data);
            items.addAll(e.getValue());
        }
        return items;
    }

    @Override
    public void getLoadMoreThumbnailList(String type, String startEventId, String marker, String date, String pageSize,
                                         String deviceId, int eventType, OnLoadMoreCallback callback) {
        getPage(type, startEventId, marker, date, pageSize, deviceId, eventType, new PageCallback() {
            @Override
            public void onPage(CloudThumbnailListRsp rsp, List<Object> list) {
                // Load-more also passes the support_backup flag, which the fresh callback does not
                // take; images(rsp) gives the raw page, never null.
                callback.onLoadThumbnailListSuccess(list, rsp.getMarker(), rsp.getStart_event_id(), rsp.getSupport_backup(),
                        rsp.getTime_shuttle(), images(rsp));
            }

            @Override
            public void onFailed() {
                callback.onLoadThumbnailListFailed();
            }

            @Override
            public void onFailedResult(String errorMsg) {
                callback.onLoadThumbnailListFailedResult(errorMsg);
            }

            @Override
            public void onTokenError() {
                callback.onTokenError();
            }
        });
    }

    @Override
    public void getFreshThumbnailList(String type, String startEventId, String marker, String date, String pageSize,
                                      String deviceId, int eventType, OnFreshCallback callback) {
        getPage(type, startEventId, marker, date, pageSize, deviceId, eventType, new PageCallback() {
            @Override
            public void onPage(CloudThumbnailListRsp rsp, List<Object> list) {
                callback.onFreshThumbnailListSuccess(list, rsp.getMarker(), rsp.getStart_event_id(), rsp.getTime_shuttle(), images(rsp));
            }

            @Override
            public void onFailed() {
                callback.onFreshThumbnailListFailed();
            }

            @Override
            public void onFailedResult(String errorMsg) {
                callback.onFreshThumbnailListFailedResult(errorMsg);
            }

            @Override
            public void onTokenError() {
                callback.onTokenError();
            }
        });
    }

    /**
     * Null image info becomes an empty list so callbacks can iterate it without a null check.
     */
    private static List<CloudThumbnailListRsp.EventImageInfo> images(CloudThumbnailListRsp rsp) {
        return rsp.getImage_info() == null ? new ArrayList<>() : rsp.getImage_info();
    }

    @Override
    public void getCloudVideoList(String deviceId, String startTime, String endTime, String beginRow, String pageCount,
                                  String eventType, OnListCallBack callback) {
        // Same endpoint as getPage but queried by time range and row offset instead of marker and
        // start event id; the response goes to the callback unmerged.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("begin_row", beginRow);
        map.put("page_size", pageCount);
        map.put("event_type", eventType);
        io(RetrofitWrapper.getV2Instance().create(CloudApiV2.class).getEventImage(json(map)))
                .subscribe(new Observer<CloudThumbnailListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CloudThumbnailListRsp rsp) {
                        if ("0".equals(rsp.getError_code())) {
                            callback.onThumbnailListSuccess(rsp);
                        } else if (HttpResultUtilV3.CODE_TOKEN_INVALID.equals(rsp.getError_code())) {
                            callback.onTokenError();
                        } else {
                            callback.onThumbnailListFailedResult(HttpResultUtilV3.requestSuccessShow(rsp));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getCloudVideoList onError " + e);
                        callback.onThumbnailListFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getFaceImageList(String type, String startEventId, String marker, String date, String pageSize,
                                 String deviceId, GetFaceImageListListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("type", type);
        map.put("start_event_id", startEventId);
        map.put("marker", marker);
        map.put("date", date);
        map.put("page_size", pageSize);
        io(RetrofitWrapper.getV2Instance().create(CloudApiV2.class).getFaceImageList(json(map)))
                .subscribe(new Observer<CloudFaceImgRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CloudFaceImgRsp rsp) {
                        // Only a "0" code reaches the listener; other codes and errors produce no
                        // callback.
                        if ("0".equals(rsp.getError_code())) {
                            listener.onGetFaceImageListSuccess(rsp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getFaceImageList onError " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void generateTimeAlbum(String date, String deviceId, OnTimeAlbumCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // This request uses the V3 header and the CloudApiV3 interface, built on the V2 Retrofit
        // instance.
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("date", date);
        io(RetrofitWrapper.getV2Instance().create(CloudApiV3.class).generateTimeAlbum(json(map)))
                .subscribe(new Observer<TimeAlumRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TimeAlumRsp rsp) {
                        // The error code is handed on as is, so the callback decides what counts
                        // as success; only transport failures reach generateTimeAlbumFail.
                        callBack.generateTimeAlbumResult(rsp.getError_code(), rsp.getImage_info());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "generateTimeAlbum onError " + e);
                        callBack.generateTimeAlbumFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void clearItemData() {
        // Empties every section, so the next page starts from an empty map.
        mLists.clear();
    }

    @Override
    public void setLists(Map<String, List<CloudVideoData.VideoContent>> lists) {
        // Replaces the map itself: later pages go into the caller's map, and flatList follows that
        // map's own iteration order, which is MapKeyComparator's only if the caller's map sorts by
        // it.
        mLists = lists;
    }
}
