/*
 * Draws a progress ring. setProgress clamps the value and invalidates the view. onDraw turns the
 * stored value into a fraction of MAX_CONFIG_NETWORK_TIME, which sets both the sweep of the arc
 * and the whole-number percent drawn in the centre. The paint colours and sizes are fixed in the
 * constructor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvirex.biz_dm.constant.AddDeviceConstant;

/**
 * The ring of the add-device waiting screens: one step per second of
 * AddDeviceConstant.MAX_CONFIG_NETWORK_TIME, drawn as an arc with the percentage in its middle.
 */
public class CircleProgressView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(8f);
        mRingPaint.setColor(Color.BLUE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(40f);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..MAX_CONFIG_NETWORK_TIME: a negative value gives 0 and anything above the
        // maximum gives the maximum, so the ring never wraps past full.
        mProgress = Math.max(0, Math.min(progress, AddDeviceConstant.MAX_CONFIG_NETWORK_TIME));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke width (4 px for the 8 px stroke) so the outer edge of
        // the stroke isn't clipped at the view bounds.
        float half = mRingPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        // Uses float division. At a quarter of the maximum the fraction is 0.25, which gives a 90°
        // sweep and the label "25%".
        float fraction = mProgress / (float) AddDeviceConstant.MAX_CONFIG_NETWORK_TIME;
        // A start angle of -90° begins the arc at twelve o'clock and sweeps clockwise. useCenter
        // is false, so only the arc is drawn, with no wedge.
        canvas.drawArc(mOval, -90, 360 * fraction, false, mRingPaint);
        // The int cast truncates, so 0.999 shows "99%". The y value is the text baseline, so the
        // label sits just above the exact centre.
        canvas.drawText((int) (fraction * 100) + "%", getWidth() / 2f, getHeight() / 2f, mTextPaint);
    }
}
