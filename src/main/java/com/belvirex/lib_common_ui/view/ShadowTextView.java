/*
 * Shrinks a TextView's font so its text fits the available width, or stops early once the wrapped
 * text would fit the view's height. Every text change and every width change calls refitText.
 * refitText steps a measuring copy of the view's paint down from maxTextSize in steps of 2 until
 * the text fits or minTextSize is reached, then applies that size with setTextSize.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowTextView extends TextView {

    /**
     * Smallest starting size: initialise raises any smaller initial text size to this.
     */
    private static float DEFAULT_MAX_TEXT_SIZE = 85;

    private static float DEFAULT_MIN_TEXT_SIZE = 10;

    /**
     * Separate copy of the view's paint used only for measuring, so trial sizes don't change the
     * drawn text.
     */
    private Paint testPaint;

    private float maxTextSize;
    private float minTextSize;
    private String TAG = "ShadowTextView";

    public ShadowTextView(Context context) {
        super(context);

        initialise();
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialise();
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialise();
    }

    /**
     * Text is refitted when it changes and when the width changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(this.getText().toString(), w, h);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth(), getHeight());
    }

    /**
     * maxTextSize becomes the larger of the current text size and 85, so refitting always starts
     * at 85 or more.
     */
    private void initialise() {
        testPaint = new Paint();
        testPaint.set(this.getPaint());
        //max size defaults to the initially specified text size unless it is too small
        maxTextSize = this.getTextSize();
        if (maxTextSize <= DEFAULT_MAX_TEXT_SIZE) {
            maxTextSize = DEFAULT_MAX_TEXT_SIZE;
        }
        minTextSize = DEFAULT_MIN_TEXT_SIZE;
    }

    /*
     * Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    private void refitText(String text, int textWidth, int textHeight) {
        // Calls that arrive before the view has a width leave the text size unchanged.
        if (textWidth <= 0) {
            //not ready yet
            return;
        }
        int availableWidth = textWidth - this.getPaddingStart() - this.getPaddingEnd();

        float trySize = maxTextSize;
        // Trial sizes are multiplied by scaledDensity for measuring, while setTextSize at the end
        // receives the unscaled trySize.
        float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
        testPaint.setTextSize(trySize * scaledDensity);

        while (trySize > minTextSize && testPaint.measureText(text) > availableWidth) {

            trySize -= 2;
            Paint.FontMetrics fm = testPaint.getFontMetrics();
            // Line height uses the metrics of the previous trial size plus 2 px, and r estimates
            // the wrapped line count: text 600 px wide in 200 px gives 3.
            int line = (int) Math.ceil(fm.descent - fm.top) + 2;
            double r = testPaint.measureText(text) / availableWidth;
            double areatext = line * r;
            // Stops once the estimated wrapped height, times 1.9, fits the view: 3 lines of 30 px
            // give 171, so a view taller than 171 px keeps the current trySize.
            if ((areatext * 1.9) < getHeight()) {
                break;
            }

            // Clamps at minTextSize so the applied size never falls below it.
            if (trySize <= minTextSize) {
                trySize = minTextSize;
                break;
            }
            testPaint.setTextSize(trySize * scaledDensity);
        }

        this.setTextSize(trySize);
    }

}
