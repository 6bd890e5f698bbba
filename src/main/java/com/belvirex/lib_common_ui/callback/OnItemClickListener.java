package com.belvirex.lib_common_ui.callback;

import android.view.View;

/**
 * Told which row of a list was clicked: its view, position and item.
 */
public interface OnItemClickListener<T> {

    void onClick(View view, int position, T item);
}
