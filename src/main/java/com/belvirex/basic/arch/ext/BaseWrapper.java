package com.belvirex.basic.arch.ext;

/**
 * One platform's implementation (TUTK, Ali ...) behind a BasePlatformAdapter. The adapter passes
 * the screen's lifecycle on; a wrapper overrides the steps it needs.
 */
public abstract class BaseWrapper {

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
