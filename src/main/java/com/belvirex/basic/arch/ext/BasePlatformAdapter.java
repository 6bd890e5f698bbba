package com.belvirex.basic.arch.ext;

/**
 * Chooses the platform wrapper of a device (initWrapper, on onCreate) and passes the screen's
 * lifecycle on to it.
 */
public abstract class BasePlatformAdapter {

    private BaseWrapper mWrapper;

    /** The wrapper for the device's platform; null when the platform has none. */
    protected abstract BaseWrapper initWrapper();

    public void onCreate() {
        mWrapper = initWrapper();
        if (mWrapper != null) {
            mWrapper.onCreate();
        }
    }

    public void onResume() {
        if (mWrapper != null) {
            mWrapper.onResume();
        }
    }

    public void onPause() {
        if (mWrapper != null) {
            mWrapper.onPause();
        }
    }

    public void onStop() {
        if (mWrapper != null) {
            mWrapper.onStop();
        }
    }

    public void onDestroy() {
        if (mWrapper != null) {
            mWrapper.onDestroy();
        }
    }
}
