/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget): told while the bar moves and when a drag
 * starts and ends.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
