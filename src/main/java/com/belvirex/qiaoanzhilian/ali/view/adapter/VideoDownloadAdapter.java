/*
 * Binds DownloadTask entries into rows that show a thumbnail, a formatted timestamp, a status
 * label and a progress bar. dataBinding refills each row from its task on every bind.
 * onCreateViewHolder attaches click handlers once per holder, and these forward the row's current
 * position to an optional OnAdapterListener. The listener is read at click time, so it can be set
 * or replaced with setAdapterListener after rows already exist.
 */
package com.belvirex.qiaoanzhilian.ali.view.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class VideoDownloadAdapter extends CommonBaseAdapter<DownloadTask>{


    private OnAdapterListener adapterListener;

    /**
     * Row click callbacks with default bodies, so an implementer overrides only what it needs; the
     * default delete handler only logs the position.
     */
    public interface OnAdapterListener{
        default void  imgDeleteClick(int position) {
            Log.i("DownloadVideoMonitor", "position:" + position);
        };

        default void onItemClickListener(int position){

        }
    }

    public VideoDownloadAdapter(Context context, List<DownloadTask> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_local_video_download;
    }

    /**
     * One formatter per adapter, reused for every row bound.
     */
    final SimpleDateFormat sdf   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    @Override
    public void dataBinding(final BaseViewHolder viewHolder, int position, DownloadTask t) {
        final ImageView imageView = viewHolder.getView(R.id.iv_record_picture);
        Glide.with(mContext).load(t.getImageUrl())
                .placeholder(R.drawable.image_place_holder).into(imageView);

        TextView txtName = viewHolder.getView(R.id.tv_reord_name);
        // getTime must be a decimal string of epoch milliseconds, because parseLong throws
        // NumberFormatException on anything else.
        txtName.setText(sdf.format(Long.parseLong(t.getTime())));

        TextView video_duration = viewHolder.getView(R.id.tv_reord_long);
        // The grey color is set again on every bind because status 2 turns the text red, and a
        // reused row would otherwise keep that red.
        int textColor = video_duration.getResources().getColor(R.color.C_7A_7A_7A);
        video_duration.setTextColor(textColor);
        switch (t.getStatus()) {
            case 0: {
                video_duration.setText(R.string.language_code_3060);
            }
            break;
            case 1: {
                video_duration.setText(R.string.language_code_2595);
            }
            break;
            case 2: {
                video_duration.setText(R.string.language_code_3059);

                video_duration.setTextColor(video_duration.getResources().getColor(R.color.color_fd0100));
            }
            break;
            case 3: {
                video_duration.setText(R.string.language_code_2543);
            }
            break;
            default:
                break;
        }

        final ProgressBar progressBar = viewHolder.getView(R.id.progress_bar);
        Log.i("DownloadVideoMonitor", "downloadProcess:" + t.getProgress());
        // The animated setProgress overload exists only from API 24, so older devices jump
        // straight to the new value.
        if (Build.VERSION.SDK_INT >= 24)
            progressBar.setProgress(t.getProgress(),true);
        else
            progressBar.setProgress(t.getProgress());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        viewHolder.getView(R.id.img_delete).setOnClickListener(view -> {
            // The position is read when the click happens rather than captured here, because
            // holders are reused for different rows; clicks do nothing while no listener is set.
            if (adapterListener != null)
                adapterListener.imgDeleteClick(viewHolder.getAdapterPosition());
        });

        viewHolder.itemView.setOnClickListener(view->{
            if (adapterListener!=null)
                adapterListener.onItemClickListener(viewHolder.getAdapterPosition());
        });

        return viewHolder;
    }

    public void setAdapterListener(OnAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }
}
