/*
 * Renders one flat mixed list in which each CloudVideoData entry is a section title and every
 * other entry is taken to be a CloudVideoData.VideoContent clip; the item's class alone decides
 * the row type and layout. Clip rows show a Glide thumbnail, a row-wide selected state from
 * isTure, and a selection mark shown only in edit mode. Selection lives on the clip objects, so
 * the caller reads it back from the same list, and setItems and setEdit need a refresh from the
 * caller to take effect.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.adapter.CommonViewHolder;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.qiaoanzhilian.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The cloud clips of a day: a title row (type 0) for each time section followed by its clips
 * (type 1). In edit mode a tap selects or unselects a clip; otherwise it plays it.
 */
public class CloudVideoRecycleAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_VIDEO = 1;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        /** The selection changed in edit mode. */
        void onIsSelect();
    }

    private final Context mContext;
    private List<Object> mItems;
    private boolean mEdit;
    private OnItemClickListener mListener;

    public CloudVideoRecycleAdapter(Context context, List<Object> items) {
        mContext = context;
        mItems = items;
    }

    public void setItems(List<Object> items) {
        mItems = items;
    }

    public boolean isEdit() {
        return mEdit;
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a CloudVideoData counts as a clip; for example title, clip, clip,
        // title gives types 0, 1, 1, 0.
        return mItems.get(position) instanceof CloudVideoData ? TYPE_TITLE : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TITLE ? R.layout.item_k_cloud_video_title : R.layout.item_k_cloud_video;
        return new CommonViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        Object item = mItems.get(position);
        if (item instanceof CloudVideoData) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(((CloudVideoData) item).getTimeTitle());
            // Title rows get only their text: no click handler and no selection state.
            return;
        }
        // Unchecked cast: the list must hold only CloudVideoData and CloudVideoData.VideoContent
        // entries, or this throws ClassCastException.
        CloudVideoData.VideoContent content = (CloudVideoData.VideoContent) item;
        ImageView image = holder.itemView.findViewById(R.id.iv_image);
        Glide.with(mContext).load(content.getImage_url()).into(image);
        // Selects the whole row from isTure, apart from the edit-mode mark below.
        holder.itemView.setSelected(content.isTure());
        ImageView select = holder.itemView.findViewById(R.id.iv_select);
        select.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        select.setSelected(content.isSelect());
        holder.itemView.setOnClickListener(v -> {
            // Position is read when tapped, since the bound position may be out of date by then.
            int pos = holder.getAdapterPosition();
            if (mEdit) {
                // Toggles the clip's own flag and redraws just that row before telling the
                // listener.
                content.setSelect(!content.isSelect());
                notifyItemChanged(pos);
                if (mListener != null) {
                    mListener.onIsSelect();
                }
            } else if (mListener != null) {
                mListener.onItemClick(v, pos);
            }
        });
    }
}
