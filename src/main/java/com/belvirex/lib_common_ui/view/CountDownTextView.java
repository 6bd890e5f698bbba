/*
 * Counts whole seconds down in the text while the view is disabled, then restores the text it
 * showed before. startCountDown first ends any running count, remembers the current text and
 * starts a one-second timer. Both the timer's finish and stopCountDown end in finishCountDown,
 * which re-enables the view and restores that text. Detaching cancels the timer without restoring
 * the text.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that counts seconds down ("59s" ... "1s") while a code cannot be asked for again; it is
 * not clickable while counting, then shows its own text again and tells the listener.
 */
public class CountDownTextView extends AppCompatTextView {

    private CountDownTimer timer;
    private CharSequence originalText;
    private boolean countDown;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(long seconds) {
        startCountDown(seconds, null);
    }

    public void startCountDown(long seconds, CountDownListener listener) {
        stopCountDown();
        // Read after stopCountDown, so a restarted count remembers the restored text rather than a
        // label such as "12s".
        originalText = getText();
        countDown = true;
        setEnabled(false);
        setText(seconds + "s");
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 1500 ms left, (1500 + 999) / 1000 = 2, shown as "2s".
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                finishCountDown();
                if (listener != null) {
                    listener.onCountDownFinishListener();
                }
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Skipped when no count is running, so an idle view keeps its current text.
        if (countDown) {
            finishCountDown();
        }
    }

    private void finishCountDown() {
        countDown = false;
        setEnabled(true);
        setText(originalText);
    }

    public boolean isCountDown() {
        return countDown;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface CountDownListener {
        void onCountDownFinishListener();
    }
}
