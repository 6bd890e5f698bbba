/*
 * Draws a translucent bar behind its children, with a width that follows a value from 0 to 100.
 * Values below 15 use the first colour and all others use the second.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Background of the battery card on the power page: filled from the left to the battery level
 * (0 to 100), red below 15 percent.
 */
public class ElectricBackgroundView extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mValue;

    public ElectricBackgroundView(Context context) {
        this(context, null);
    }

    public ElectricBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this line the bar is never painted.
        setWillNotDraw(false);
    }

    public void setValue(int value) {
        // Clamped, so 130 becomes 100 and -5 becomes 0; invalidate then asks for a redraw.
        mValue = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mValue < 15 ? Color.parseColor("#33FF4D4F") : Color.parseColor("#3352C41A"));
        // At width 300 px and value 40: 300*40 = 12000, and 12000/100f gives a bar 120 px wide.
        canvas.drawRect(0, 0, getWidth() * mValue / 100f, getHeight(), mPaint);
    }
}
