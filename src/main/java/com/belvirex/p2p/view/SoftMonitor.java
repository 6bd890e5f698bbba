package com.belvirex.p2p.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.tutk.IOTC.VideoMonitor;

/**
 * The monitor the players show a channel in: on top of the fitting transform of VideoMonitor it
 * applies electronic zoom (pinch or setElectronicZoom, up to setMaxRate), an electronic "PTZ"
 * pan of the zoomed picture, a 180° flip, the left or right half of a double-width picture
 * (transformVideo) and a fill-width mode; taps, double taps and long presses go to the listeners.
 */
public class SoftMonitor extends VideoMonitor implements View.OnTouchListener {
    private static final float PAN_STEP = 0.1f;

    public interface OnSingleClickListener {
        void onClick();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public interface OnLongClickDeleteListener {
        void onLongClick();
    }

    private final Matrix baseMatrix = new Matrix();
    private float zoom = 1f;
    private float maxRate = 4f;
    private float panX;
    private float panY;
    private boolean flip;
    /** 0 whole picture, 1 left half, 2 right half. */
    private int half;
    private boolean fillWidth;
    private boolean fourPicture;
    private boolean fourPictureSelected;
    private MoniterScaleChangeListener scaleChangeListener;
    private OnSingleClickListener singleClickListener;
    private OnDoubleClickListener doubleClickListener;
    private OnLongClickDeleteListener longClickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SoftMonitor(Context context) {
        this(context, null);
    }

    public SoftMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (fourPicture && !fourPictureSelected) {
                    return false;
                }
                setElectronicZoom(zoom * detector.getScaleFactor());
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(zoom);
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleClickListener != null) {
                    singleClickListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick();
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
        });
        setOnTouchListener(this);
    }

    public void OnSingleClickListener(OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }

    public void OnDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void OnLongClickDeleteListener(OnLongClickDeleteListener listener) {
        this.longClickListener = listener;
    }

    public void setScaleChangeListener(MoniterScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    /** Pinch zoom, drag of the zoomed picture, taps and long presses. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    /** Zoom factor, kept between 1 and the maximum rate; 1 also recentres the picture. */
    public void setElectronicZoom(float rate) {
        zoom = Math.max(1f, Math.min(maxRate, rate));
        if (zoom == 1f) {
            panX = 0;
            panY = 0;
        }
        apply();
    }

    public void setElectronicZoom(int rate) {
        setElectronicZoom((float) rate);
    }

    public void setMaxRate(float maxRate) {
        this.maxRate = Math.max(1f, maxRate);
        if (zoom > this.maxRate) {
            setElectronicZoom(this.maxRate);
        }
    }

    public void setMaxRate(int maxRate) {
        setMaxRate((float) maxRate);
    }

    /** Electronic PTZ: 1 moves the visible part up, 2 down, by a tenth of the height. */
    public void setFakePTZControl(int command) {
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

    /** true: the picture fills the view's width (cut at top and bottom), so it can be panned up and down. */
    public void setSoftMonitorWidth(boolean fill) {
        this.fillWidth = fill;
        apply();
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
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

    /** In the four-picture grid only the selected monitor takes pinch zoom. */
    public void setFourPicture(boolean fourPicture) {
        this.fourPicture = fourPicture;
    }

    public void setFourPictureStatus(boolean selected) {
        this.fourPictureSelected = selected;
    }

    @Override
    public void setTransform(Matrix transform) {
        if (transform != null) {
            baseMatrix.set(transform);
        }
        super.setTransform(compose());
    }

    private void apply() {
        super.setTransform(compose());
    }

    private Matrix compose() {
        Matrix m = new Matrix(baseMatrix);
        float w = getWidth();
        float h = getHeight();
        if (half == 1) {
            m.postScale(2f, 1f, 0, 0);
        } else if (half == 2) {
            m.postScale(2f, 1f, w, 0);
        }
        float fill = 1f;
        if (fillWidth && getVideoWidth() > 0 && getVideoHeight() > 0 && h > 0) {
            float shown = w * getVideoHeight() / (float) getVideoWidth();
            if (shown > h) {
                fill = shown / h;
            }
        }
        float scale = zoom * fill;
        if (flip) {
            m.postRotate(180f, w / 2, h / 2);
        }
        m.postScale(scale, scale, w / 2, h / 2);
        float limitX = (scale - 1f) * w / 2;
        float limitY = (scale - 1f) * h / 2;
        panX = Math.max(-limitX, Math.min(limitX, panX));
        panY = Math.max(-limitY, Math.min(limitY, panY));
        m.postTranslate(panX, panY);
        return m;
    }
}
