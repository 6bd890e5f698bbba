/*
 * Lists the device's batteries in a RecyclerView, one row per list entry, showing capacity with a
 * percent sign and voltage with "mV". Holders are plain anonymous ViewHolders, so each bind looks
 * up its two TextViews again.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

/**
 * The device's batteries: each with its level (percent) and voltage.
 */
public class BatteryStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Held as given, not copied; a null list shows no rows.
     */
    private final List<AliProperties.BatterysInfo> mList;

    public BatteryStatusAdapter(Context context, List<AliProperties.BatterysInfo> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_battery_status, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For example, capacity 85 and voltage 3700 show as "85%" and "3700mV".
        AliProperties.BatterysInfo info = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_power)).setText(info.getCapacity() + "%");
        ((TextView) holder.itemView.findViewById(R.id.tv_voltage)).setText(info.getVoltage() + "mV");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }
}
