/*
 * Binds a list of NewDeviceInfo items to rows showing each device's nickname, its grouping name or
 * a fallback string, and one action icon. When the status is "1", the icon is a check toggle: a
 * click flips the item's add-to-group flag, reports it through OnListener.onItemClick and rebinds
 * that row. Any other status shows a delete icon whose click only reports onItemDeleteClick. The
 * listener loads each row's background image and must be set before the first bind, since every
 * bind calls it.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Compared with "1" on every bind, so it must be non-null.
     */
    private String mStatus;
    /**
     * Held by reference, so flag toggles made here change the caller's objects, and getItemCount
     * follows whatever the caller's list holds.
     */
    private List<NewDeviceInfo> mDeviceInfoList;
    private OnListener mOnListener;

    public void setOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    public AddDeviceRecyclerAdapter(Context context, List<NewDeviceInfo> deviceList, String status) {
        this.mContext = context;
        this.mStatus = status;
        this.mDeviceInfoList = deviceList;
    }

    /**
     * Returns 0 when no list was given, otherwise the list size.
     */
    public int getSize() {
        int size=0;
        if (mDeviceInfoList!=null){
            size=mDeviceInfoList.size();
        }
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_device_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final NewDeviceInfo deviceInfo = mDeviceInfoList.get(position);
        // The tag holds the position this background view was last bound to. A recycled holder
        // arriving from another position has its Glide request cleared so the old image does not
        // show in the new row: a view tagged 7 and rebound at 2 is cleared, while a rebind at 7
        // keeps its image.
        Object tag = viewHolder.itemBg.getTag(R.id.roundiv_bg);
        if (tag!=null&&(int)tag!=position){
            Glide.with(mContext).clear(viewHolder.itemBg);
        }
        // Width and height are read now and are 0 if the view has not been laid out yet; the
        // listener gets the whole list to choose the image itself.
        mOnListener.showItemBackground(viewHolder.itemBg,viewHolder.itemBg.getWidth(),viewHolder.itemBg.getHeight(),holder.getLayoutPosition(),mDeviceInfoList);
        viewHolder.itemBg.setTag(R.id.roundiv_bg,position);

        viewHolder.tv_device_name.setText(deviceInfo.getNickName());
        // An empty or null grouping name falls back to a string resource shown in the ff9900 color
        // instead of black_title2.
        if (!TextUtils.isEmpty(deviceInfo.getGroupingName())) {
            viewHolder.tv_grops_name.setText(deviceInfo.getGroupingName());
            viewHolder.tv_grops_name.setTextColor(mContext.getResources().getColor(R.color.black_title2));
        } else {
            viewHolder.tv_grops_name.setText(R.string.language_code_2992);
            viewHolder.tv_grops_name.setTextColor(mContext.getResources().getColor(R.color.ff9900));
        }

        if (mStatus.equals("1")) {
            if (deviceInfo.isAddDeviceToGroup())
                viewHolder.iv_select.setImageResource(R.drawable.icon_list_true);
            else
                viewHolder.iv_select.setImageResource(R.drawable.icon_list_false);
            viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the callback so the listener sees the new state;
                    // notifyItemChanged then rebinds this row to swap the check icon.
                    deviceInfo.setAddDeviceToGroup(!deviceInfo.isAddDeviceToGroup());
                    mOnListener.onItemClick(viewHolder.iv_select, deviceInfo, position, false);
                    notifyItemChanged(position);
                }
            });
        } else {
            // In delete mode the click only reports the item, so removing the row is left to the
            // listener.
            viewHolder.iv_select.setImageResource(R.drawable.img_delete_device);
            viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnListener.onItemDeleteClick(viewHolder.iv_select, deviceInfo, position, true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDeviceInfoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView iv_select;
        AppCompatTextView tv_device_name;
        AppCompatTextView tv_grops_name;
        RoundedImageView itemBg;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBg = itemView.findViewById(R.id.roundiv_bg);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            tv_grops_name = itemView.findViewById(R.id.tv_grops_name);
        }
    }

    public interface OnListener {
        void onItemClick(View clickView, NewDeviceInfo deviceInfo, int position, boolean isSelection);
        void onItemDeleteClick(View clickView, NewDeviceInfo deviceInfo, int position, boolean isSelection);
        void showItemBackground(ImageView itemBg, int width, int height, int adapterPosition, List<NewDeviceInfo> data);
    }
}
