/*
 * An EditText that undoes any insertion of two or more chars that containsEmoji flags.
 * beforeTextChanged saves the text and the change start before each edit. onTextChanged then
 * checks the inserted chars and, if any are flagged, restores the saved text and moves the cursor
 * to the end. The resetText flag marks that restore, so the watcher skips the change caused by its
 * own setText and then clears the flag.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class NotContainsEmojiEditText extends EditText {
    private boolean resetText;
    private int cursorPos;
    private String inputAfterText;
    private Context mContext;

    public NotContainsEmojiEditText(Context context) {
        super(context);
        this.mContext = context;
        initEditText();
    }

    public NotContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initEditText();
    }

    public NotContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initEditText();
    }

    private void initEditText() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    // The start of the changed range is taken as the start of the inserted
                    // text.
                    cursorPos = start;
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!resetText) {
                    try {
                        // A char outside the basic plane takes two chars, so a single typed char
                        // is never checked or removed here.
                        if (count >= 2) {
                            // This uses the start saved in beforeTextChanged; for a single edit it
                            // is the same index as this call's start.
                            CharSequence input = s.subSequence(cursorPos, cursorPos + count);
                            if (containsEmoji(input.toString())) {
                                resetText = true;
                                // The text from before the edit is restored, which drops the whole
                                // insertion and not only the flagged chars.
                                setText(inputAfterText);
                                CharSequence text = getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors such as an out-of-range subSequence are printed, and the edit is
                        // kept.
                        e.printStackTrace();
                    }

                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true as soon as one char falls outside the ranges isEmojiCharacter accepts. Each
     * surrogate half (0xD800 to 0xDFFF) is outside them, as are control chars other than tab, LF
     * and CR. An empty string returns false.
     */
    public static boolean containsEmoji(String source) {
        int length = source.length();
        for (int i = 0; i < length; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    // Despite the name, true means the character is an ordinary (non-emoji) character
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
