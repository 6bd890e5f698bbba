/*
 * Wraps the single view a subclass supplies in a FrameLayout whose white GradientDrawable
 * background gives it rounded corners. It also pins the dialog window to the bottom of the screen
 * at full width and content height. Subclasses call addContentView and setRadius before show; show
 * applies the window size again after the window appears.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Dialog that sits at the bottom of the screen, as wide as the screen, with rounded top corners
 * around the content a subclass adds.
 */
public class MyAutoBottomPopup extends Dialog {

    private final FrameLayout container;
    /**
     * The container keeps this one drawable, so setRadius reshapes the outline in place without
     * setting a new background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public MyAutoBottomPopup(Context context, int themeResId) {
        super(context, themeResId);
        container = new FrameLayout(context);
        background.setColor(Color.WHITE);
        container.setBackground(background);
        setContentView(container);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Rounds the top corners by radius pixels. */
    public void setRadius(int radius) {
        // The radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left. A
        // radius of 16 gives {16,16,16,16,0,0,0,0}, which rounds the top and leaves the bottom
        // square.
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
    }

    public void addContentView(View view) {
        // Holds one view at a time; a second call replaces the first.
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Applied again once the window is shown, so the full-width, content-high size holds
            // for the window on screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
