/*
 * Binds a list of grouping entries to rows that each show a grouping name and a select icon.
 * Tapping an icon clears every entry's select flag, sets it on that entry, redraws all rows and
 * then reports the position. The select flags live on the list's own entries, which the adapter
 * holds by reference, so the caller reads the result through getGroupingList. setClearDeviceNames
 * resets all flags and setDeviceNames swaps in a new list, and both redraw every row.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

/**
 * 设备列表>分组条件展开器
 */
public class EquipmentGroupingAdapter extends RecyclerView.Adapter<EquipmentGroupingAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so flags written here are visible to whoever supplied the
     * list; it must not be null, because getItemCount calls size on it.
     */
    private List<QueryGroupingListResponse.GroupingList> mGroupingList;
    private boolean isEdit = false;

    public EquipmentGroupingAdapter(Context context, List<QueryGroupingListResponse.GroupingList> groupingList) {
        this.mContext = context;
        this.mGroupingList = groupingList;
    }

    /**
     * Clears the flag on every entry, then redraws so each icon shows the unselected image; on an
     * empty list only the redraw happens.
     */
    public void setClearDeviceNames() {
        for (int i = 0; i < mGroupingList.size(); i++) {
            mGroupingList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so the caller can find which entry carries the select flag after a
     * tap.
     */
    public List<QueryGroupingListResponse.GroupingList> getGroupingList() {

        return mGroupingList;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setDeviceNames(List<QueryGroupingListResponse.GroupingList> deviceNames) {
        this.mGroupingList = deviceNames;
        notifyDataSetChanged();
    }

    /**
     * May stay null; taps still move the selection, but no one is told.
     */
    OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public EquipmentGroupingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_equipment_grouping, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EquipmentGroupingAdapter.ViewHolder holder, int position) {
        holder.tv_grops_name.setText(mGroupingList.get(position).getGroupingName());
        // The icon follows the entry's flag, so after a tap on row 2, row 2 shows img_select_true
        // and every other row img_select_false.
        if (mGroupingList.get(position).isSelect()) {
            holder.iv_select.setImageResource(R.drawable.img_select_true);
        } else {
            holder.iv_select.setImageResource(R.drawable.img_select_false);
        }
        holder.iv_select.setOnClickListener(v -> {
            // Clearing all flags first keeps the choice single: with rows 0 to 3 and row 1
            // selected, a tap on row 3 clears row 1 and then sets row 3.
            for (int i = 0; i < mGroupingList.size(); i++) {
                mGroupingList.get(i).setSelect(false);
            }
            mGroupingList.get(position).setSelect(true);
            // A full redraw is needed because the row selected before, wherever it sits, must swap
            // its icon too.
            notifyDataSetChanged();
            // The listener runs after the flags change, so it already sees the new selection
            // through getGroupingList.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGroupingList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        AppCompatImageView iv_select;
        AppCompatTextView tv_grops_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_grops_name = itemView.findViewById(R.id.tv_grops_name);
        }
    }

    //***********************************************itemClick***********************************************
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the row whose icon was tapped.
         */
        void onItemClick(int index);
    }

    /**
     * Passing null removes the callback.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    //***********************************************itemClick***********************************************
}
