/*
 * Draws ten white tick lines spread evenly across the width, rising from the bottom edge.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scale of the zoom lens: ten ticks for zoom 1x to 10x, every fifth one longer.
 */
public class ZoomRuleView extends View {
    private static final int TICKS = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZoomRuleView(Context context) {
        this(context, null);
    }

    public ZoomRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividing by TICKS - 1 puts the first tick at x = 0 and the last at the full width; a
        // width of 900 gives a tick every 100 px.
        float step = getWidth() / (float) (TICKS - 1);
        for (int i = 0; i < TICKS; i++) {
            float x = i * step;
            // Ticks 0 and 5 span the full height, and the rest span half of it.
            float len = i % 5 == 0 ? getHeight() : getHeight() / 2f;
            canvas.drawLine(x, getHeight() - len, x, getHeight(), paint);
        }
    }
}
