/*
 * Draws a vertical index of "#" and A to Z centred in the view, one letter per equal-height row,
 * and lets callers mark one letter as chosen by its text. Measuring sizes the height from the
 * font's line height plus a dp interval, and drawing splits the cached view height by the letter
 * count; the letters, paint, choose index and viewHeight are inherited from SiderBar.
 */
package com.belvirex.lib_common_ui.view.country_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.belvirex.lib_common_ui.R;

public class OASiderBar extends SiderBar {

    /**
     * Both hold colour resource ids resolved at draw time, so setTextColor takes an id rather than
     * a colour value.
     */
    private int mTextColor = R.color.color_007FFF;
    private int mSelectedColor =R.color.color_0A0A0A;

    public OASiderBar(Context context) {
        this(context, null, 0);
    }

    public OASiderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OASiderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        letters = new String[] {"#","A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
                "X", "Y", "Z"};
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setAntiAlias(true);
        setTextSize(12);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int expectHeight = height;
        // Unless the height is exact, each row takes line height plus interval, for one more row
        // than there are letters: a 16 px line and 4 px gap over 27 letters give 28 × 20 = 560 px.
        if (mode != MeasureSpec.EXACTLY) {
            expectHeight = (int) ((paint.descent() - paint.ascent() + mInterval) * (letters.length + 1));
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), expectHeight);
    }

    // Scaled Pixels
    @Override
    protected void setTextSize(float size) {
        // Treats size as sp, so setTextSize(12) in onMeasure means 12 sp converted to pixels.
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // Each baseline sits at the bottom of its row: 540 px over 27 letters puts "#" at y 20 and
        // "Z" at y 540; rows that fall below the view are skipped.
        float singleHeight = getViewHeight() * 1f / letters.length;
        for (int i = 0; i < letters.length; i++) {
            float yPos = singleHeight * i + singleHeight;
            if (yPos > height) {
                break;
            }
            float xPos = width / 2;
            paint.setColor(getResources().getColor(mTextColor));

            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(dip2px(getContext(), 11));
            if (i == choose) {
                setColor(getResources().getColor(mSelectedColor));

                setFakeBoldText(true);
            }
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letters[i], xPos, yPos, paint);

            // Resetting on each pass stops the chosen letter's settings from reaching the letters
            // after it.
            paint.reset();// Reset Paint
        }

    }

    /**
     * 选择对应字母
     */
    public void selectedSelection(String countryLetter) {
        String[] letter = letters;

        int index = -1;
        // Match is exact and case-sensitive; with no match, choose keeps its old value and nothing
        // is redrawn.
        for (String s : letter) {
            index++;
            if (TextUtils.equals(countryLetter, s)) {
                choose = index;
                postInvalidate();
                break;
            }

        }
    }

    @Override
    protected int getViewHeight() {
        // Caches the first non-zero height, so later size changes do not move the rows.
        if (viewHeight == 0) {
            viewHeight = getHeight();
        }
        return viewHeight;
    }

    private float mInterval;

    public void setInterval(float mInterval) {
        // Converts dp to pixels and requests layout so onMeasure sizes the view again with the new
        // gap.
        this.mInterval = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mInterval,
                getResources().getDisplayMetrics());
        requestLayout();
    }

    /**
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 px(像素)
     */
    private static int dip2px(Context context, float dpValue) {
        float scale = getScale(context);
        // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at scale 1.5 gives 16.5
        // + 0.5 = 17.
        return (int) (dpValue * scale + 0.5f);
    }

    private static float getScale(Context context) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return findScale(scaledDensity);
    }

    private static float findScale(float density) {
        float scale = density;
        // Rounds the font scale up to the next of 1, 1.5, 2 or 3, so 2.625 becomes 3; values above
        // 3 pass unchanged.
        if (density <= 1.0f) {
            scale = 1.0f;
        } else if (density <= 1.5) {
            scale = 1.5f;
        } else if (density <= 2.0f) {
            scale = 2.0f;
        } else if (density <= 3.0f) {
            scale = 3.0f;
        }
        return scale;
    }
}
