/*
 * Keeps one device's cloud recordings for a time window, along with the paging state needed to
 * extend them. getAliCloudVideoFirst sets the window and the device time zone and replaces the
 * list. loadMoreALiCloudVideoList appends the next page, using the list size as its offset, and
 * refreshLatestCloudVideo reloads from offset zero with the same window. deleteCloudVideo removes
 * files on the platform and then from the list. Every request goes through send; getCloudVideoUrl
 * answers to its own callback and changes no state.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The cloud recordings of a platform device (LinkVisual cloud storage through the IoT API): the
 * recordings of one day page by page, the address of a clip, and deletion. The recordings loaded so
 * far are kept, and each answer hands back the whole list.
 */
public class ALiCloudVideoPresenterImpl implements AliCloudVideoPresenter {
    private static final String TAG = "ALiCloudVideoPresenterImpl";
    /**
     * Each query asks for 30 records; the next offset grows by what actually arrived, not by this
     * constant.
     */
    private static final int PAGE_SIZE = 30;

    /** A day's first page of recordings. */
    public interface GetCloudVideoFirstCallBack {
        void getCloudVideoFirstSuccess(List<AliCloudVideoInfo> videoInfoList);

        void getCloudVideoFirstFail();
    }

    /** The cloud list screen: also paging, refresh and deletion. */
    public interface CloudVideoListCallBack extends GetCloudVideoFirstCallBack {
        void LoadMoreCloudViewSuccess(List<AliCloudVideoInfo> videoInfoList);

        void LoadMoreCloudViewFail();

        void refreshLatestCloudSuccess(List<AliCloudVideoInfo> videoInfoList);

        void refreshLatestCloudFail();

        void deleteCloudVideoSuccess(List<AliCloudVideoInfo> list);

        void deleteCloudVideoFail();
    }

    /**
     * Given per call rather than stored, so lookups for different rows can use different
     * receivers; position comes back unchanged so the answer can be matched to its row.
     */
    public interface GetCloudVideoUrlCallBack {
        void getCloudVideoUrlSuccess(String url, String fileName, int position);

        void getCloudVideoUrlFail();
    }

    /**
     * Null with the no-argument constructor; every report checks it, so such a presenter reports
     * only through the callback passed to getCloudVideoUrl.
     */
    private GetCloudVideoFirstCallBack mCallBack;
    /**
     * Holds everything loaded since the last first page or refresh. Callers get copies of the
     * list, but those copies hold the same AliCloudVideoInfo objects, and deleteCloudVideo depends
     * on that.
     */
    private final List<AliCloudVideoInfo> mVideoList = new ArrayList<>();
    /**
     * The zone used to format record times; it keeps the previous value when the device gives
     * none.
     */
    private TimeZone mDeviceZone = TimeZone.getDefault();
    /**
     * The query window is set only by getAliCloudVideoFirst and reused by paging and refresh, so
     * that call must come first; until then both bounds are zero.
     */
    private int mBeginTime;
    private int mEndTime;
    /**
     * The platform's nextValid flag from the latest page that arrived.
     */
    private boolean mHasMore;

    public ALiCloudVideoPresenterImpl() {
    }

