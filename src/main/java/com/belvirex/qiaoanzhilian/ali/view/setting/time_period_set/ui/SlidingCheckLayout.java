/*
 * Turns a sliding finger into a series of single-cell reports. While sliding is enabled, the first
 * move event is intercepted, so the rest of the gesture comes to onTouchEvent instead of the
 * children. Each event's screen point is hit-tested through the descendant views, and the listener
 * is called whenever the clickable leaf under the finger sits at a new screen position.
 * mLastCellLocation holds that position and is cleared when the finger lifts.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps the hour grid of the plan page: while enabled, a finger sliding over the grid ticks every
 * cell it passes (the listener is told each cell's view), like tapping them one by one.
 */
public class SlidingCheckLayout extends FrameLayout {

    public interface OnSlidingCheckListener {
        void onSlidingCheck(View cell);
    }

    private OnSlidingCheckListener mListener;
    private boolean mSlidingEnabled;
    /**
     * Screen position of the cell last reported; null before the first report and after every lift
     * or cancel.
     */
    private int[] mLastCellLocation;

    public SlidingCheckLayout(Context context) {
        this(context, null);
    }

    public SlidingCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlidingCheckListener(OnSlidingCheckListener listener) {
        mListener = listener;
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is taken, so a tap without movement still reaches the cell's own click
        // listener.
        return mSlidingEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSlidingEnabled || mListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Clearing lets the next gesture report its first cell, even the same cell as before.
            mLastCellLocation = null;
            return true;
        }
        // Raw coordinates are screen-based, matching getLocationOnScreen in findCell.
        View cell = findCell(this, event.getRawX(), event.getRawY());
        int[] location = new int[2];
        if (cell != null) {
            cell.getLocationOnScreen(location);
        }
        // Cells are compared by screen position: moving inside the cell at (100,200) reports it
        // once; entering a cell at (140,200) reports again.
        if (cell != null && (mLastCellLocation == null || location[0] != mLastCellLocation[0] || location[1] != mLastCellLocation[1])) {
            mLastCellLocation = location;
            mListener.onSlidingCheck(cell);
        }
        return true;
    }

    /** The clickable leaf view under a screen point. */
    private View findCell(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (x < location[0] || y < location[1] || x > location[0] + view.getWidth() || y > location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are searched from last to first, so where they overlap the one drawn on top
            // wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findCell(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        // A non-clickable leaf yields null, so gaps and labels under the finger are ignored.
        return view.isClickable() ? view : null;
    }
}
