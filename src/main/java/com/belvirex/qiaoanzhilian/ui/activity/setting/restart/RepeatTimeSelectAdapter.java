/*
 * Shows the day names and ticks one row according to mWeeks, the adapter's own copy of the chosen
 * days. Rows 0–6 stand for days 1–7 and row 7 for all seven days. A tap replaces mWeeks with that
 * row's days and redraws every row.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * When the device reboots: one of the seven week days (1 to 7) or, in the last row, every day
 * (all seven). One row is ticked at a time.
 */
public class RepeatTimeSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int DAYS_OF_WEEK = 7;

    private final Context mContext;
    private final List<String> mNames;
    /**
     * A separate copy, so taps never change the list passed to the constructor, and getWeeks hands
     * out a further copy.
     */
    private final List<Integer> mWeeks = new ArrayList<>();

    public RepeatTimeSelectAdapter(Context context, List<String> names, List<Integer> weeks) {
        mContext = context;
        mNames = names;
        if (weeks != null) {
            mWeeks.addAll(weeks);
        }
    }

    /** The chosen days, 1 to 7. */
    public List<Integer> getWeeks() {
        return new ArrayList<>(mWeeks);
    }

    /**
     * Example: mWeeks [3] ticks row 2, and [1..7] ticks only row 7. [2,5] ticks no row, because
     * only a single day or all seven days match a row.
     */
    private boolean isChecked(int position) {
        if (position == DAYS_OF_WEEK) {
            return mWeeks.size() == DAYS_OF_WEEK;
        }
        return mWeeks.size() == 1 && mWeeks.get(0) == position + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_check, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_name)).setText(mNames.get(position));
        ((ImageView) view.findViewById(R.id.iv_check)).setVisibility(isChecked(position) ? View.VISIBLE : View.INVISIBLE);
        view.setOnClickListener(v -> {
            // The position is read at click time, because the one passed to onBindViewHolder can
            // be stale once rows change.
            int row = holder.getAdapterPosition();
            // Clearing first makes every tap a single choice, so the old selection never adds to
            // the new one.
            mWeeks.clear();
            if (row == DAYS_OF_WEEK) {
                for (int day = 1; day <= DAYS_OF_WEEK; day++) {
                    mWeeks.add(day);
                }
            } else {
                mWeeks.add(row + 1);
            }
            // Redrawing all rows removes the tick from the previously chosen row.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null name list shows no rows. Names are indexed by row, so the every-day row at index
        // 7 exists only when at least eight names are given.
        return mNames == null ? 0 : mNames.size();
    }
}
