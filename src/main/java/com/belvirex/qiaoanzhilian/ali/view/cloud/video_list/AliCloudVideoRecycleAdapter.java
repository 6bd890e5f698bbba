/*
 * Shows a mixed list of hour-slot headers and recordings, choosing each row's view type by the
 * element's class. A tap on a recording either changes its selection or asks the listener to open
 * it, depending on edit mode. The list is the caller's own object, not a copy, so the caller must
 * notify the adapter after changing it. Selection is stored on each AliCloudVideoInfo, and
 * onIsSelect tells the listener that a selection changed.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * The cloud list grid: hour-slot headers (view type 0, a whole row) and recordings (view type 1).
 * In edit mode a tap selects or unselects a recording; otherwise it opens it.
 */
public class AliCloudVideoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TIME_SLOT = 0;
    private static final int TYPE_VIDEO = 1;

    public interface OnItemClickListener {
        void onItemClick(View view, AliCloudVideoInfo aliCloudVideoInfo, int position);

        void onIsSelect();
    }

    private final Context mContext;
    /**
     * Shared with the caller, and it may hold only AliCloudVideoInfo and AliCoudVideoTimeShot,
     * because onBindViewHolder casts every element that is not a recording to a header.
     */
    private final List<Object> mList;
    private boolean mEdit;
    private OnItemClickListener mOnItemClickListener;

    public AliCloudVideoRecycleAdapter(Context context, List<Object> list, NewDeviceInfo deviceInfo) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public boolean isEdit() {
        return mEdit;
    }

    /**
     * Rebinds every row so each recording's select mark appears or disappears; selections already
     * made stay on the records.
     */
    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a recording is treated as a header.
        return mList.get(position) instanceof AliCloudVideoInfo ? TYPE_VIDEO : TYPE_TIME_SLOT;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_VIDEO) {
            return new VideoHolder(inflater.inflate(R.layout.item_ali_cloud_video, parent, false));
        }
        return new TimeSlotHolder(inflater.inflate(R.layout.item_ali_cloud_video_time_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = mList.get(position);
        if (holder instanceof TimeSlotHolder) {
            ((TimeSlotHolder) holder).tvTimeSlot.setText(((AliCloudVideoInfo.AliCoudVideoTimeShot) item).getTimeSlot());
            return;
        }
        VideoHolder videoHolder = (VideoHolder) holder;
        AliCloudVideoInfo info = (AliCloudVideoInfo) item;
        String begin = info.getBeginTime();
        // Shows only the part after the first space, the clock time: a beginTime ending in
        // 09:00:00 shows 09:00:00. A value with no space is shown whole, and null stays null.
        videoHolder.tvTime.setText(begin != null && begin.contains(" ") ? begin.substring(begin.indexOf(' ') + 1) : begin);
        // Glide ties each load to its target view, so a recycled holder's earlier request is
        // replaced by this one.
        Glide.with(mContext).load(info.getSnapshotUrl()).into(videoHolder.ivVideo);
        videoHolder.ivSelect.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        videoHolder.ivSelect.setSelected(info.isSelect());
        videoHolder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, so rows inserted or removed above since
            // binding do not shift it.
            int at = videoHolder.getAdapterPosition();
            if (mEdit) {
                // In edit mode the tap flips the flag on the record itself, then rebinds only this
                // row.
                info.setSelect(!info.isSelect());
                notifyItemChanged(at);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onIsSelect();
                }
            } else if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, info, at);
            }
        });
    }

    static class TimeSlotHolder extends RecyclerView.ViewHolder {
        final TextView tvTimeSlot;

        TimeSlotHolder(View itemView) {
            super(itemView);
            tvTimeSlot = itemView.findViewById(R.id.tv_ali_cloud_time_slot);
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView ivVideo;
        final TextView tvTime;
        final ImageView ivSelect;

        VideoHolder(View itemView) {
            super(itemView);
            ivVideo = itemView.findViewById(R.id.iv_ali_cloud_video);
            tvTime = itemView.findViewById(R.id.tv_ali_cloud_video_time);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
