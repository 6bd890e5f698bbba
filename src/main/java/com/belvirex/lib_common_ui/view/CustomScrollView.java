/*
 * While scrollable is false, both touch handlers return false without running the NestedScrollView
 * code. Touches then never drag the view and are left to its children and parents, and scrolling
 * from code still works.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView whose scrolling by touch can be turned off (code can still scroll it).
 */
public class CustomScrollView extends NestedScrollView {

    private boolean scrollable = true;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while scrolling is off, the parent's handler is not called at all.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
