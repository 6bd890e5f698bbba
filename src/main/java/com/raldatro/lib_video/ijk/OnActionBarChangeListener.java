package com.raldatro.lib_video.ijk;

/**
 * Told when the media controller bar shows or hides.
 */
public interface OnActionBarChangeListener {

    void onShow();

    void onHide();
}
