package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * The cloud recordings of a platform device: a day's list page by page, clip addresses and deletion.
 */
public interface AliCloudVideoPresenter {
    void getAliCloudVideoFirst(NewDeviceInfo deviceInfo, int beginTime, int endTime);

    void loadMoreALiCloudVideoList(String iotId);

    void refreshLatestCloudVideo(String iotId);

    boolean isHasMoreEventVideo();

    void deleteCloudVideo(String iotId, List<AliCloudVideoInfo> list);

    void getCloudVideoUrl(String iotId, String fileName, ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack callBack, int position);
}
