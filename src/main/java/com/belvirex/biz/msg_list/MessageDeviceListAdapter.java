/*
 * Shows MessageData rows with a camera name, an action text and an icon. Name and action come
 * straight from the data. The thumbnail and tap handling are both delegated to
 * OnItemClickListener, and without a listener rows show only the texts. setList replaces the whole
 * list and redraws every row.
 */
package com.belvirex.biz.msg_list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of the message page, one row each: thumbnail, name and what tapping it shows.
 */
public class MessageDeviceListAdapter extends RecyclerView.Adapter<MessageDeviceListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /** Loads the thumbnail of row position into the view (w x h). */
        void showItemBitmap(int position, ImageView imageView, int width, int height);
    }

    private final Activity mActivity;
    /**
     * Starts as an empty list so getItemCount works before setList. setList may still store null,
     * which getItemCount treats as empty.
     */
    private List<MessageData> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public MessageDeviceListAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setList(List<MessageData> list) {
        mList = list;
        // A full refresh is needed because the whole list is replaced at once.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_message_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageData data = mList.get(position);
        holder.name.setText(data.getCameraName());
        holder.action.setText(data.getMessageAction());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the position at tap time through getAdapterPosition, so it follows later
                // moves. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        if (mListener != null) {
            // The icon's width and height are read during binding. Before the first layout pass
            // they can still be 0, so the listener must cope with zero sizes.
            mListener.showItemBitmap(position, holder.icon, holder.icon.getWidth(), holder.icon.getHeight());
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView action;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            name = itemView.findViewById(R.id.tv_camera_name);
            action = itemView.findViewById(R.id.tv_name);
        }
    }
}
