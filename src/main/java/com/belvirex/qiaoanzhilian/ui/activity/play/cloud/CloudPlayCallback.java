/*
 * Receives the wrappers' results: a loading signal, a main play URL with backup data plus one or
 * two extra stream URLs, a failure message, and notices that a list end was reached.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;

public interface CloudPlayCallback {
    void showLoadingDialog();

    void getCloudUrlSuccess(String deviceId, CloudVideoInfoData data);

    void getCloudUrlSuccess(String playUrl, BackupCsData data, String fileUrl);

    void getCloudUrlSuccess(String playUrl, BackupCsData data, String ballUrl, String gunUrl);

    void getCloudUrlFail(String msg);

    void noPreviousFile();

    void noNextFile();
}
