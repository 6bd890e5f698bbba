/*
 * Stand-in for AndroidSlidr (com.github.florent37.androidslidr), which the registry does not serve: a
 * slider from 0 to 1000 (the platform's seek bar, without the bubble) that reports its value.
 */
package com.github.florent37.androidslidr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class Slidr extends FrameLayout {

    private static final int MAX = 1000;
    private final SeekBar seekBar;
    private Listener listener;

    public Slidr(Context context) {
        this(context, null);
    }

    public Slidr(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.valueChanged(Slidr.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setCurrentValue(float value) {
        // Rounds to a whole step, so any fraction is lost; the library's Slidr keeps the float
        // value.
        seekBar.setProgress(Math.round(value));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void valueChanged(Slidr slidr, float currentValue);

        /**
         * Never called here, since this stub draws no bubble.
         */
        void bubbleClicked(Slidr slidr);
    }
}
