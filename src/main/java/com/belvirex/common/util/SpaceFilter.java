package com.belvirex.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Password field filter: drops white space; a new password is also capped at 20 characters,
 * while an existing one (unlimited) is taken as typed.
 */
public class SpaceFilter implements InputFilter {
    private static final int MAX_LENGTH = 20;

    private final boolean mUnlimited;

    public SpaceFilter() {
        this(false);
    }

    public SpaceFilter(boolean unlimited) {
        mUnlimited = unlimited;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isWhitespace(c)) {
                kept.append(c);
            }
        }
        if (!mUnlimited) {
            int room = MAX_LENGTH - (dest.length() - (dend - dstart));
            if (room <= 0) {
                return "";
            }
            if (kept.length() > room) {
                kept.setLength(room);
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
