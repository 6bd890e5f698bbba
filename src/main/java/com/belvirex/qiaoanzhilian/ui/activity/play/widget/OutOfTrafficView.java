package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * Overlay of a player whose 4G data package is used up; the owner of the device also sees the
 * text inviting to buy more (the player sets the click action).
 */
public class OutOfTrafficView extends LinearLayout {

    public OutOfTrafficView(Context context, boolean selfDevice) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setText(R.string.play_out_of_traffic_tip);
        addView(tip);
        if (selfDevice) {
            TextView buy = new TextView(context);
            buy.setTextColor(Color.WHITE);
            buy.setText(R.string.play_out_of_traffic_buy);
            addView(buy);
        }
    }
}
