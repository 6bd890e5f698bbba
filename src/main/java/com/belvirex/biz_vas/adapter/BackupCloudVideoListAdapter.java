/*
 * Binds each EventImageInfo of a caller-supplied list to a row showing its Glide-loaded thumbnail,
 * its date and time joined by a space, and a selection mark visible only in edit mode. Selection
 * state is stored on the list items themselves, so whoever holds the same list reads it back from
 * there. setmList and setEdit only swap fields and do not notify, so the caller must refresh the
 * adapter afterwards for rows to redraw.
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
import com.belvirex.qiaoanzhilian.R;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

/**
 * The backed-up cloud clips. In edit mode a tap selects or unselects a clip; otherwise it plays it.
 */
public class BackupCloudVideoListAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    public interface onItemClick {

        void onItemCLick(int position, GetBackupVideoListResponse.EventImageInfo data);

        void onIsSelectCloudVideo();
    }

    private final Context mContext;
    private List<GetBackupVideoListResponse.EventImageInfo> mList;
    private boolean mEdit;
    private onItemClick mOnItemClick;

    public BackupCloudVideoListAdapter(Context context, List<GetBackupVideoListResponse.EventImageInfo> list) {
        mContext = context;
        mList = list;
    }

    public void setmList(List<GetBackupVideoListResponse.EventImageInfo> list) {
        mList = list;
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_k_cloud_video, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        GetBackupVideoListResponse.EventImageInfo info = mList.get(position);
        Glide.with(mContext).load(info.getImage_url()).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(info.getDate() + " " + info.getTime());
        ImageView select = holder.itemView.findViewById(R.id.iv_select);
        // The mark is hidden with GONE rather than INVISIBLE, so rows shrink back outside edit
        // mode.
        select.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        select.setSelected(info.isSelect());
        holder.itemView.setOnClickListener(v -> {
            // Position is read at click time rather than captured at bind, because the row may
            // have moved since binding.
            int pos = holder.getAdapterPosition();
            if (mEdit) {
                // Toggles the flag on the shared item, redraws just that row, and only then tells
                // the listener, so it sees the new state.
                info.setSelect(!info.isSelect());
                notifyItemChanged(pos);
                if (mOnItemClick != null) {
                    mOnItemClick.onIsSelectCloudVideo();
                }
            } else if (mOnItemClick != null) {
                mOnItemClick.onItemCLick(pos, info);
            }
        });
    }
}
