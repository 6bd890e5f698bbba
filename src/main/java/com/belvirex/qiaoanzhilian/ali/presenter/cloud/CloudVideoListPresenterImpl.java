/*
 * Presenter that relays cloud-storage thumbnail, time-album and face-image requests from a view to
 * a CloudThumbnailListModel and pushes each result back to the view. It keeps two paging cursors
 * between calls: marker is sent with load-more requests and start_event_id with fresh requests.
 * The model callbacks update them, and clearItemsData resets both. Each constructor sets only one
 * of the two view fields, so only the methods that report to that view can be used. setVasList
 * separately turns the first provisioning entry into a show-or-hide decision for the 30-day combo
 * guide.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.CloudThumbnailListModel;
import com.belvirex.biz_vas.cloud_storage.CloudVideoListPresenter;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;

import java.util.List;
import java.util.Map;

public class CloudVideoListPresenterImpl implements CloudVideoListPresenter {
    /**
     * Cursor sent with fresh requests; empty until a response supplies one or after
     * clearItemsData.
     */
    private String start_event_id="";
    /**
     * Cursor sent with load-more requests; an empty value marks the first page and drives the
     * first-page branches in the callbacks.
     */
    private String marker="";
    /**
     * Filter passed unchanged to both load-more and fresh requests; -1 until setEventType is
     * called.
     */
    private int eventType=-1;
    private CloudVideoListView mCloudVideoListView;
    private CameraPlayerView mCameraPlayerView;
    private CloudThumbnailListModel mCloudVideoListModel;
    /**
     * Written by load-more callbacks and read only through its getter.
     */
    private String support_backup;
    private VasProvisionRspToVasList vasList;

    /**
     * Only getCloudVideoList reports to this view; the list-view field stays null with this
     * constructor.
     */
    public CloudVideoListPresenterImpl(CameraPlayerView view) {
        mCameraPlayerView = view;
        mCloudVideoListModel = new CloudVideoListModelImpl();
    }

    /**
     * Load-more, fresh, time-album, face-image and setVasList callbacks report to this view; the
     * player-view field stays null.
     */
    public CloudVideoListPresenterImpl(CloudVideoListView view) {
        mCloudVideoListView = view;
        mCloudVideoListModel = new CloudVideoListModelImpl();
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getSupport_backup() {
        return support_backup;
    }

    public void setSupport_backup(String support_backup) {
        this.support_backup = support_backup;
    }

    public String getStart_event_id() {
        return start_event_id;
    }

    public void setStart_event_id(String start_event_id) {
        this.start_event_id = start_event_id;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }


    public VasProvisionRspToVasList getVasList() {
        return vasList;
    }

    /**
     * Stores the list, then calls on30DaysComboGuide exactly once with true or false. Example:
     * guide "RENEW" with package id "1012" parses to 1012, which is not 1013, so true; package id
     * "1013" breaks out and gives false.
     */
    public void setVasList(VasProvisionRspToVasList vasList) {
        this.vasList = vasList;


        // Only the first cs_prov_info entry is examined; any later entries are ignored.
        CsProvInfoBean item = null;
        if (vasList != null && vasList.getBody_info() != null && vasList.getBody_info().getCs_prov_info() != null
                && !vasList.getBody_info().getCs_prov_info().isEmpty()) {
            item = vasList.getBody_info().getCs_prov_info().get(0);
        }

        if (item != null && item.getCs_buy_guide() != null) {
            // A null getCs_buy_guide() is kept out of this switch: switching on a null String
            // throws NullPointerException.
            switch (item.getCs_buy_guide()) {
                case "VERSION_LOW"://更高版本提示
                case "RENEW"://续费
                case "OPEN"://开通
                case "OPENING"://开通中
                    if (item.getVas_pkg_id() != null) {
                        // f starts at 0, so a package id that fails to parse is compared as 0,
                        // differs from 1013, and shows the guide.
                        float f = 0;
                        try {
                            f = Float.parseFloat(item.getVas_pkg_id());
                        } catch (Exception e) {

                        }
                        if (f != 1013) {
                            mCloudVideoListView.on30DaysComboGuide(true);
                            // The return skips the trailing false call below.
                            return;
                        }

                    }
                    break;
            }
        }

        // Reached for a null or empty provisioning list, any other guide value, a null package id,
        // or a package id equal to 1013.
        mCloudVideoListView.on30DaysComboGuide(false);
    }

    @Override
    public void onGetLoadMoreCloudVideoList(String deviceId, String startTime, String endTime, boolean isAutoPlay) {
        // Load-more request: type "0", an empty second argument and the stored marker as the
        // paging cursor.
        mCloudVideoListModel.getLoadMoreThumbnailList("0", "", marker, deviceId, startTime, endTime, eventType, new CloudThumbnailListModel.OnLoadMoreCallback() {
            @Override
            public void onLoadThumbnailListSuccess(List<Object> list, String marker, String start_event_id, String support_backup, CloudThumbnailListRsp.EventImageInfo eventInfo,List<CloudThumbnailListRsp.EventImageInfo> mEventImageInfos) {
                // The callback parameters shadow the fields, hence the qualified this. First page
                // (marker still empty) with a start_event_id in the response: also adopt that id
                // as the fresh cursor and report the time album. Later pages only advance marker
                // and support_backup.
                if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.marker) && (!TextUtils.isEmpty(start_event_id))) {
                    CloudVideoListPresenterImpl.this.start_event_id = start_event_id;
                    CloudVideoListPresenterImpl.this.support_backup = support_backup;
                    CloudVideoListPresenterImpl.this.marker = marker;
                    mCloudVideoListView.onGetLoadMoreDataSuccess(list, marker, start_event_id, mEventImageInfos,isAutoPlay);
                    mCloudVideoListView.onGetTimeAlum(eventInfo);
                } else {
                    CloudVideoListPresenterImpl.this.support_backup = support_backup;
                    CloudVideoListPresenterImpl.this.marker = marker;
                    mCloudVideoListView.onGetLoadMoreDataSuccess(list, marker, start_event_id, mEventImageInfos,isAutoPlay);
                }
            }

            @Override
            public void onLoadThumbnailListFailed() {
                mCloudVideoListView.onGetLoadMoreDataFailed();
            }

            @Override
            public void onLoadThumbnailListFailedResult(String errorMsg) {
                mCloudVideoListView.onFailedResult(errorMsg);

            }

            @Override
            public void onTokenError() {
                mCloudVideoListView.onTokenError();
            }
        });
    }

    /**
     * Same flow as the overload above, but without the auto-play flag passed to the view.
     */
    @Override
    public void onGetLoadMoreCloudVideoList(String deviceId, String startTime, String endTime) {
        mCloudVideoListModel.getLoadMoreThumbnailList("0", "", marker, deviceId, startTime, endTime, eventType, new CloudThumbnailListModel.OnLoadMoreCallback() {
            @Override
            public void onLoadThumbnailListSuccess(List<Object> list, String marker, String start_event_id, String support_backup, CloudThumbnailListRsp.EventImageInfo eventInfo,List<CloudThumbnailListRsp.EventImageInfo> mEventImageInfos) {
                if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.marker) && (!TextUtils.isEmpty(start_event_id))) {
                    CloudVideoListPresenterImpl.this.start_event_id = start_event_id;
                    CloudVideoListPresenterImpl.this.support_backup = support_backup;
                    CloudVideoListPresenterImpl.this.marker = marker;
                    mCloudVideoListView.onGetLoadMoreDataSuccess(list, marker, start_event_id, mEventImageInfos);
                    mCloudVideoListView.onGetTimeAlum(eventInfo);
                } else {
                    CloudVideoListPresenterImpl.this.support_backup = support_backup;
                    CloudVideoListPresenterImpl.this.marker = marker;
                    mCloudVideoListView.onGetLoadMoreDataSuccess(list, marker, start_event_id, mEventImageInfos);
                }

            }

            @Override
            public void onLoadThumbnailListFailed() {
                mCloudVideoListView.onGetLoadMoreDataFailed();
            }

            @Override
            public void onLoadThumbnailListFailedResult(String errorMsg) {
                mCloudVideoListView.onFailedResult(errorMsg);
            }

            @Override
            public void onTokenError() {
                mCloudVideoListView.onTokenError();
            }
        });
    }

    @Override
    public void onGetFreshCloudVideoList(String deviceId, String startTime, String endTime) {
        // Defaults the request type to "1".
        onGetFreshCloudVideoList(deviceId, startTime, endTime, "1");
    }

    public void onGetFreshCloudVideoList(String deviceId, String startTime, String endTime, String type) {
        // Fresh request: the stored start_event_id is the cursor and the marker argument is always
        // empty.
        mCloudVideoListModel.getFreshThumbnailList(type, start_event_id, "", deviceId, startTime, endTime, eventType, new CloudThumbnailListModel.OnFreshCallback() {
            @Override
            public void onFreshThumbnailListSuccess(List<Object> list, String marker, String start_event_id, CloudThumbnailListRsp.EventImageInfo eventInfo,List<CloudThumbnailListRsp.EventImageInfo> mEventImageInfos) {
                // The time album is reported only while no load-more page has set a marker yet.
                if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.marker)) {
                    mCloudVideoListView.onGetTimeAlum(eventInfo);
                }
                // The response marker seeds load-more paging only when no start_event_id is stored
                // yet and the marker is non-empty. An initial fresh fetch can therefore set up the
                // first load-more.
                if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.start_event_id) && (!TextUtils.isEmpty(marker))
                ) {
                    CloudVideoListPresenterImpl.this.marker = marker;
                }
                // An empty start_event_id in the response keeps the previous cursor rather than
                // clearing it.
                if (!TextUtils.isEmpty(start_event_id))
                    CloudVideoListPresenterImpl.this.start_event_id = start_event_id;

                // The view gets the response's own marker and start_event_id, which can differ
                // from the stored fields when the checks above skipped them.
                mCloudVideoListView.onGetFreshDataSuccess(list, marker, start_event_id,mEventImageInfos);
            }

            @Override
            public void onFreshThumbnailListFailed() {
                mCloudVideoListView.onGetFreshDataFailed();
            }

            @Override
            public void onFreshThumbnailListFailedResult(String errorMsg) {
                mCloudVideoListView.onFailedResult(errorMsg);
            }

            @Override
            public void onTokenError() {
                mCloudVideoListView.onTokenError();
            }
        });
    }

    @Override
    public void clearItemsData() {
        // After the reset, the next load-more starts from an empty marker and takes the first-page
        // branch, and the next fresh request sends an empty cursor.
        start_event_id="";
        marker ="";
        mCloudVideoListModel.clearItemData();
    }

    /**
     * Unlike the paged calls, this passes row offset, page size and a String eventType (shadowing
     * the int field) straight to the model. It neither reads nor updates the paging cursors, and
     * it hands the whole response to the player view.
     */
    public void getCloudVideoList(String deviceId, String startTime, String endTime, String beginRow, String pageCount, String eventType) {
        mCloudVideoListModel.getCloudVideoList(deviceId, startTime, endTime, beginRow, pageCount, eventType, new CloudThumbnailListModel.OnListCallBack() {
            @Override
            public void onThumbnailListSuccess(CloudThumbnailListRsp cloudVideoDataList) {
                mCameraPlayerView.onGetDataSuccess(cloudVideoDataList);
            }

            @Override
            public void onThumbnailListFailed() {
                mCameraPlayerView.onGetDataFailed();
            }

            @Override
            public void onThumbnailListFailedResult(String errorMsg) {
                mCameraPlayerView.onGetDataFailedResult(errorMsg);
            }

            @Override
            public void onTokenError() {
                mCameraPlayerView.onCameraPlayerViewTokenError();
            }
        });
    }

    public void setLists(Map<String, List<CloudVideoData.VideoContent>> mLineWithDayVideoData) {
        // The model is assigned in both constructors, so this check only matters if the field is
        // cleared elsewhere.
        if (mCloudVideoListModel != null)
            mCloudVideoListModel.setLists(mLineWithDayVideoData);
    }


    @Override
    public void generateTimeAlbum(String deviceId, String startTime) {
        // Forwards the album URL and event info from the model, or the failure, straight to the
        // list view.
        mCloudVideoListModel.generateTimeAlbum(deviceId, startTime,new CloudThumbnailListModel.OnTimeAlbumCallBack() {
            @Override
            public void generateTimeAlbumResult(String timeAlbumUrl,CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
                mCloudVideoListView.generateTimeAlbumResult(timeAlbumUrl,eventImageInfo);
            }

            @Override
            public void generateTimeAlbumFail() {
                mCloudVideoListView.generateTimeAlbumFail();
            }
        });
    }

    @Override
    public void onGetFaceImageList(final String deviceId, final String startTime, String endTime, final String eventType, final String startRow, String rowCount) {
        // Only a success callback is supplied, so nothing reaches the view when the face-image
        // request fails. The view receives just the response's image_info.
        mCloudVideoListModel.getFaceImageList(deviceId, startTime, endTime, eventType, startRow, rowCount, new CloudThumbnailListModel.GetFaceImageListListener() {
            @Override
            public void onGetFaceImageListSuccess(CloudFaceImgRsp faceImgRsp) {
                mCloudVideoListView.onGetFaceImageSuccess(faceImgRsp.getImage_info());

            }
        });
    }
}
