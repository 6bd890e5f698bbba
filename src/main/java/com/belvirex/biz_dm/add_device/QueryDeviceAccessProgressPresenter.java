package com.belvirex.biz_dm.add_device;

/** How far a camera being added got, asked from the server. */
public interface QueryDeviceAccessProgressPresenter {

    /** @param id2 the camera's ID2 key, "" when not known */
    void queryDeviceAccessProgress(String uid, String id2);
}
