/*
 * A ListView adapter over a caller-owned list of CloudDeviceListData, showing each device's
 * nickname and drawing the row's mark as selected when the item's check flag is set; it never
 * changes those flags itself.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.cloud.CloudDeviceListData;

import java.util.List;

/**
 * The devices a package can be bound to, each with its check mark.
 */
public class CloudListAdapter extends BaseAdapter {
    private final List<CloudDeviceListData> mList;
    private final Context mContext;

    public CloudListAdapter(List<CloudDeviceListData> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when ListView offers one and inflates only otherwise; both views
        // are rebound every time, so no text or mark carries over from an earlier row.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_k_cloud_device, parent, false);
        CloudDeviceListData data = mList.get(position);
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(data.getNewDeviceInfo().getNickName());
        ((ImageView) view.findViewById(R.id.iv_select)).setSelected(data.isCheck());
        return view;
    }
}
