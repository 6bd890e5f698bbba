package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

/**
 * The clicks of the camera details page handled by the activity.
 */
public interface DetailActivityCallback {

    void returnBack();
}
