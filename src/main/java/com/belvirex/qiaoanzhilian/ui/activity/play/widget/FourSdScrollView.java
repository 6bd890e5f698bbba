package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view of the four-lens playback screen; while intercepting is off the children (the
 * monitors) get every touch and the view does not scroll.
 */
public class FourSdScrollView extends ScrollView {
    private boolean intercept = true;

    public FourSdScrollView(Context context) {
        super(context);
    }

    public FourSdScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return intercept && super.onTouchEvent(ev);
    }
}
