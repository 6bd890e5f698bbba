package com.belvirex.lib_common_ui.view.leftslide;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Outer layout of a list with slide-to-delete rows: tells its listener where each touch starts,
 * so a row slid open elsewhere can be closed. Rows slide only for the device's owner.
 */
public class CustomLinearLayout extends LinearLayout {

    private OnTouchListener listener;
    private boolean self;

    public CustomLinearLayout(Context context) {
        this(context, null);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    /** Whether the signed-in user owns the device (only then are rows slid open). */
    public void setSelf(boolean self) {
        this.self = self;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (self && ev.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.doTouch(new Point((int) ev.getRawX(), (int) ev.getRawY()));
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTouchListener {
        void doTouch(Point point);
    }
}
