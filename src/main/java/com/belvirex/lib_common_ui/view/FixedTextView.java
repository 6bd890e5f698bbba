/*
 * Draws one string that shrinks to fit the view. onDraw starts the text size at the available
 * height and steps it down until a StaticLayout of the text fits in mMaxLine lines, then centres
 * that layout. init reads the line limit, colour, minimum size and text from FixedTextView
 * attributes into fields that onDraw reuses on every pass. When a minimum size is set and the text
 * still does not fit at it, the text is cut and ends with an ellipsis. setText only stores the
 * string, so a caller must invalidate the view to see the change.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.belvirex.lib_common_ui.R;

public class FixedTextView extends View {
    private int mMaxLine;
    private int mTextColor;
    private String mText;
    private float mMinTextSize;

    private TextPaint mPaint;

    public FixedTextView(Context context) {
        super(context);
        init(context, null);
    }

    public FixedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FixedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setText(String text) {
        mText = text;
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedTextView);

        // The defaults are one line, #999999 grey, -1 meaning no minimum size, and null text,
        // which makes onDraw draw nothing.
        mMaxLine = typedArray.getInt(R.styleable.FixedTextView_ftvMaxLine, 1);
        mTextColor = typedArray.getColor(R.styleable.FixedTextView_ftvTextColor, Color.parseColor("#999999"));
        mMinTextSize = typedArray.getDimension(R.styleable.FixedTextView_ftvMinTextSize, -1);
        mText = typedArray.getString(R.styleable.FixedTextView_ftvText);

        typedArray.recycle();

        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mMinTextSize);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText == null) {
            return;
        }
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        int availableWidth = (int) Math.floor(canvasWidth - getPaddingStart() - getPaddingEnd());
        int availableHeight = (int) Math.floor(canvasHeight - getPaddingTop() - getPaddingBottom());

        double lineHeight = Math.floor(availableHeight / mMaxLine);
        // The size starts as tall as the whole text area. For example, a 100 px tall area with no
        // padding begins at 100 and loses 0.1 px per pass.
        float textSize = availableHeight;
        StaticLayout staticLayout;

        // The start is raised to the minimum when the area is smaller. With no minimum (-1), the
        // start stays at the area height.
        textSize = Math.max(mMinTextSize, textSize);

        // Shrink the text until it fits into mMaxLine lines or reaches the minimum size
        do {
            Log.e("TAG", "textSize:" + textSize);
            mPaint.setTextSize(textSize);
            staticLayout = new StaticLayout(mText, mPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            // The size is lowered after the layout is built, so when the loop ends staticLayout
            // holds a size 0.1 above textSize. With mMinTextSize at -1, only the line count ends
            // the loop.
            textSize -= 0.1F;
        } while ((mMinTextSize == -1 || textSize > mMinTextSize) && staticLayout.getLineCount() > mMaxLine);

        // Still too long at the minimum size: cut the text and append an ellipsis
        if (mMinTextSize != -1 && textSize <= mMinTextSize && staticLayout.getLineCount() > mMaxLine) {
            int textHeight = staticLayout.getLineCount();
            // The text is shortened one char at a time until it fits in mMaxLine lines.
            int endLine = mMaxLine;
            // The prefix loses one char per pass until it wraps into at most endLine lines. One
            // more char is then dropped to make room for the ellipsis.
            int index = mText.length();
            StaticLayout tempStaticLayout;
            do {
                index--;
                tempStaticLayout = new StaticLayout(mText.substring(0, index), mPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            } while (tempStaticLayout.getLineCount() > endLine);
            // For example, if the first 20 chars fit, the drawn text is the first 19 followed by
            // the ellipsis.
            String ellipses = mText.substring(0, index - 1) + "…";
            staticLayout = new StaticLayout(ellipses, mPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

        float start = getPaddingStart();

        Rect bounds = new Rect();
        String measureString = staticLayout.getText().toString();
        mPaint.getTextBounds(measureString, 0, measureString.length(), bounds);
        // Centring measures the whole layout text as one line. The start moves only when that
        // width is under the area. For example, a 300 px area and 200 px text start 50 px after
        // the start padding.
        if (bounds.width() < availableWidth) {
            start = (float) (getPaddingStart() + Math.floor(availableWidth - bounds.width()) / 2);
        }
        // The layout's full height is centred vertically. For example, an area of 100 and a layout
        // of 40 give the top padding plus 30.
        float top = getPaddingTop() + ((availableHeight - staticLayout.getHeight()) / 2F);

        canvas.translate(start, top);
        staticLayout.draw(canvas);
    }

}
