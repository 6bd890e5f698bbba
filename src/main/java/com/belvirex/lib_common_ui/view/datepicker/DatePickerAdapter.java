/*
 * Binds each DayInfo in the list to a cell inflated from item_date_picker, into which DayHolder
 * adds a centred TextView for the day's name. The selected flag goes to both the cell and its
 * text, and the enable flag to the cell. A click reaches the listener only for an enabled day. The
 * adapter keeps the caller's list, so changes to it appear once the caller notifies the adapter.
 */
package com.belvirex.lib_common_ui.view.datepicker;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.util.ArrayList;

/**
 * The day cells of the month grid: the day's number, marked when chosen; days after today are
 * shown but not clickable.
 */
public class DatePickerAdapter extends RecyclerView.Adapter<DatePickerAdapter.DayHolder> {

    private final ArrayList<DayInfo> days;
    private OnItemClickListener<DayInfo> onItemClickListener;

    public DatePickerAdapter(ArrayList<DayInfo> days) {
        this.days = days;
    }

    public void setOnItemClickListener(OnItemClickListener<DayInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a LinearLayout, or this cast fails.
        LinearLayout root = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_picker, parent, false);
        return new DayHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        DayInfo day = days.get(position);
        holder.tvDay.setText(day.getName());
        holder.tvDay.setSelected(day.isSelected());
        holder.itemView.setSelected(day.isSelected());
        holder.itemView.setEnabled(day.isEnable());
        holder.itemView.setOnClickListener(v -> {
            if (day.isEnable() && onItemClickListener != null) {
                // The position is read at click time, so it follows later moves of the item; it is
                // -1 (NO_POSITION) if the item has been removed.
                onItemClickListener.onClick(v, holder.getAdapterPosition(), day);
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView tvDay;

        DayHolder(LinearLayout root) {
            super(root);
            root.setGravity(Gravity.CENTER);
            // Replaces the inflated params with the full cell width and the height of the content.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvDay = new TextView(root.getContext());
            tvDay.setGravity(Gravity.CENTER);
            root.addView(tvDay);
        }
    }
}
