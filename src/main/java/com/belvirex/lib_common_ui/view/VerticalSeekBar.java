/*
 * Turns a horizontal seek bar upright. Measuring and sizing hand the base class swapped width and
 * height, and onDraw rotates the canvas so the track runs from bottom to top. Touches are handled
 * here instead of by the base class: the touch height within the padded track sets the progress,
 * and the listener hears actionDown, changeProgress and actionUp.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar standing upright (minimum at the bottom), used for the zoom of the players; tells its
 * listener when a drag starts and ends and each new progress.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    private OnVerticalSeekBarChangeListener seekListener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSeeckListen(OnVerticalSeekBarChangeListener listener) {
        this.seekListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class lays out its track along what it takes as the width, which here is the
        // view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base class measured swapped specs; swapping its result back gives the upright size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Each point is shifted and then rotated, mapping base x to view y = height − x, so base x
        // 0, the minimum, lands at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (seekListener != null) {
                    seekListener.actionDown();
                }
                // fall through: the touch point sets the progress at once
            case MotionEvent.ACTION_MOVE:
                float height = getHeight() - getPaddingTop() - getPaddingBottom();
                // Height 200 with padding 10 at top and bottom gives a 180 track; a touch at y 100
                // gives (200 − 10 − 100) / 180 = 0.5, so half of max. Touches in the padding clamp
                // to 0 or max.
                float fraction = height <= 0 ? 0 : (getHeight() - getPaddingBottom() - event.getY()) / height;
                int progress = Math.round(Math.max(0f, Math.min(1f, fraction)) * getMax());
                setProgress(progress);
                if (seekListener != null) {
                    seekListener.changeProgress(progress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seekListener != null) {
                    seekListener.actionUp();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnVerticalSeekBarChangeListener {
        void actionDown();

        void actionUp();

        void changeProgress(float progress);
    }
}
