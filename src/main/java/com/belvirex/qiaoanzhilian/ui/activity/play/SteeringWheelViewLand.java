package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PTZ pad of the landscape layout; it works like the portrait one.
 */
public class SteeringWheelViewLand extends SteeringWheelView {
    public SteeringWheelViewLand(Context context) {
        super(context);
    }

    public SteeringWheelViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
