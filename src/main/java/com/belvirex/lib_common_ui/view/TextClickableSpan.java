package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;

/**
 * Clickable part of a text (e.g. the agreement names) in the link colour, not underlined.
 */
public abstract class TextClickableSpan extends ClickableSpan {

    private final Context context;

    public TextClickableSpan(Context context) {
        this.context = context;
    }

    /** Subclasses act on the click; this part keeps the tapped text from staying highlighted. */
    @Override
    public void onClick(@NonNull View widget) {
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.color_007FFF));
        ds.setUnderlineText(false);
    }
}
