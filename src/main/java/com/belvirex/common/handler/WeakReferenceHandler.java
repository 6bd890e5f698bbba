package com.belvirex.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its owner weakly: messages arriving after the owner is gone are
 * dropped instead of keeping a finished screen alive. Subclasses override handleMessage.
 */
public class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> mOwner;

    public WeakReferenceHandler(T owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (mOwner.get() != null) {
            super.dispatchMessage(msg);
        }
    }
}
