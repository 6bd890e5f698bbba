/*
 * Takes every touch from its children and sorts each gesture into a tap or a drag, using the
 * platform touch slop measured in screen coordinates. A drag moves the view by translation only,
 * so getLeft and the other layout bounds stay fixed and serve as the base for clamping in moveTo.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The small picture of the second lens over the main one in the two-lens players: it can be dragged
 * inside its parent while dragging is enabled, and a tap on it goes to the child click listener
 * (which swaps the two pictures).
 */
public class BallWindowLayout extends FrameLayout {
    /**
     * The platform's touch slop for this screen, in pixels.
     */
    private final int touchSlop;
    private boolean enableDrag = true;
    private View.OnClickListener childClickListener;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public BallWindowLayout(Context context) {
        this(context, null);
    }

    public BallWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableDrag(boolean enable) {
        enableDrag = enable;
    }

    public void setOnChildClickListener(View.OnClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means children never get touches and their own click listeners
        // never fire; a tap reaches code only through childClickListener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, and
                // view-local ones would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example with a slop of 24 px: a move of (10, 20) is 22.4 px and may still be a
                // tap, while (20, 20) is 28.3 px and starts a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    // With dragging disabled this stays false, so even a long move ends as a tap
                    // on ACTION_UP.
                    dragging = enableDrag;
                }
                if (dragging) {
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && childClickListener != null) {
                    childClickListener.onClick(this);
                }
                dragging = false;
                return true;
            default:
                // ACTION_CANCEL and every other action end any drag without a click.
                dragging = false;
                return true;
        }
    }

    /** Keeps the window inside its parent. */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        // Without a parent the position is not clamped.
        if (parent != null) {
            // Example: a parent 1080 wide and a view with left 700 and right 1000 give x in [-700,
            // 80], the range between touching the parent's left edge and its right edge.
            x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), x));
            y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), y));
        }
        setTranslationX(x);
        setTranslationY(y);
    }
}
