/*
 * Feeds a RecyclerView grid of preset positions, with an extra "add" tile in front while fewer
 * than six presets exist and a cap of six tiles overall. getItemCount and getItemViewType decide
 * what each position holds, onCreateViewHolder inflates a matching holder, and onBindViewHolder
 * maps the adapter position back to a list index, fills in the name and image, and wires the
 * clicks. Every click is forwarded to the single OnClickListener set through setListener, and the
 * edit flag only switches which icon a row shows. The list is held by reference, so callers that
 * change it or its beans must notify the adapter.
 */
package com.belvirex.lib_common_ui.view.new_preaet;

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
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.util.List;

public class PresetPositionAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "PresetPositionAdapter";
    private Context context;
    /**
     * Shared with the caller by reference; replaced only by setData, which also refreshes the
     * grid.
     */
    List<PresetPositionBean> list;
    /**
     * When true, rows show the selection icon instead of the rename icon; this takes effect on the
     * next bind.
     */
    private boolean isEdit;

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int ADD_VIEW = 0;
    public static final int ITEM_VIEW = 1;

    public PresetPositionAdapterNew(Context context, List<PresetPositionBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case ITEM_VIEW:
                View view = inflater.inflate(R.layout.list_item_preset_position_new, parent, false);
                return new PresetViewHolder(view);
            case ADD_VIEW:
                View view1 = inflater.inflate(R.layout.list_preset_position_add_new, parent, false);
                return new AddViewHolder(view1);

        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case ADD_VIEW:

                ((AddViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && list != null) {
                            listener.addClick(list);
                        }
                    }
                });

                break;
            case ITEM_VIEW:
                // With fewer than six presets, position 0 is the add tile, so list indices are
                // shifted by one: with four presets, position 3 shows list index 2. With six or
                // more presets there is no add tile, and position equals index.
                int realPosition = position;
                if (list.size() < 6) {
                    realPosition = position - 1;
                }
                PresetPositionBean presetPositionBean = list.get(realPosition);
                PresetViewHolder presetViewHolder = (PresetViewHolder) holder;
                presetViewHolder.tx_name.setText(presetPositionBean.getName());

                // A new time-based signature on every bind gives Glide a fresh cache key, so the
                // image is loaded again from its path rather than reused from cache; failed loads
                // fall back to the default background drawable.
                Glide.with(context).load(presetPositionBean.getImgPath())
                        .error(R.drawable.menu_item_large_bg)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(presetViewHolder.iv_img);

                if (isEdit) {
                    presetViewHolder.iv_select.setVisibility(View.VISIBLE);
                    presetViewHolder.iv_modify.setVisibility(View.GONE);
                } else {
                    presetViewHolder.iv_select.setVisibility(View.GONE);
                    presetViewHolder.iv_modify.setVisibility(View.VISIBLE);
                }

                if (presetPositionBean.isSelect()) {
                    presetViewHolder.iv_select.setImageResource(R.drawable.icon_select_small_2);
                } else {
                    presetViewHolder.iv_select.setImageResource(R.drawable.icon_unselect_small);
                }

                // The captured position is the adapter position, not the list index, which is what
                // notifyItemChanged on the receiving side expects.
                presetViewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.selectClick(presetPositionBean, position);
                        }
                    }
                });

                presetViewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.seeClick(presetPositionBean, position);
                    }
                });

                presetViewHolder.iv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.modifyName(presetPositionBean, position);
                    }
                });

                presetViewHolder.iv_img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false leaves the long press unconsumed.
                        listener.itemOnLongClick();
                        return false;
                    }
                });

                break;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // A null list counts as empty, which puts the add tile at position 0.
        int size = list == null ? 0 : list.size();
        if (size < 6) {
            if (position == 0) {
                return ADD_VIEW;
            } else {
                return ITEM_VIEW;
            }
        } else {
            return ITEM_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        // One add tile when the list is empty or null; the presets plus the add tile below six;
        // exactly six at six or more, so presets past the sixth are not shown. Example: three
        // presets give 4 tiles, and eight presets give 6.
        if (list == null || list.isEmpty()) {
            return 1;
        }
        if (list.size() >= 6) {
            return 6;
        }
        return list.size() + 1;
    }

    public void setData(List<PresetPositionBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private class PresetViewHolder extends BaseViewHolder {
        TextView tx_name;
        ImageView iv_img, iv_select, iv_modify;

        public PresetViewHolder(View itemView) {
            super(itemView);
            this.tx_name = (TextView) itemView.findViewById(R.id.tx_name);
            this.iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            this.iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            this.iv_modify = (ImageView) itemView.findViewById(R.id.iv_modify);
        }
    }

    private class AddViewHolder extends BaseViewHolder {
        /**
         * Shadows the base holder's itemView with the same root view; the bind step reads it
         * through a cast to this class.
         */
        View itemView;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }


    /**
     * Callbacks for the add tile, rename icon, image tap, image long press and selection icon; the
     * positions passed are adapter positions.
     */
    public interface OnClickListener {
        void addClick(List<PresetPositionBean> list);

        void modifyName(PresetPositionBean bean, int position);

        void seeClick(PresetPositionBean bean, int position);

        void itemOnLongClick();

        void selectClick(PresetPositionBean bean, int position);

    }


}
