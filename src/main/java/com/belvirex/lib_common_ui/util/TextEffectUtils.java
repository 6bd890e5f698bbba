/*
 * Adds a ForegroundColorSpan over start to end, either to a new builder made from a String or in
 * place on the given SpannableString, which is then returned.
 */
package com.belvirex.lib_common_ui.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a part (start to end) of a text.
 */
public class TextEffectUtils {

    public static SpannableStringBuilder setTextColor(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE leaves text inserted later at either edge uncoloured. Indices need 0
        // <= start <= end <= length, or setSpan throws. For example, ("Hi all", c, 3, 6) colours
        // "all".
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableString setTextColor(SpannableString text, int color, int start, int end) {
        // Changes the argument itself; the returned value is the same object.
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
