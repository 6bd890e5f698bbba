/*
 * Turns touch input on a VideoMonitor into a picture transform. The scale detector updates a zoom
 * factor clamped to 1 to 4 around the pinch focus, and one-finger drags while zoomed add to a pan.
 * Each change rebuilds the transform from the base matrix, scales it around the last focus,
 * translates it, and hands it to the monitor. onTransformApplied resets zoom and pan without
 * pushing a transform.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tutk.utils.LogUtils;

/**
 * Pinch zoom (1x to 4x) and drag of a VideoMonitor's picture on top of the fitting transform
 * the monitor computes in getMatrix().
 */
public class TouchZoomListener implements View.OnTouchListener {
    private static final float MAX_SCALE = 4f;
    private final VideoMonitor monitor;
    private final Matrix baseMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float focusX;
    private float focusY;
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;
    private Camera camera;
    private int avChannel = -1;

    public TouchZoomListener(Context context, VideoMonitor monitor) {
        this.monitor = monitor;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The gesture factor multiplies the running scale and is then clamped, e.g. 3.5 ×
                // 1.5 = 5.25 becomes 4, and 0.8 × 0.9 = 0.72 becomes 1.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                // Back at 1x the pan is dropped, so the picture returns to its fitted place.
                if (scale == 1f) {
                    translateX = 0;
                    translateY = 0;
                }
                apply();
                return true;
            }
        });
    }

    public void setCamera(Camera camera, int avChannel) {
        this.camera = camera;
        this.avChannel = avChannel;
    }

    /** The fitting transform; the monitor sets it and then calls onTransformApplied. */
    public Matrix getMatrix() {
        return baseMatrix;
    }

    /** A new fitting transform resets the user's zoom. */
    public void onTransformApplied() {
        scale = 1f;
        translateX = 0;
        translateY = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the detector first, so isInProgress below reflects the current
        // gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only when zoomed, with one finger and outside a pinch.
                if (!scaleDetector.isInProgress() && scale > 1f && event.getPointerCount() == 1) {
                    translateX += event.getX() - lastX;
                    translateY += event.getY() - lastY;
                    apply();
                }
                // The last position is updated on every move, even without panning, so the next
                // drag does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so later MOVE events keep arriving.
        return true;
    }

    private void apply() {
        Matrix matrix = new Matrix(baseMatrix);
        // The base transform comes first, then the scale around the focus, then the pan, so the
        // pan is in screen pixels and is not scaled.
        matrix.postScale(scale, scale, focusX, focusY);
        matrix.postTranslate(translateX, translateY);
        monitor.setTransform(matrix);
        LogUtils.I("[TouchZoomListener]", "uid = " + (camera == null ? null : camera.getDevUID()) + " channel = " + avChannel + " scale = " + scale);
    }
}
