/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which the registry does not serve: what a
 * seek bar reports while it moves.
 */
package com.warkiz.widget;

public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
