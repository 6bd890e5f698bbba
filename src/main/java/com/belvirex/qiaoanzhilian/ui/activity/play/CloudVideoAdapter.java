/*
 * Fills a RecyclerView with at most six cloud video thumbnails, each showing a time and an image
 * loaded with Glide. Items may be CloudThumbnailListRsp.EventImageInfo, whose time text is used as
 * given, or AliCloudVideoInfo, whose UTC begin time is converted with the time zone from
 * setNewDeviceInfo. Items of any other type are bound with no change. The orientation flag picks
 * the item layout when holders are created, and a tap on the image goes to the registered
 * OnItemClickListener with the position and the item.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class CloudVideoAdapter<T> extends RecyclerView.Adapter<CloudVideoAdapter<T>.ViewHolder> {

    private List<T> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private boolean orientation = false; //false：横屏  true：竖屏
    private NewDeviceInfo mNewDeviceInfo;
    public CloudVideoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Read only in onCreateViewHolder, so a change applies to holders created afterwards; existing
     * holders keep the layout they were inflated with.
     */
    public void setOrientation(boolean orientation) {
        this.orientation = orientation;
    }

    /**
     * Stores the given list itself and makes no notify call, so callers refresh the adapter after
     * setting it.
     */
    public void setList(List<T> mList) {
        this.mList = mList;
    }

    public List<T> getList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public CloudVideoAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (orientation) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_cloud_vertical, parent, false);
            return new ViewHolder(view);
        } else {
            //横屏
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_cloud, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(CloudVideoAdapter<T>.ViewHolder holder, int position) {
        if (mList.get(position) instanceof CloudThumbnailListRsp.EventImageInfo){
            CloudThumbnailListRsp.EventImageInfo eventImageInfo= (CloudThumbnailListRsp.EventImageInfo) mList.get(position);

            holder.tv_time.setText(eventImageInfo.getTime());
            Glide.with(mContext)
                    .load(eventImageInfo.getImage_url())
                    .into(holder.iv_video);

            holder.iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered the tap does nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position, holder.itemView, eventImageInfo);
                    }
                }
            });
        }else if (mList.get(position) instanceof AliCloudVideoInfo){
            AliCloudVideoInfo aliCloudVideoInfo= (AliCloudVideoInfo) mList.get(position);
            try {
                // The converted string is split on spaces and its second part kept, so a "date
                // time" result shows just the time; any exception from the conversion or split is
                // printed and the time text is not set.
                holder.tv_time.setText(TimeUtil.utcToLocal(aliCloudVideoInfo.getBeginTimeUTC(), mNewDeviceInfo.getTimeZone()).split(" ")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(mContext)
                    .load(aliCloudVideoInfo.getSnapshotUrl())
                    .into(holder.iv_video);

            holder.iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position, holder.itemView, aliCloudVideoInfo);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Caps the count at six, so a list of ten items shows only its first six and an empty list
        // shows none.
        if (mList.size() > 6) {
            return 6;
        } else {
            return mList.size();
        }
    }

    public void setNewDeviceInfo(NewDeviceInfo newDeviceInfo) {
        mNewDeviceInfo = newDeviceInfo;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_video,mIv_more;
        private TextView tv_title, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both item layouts must provide these ids, since one holder type serves both
            // orientations.
            iv_video = itemView.findViewById(R.id.iv_item_cloud_video_h);
            tv_time = itemView.findViewById(R.id.tv_item_cloud_time);
            mIv_more = itemView.findViewById(R.id.iv_item_cloud_video_more);
            tv_title = itemView.findViewById(R.id.tv_item_cloud_video_title);
        }
    }

    /**
     * Item点击监听
     */
    public interface OnItemClickListener<T> {
        /**
         * Receives the item position, the whole item view and the list element.
         */
        void onClick(int position, View view, T t);
    }

}
