/*
 * TextureView that shows the decoded video of one camera channel and scales it to the chosen fit.
 * TK_attachCamera stores the camera and channel and registers frame, IOTC and snapshot callbacks;
 * the first frame for that channel binds the view to the camera, and each resolution change or
 * view resize re-runs scaleView. When the surface is destroyed, the view stops the show and
 * detaches itself, which unregisters the callbacks and resets the video state. Snapshots come back
 * through saveImage, which grabs the view bitmap and compresses it to the requested size.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoMonitor extends TextureView {

    /**
     * Notified when the surface becomes available and when it is destroyed, so code that holds it
     * through getAvailableLock can wait for either change.
     */
    private final Object lock = new Object();
    private Camera camera;
    private int videoWidth = -1;
    private int videoHeight = -1;
    private int textureViewWidth = -1;
    private int textureViewHeight = -1;
    private ScaleType scaleType = ScaleType.SCALE_UNSET;
    private boolean surfaceDestroyed = false;
    private boolean firstFrameReceived = false;

    private int avChannel = -1;
    private InterfaceCtrl.MonitorListener monitorListener = null;
    private TouchZoomListener touchListener = null;

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            LogUtils.I("[VideoMonitor]", "surfaceCreated  mAVChannel = " + avChannel + " this = " + VideoMonitor.this);
            // Fixes the buffer at 4096x4096; how the picture fits the view is then set by the
            // transform in scaleView.
            surfaceTexture.setDefaultBufferSize(4096, 4096);
            synchronized (lock) {
                lock.notify();
            }

            // Clears the destroyed flag so that a later first frame can bind again after the
            // surface is recreated.
            surfaceDestroyed = false;
            textureViewWidth = i;
            textureViewHeight = i1;
            scaleView();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            // Rescales only when the size really changed, which avoids posting a redundant
            // transform.
            if (textureViewWidth != i || textureViewHeight != i1) {
                textureViewWidth = i;
                textureViewHeight = i1;
                scaleView();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            LogUtils.I("[VideoMonitor]", "surfaceDestroyed mAVChannel = " + avChannel + " this = " + VideoMonitor.this);
            synchronized (lock) {
                lock.notify();
            }
            // Only an attached view, with a camera and a channel of 0 or more, stops the show and
            // detaches before the destroyed flag is set.
            if (camera != null && avChannel >= 0) {
                camera.TK_stopShow(avChannel, true);
                TK_deattachCamera();
            }

            surfaceDestroyed = true;
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    private final ISnapshot snapshotCallback = (file, size, format) -> saveImage(file, size, format);
    private final InterfaceCtrl.SimpleIRegisterFrameInfoListener frameInfoListener = new InterfaceCtrl.SimpleIRegisterFrameInfoListener() {
        @Override
        public void frameDataInfo(int channel, byte[] data) {
            // Frames of other channels are ignored, and binding is skipped while the surface is
            // gone. It happens once per attach, because the flag is reset only in TK_attachCamera
            // and TK_deattachCamera.
            if (channel != avChannel) return;
            if (!firstFrameReceived && camera != null && !surfaceDestroyed) {
                firstFrameReceived = true;
                camera.bindMonitor(VideoMonitor.this, channel);
                LogUtils.I("[VideoMonitor]", "received first frame avChannel = " + channel + " bind = " + VideoMonitor.this);
            }
        }
    };

    private final InterfaceCtrl.SimpleIRegisterIOTCListener iotcListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveFrameData(Camera camera, int avChannel, int width, int height, boolean key) {
            if(avChannel != VideoMonitor.this.avChannel) return;
            // Stores the new resolution and rescales only when it differs from the last one, for
            // example going from 1280x720 to 1920x1080.
            if(videoWidth != width || videoHeight != height) {
                videoWidth = width;
                videoHeight = height;
                scaleView();
            }
        }
    };

    public VideoMonitor(Context context) {
        super(context);
        init(context);
    }

    public VideoMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The camera must be non-null, since its UID is read for the log first; firstFrameReceived is
     * reset so that the next frame of this channel binds again.
     */
    public void TK_attachCamera(Camera camera, int avChannel) {
        LogUtils.W("[VideoMonitor]", "TK_attachCamera uid = " + camera.getDevUID() + ", channel = " + avChannel + ", monitor = " + this);
        firstFrameReceived = false;
        this.avChannel = avChannel;
        this.camera = camera;
        this.camera.TK_registerFrameInfoListener(frameInfoListener);
        this.camera.TK_registerIOTCListener(iotcListener);
        this.camera.setSnapshot(this.avChannel, snapshotCallback);
        // touchListener is created in init, which both constructors call, so it is set by this
        // point.
        touchListener.setCamera(this.camera, this.avChannel);
    }

    /**
     * Also works with no camera attached; either way it resets the channel, the resolution and the
     * first-frame flag, so stale values don't drive scaling or snapshots.
     */
    public void TK_deattachCamera() {
        if(camera != null) {
            LogUtils.W("[VideoMonitor]", "TK_deattachCamera uid = " + camera.getDevUID() + ", channel = " + avChannel + ", monitor = " + this);
            camera.clearSnapshot(avChannel);
            camera.TK_unRegisterFrameInfoListener(frameInfoListener);
            camera.TK_unregisterIOTCListener(iotcListener);
            camera.unbindMonitor(this, avChannel);
        } else {
            LogUtils.W("[VideoMonitor]", "TK_deattachCamera uid = null, channel = " + avChannel + ", monitor = " + this);
        }
        camera = null;
        avChannel = -1;
        videoWidth = -1;
        videoHeight = -1;
        firstFrameReceived = false;
    }

    public void TK_setMonitorListener(InterfaceCtrl.MonitorListener listener) {
        this.monitorListener = listener;
    }

    protected Object getAvailableLock() {
        return lock;
    }

    protected InterfaceCtrl.MonitorListener getSimpleMonitorListener() {
        return monitorListener;
    }

    public int getTextureViewHeight() {
        return textureViewHeight;
    }

    public int getTextureViewWidth() {
        return textureViewWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean saveImage(String path, long maxSize, Bitmap.CompressFormat format) {
        long startTime = System.currentTimeMillis();
        // Needs a known resolution, which only arrives through receiveFrameData after attaching;
        // before that the snapshot fails.
        if (videoWidth <= 0 || videoHeight <= 0) {
            LogUtils.E("[VideoMonitor]", "saveImage error，path = " + path + "， resolutionWidth width or resolutionHeight <= 0");
            return false;
        }
        int rotation = 0;
        // Uses the rotation of the matching channel, or 0 if none matches; camera is read without
        // a null check, so the view must be attached.
        for (AVChannel avChannel : camera.getAVChannels()) {
            if (avChannel.getChannel() == this.avChannel) {
                rotation = avChannel.videoRotation;
                break;
            }
        }
        int width = this.videoWidth;
        int height = this.videoHeight;
        // A 90 or 270 degree rotation swaps the sides, so 1920x1080 video is grabbed as a
        // 1080x1920 bitmap.
        if (rotation == 90 || rotation == 270) {
            width = this.videoHeight;
            height = this.videoWidth;
        }

        Bitmap sourceBitmap = getBitmap(width, height);
        if (sourceBitmap == null) {
            LogUtils.E("[VideoMonitor]", "saveImage error，Bitmap = null");
            return false;
        }
        // Reads the actual size of the returned bitmap instead of relying on the requested one.
        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();
        if (width <= 0 || height <= 0) {
            LogUtils.E("[VideoMonitor]", "saveImage error，path = " + path + "， width or height <= 0");
            return false;
        }

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fileOutputStream = null;
        try {
            if (maxSize <= 0) {
                // no size limit
                maxSize = Long.MAX_VALUE;
            }

            // lower the quality in steps of 10 until the image fits into maxSize
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Example: with maxSize 200000, quality 100 giving 350000 bytes and 90 giving 250000,
            // the loop tries 80 and stops once that fits; if nothing fits, it ends at quality 0
            // and writes that result anyway.
            int compressRatio = 100;
            sourceBitmap.compress(format, compressRatio, byteArrayOutputStream);
            while (byteArrayOutputStream.toByteArray().length > maxSize && compressRatio > 0) {
                byteArrayOutputStream.reset();
                compressRatio -= 10;
                sourceBitmap.compress(format, compressRatio, byteArrayOutputStream);
            }

            fileOutputStream = new FileOutputStream(path);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
            long spent = System.currentTimeMillis() - startTime;
            LogUtils.I("[VideoMonitor]", "saveImage: rotation = " + rotation +  " path = " + path + " spent = " + spent);
        } catch (IOException e) {
            LogUtils.E("[VideoMonitor]", e.toString());
            return false;
        } finally {
            // Recycled on success and on an IOException, once the bytes have been produced.
            if (!sourceBitmap.isRecycled())
                sourceBitmap.recycle();
        }
        return true;
    }

    public void setScaleType(ScaleType type) {
        this.scaleType = type;
        scaleView();
    }

    /**
     * Invalidates after setting the new transform so the view redraws with it.
     */
    @Override
    public void setTransform(Matrix transform) {
        super.setTransform(transform);
        invalidate();
    }

    private void init(Context context) {
        touchListener = new TouchZoomListener(context, this);
        setOnTouchListener(touchListener);
        setSurfaceTextureListener(surfaceTextureListener);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * The synchronized part only checks that the scale type, the video size and the view size are
     * all set; the transform itself is built later on the UI thread through post.
     */
    protected synchronized void scaleView() {
        if (scaleType == ScaleType.SCALE_UNSET) {
            // keep original based on surface size
            return;
        }

        if (videoWidth <= 0 || this.videoHeight <= 0) {
            return;
        }
        if (textureViewWidth <= 0 || textureViewHeight <= 0) {
            LogUtils.E("[VideoMonitor]", "scaleView mTextureViewWidth = " + textureViewWidth + " mTextureViewHeight = " + textureViewHeight);
            return;
        }

        post(() -> {
            // Rechecks camera because a detach can happen between posting and running.
            if (touchListener == null || camera == null) return;

            int rotation = 0;
            for (AVChannel avChannel : camera.getAVChannels()) {
                if (avChannel.getChannel() == this.avChannel) {
                    rotation = avChannel.videoRotation;
                    break;
                }
            }
            LogUtils.W("[VideoMonitor]", "scaleView mVideoWidth = " + videoWidth + " mVideoHeight = " + videoHeight + " channel = " + avChannel + " rotation = " + rotation);

            int rotatedVideoWidth = videoWidth;
            int rotatedVideoHeight = videoHeight;
            if (rotation == 90 || rotation == 270) {
                rotatedVideoWidth = videoHeight;
                rotatedVideoHeight = videoWidth;
            }
            Matrix matrix = touchListener.getMatrix();
            RectF viewRect = new RectF(0, 0, textureViewWidth, textureViewHeight);
            float cX = viewRect.centerX();
            float cY = viewRect.centerY();

            float scaleX = 1.0f;
            float scaleY = 1.0f;

            RectF bufferRect = new RectF(0, 0, rotatedVideoWidth, rotatedVideoHeight);
            bufferRect.offset(cX - bufferRect.centerX(), cY - bufferRect.centerY());
            // Maps the view rectangle onto a video-sized rectangle centred in the view, undoing
            // TextureView's stretch of the frame to the view size, so the picture has its own
            // aspect ratio before scaling.
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);

            float rate = 1.0f;
            // Example: a 1080x1920 view with 1920x1080 video gives scaleX 0.5625 and scaleY about
            // 1.78; SCALE_ASPECT picks 0.5625 and shows 1080x607.5 with bars, while
            // SCALE_ASPECT_FILL picks 1.78 and shows about 3413x1920, cropping the sides.
            if (scaleType == ScaleType.SCALE_ASPECT_FILL) {
                scaleX = (float) textureViewWidth / rotatedVideoWidth;
                scaleY = (float) textureViewHeight / rotatedVideoHeight;
                rate = Math.max(scaleX, scaleY);
            } else if (scaleType == ScaleType.SCALE_ASPECT) {
                scaleX = (float) textureViewWidth / rotatedVideoWidth;
                scaleY = (float) textureViewHeight / rotatedVideoHeight;
                rate = Math.min(scaleX, scaleY);
            }

            // Scales around the view centre so the picture stays centred.
            matrix.postScale(rate, rate, cX, cY);
            setTransform(matrix);
            // Runs after setTransform, so the listener is notified only once the new matrix is
            // applied.
            touchListener.onTransformApplied();
        });
    }

    public enum ScaleType {
        SCALE_ASPECT,//keep aspect ratio
        SCALE_ASPECT_FILL,//scale fill screen and keep aspect ratio, may have cut off
        /**
         * Leaves the transform untouched, since scaleView returns at once.
         */
        SCALE_UNSET
        ;
    }
}
