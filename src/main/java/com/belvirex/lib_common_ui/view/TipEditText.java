/*
 * A ShowAndClearEditText paired with a tip text view, both inflated from a layout into this
 * LinearLayout. The constructor inflates first and then applies the XML attributes (hint, left
 * icon, android:inputType) to the inner field, so that order is required. Nearly every public
 * method forwards to the inner field. The tip view is driven only by setTipText and hidTipText.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.R;

public class TipEditText extends LinearLayout {

    private ShowAndClearEditText editText;
    private AppCompatTextView warmText;
    private static final int DEFAULT_CLEAR_RES = R.drawable.close_login_icon;

    public TipEditText(Context context) {
        this(context, null);
    }

    public TipEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        initType(context, attrs, defStyle);
    }

    // 检测类型
    public void setCheckType(String checkType) {
        // Skipped when the layout lookup found no field.
        if (null != editText) {
            editText.setCheckType(checkType);
        }
    }


    public void setOnEditTextListener(ShowAndClearEditText.OnEditTextListener onEditTextListener) {
        if (null != editText) {
            editText.setOnEditTextListener(onEditTextListener);
        }
    }

    private void initView(Context context) {
        // 导入布局
        inflate(context, R.layout.view_tip_edittext, this);
        editText = findViewById(R.id.et_show_edittext);
        warmText = findViewById(R.id.tip_text);
    }


    private void initType(Context context, AttributeSet attrs, int defStyle) {
        // An absent hint attribute yields null, which clears any hint on the inner field.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TipEditText_styleable, defStyle, 0);
        // 获得hint.
        String hint = a.getString(R.styleable.TipEditText_styleable_tip_edit_text_hint);
        editText.setHint(hint);
        // -1 marks a missing left icon, and setDrawableLeft then does nothing.
        setDrawableLeft(a.getResourceId(R.styleable.TipEditText_styleable_tip_edit_text_left_drawable, -1));
        // android:inputType is outside the custom styleable, so it is read from a one-entry array,
        // which makes index 0 that attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType}, defStyle, 0);
        // When android:inputType is absent, the field keeps its own input type.
        if (typedArray.hasValue(0)) {
            // The MAX_VALUE default is never used because hasValue has already succeeded.
            int inputType = typedArray.getInt(0, Integer.MAX_VALUE);
            editText.setInputType(inputType);
        }

    }

    /**
     * 设置左侧的图标
     */
    private void setDrawableLeft(int resId) {
        if (resId != -1) {
            final Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight());
            // Sets the start drawable and clears the top, end and bottom ones.
            editText.setCompoundDrawablesRelative(drawable, null, null, null);
        }
    }

    // 是 否 实 时 监 测
    public void setCheckRightNow(boolean checkRightNow) {
        editText.setCheckRightNow(checkRightNow);
    }

    // 是 否 校 验 背 景
    public void setValidateBackground(boolean v) {
        editText.setValidateBackground(v);
    }


    public void setCheckPasswordValid(ShowAndClearEditText.CheckPasswordValid checkPasswordValid) {
        editText.setCheckPasswordValid(checkPasswordValid);
    }


    public void setIsPassword(boolean isPassword) {
        // The two flags are always opposite: a password field starts hidden and a plain one starts
        // visible.
        editText.setPassword(isPassword);
        editText.setPasswordVisible(!isPassword);
    }

    // 获 取 文 本
    public String getText() {
        return editText.getText().toString();
    }

    // 设 置 红 色 提 示
    public void setRedTips(boolean isRedTips) {
        if (isRedTips) {
            editText.setBackgroundResource(R.drawable.login_edittext_new_selector);
        } else {
            editText.setBackgroundResource(R.drawable.tip_edit_error);
        }
    }

    // 设置文本
    public void setText(String text) {
        editText.setText(text);
        // text must not be null; the cursor goes after its last character.
        editText.setSelection(text.length());
    }

    /**
     * 设置 hint 文案
     */
    public void setHintText(String text) {
        editText.setHint(text);
    }

    /**
     * 设 置 提 示 文 案
     */
    public void setTipText(String tipText) {
        warmText.setText(tipText);
        warmText.setVisibility(VISIBLE);
    }

    /**
     * 隐 藏 文 案
     */
    public void hidTipText() {
        // GONE frees the tip's layout space until setTipText makes it visible again.
        warmText.setText("");
        warmText.setVisibility(GONE);
    }

    public void setSelection(int length) {
        editText.setSelection(length);
    }

    /**
     * The watcher goes on the inner field, so it sees the typed text rather than this container.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Focus listeners are routed to the inner field, so this layout's own focus changes are not
     * reported through this method.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        editText.setOnFocusChangeListener(onFocusChangeListener);
    }


}
