/*
 * Shows each BottomListBean of a list as one RecyclerView row, with the bean's name as text and a
 * selected state that follows isSelect(). onCreateViewHolder inflates item_event_type_popup_list,
 * and TypeHolder adds the name TextView to it. onBindViewHolder fills that view and sends row
 * clicks to the listener given by setOnItemClickListener.
 */
package com.belvirex.lib_common_ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.util.List;

/**
 * Rows of the event-type popup: the type's name, marked when it is the chosen one.
 */
public class EventTypeListPopupAdapter<T extends BottomListBean> extends RecyclerView.Adapter<EventTypeListPopupAdapter.TypeHolder> {

    /**
     * Holds the caller's list itself, not a copy, so rows change only after the caller edits it
     * and notifies the adapter.
     */
    private final List<T> list;
    private OnItemClickListener<T> onItemClickListener;

    public EventTypeListPopupAdapter(List<T> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout root = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_type_popup_list, parent, false);
        return new TypeHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        T item = list.get(position);
        holder.tvName.setText(item.getName());
        // Selected state lets the row's state-list drawables mark the chosen type.
        holder.itemView.setSelected(item.isSelect());
        // Each bind replaces the previous click listener. The field is read at click time, so a
        // listener set after binding still gets clicks, and clicks are ignored while it is null.
        // getAdapterPosition() is taken at click time and can be NO_POSITION (-1) for a removed
        // row, while item stays the bean bound here.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        TypeHolder(LinearLayout root) {
            super(root);
            // The row spans the full width of the list and is as tall as its content.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvName = new TextView(root.getContext());
            tvName.setGravity(Gravity.CENTER_VERTICAL);
            root.addView(tvName);
        }
    }
}
