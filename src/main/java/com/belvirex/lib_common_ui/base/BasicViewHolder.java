package com.belvirex.lib_common_ui.base;

import android.util.SparseArray;
import android.view.View;

/**
 * View holder for ListView rows: finds a child of the row once and keeps it in the row's tag.
 */
public class BasicViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
