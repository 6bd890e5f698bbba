package com.belvirex.qiaoanzhilian.ali.original.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

import com.tutk.IOTC.MoniterScaleChangeListener;

/**
 * The video surface of the platform players. Pinch or setElectronicZoom zooms the picture (1 to the
 * maximum scale) and a drag moves the zoomed picture; taps, double taps and long presses go to the
 * listeners; an unzoomed one-finger swipe is a PTZ command to the camera (1 up, 2 down, 3 left,
 * 4 right). transformVideo shows one half of a double-width picture, setSoftMonitorWidth fills the
 * width, and a fake PTZ moves a picture taller than the view up or down.
 */
public class AliZoomableTextureView extends TextureView {
    private static final float PAN_STEP = 0.1f;
    private static final float VIDEO_HEIGHT_RATIO = 9f / 16f;

    public interface OnZoomableTextureListener {
        void onScaleChanged(AliZoomableTextureView view, float scale);

        boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent event);

        boolean onDoubleTap(AliZoomableTextureView view, MotionEvent event);

        void onLongPress(AliZoomableTextureView view, MotionEvent event);

        void onPtzControl(int cmd);
    }

    public interface OnSingleClickListener {
        void onClick();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    private float maxScale = 1f;
    private float zoom = 1f;
    private float panX;
    private float panY;
    /** 0 whole picture, 1 left half, 2 right half. */
    private int half;
    private boolean fillWidth;
    private boolean supportFakePtz;
    private OnZoomableTextureListener listener;
    private OnSingleClickListener singleClickListener;
    private OnDoubleClickListener doubleClickListener;
    private MoniterScaleChangeListener scaleChangeListener;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public AliZoomableTextureView(Context context) {
        this(context, null);
    }

    public AliZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleClickListener != null) {
                    singleClickListener.onClick();
                }
                return listener != null && listener.onSingleTapConfirmed(AliZoomableTextureView.this, e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                return listener != null && listener.onDoubleTap(AliZoomableTextureView.this, e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress(AliZoomableTextureView.this, e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom <= 1f) {
                    return false;
                }
                panX -= distanceX;
                panY -= distanceY;
                apply();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener == null || e1 == null || zoom > 1f) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dy) > Math.abs(dx)) {
                    listener.onPtzControl(dy < 0 ? 1 : 2);
                } else {
                    listener.onPtzControl(dx < 0 ? 3 : 4);
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setElectronicZoom(zoom * detector.getScaleFactor());
                if (listener != null) {
                    listener.onScaleChanged(AliZoomableTextureView.this, zoom);
                }
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(zoom);
                }
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1f, maxScale);
    }

    public void setOnZoomableTextureListener(OnZoomableTextureListener listener) {
        this.listener = listener;
    }

    public void OnSingleClickListener(OnSingleClickListener listener) {
        singleClickListener = listener;
    }

    public void OnDoubleClickListener(OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setScaleChangeListener(MoniterScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    /** Zoom factor, kept between 1 and the maximum scale; 1 also recentres the picture. */
    public void setElectronicZoom(float rate) {
        zoom = Math.max(1f, Math.min(Math.max(maxScale, 1f), rate));
        if (zoom == 1f) {
            panX = 0;
            panY = 0;
        }
        apply();
    }

    public void setSupportFakePtzControl(boolean support) {
        supportFakePtz = support;
    }

    /** Fake PTZ of a picture taller than the view: 1 shows more of the top, 2 of the bottom. */
    public void setFakePTZControl(int command) {
        if (!supportFakePtz) {
            return;
        }
        if (command == 1) {
            panY += getHeight() * PAN_STEP;
        } else if (command == 2) {
            panY -= getHeight() * PAN_STEP;
        }
        apply();
    }

    /** Shows the left (true) or right (false) half of a double-width picture over the whole view. */
    public void transformVideo(boolean left) {
        half = left ? 1 : 2;
        apply();
    }

    public void setSoftMonitorWidth(boolean fill) {
        fillWidth = fill;
        apply();
    }

    /** Back to the whole picture, unzoomed and centred. */
    public void resetMatrix() {
        zoom = 1f;
        panX = 0;
        panY = 0;
        half = 0;
        apply();
    }

    /** After a turn between portrait and landscape the picture starts unzoomed. */
    public void switchPort() {
        setElectronicZoom(1f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleGestures.onTouchEvent(event);
        handled |= gestures.onTouchEvent(event);
        return handled;
    }

    private void apply() {
        Matrix m = new Matrix();
        float w = getWidth();
        float h = getHeight();
        if (half == 1) {
            m.postScale(2f, 1f, 0, 0);
        } else if (half == 2) {
            m.postScale(2f, 1f, w, 0);
        }
        float fill = 1f;
        if (fillWidth && h > 0) {
            // the streams are 16:9: scale up until the picture fills the view's height
            float shown = w * VIDEO_HEIGHT_RATIO;
            if (shown > 0 && shown < h) {
                fill = h / shown;
            }
        }
        float scale = zoom * fill;
        m.postScale(scale, scale, w / 2, h / 2);
        float limitX = (scale - 1f) * w / 2;
        float limitY = Math.max((scale - 1f) * h / 2, supportFakePtz ? h * 0.5f : 0);
        panX = Math.max(-limitX, Math.min(limitX, panX));
        panY = Math.max(-limitY, Math.min(limitY, panY));
        m.postTranslate(panX, panY);
        setTransform(m);
    }
}
