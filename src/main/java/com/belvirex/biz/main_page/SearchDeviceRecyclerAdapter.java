/*
 * Binds a list of NewDeviceInfo to rows showing a name, a background image and two status texts.
 * The adapter fills in only the name and wires the click itself. The background and both status
 * texts are handed to the OnListener together with the whole list and the row's position. Without
 * a listener, rows show just the name and taps do nothing.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * 搜索设备结果的数据适配器
 */
public class SearchDeviceRecyclerAdapter extends RecyclerView.Adapter<SearchDeviceRecyclerAdapter.MyHolder> {
    /**
     * Platform codes passed to showItemBackground: 1 when the device reports isPlatformAli,
     * otherwise 0.
     */
    private static final int PLATFORM_BELVIREX = 0;
    private static final int PLATFORM_ALI = 1;

    private final Context context;
    private List<NewDeviceInfo> mList;
    private OnListener mOnListener;

    public SearchDeviceRecyclerAdapter(Context context, List<NewDeviceInfo> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * Only swaps the backing list and does not notify the adapter, so the caller must trigger a
     * refresh afterwards or the rows keep showing the old data.
     */
    public void setmList(List<NewDeviceInfo> list) {
        mList = list;
    }

    public void setOnListener(OnListener listener) {
        mOnListener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_device_item, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        NewDeviceInfo deviceInfo = mList.get(position);
        String name = deviceInfo.getNickName();
        // A null or empty nickname falls back to the UId. For example, a nickname of "" with UId
        // "A1" shows "A1".
        holder.deviceName.setText(TextUtils.isEmpty(name) ? deviceInfo.getUId() : name);
        if (mOnListener != null) {
            int platformType = deviceInfo.isPlatformAli() ? PLATFORM_ALI : PLATFORM_BELVIREX;
            // The device type argument is always 0 here. The listener receives the full list so it
            // can look beyond the bound row.
            mOnListener.showItemBackground(holder.itemBg, platformType, 0, position, mList);
            mOnListener.onPlayStatusShow(holder.playStatus, position, holder.onlineStatus, mList);
        }
        holder.itemBg.setOnClickListener(v -> {
            if (mOnListener != null) {
                // Reports the UId and the position captured when the row was bound, not the
                // position at tap time.
                mOnListener.onItemClick(v, deviceInfo.getUId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing, so the adapter can be attached before
        // any data arrives.
        return mList == null ? 0 : mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        ImageView itemBg;
        TextView playStatus;
        TextView onlineStatus;

        MyHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.tv_camera_name);
            itemBg = itemView.findViewById(R.id.roundiv_bg);
            playStatus = itemView.findViewById(R.id.tv_show_play_status);
            onlineStatus = itemView.findViewById(R.id.tx_online_status);
        }
    }

    public interface OnListener {
        void onItemClick(View view, String uid, int position);

        void onPlayStatusShow(TextView view, int position, TextView isPlayingView, List<NewDeviceInfo> listData);

        void showItemBackground(ImageView view, int platformType, int deviceType, int position, List<NewDeviceInfo> listData);
    }
}
