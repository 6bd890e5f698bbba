package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Patterns;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvirex.lib_common_ui.R;

/**
 * Text field of the sign-in and registration forms: shows or hides a password, and checks its
 * text by type ("email", "password", else: not empty) while typing (setCheckRightNow) and when it
 * loses focus, telling the listener the type, the text and whether it is valid.
 */
public class ShowAndClearEditText extends AppCompatEditText {

    public static final String CHECK_TYPE_EMAIL = "email";
    public static final String CHECK_TYPE_PASSWORD = "password";
    /** A password needs at least this many characters when no other rule is set. */
    private static final int PASSWORD_MIN_LENGTH = 8;

    private String checkType = "";
    private boolean checkRightNow = true;
    private boolean password;
    private CheckPasswordValid checkPasswordValid;
    private OnEditTextListener onEditTextListener;

    public ShowAndClearEditText(Context context) {
        this(context, null);
    }

    public ShowAndClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowAndClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkRightNow) {
                    check();
                }
            }
        });
    }

    /** Checks the text when the field loses focus, before any focus listener hears of it. */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused) {
            check();
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /** Checks the text now and tells the listener; returns whether it is valid. */
    public boolean check() {
        String text = getText() == null ? "" : getText().toString();
        boolean valid;
        if (CHECK_TYPE_EMAIL.equals(checkType)) {
            valid = Patterns.EMAIL_ADDRESS.matcher(text).matches();
        } else if (CHECK_TYPE_PASSWORD.equals(checkType)) {
            valid = checkPasswordValid != null ? checkPasswordValid.isValid(text) : text.length() >= PASSWORD_MIN_LENGTH;
        } else {
            valid = !TextUtils.isEmpty(text);
        }
        if (onEditTextListener != null) {
            onEditTextListener.onTextCheck(checkType, text, valid);
        }
        return valid;
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType == null ? "" : checkType;
    }

    public void setCheckRightNow(boolean checkRightNow) {
        this.checkRightNow = checkRightNow;
    }

    /** Shows the normal background (valid) or the error background (not valid). */
    public void setValidateBackground(boolean valid) {
        setBackgroundResource(valid ? R.drawable.login_edittext_new_selector : R.drawable.tip_edit_error);
    }

    public void setCheckPasswordValid(CheckPasswordValid checkPasswordValid) {
        this.checkPasswordValid = checkPasswordValid;
    }

    public void setOnEditTextListener(OnEditTextListener onEditTextListener) {
        this.onEditTextListener = onEditTextListener;
    }

    /** Treats the text as a password (hidden until setPasswordVisible(true)). */
    public void setPassword(boolean password) {
        this.password = password;
        setPasswordVisible(!password);
    }

    /** Makes the field a hidden password field. */
    public void setPass() {
        setPassword(true);
    }

    public void setPasswordVisible(boolean visible) {
        int selection = getSelectionEnd();
        setTransformationMethod(visible || !password ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    /** The rule a password must meet. */
    public interface CheckPasswordValid {
        boolean isValid(String password);
    }

    public interface OnEditTextListener {
        /** After each check: the check type, the text and whether it is valid. */
        default void onTextCheck(String input, String value, boolean isValid) {
        }
    }
}
