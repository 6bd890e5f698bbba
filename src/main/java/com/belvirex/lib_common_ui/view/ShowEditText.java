/*
 * Password field with an eye icon at its right edge that flips between hidden and visible entry
 * when tapped. As its own text watcher, each text change shows the icon for mState, or removes it
 * when the text is empty, and resyncs the input type. mState only ever holds 1 (hidden) or 2
 * (visible). Until text exists there is no icon, so taps on the edge do nothing.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belvirex.lib_common_ui.R;

public class ShowEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable = null;

    /**
     * Starting at 2 makes the first entered text switch the field to visible-password entry.
     */
    private int mState = 2;

    public ShowEditText(Context context) {
        this(context, null);
    }

    public ShowEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }

    /**
     * Values 0 and 1 give hidden entry and 2 gives visible entry; the cursor then returns to the
     * end of the text.
     */
    private void showType(int state) {
        if (state == 0 | state == 1) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            setSelection(getText().length());
        } else {
            if (state == 2) {
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                setSelection(getText().length());
            }
        }
    }

    /**
     * Replaces only the right drawable and keeps the other three: 0 removes it, while 1 and 2 load
     * the closed and open eye, drawn 10 pixels shorter than their natural height (48 high becomes
     * 38).
     */
    private void isClearVisible(int state) {
        if (state == 0) {
            mClearDrawable = null;
        } else if (state == 1) {
            mClearDrawable = getResources().getDrawable(R.drawable.eye_close);
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                    mClearDrawable.getIntrinsicHeight() - 10);
        } else if (state == 2) {
            mClearDrawable = getResources().getDrawable(R.drawable.eye_open);
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                    mClearDrawable.getIntrinsicHeight() - 10);
        }
        Drawable right = state >= 0 ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    private void isClearVisible(boolean showClear) {
        Drawable right = showClear ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if ((this.mClearDrawable != null) && (event.getAction() == 0)) {
            int x = (int) event.getX();
            // The hit area is the end-drawable strip: with width 600, total end padding 80 and end
            // padding 20, x must lie between 520 and 580.
            boolean isInnerWidth = (x > getWidth() - getTotalPaddingEnd())
                    && (x < getWidth() - getPaddingEnd());

            if (isInnerWidth) {
                if (this.mState > 0) {
                    // switch between state 1 (hidden) and state 2 (visible)
                    this.mState = (3 - this.mState);
                    isClearVisible(this.mState);
                    showType(this.mState);
                }
            }
        }
        // The event always reaches the base class, so focus and cursor handling still run.
        return super.onTouchEvent(event);
    }

    public void onFocusChange(View paramView, boolean paramBoolean) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // Empty text removes the icon without altering mState, so the chosen visibility
            // returns with the next character.
            int state = s.length() > 0 ? this.mState : 0;
            isClearVisible(state);
            int type = InputType.TYPE_CLASS_TEXT | (this.mState == 2
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Comparing first keeps showType from moving the cursor to the end on every keystroke.
            if (getInputType() != type) {
                showType(this.mState);
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable editable) {

    }
}