    public ALiCloudVideoPresenterImpl(GetCloudVideoFirstCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Lets the three list loaders share queryPage, differing only in how a page is merged and
     * reported.
     */
    private interface PageResult {
        void onPage(List<AliCloudVideoInfo> page, boolean hasMore);

        void onFail();
    }

    @Override
    public void getAliCloudVideoFirst(NewDeviceInfo deviceInfo, int beginTime, int endTime) {
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getTimeZone())) {
            // An unknown zone ID gives GMT, as TimeZone.getTimeZone does, rather than an error.
            mDeviceZone = TimeZone.getTimeZone(deviceInfo.getTimeZone());
        }
        mBeginTime = beginTime;
        mEndTime = endTime;
        // The window is stored before the request, so this reply and later pages both use it; a
        // null device sends a null iotId.
        queryPage(deviceInfo == null ? null : deviceInfo.getUId(), 0, new PageResult() {
            @Override
            public void onPage(List<AliCloudVideoInfo> page, boolean hasMore) {
                // The first page replaces the list, so switching days drops the previous day's
                // records.
                mVideoList.clear();
                mVideoList.addAll(page);
                mHasMore = hasMore;
                if (mCallBack != null) {
                    mCallBack.getCloudVideoFirstSuccess(new ArrayList<>(mVideoList));
                }
            }

            @Override
            public void onFail() {
                if (mCallBack != null) {
                    mCallBack.getCloudVideoFirstFail();
                }
            }
        });
    }

    @Override
    public void loadMoreALiCloudVideoList(String iotId) {
        // Offset paging: with 30 records loaded, the next request starts at 30.
        queryPage(iotId, mVideoList.size(), new PageResult() {
            @Override
            public void onPage(List<AliCloudVideoInfo> page, boolean hasMore) {
                mVideoList.addAll(page);
                mHasMore = hasMore;
                if (mCallBack instanceof CloudVideoListCallBack) {
                    ((CloudVideoListCallBack) mCallBack).LoadMoreCloudViewSuccess(new ArrayList<>(mVideoList));
                }
            }

            @Override
            public void onFail() {
                if (mCallBack instanceof CloudVideoListCallBack) {
                    ((CloudVideoListCallBack) mCallBack).LoadMoreCloudViewFail();
                }
            }
        });
    }

    @Override
    public void refreshLatestCloudVideo(String iotId) {
        // Works like the first page but uses the stored window and the iotId the caller gives.
        queryPage(iotId, 0, new PageResult() {
            @Override
            public void onPage(List<AliCloudVideoInfo> page, boolean hasMore) {
                mVideoList.clear();
                mVideoList.addAll(page);
                mHasMore = hasMore;
                if (mCallBack instanceof CloudVideoListCallBack) {
                    ((CloudVideoListCallBack) mCallBack).refreshLatestCloudSuccess(new ArrayList<>(mVideoList));
                }
            }

            @Override
            public void onFail() {
                if (mCallBack instanceof CloudVideoListCallBack) {
                    ((CloudVideoListCallBack) mCallBack).refreshLatestCloudFail();
                }
            }
        });
    }

    @Override
    public boolean isHasMoreEventVideo() {
        return mHasMore;
    }

    @Override
    public void deleteCloudVideo(String iotId, List<AliCloudVideoInfo> list) {
        // The platform deletes by file name, so only the names are sent.
        List<String> names = new ArrayList<>();
        for (AliCloudVideoInfo info : list) {
            names.add(info.getFileName());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("fileNameList", names);
        send("/vision/customer/record/delete", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                deleteFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() != 200) {
                    deleteFail();
                    return;
                }
                // removeAll compares with equals, which AliCloudVideoInfo does not override, so
                // only the very instances this presenter handed out are removed; this happens only
                // after the platform answers 200.
                mVideoList.removeAll(list);
                if (mCallBack instanceof CloudVideoListCallBack) {
                    ((CloudVideoListCallBack) mCallBack).deleteCloudVideoSuccess(new ArrayList<>(mVideoList));
                }
            }
        });
    }

    private void deleteFail() {
        if (mCallBack instanceof CloudVideoListCallBack) {
            ((CloudVideoListCallBack) mCallBack).deleteCloudVideoFail();
        }
    }

    @Override
    public void getCloudVideoUrl(String iotId, String fileName, GetCloudVideoUrlCallBack callBack, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("fileName", fileName);
        send("/vision/customer/vod/cloudfile/get", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                callBack.getCloudVideoUrlFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Object data = response.getData();
                // vodUrl is passed on without any check of its form; a missing key arrives as
                // optString's default.
                if (response.getCode() == 200 && data instanceof JSONObject) {
                    callBack.getCloudVideoUrlSuccess(((JSONObject) data).optString("vodUrl"), fileName, position);
                } else {
                    callBack.getCloudVideoUrlFail();
                }
            }
        });
    }

    private void queryPage(String iotId, int pageStart, PageResult result) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("beginTime", mBeginTime);
        params.put("endTime", mEndTime);
        params.put("pageStart", pageStart);
        params.put("pageSize", PAGE_SIZE);
        send("/vision/customer/record/query", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.e(TAG, "record query failed: " + e.getMessage());
                result.onFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Object data = response.getData();
                if (response.getCode() != 200 || !(data instanceof JSONObject)) {
                    result.onFail();
                    return;
                }
                JSONObject page = (JSONObject) data;
                JSONArray files = page.optJSONArray("recordFileList");
                List<AliCloudVideoInfo> list = new ArrayList<>();
                // A missing recordFileList gives an empty page that still reports success.
                for (int i = 0; files != null && i < files.length(); i++) {
                    JSONObject file = files.optJSONObject(i);
                    list.add(toInfo(file.optString("fileName"), file.optLong("beginTime"), file.optString("snapshotUrl")));
                }
                // A missing nextValid reads as false, which stops further paging.
                result.onPage(list, page.optBoolean("nextValid"));
            }
        });
    }

    private AliCloudVideoInfo toInfo(String fileName, long beginSeconds, String snapshotUrl) {
        // Seconds become milliseconds, and all three strings describe the same instant. For
        // example, 3600 gives 01:00:00 in UTC, and in a UTC+8 device zone it gives 09:00:00 with
        // slot 09:00.
        Date begin = new Date(beginSeconds * 1000);
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        local.setTimeZone(mDeviceZone);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The slot uses the device zone, so recordings group by the device's local hour, the same
        // as beginTime and unlike the UTC string.
        SimpleDateFormat slot = new SimpleDateFormat("HH:00", Locale.US);
        slot.setTimeZone(mDeviceZone);
        return new AliCloudVideoInfo(fileName, local.format(begin), utc.format(begin), snapshotUrl, slot.format(begin));
    }

    /**
     * Every endpoint here uses HTTPS, API version 2.1.0 and iotAuth, and each request takes a
     * client from a new factory.
     */
    private void send(String path, Map<String, Object> params, IoTCallback callback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath(path)
                .setScheme(Scheme.HTTPS)
                .setApiVersion("2.1.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, callback);
    }
}
