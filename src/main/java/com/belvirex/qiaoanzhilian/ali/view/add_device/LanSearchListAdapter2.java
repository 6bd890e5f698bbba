/*
 * Lists Bluetooth devices found during setup, one row per BLEDevice, each with a name and an add
 * button. setList supplies the devices and onBindViewHolder fills each row, hiding the divider
 * under the last one. A tap on a row's add area reports that row's position to the
 * OnItemClickListener.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

import java.util.ArrayList;
import java.util.List;

public class LanSearchListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setList. setList keeps the caller's list by
     * reference without notifying the adapter.
     */
    private List<BLEDevice> list = new ArrayList<>();
    private String TAG = "LanSearchListAdapter2";
    private OnItemClickListener onItemClickListener;

    public  LanSearchListAdapter2(Context context){
        this.mContext = context;
    }

    public void setList(List<BLEDevice> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_lan_search, parent,false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder holder1 = (MyHolder)holder;

        BLEDevice bleDevice = list.get(position);

        // Prefers getJlBlueName. When it is null or empty, falls back to the system Bluetooth
        // name. Either name gets the camera label as a prefix.
        if (!TextUtils.isEmpty(bleDevice.getJlBlueName())){
            holder1.deviceNameTv.setText(mContext.getResources().getString(R.string.camera)+bleDevice.getJlBlueName());
        }else {
            holder1.deviceNameTv.setText(mContext.getResources().getString(R.string.camera)+bleDevice.getBluetoothDevice().getName());
        }

        // Hides the divider only under the last row: with 3 devices, position 2 gives 2 + 1 == 3.
        if (position + 1 == list.size()){
            holder1.lineView.setVisibility(View.GONE);
        }else {
            holder1.lineView.setVisibility(View.VISIBLE);
        }

        // Reports the position passed to this bind call; nothing happens while no listener is set.
        holder1.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.setOnAddClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView deviceNameTv;
        LinearLayout addLayout;
        View lineView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            deviceNameTv = itemView.findViewById(R.id.device_name_tv);
            addLayout = itemView.findViewById(R.id.add_layout);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }

    public interface OnItemClickListener{
        void setOnAddClick(int position);
    }
}
