/*
 * Callbacks for the backup list: the clips together with their device, a separate summary
 * callback, and failure either without detail or with an error code.
 */
package com.belvirex.biz_vas.callback;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

/**
 * Results of listing the backed-up cloud clips of a device.
 */
public interface GetBackupCloudVideoListView {

    void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> dataList, NewDeviceInfo deviceInfo);

    void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo csInfo);

    void getBackupListFail();

    void getBackupListError(String errorCode);
}
