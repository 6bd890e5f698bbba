/*
 * Draws a 3 dp ring: a faint full circle under a white arc that grows clockwise from the top with
 * progress, and white text centred in the middle. The text size is 12 times the display density,
 * so it does not follow the user's font scale. Both setters normalise their input and ask for a
 * redraw.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress (0-100) drawn as an arc around a text in the middle (e.g. "35%").
 */
public class CircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private String text = "";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setText(String text) {
        // Null becomes an empty string, so onDraw never passes null to drawText.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        // Insetting by the full stroke width keeps the ring, which is drawn centred on the oval's
        // edge, inside the view's bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Alpha 0x66 out of 0xFF gives the faint track under the progress arc.
        ringPaint.setColor(0x66FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // Minus 90 degrees is the 12 o'clock position. The sweep is 360 * progress / 100 in
        // floats, so progress 35 draws 126 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyphs sit centred on the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
