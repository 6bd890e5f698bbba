/*
 * Dialog without a title bar whose only content is a padded black-on-white text view with the
 * given description. Its window is pinned to the top at full width, with no frame and no dimming
 * of the screen behind.
 */
package com.belvirex.basic.arch;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Strip at the top of the screen telling why a permission is asked, shown while the system
 * permission request is up.
 */
public class PermissionDescriptionDialog extends Dialog {

    private final String mDescription;

    public PermissionDescriptionDialog(Activity activity, String description) {
        super(activity);
        mDescription = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView; requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView textView = new TextView(getContext());
        // 16 dp converted to pixels for the current density; for example, density 3.0 gives 48 px
        // on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getContext().getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(mDescription);
        setContentView(textView);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the white
            // text view shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            // Full width and only as tall as the text, sitting at the top as set by the gravity
            // above.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Without the dim, the screen and the system permission prompt stay at full
            // brightness.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
