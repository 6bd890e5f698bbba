/*
 * Stand-in for Curtain (com.qw.curtain.lib), which the registry does not serve: a guide layer over
 * the activity that points at one view and shows a top view; its clickable parts get listeners
 * that can close the guide.
 */
package com.qw.curtain.lib;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Curtain {

    private final Activity activity;
    private View target;
    private int topViewRes;
    private final SparseArray<OnViewInTopClickListener> listeners = new SparseArray<>();
    private FrameLayout layer;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    /** The view the guide points at. */
    public Curtain with(View view) {
        target = view;
        return this;
    }

    public Curtain setTopView(int layoutRes) {
        topViewRes = layoutRes;
        return this;
    }

    public Curtain addOnTopViewClickListener(int viewId, OnViewInTopClickListener listener) {
        listeners.put(viewId, listener);
        return this;
    }

    /** Puts the guide over the activity: a dimmed layer with the top view beside the target. */
    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.parseColor("#99000000"));
        layer.setClickable(true);
        View top = LayoutInflater.from(activity).inflate(topViewRes, layer, false);
        if (target != null) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // below the target, or above it where the screen ends first
            top.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int below = location[1] + target.getHeight();
            top.setY(below + top.getMeasuredHeight() <= decor.getHeight() ? below : location[1] - top.getMeasuredHeight());
        }
        layer.addView(top);
        for (int i = 0; i < listeners.size(); i++) {
            View child = top.findViewById(listeners.keyAt(i));
            OnViewInTopClickListener listener = listeners.valueAt(i);
            if (child != null) {
                child.setOnClickListener(v -> listener.onClick(v, this));
            }
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismissGuide() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    public interface OnViewInTopClickListener {
        void onClick(View view, Curtain curtain);
    }
}
