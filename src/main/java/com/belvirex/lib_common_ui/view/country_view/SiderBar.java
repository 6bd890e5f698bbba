/*
 * Draws the 26 letters and "#" in equal rows down the view and maps a touch's y to one of those
 * rows. dispatchTouchEvent takes the whole gesture itself. On a down, and on each move into
 * another row, it stores the row in choose, tells the listener that letter and redraws so the row
 * turns blue. Up and cancel only redraw, so the chosen row stays blue after release.
 */
package com.belvirex.lib_common_ui.view.country_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index beside a list of countries: touching or dragging over a letter tells the listener
 * that letter, so the list can jump to it.
 */
public class SiderBar extends View {

    protected String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    protected int choose = -1;
    protected Paint paint = new Paint();
    protected int viewHeight;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SiderBar(Context context) {
        this(context, null, 0);
    }

    public SiderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    protected void setTextSize(float size) {
        paint.setTextSize(size);
    }

    protected void setColor(int color) {
        paint.setColor(color);
    }

    protected void setFakeBoldText(boolean fakeBold) {
        paint.setFakeBoldText(fakeBold);
    }

    /** The height the letters share. */
    protected int getViewHeight() {
        return getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With 27 entries and a height of 540, each row is 20 px and letter i's baseline sits at
        // 20 × (i + 1).
        float singleHeight = getViewHeight() * 1f / letters.length;
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            // Set on each draw, so it replaces any colour given through setColor.
            paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
            canvas.drawText(letters[i], getWidth() / 2f, singleHeight * (i + 1), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getViewHeight();
        if (height <= 0) {
            return super.dispatchTouchEvent(event);
        }
        // A y of 300 on a 540 px view gives 300 / 540 × 27 = 15, the row of "P"; a y at or below
        // the bottom edge gives 27 or more, which is ignored below.
        int index = (int) (event.getY() / height * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            default:
                // A down reports even the row already chosen, so touching the same letter again
                // still tells the listener.
                if ((index != choose || event.getAction() == MotionEvent.ACTION_DOWN) && index >= 0 && index < letters.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
