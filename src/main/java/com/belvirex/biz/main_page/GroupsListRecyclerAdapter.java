/*
 * Shows grouping names as a list in which selected entries are drawn dark and bold with a visible
 * marker, and the rest are grey and plain. A tap on a name moves the selection to that entry,
 * reports its position to the listener and redraws every row. Selection is stored in each entry's
 * select flag, and setList keeps the caller's list by reference, so the caller's entries change as
 * well.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingList;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表
 */
public class GroupsListRecyclerAdapter extends RecyclerView.Adapter<GroupsListRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<GroupingList> mList = new ArrayList<>();

    public GroupsListRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list reference rather than its contents and redraws all rows; null must not be
     * passed, because getItemCount calls size on it.
     */
    public void setList(List<GroupingList> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public GroupsListRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_groups_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupsListRecyclerAdapter.ViewHolder holder, int position) {
        GroupingList groupingList = mList.get(position);
        if (groupingList.isSelect()) {
            // Selected style: dark text, bold face and a visible marker.
            holder.tv_groups_name.setTextColor(mContext.getResources().getColor(R.color.ff1a1a1a));
            holder.tv_groups_name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_select.setVisibility(View.VISIBLE);
        } else {
            holder.tv_groups_name.setTextColor(mContext.getResources().getColor(R.color.C_BC_BC_BC));
            holder.tv_groups_name.setTypeface(Typeface.DEFAULT);
            // INVISIBLE, unlike GONE, keeps the marker's space, so the name stays put when the
            // selection changes.
            holder.tv_select.setVisibility(View.INVISIBLE);
        }
        holder.tv_groups_name.setText(groupingList.getGroupingName());
        // Selection only moves while a listener is set; without one, a tap changes nothing.
        holder.tv_groups_name.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                // Example: with row 0 selected, tapping row 2 clears row 0, sets row 2, reports 2
                // and then redraws, so both rows change style.
                mList.get(position).setSelect(true);
                // Called after the flags change but before the redraw, so the listener already
                // sees the new selection.
                mOnItemClickListener.onItemClick(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the name and marker views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_groups_name;
        TextView tv_select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_groups_name = itemView.findViewById(R.id.tv_groups_name);
            tv_select = itemView.findViewById(R.id.tv_select);

        }
    }

    /**
     * Converts sp to pixels with the display metrics and cuts off the fraction: 5 sp at a scale of
     * 1.75 gives 8.75, which becomes 8.
     */
    private int sp2px(Context context, float spval) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spval, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //***********************************************itemClick***********************************************
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * Passing null makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    //***********************************************itemClick***********************************************
}
