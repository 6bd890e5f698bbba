package com.raldatro.lib_common_data.callback;

/**
 * Told when the phone's network comes, goes or changes.
 */
public interface NetworkChangeListener {

    void netChange(boolean isConnected);

    void netAvailable();

    void netLost();
}
