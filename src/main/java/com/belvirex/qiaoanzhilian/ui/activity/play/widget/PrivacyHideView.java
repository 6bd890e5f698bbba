/*
 * Fills its area with black and centres one white line of the privacy tip text over it; the
 * constructor is its only code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * Overlay of a player while the device's privacy mode hides the picture.
 */
public class PrivacyHideView extends FrameLayout {

    public PrivacyHideView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        TextView tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setText(R.string.play_privacy_hide_tip);
        // WRAP_CONTENT with CENTER gravity keeps the tip in the middle whatever size the overlay
        // is given.
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
