/*
 * Draws a 24-hour scale across the view's width: 25 ticks from 00:00 to 24:00, with every sixth
 * tick longer and labelled.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Hour scale under a playback time line: a tick per hour, labelled every six hours.
 */
public class ScalePanel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScalePanel(Context context) {
        this(context, null);
    }

    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(20f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width split into 24 hours, and the loop includes hour 24, so the last tick sits on the
        // right edge: width 480 gives 20 px per hour.
        float step = getWidth() / 24f;
        for (int hour = 0; hour <= 24; hour++) {
            float x = hour * step;
            boolean label = hour % 6 == 0;
            // Labelled ticks reach half the height, the others a quarter.
            canvas.drawLine(x, 0, x, label ? getHeight() / 2f : getHeight() / 4f, paint);
            if (label) {
                // The label starts at the tick with its baseline on the bottom edge; the English
                // locale keeps the digits ASCII.
                canvas.drawText(String.format(java.util.Locale.ENGLISH, "%02d:00", hour), x, getHeight(), paint);
            }
        }
    }
}
