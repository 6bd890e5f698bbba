/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which the registry does not serve: a seek bar
 * (the platform's, without the bubble indicator) that reports its progress to an
 * OnSeekChangeListener.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class IndicatorSeekBar extends AppCompatSeekBar {

    private OnSeekChangeListener onSeekChangeListener;
    private boolean indicatorStayAlways;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onSeekChangeListener != null) {
                    SeekParams params = new SeekParams(IndicatorSeekBar.this);
                    params.progress = progress;
                    params.progressFloat = progress;
                    params.fromUser = fromUser;
                    onSeekChangeListener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        onSeekChangeListener = listener;
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    /** The library keeps its bubble shown; this stand-in draws no bubble and only keeps the flag. */
    public void setIndicatorStayAlways(boolean indicatorStayAlways) {
        this.indicatorStayAlways = indicatorStayAlways;
    }
}
