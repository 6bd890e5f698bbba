/*
 * Lists groupings with their device counts in one of two modes. In browse mode each row shows an
 * arrow and reports taps to the listener. In edit mode the row shows a drag handle, taps are
 * ignored, and onItemMove, from the ItemTouchHelperAdapter contract, reorders the held list.
 * setEdit switches mode and redraws every row, and getList returns the list in its current order,
 * so a caller can read the arrangement after dragging.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupsUpdataRecyclerAdapter extends RecyclerView.Adapter<GroupsUpdataRecyclerAdapter.ViewHolder> implements ItemTouchHelperAdapter {
    private Context mContext;
    /**
     * Starts empty; after setList it is the caller's own list, which onItemMove reorders in place.
     */
    private List<QueryGroupingListResponse.GroupingList> mList= new ArrayList<>();
    /**
     * True allows drag reordering and blocks row taps.
     */
    private boolean isEdit = false;

    public GroupsUpdataRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<QueryGroupingListResponse.GroupingList> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<QueryGroupingListResponse.GroupingList> getList() {

        return mList;
    }

    public boolean isEdit() {

        return isEdit;
    }

    /**
     * Redraws every row because each row's icon and size depend on the mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public GroupsUpdataRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_groups_updata, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupsUpdataRecyclerAdapter.ViewHolder holder, int position) {
        QueryGroupingListResponse.GroupingList groupingList = mList.get(position);
        // The existing params are edited and applied again, so their other settings are kept; rows
        // are reused, so both branches must set size and background.
        ViewGroup.LayoutParams layoutParams = holder.view.getLayoutParams();
        if (isEdit) {
            // The handle is 24 by 24 sp in pixels, for example 48 by 48 at a scale of 2.0.
            layoutParams.width = sp2px(mContext,24);
            layoutParams.height = sp2px(mContext,24);
            holder.view.setLayoutParams(layoutParams);
            holder.view.setBackgroundResource(R.mipmap.img_drag_sort);
        } else {
            // The arrow is 5 sp wide and 10 sp high, for example 10 by 20 pixels at a scale of
            // 2.0.
            layoutParams.width = sp2px(mContext,5);
            layoutParams.height = sp2px(mContext,10);
            holder.view.setLayoutParams(layoutParams);
            holder.view.setBackgroundResource(R.drawable.device_set_right_arrow);
        }
        holder.tv_grouping_name.setText(groupingList.getGroupingName());
        // The count is joined straight to the localized suffix, with no separator added here.
        holder.tv_device_count.setText(groupingList.getDeviceCount()+holder.view.getContext().getString(R.string.language_code_2041));
        holder.lin_item.setOnClickListener(v -> {
            // In edit mode taps do nothing, even when a listener is set.
            if (isEdit) return;
            if (mOnItemClickListener!= null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        AppCompatTextView tv_grouping_name;
        AppCompatTextView tv_device_count;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_grouping_name = itemView.findViewById(R.id.tv_grouping_name);
            tv_device_count = itemView.findViewById(R.id.tv_device_count);
            view = itemView.findViewById(R.id.view);
        }
    }
    /**
     * Converts sp to pixels with the display metrics and cuts off any fraction.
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
     * Passing null makes browse-mode taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (isEdit) {
            if (fromPosition<toPosition){
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mList, i, i+1);
                }
            }else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mList, i, i-1);
                }
            }
            // Only the moved row is notified, so the list animates rather than redrawing every
            // row.
            notifyItemMoved(fromPosition, toPosition);
            Log.e("TAG", "onItemMove: "+" fromPosition:"+fromPosition+"   toPosition:"+toPosition);
            return true;
        }
        // Outside edit mode the list is left untouched and false is returned.
        return false;
        }
    //***********************************************itemClick***********************************************
}
