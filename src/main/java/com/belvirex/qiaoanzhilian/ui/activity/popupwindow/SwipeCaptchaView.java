package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Slider captcha: a gap is cut at a random place of the picture and the piece slides along the
 * same row with the seek bar; it matches when the piece sits within a few pixels of the gap.
 */
public class SwipeCaptchaView extends View {

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView view);

        void matchFailed(SwipeCaptchaView view);
    }

    private static final float TOLERANCE_PX = 10f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private OnCaptchaMatchCallback callback;
    private float pieceSize;
    private float gapX = -1;
    private float gapY;
    private float swipeX;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pieceSize = Math.min(w, h) / 4f;
        createCaptcha();
    }

    /** Puts the gap at a new random place in the right part of the picture; the piece goes back to the start. */
    public void createCaptcha() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float minX = getWidth() / 3f;
        gapX = minX + random.nextFloat() * (getWidth() - pieceSize - minX);
        gapY = random.nextFloat() * (getHeight() - pieceSize);
        resetCaptcha();
    }

    public void resetCaptcha() {
        swipeX = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return (int) Math.max(0, getWidth() - pieceSize);
    }

    public void setCurrentSwipeValue(int value) {
        swipeX = Math.max(0, Math.min(getMaxSwipeValue(), value));
        invalidate();
    }

    public void matchCaptcha() {
        if (callback == null) {
            return;
        }
        if (gapX >= 0 && Math.abs(swipeX - gapX) < TOLERANCE_PX) {
            callback.matchSuccess(this);
        } else {
            callback.matchFailed(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gapX < 0) {
            return;
        }
        paint.setColor(Color.argb(0x99, 0, 0, 0));
        canvas.drawRect(gapX, gapY, gapX + pieceSize, gapY + pieceSize, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(swipeX, gapY, swipeX + pieceSize, gapY + pieceSize, paint);
    }
}
