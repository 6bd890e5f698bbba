/*
 * A frame layout that takes every touch from its children whenever dragging or a child click
 * listener is on, unless four-picture mode hands touches back to them. onTouchEvent records the
 * down point and marks the gesture as moved once it leaves the touch slop. While dragging is
 * allowed, it moves the view with the finger. On a release without movement, it reports the index
 * of the child under the finger.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The small picture-in-picture window of the multi-lens players: it can be dragged inside its
 * parent, and a tap reports which child (by index, topmost first) was tapped.
 */
public class ConfigurableFrameLayout extends FrameLayout {

    public interface OnChildClickListener {
        void onChildClick(int index);
    }

    /**
     * System touch slop in pixels: movement up to this distance from the down point still counts
     * as a tap.
     */
    private final int touchSlop;
    private boolean enableDrag;
    private boolean fourClick;
    private OnChildClickListener childClickListener;
    private float downX;
    private float downY;
    private float lastRawX;
    private float lastRawY;
    private boolean moved;

    public ConfigurableFrameLayout(Context context) {
        this(context, null);
    }

    public ConfigurableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    /** In the four-picture grid taps go to the children themselves instead of the listener. */
    public void setFourClick(boolean fourClick) {
        this.fourClick = fourClick;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (fourClick) {
            return false;
        }
        // Intercepting sends the whole gesture to onTouchEvent below, so the children get no touch
        // in this mode.
        return enableDrag || childClickListener != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                moved = false;
                // Returning true on down is what keeps MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so small jitter does not turn a tap into a drag.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (enableDrag && moved) {
                    // Raw screen coordinates give the step, because getX shifts as the view itself
                    // moves.
                    dragBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                }
                // Updated on every move, even before the slop is passed, so the first drag step is
                // only the motion since the last event and not the whole distance from the down
                // point.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && childClickListener != null) {
                    childClickListener.onChildClick(childAt(event.getX(), event.getY()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void dragBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Clamped so the window stays fully inside its parent; e.g. a 300 px wide window in a 1080
        // px parent keeps x between 0 and 780.
        float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx));
        float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy));
        setX(x);
        setY(y);
    }

    /** Index of the topmost visible child under the point, 0 when none. */
    private int childAt(float x, float y) {
        // Walks from the last child down, because later children are drawn on top.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return 0;
    }
}
