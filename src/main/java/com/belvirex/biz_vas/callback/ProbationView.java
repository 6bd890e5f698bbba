package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.cloud_storage.ProbationModel;

/**
 * A screen that binds a cloud storage package to a device and shows the result.
 */
public interface ProbationView extends ProbationModel.OnBindResultCallback {
}
