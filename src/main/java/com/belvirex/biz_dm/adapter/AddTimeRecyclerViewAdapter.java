/*
 * Lists the period strings of mList and adds one footer row after them. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on whether a position equals the list size.
 * Clicks go to OnItemClick: a row's delete button reports the row's live position, while the
 * footer row and its + button each have their own callback.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.bean.TimeDeleteData;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

/**
 * The time periods of a plan, each with a delete button, and a last row that adds a period
 * (the row opens the period editor, its + button the add view).
 */
public class AddTimeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOT = 1;

    private final Context mContext;
    /**
     * Kept by reference from the caller; after changing it, the caller has to notify the adapter
     * for rows to update.
     */
    private final List<TimeDeleteData> mList;
    private final OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onDeleteClickListener(int position);

        void onFootClickListener();

        void showAddTime(View view);
    }

    public AddTimeRecyclerViewAdapter(Context context, List<TimeDeleteData> list, OnItemClick onItemClick) {
        mContext = context;
        mList = list;
        mOnItemClick = onItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 periods, positions 0 to 2 are periods and position 3, equal to the size, is the
        // footer.
        return position == mList.size() ? TYPE_FOOT : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOT ? R.layout.item_add_time_foot : R.layout.item_add_time;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; rows are bound
        // through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOT) {
            view.setOnClickListener(v -> mOnItemClick.onFootClickListener());
            view.findViewById(R.id.iv_add).setOnClickListener(v -> mOnItemClick.showAddTime(v));
            return;
        }
        // Text, visibility and listener are set on every bind because a recycled view still
        // carries the previous row's state.
        TimeDeleteData data = mList.get(position);
        ((TextView) view.findViewById(R.id.tv_time)).setText(data.getTime());
        // A period marked deleted is no longer shown.
        view.setVisibility(data.isDelete() ? View.GONE : View.VISIBLE);
        // getAdapterPosition is read at click time, so the index stays current after inserts or
        // removals; it is NO_POSITION (-1) while the row is being removed.
        view.findViewById(R.id.iv_delete).setOnClickListener(v -> mOnItemClick.onDeleteClickListener(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer, so an empty list still shows the add row.
        return mList.size() + 1;
    }
}
