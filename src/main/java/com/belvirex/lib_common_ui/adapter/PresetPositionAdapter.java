/*
 * RecyclerView adapter for a list of preset position beans that ends in an "add" cell, with no
 * more than 6 cells in total. getItemCount and getItemViewType decide from the list size which
 * positions are preset cells and which is the add cell, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills each preset cell and sends taps and long presses to the
 * OnClickListener. The isEdit flag decides whether a cell shows the select icon or the modify
 * icon.
 */
package com.belvirex.lib_common_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.util.List;

public class PresetPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the trailing "add" cell; with an empty list it is the only cell.
     */
    public final static int ADD_VIEW = 0;
    /**
     * View type for a cell that shows one PresetPositionBean.
     */
    public final static int ITEM_VIEW = 1;
    public OnClickListener listener;
    /**
     * Kept by reference, so a bean's select flag changed elsewhere shows after the caller notifies
     * the adapter.
     */
    List<PresetPositionBean> list;

    private Context context;
    private boolean isEdit;

    /**
     * Only stores the flag; cells already on screen change after the caller notifies the adapter
     * so they are bound again.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public PresetPositionAdapter(Context context, List<PresetPositionBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // getItemViewType returns only ADD_VIEW or ITEM_VIEW, so one of these two cases matches.
        switch (viewType) {
            case ADD_VIEW:
                View addView = inflater.inflate(R.layout.list_preset_position_add, parent, false);
                return new AddViewHolder(addView);
            case ITEM_VIEW:
                View itemView = inflater.inflate(R.layout.list_item_preset_position, parent, false);
                return new PresetViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PresetPositionBean presetPositionBean;

        switch (holder.getItemViewType()) {
            case ADD_VIEW:
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                addViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //点击了添加
                        if (listener != null && list != null) {
                            listener.addClick(list);
                        }
                    }
                });
                break;
            case ITEM_VIEW: {
                // The bean and the position are captured when the cell is bound, and the click
                // listeners below use these captured values.
                presetPositionBean = list.get(position);
                PresetViewHolder itemViewHolder = (PresetViewHolder) holder;
                itemViewHolder.tx_name.setText(presetPositionBean.getName());
                // A new ObjectKey made from the current time gives Glide a different cache key on
                // each bind, so the image is loaded again from its path instead of coming from the
                // cache; menu_item_large_bg is shown if loading fails.
                Glide.with(context).load(presetPositionBean.getImgPath()).error(R.drawable.menu_item_large_bg).signature(new ObjectKey(System.currentTimeMillis())).into(itemViewHolder.iv_img);
                // Edit mode shows the select checkbox and hides the rename icon; normal mode does
                // the reverse.
                if (isEdit) {
                    itemViewHolder.iv_select.setVisibility(View.VISIBLE);
                    itemViewHolder.iv_modify.setVisibility(View.GONE);
                } else {
                    itemViewHolder.iv_select.setVisibility(View.GONE);
                    itemViewHolder.iv_modify.setVisibility(View.VISIBLE);
                }
                if (presetPositionBean.isSelect()) {
                    itemViewHolder.iv_select.setImageResource(R.drawable.icon_select_small);
                } else {
                    itemViewHolder.iv_select.setImageResource(R.drawable.icon_unselect_small);
                }
                itemViewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.selectClick(presetPositionBean, position);
                        }
                    }
                });
                itemViewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.seeClick(presetPositionBean, position);
                    }
                });
                itemViewHolder.iv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.modifyName(presetPositionBean, position);
                    }
                });
                itemViewHolder.iv_img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.itemOnLongClick();
                        // Returning false leaves the long press unconsumed, so Android can still
                        // deliver the ordinary click, and seeClick may run after itemOnLongClick.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, the single cell at position 0 is the add cell.
        if (list.size() <= 0) {
            return ADD_VIEW;
        }
        // Example: with 3 beans, positions 0 to 2 are ITEM_VIEW and position 3 is the add cell.
        if (position < list.size()) {
            return ITEM_VIEW;
        }

        return ADD_VIEW;
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives 1 cell, 3 beans give 4 cells, and 6 or more beans give 6
        // cells with no add cell, so beans past the sixth are not shown.
        if (list.size() <= 0) {
            return 1;
        }

        return list.size() >= 6 ? 6 : list.size() + 1;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for cell actions; addClick receives the whole bound list, and the other callbacks
     * receive the tapped bean and its position from bind time.
     */
    public interface OnClickListener {

        public void modifyName(PresetPositionBean bean, int i);

        public void seeClick(PresetPositionBean bean, int i);

        public void addClick(List<PresetPositionBean> list);

        public void selectClick(PresetPositionBean bean, int position);

        public void itemOnLongClick();
    }


    private class PresetViewHolder extends BaseViewHolder {
        TextView tx_name;
        ImageView iv_img;
        ImageView iv_select;
        ImageView iv_modify;

        public PresetViewHolder(View itemView) {
            super(itemView);
            tx_name = itemView.findViewById(R.id.tx_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_select = itemView.findViewById(R.id.iv_select);
            iv_modify = itemView.findViewById(R.id.iv_modify);
        }
    }

    private class AddViewHolder extends BaseViewHolder {
        /**
         * Holds the same view that the superclass constructor receives, so the add cell's click
         * listener is set on the root of the inflated add layout.
         */
        View itemView;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
