package com.belvirex.lib_common_ui.callback;

import android.view.View;

/**
 * Told which row of a list was long-pressed: its view, position and item.
 */
public interface OnItemLongClickListener<T> {

    void onClick(View view, int position, T item);
}
