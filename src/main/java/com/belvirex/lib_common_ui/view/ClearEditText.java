/*
 * An edit field that shows the close_login_icon drawable in its end slot while it has focus and
 * text, unless hideCloseImage has been called. updateClearIcon works this out again on every text
 * change, every focus change and on hideCloseImage. onTouchEvent treats an ACTION_UP whose x falls
 * within the icon's width next to the end padding as a tap on the icon and empties the text; the
 * text watcher then removes the icon.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;

/**
 * Text field with a clear button at its end while it has text and focus; a tap on the button
 * empties it.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    /**
     * Once set, no method clears it, so the icon stays hidden for the life of the view.
     */
    private boolean closeHidden;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes editTextStyle so the field keeps the normal EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.close_login_icon);
        if (clearDrawable != null) {
            // setCompoundDrawablesRelative uses the drawable's existing bounds; without them the
            // icon would be drawn with zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, which has no icon because a new view has no focus.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    /** Never shows the clear button. */
    public void hideCloseImage() {
        closeHidden = true;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // getText can return null, so it is checked before its length is read.
        boolean show = !closeHidden && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot changes; start, top and bottom drawables are passed back unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingEnd() - end.getBounds().width()) {
            setText("");
            // Returning true here skips the superclass handling for this release, so it is treated
            // only as a clear.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
