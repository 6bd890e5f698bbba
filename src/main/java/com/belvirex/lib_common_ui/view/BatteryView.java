/*
 * Draws a white battery: an outlined body over the left nine tenths of the width, a filled
 * terminal on the last tenth across the middle third of the height, and a fill inside the body
 * proportional to power. setPower clamps the level and asks for a redraw.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery outline with its level filled in (0-100).
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts full until setPower is called.
     */
    private int power = 100;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** The level to show, 0-100. */
    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One dp in pixels, used both as the outline width and as the inset.
        float stroke = getResources().getDisplayMetrics().density;
        float headWidth = getWidth() / 10f;
        float bodyWidth = getWidth() - headWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(stroke, stroke, bodyWidth - stroke, getHeight() - stroke, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyWidth, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        // The fill sits two strokes inside the outline. For a width of 100 px at density 2, the
        // head is 10, the body 90, and at power 50 the fill runs from 4 to 4 + (90 - 8) * 0.5 =
        // 45.
        canvas.drawRect(2 * stroke, 2 * stroke, 2 * stroke + (bodyWidth - 4 * stroke) * power / 100f, getHeight() - 2 * stroke, paint);
    }
}
