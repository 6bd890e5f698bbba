/*
 * Stand-in for Huawei HMS ScanKit (not served): the camera preview that scans continuously. The
 * phone's camera is a device: what it sees is the picture last given to showToCamera (null: it
 * sees nothing). While resumed, the view looks at that picture every SCAN_INTERVAL_MS, decodes it
 * with ScanUtil (ZXing) and hands a found code to the result callback, then waits for
 * resumeContinuouslyScan. The torch is a flag.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    static final long SCAN_INTERVAL_MS = 200;

    private static volatile Bitmap sCameraPicture;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnResultCallback mResultCallback;
    private OnErrorCallback mErrorCallback;
    private boolean mResumed;
    private boolean mScanning = true;
    private boolean mLight;

    /** What the phone's camera sees from now on. */
    public static void showToCamera(Bitmap picture) {
        sCameraPicture = picture;
    }

    private RemoteView(Context context) {
        super(context);
    }

    public static class Builder {
        private Activity mContext;

        public Builder setContext(Activity context) {
            mContext = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(mContext);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mResultCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        mErrorCallback = callback;
    }

    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            if (!mResumed) {
                return;
            }
            if (mScanning && mResultCallback != null) {
                HmsScan[] found = ScanUtil.decodeWithBitmap(getContext(), sCameraPicture, null);
                if (found.length > 0) {
                    mScanning = false;
                    mResultCallback.onResult(found);
                }
            }
            mHandler.postDelayed(this, SCAN_INTERVAL_MS);
        }
    };

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        mResumed = true;
        mHandler.removeCallbacks(mScan);
        mHandler.postDelayed(mScan, SCAN_INTERVAL_MS);
    }

    public void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mScan);
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
    }

    public void resumeContinuouslyScan() {
        mScanning = true;
    }

    public boolean getLightStatus() {
        return mLight;
    }

    public void switchLight() {
        mLight = !mLight;
    }
}
