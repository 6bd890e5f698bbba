/*
 * A ProgressBar built with the platform's horizontal style attribute; setmShowProgress passes its
 * value straight to setProgress, which keeps it within the bar's range (0 to 100 unless the max is
 * changed).
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of the download and upgrade screens.
 */
public class MyProgressView extends ProgressBar {

    public MyProgressView(Context context) {
        this(context, null);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** Shows progress (0-100). */
    public void setmShowProgress(int progress) {
        setProgress(progress);
    }
}
