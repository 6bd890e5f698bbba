package com.belvirex.biz_vas.callback;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;

/**
 * Result of deleting cloud clips: the per-event results, a failure without answer, or the error
 * code the server gave.
 */
public interface DeleteCloudVideoStorageView {

    void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList);

    void deleteCloudVideoStorageFail();

    void deleteCloudVideoStorageError(String error);
}
