/*
 * InputFilter that strips surrogate characters and OTHER_SYMBOL characters from typed or pasted
 * text, then cuts what is left to the room still free under mMaxLength.
 */
package com.belvirex.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (and other surrogate-pair or symbol characters) and caps the text at maxLength.
 */
public class EmojiFilter implements InputFilter {

    private final int mMaxLength;

    public EmojiFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) {
                continue;
            }
            kept.append(c);
        }
        // Room counts only the text kept outside the replaced range. For example, with a max of
        // 10, dest "abcdefgh" and 2 characters replaced, room is 10 - 6 = 4.
        int room = mMaxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        // Returning null tells the framework to keep the source unchanged; this happens only when
        // nothing was dropped or cut.
        return kept.length() == end - start ? null : kept.toString();
    }
}
