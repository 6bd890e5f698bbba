/*
 * Shows an array of device names in a list and highlights at most one row by setting its text
 * view's selected state. setDeviceNames and setSelectPos both trigger a full redraw.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.biz_dm.R;
import com.belvirex.lib_common_ui.base.BasicViewHolder;

public class DeviceAliasNameAdapter extends BaseAdapter {

    private Context context;
    private String[] deviceNames;
    /**
     * The value -1 matches no row, because positions start at 0. Nothing is highlighted until
     * setSelectPos is called.
     */
    int selectPos = -1;

    public DeviceAliasNameAdapter(Context context, String[] deviceNames) {
        this.context = context;
        this.deviceNames = deviceNames;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public void setDeviceNames(String[] deviceNames) {
        this.deviceNames = deviceNames;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // deviceNames must be non-null; an empty array gives zero rows.
        return deviceNames.length;
    }

    @Override
    public String getItem(int position) {
        return deviceNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectPos(int pos){
        selectPos = pos;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout parameters in the item
            // layout are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.device_alias_name_item, null);

        }
        TextView mTextView = BasicViewHolder.get(convertView, R.id.tv_name);
        mTextView.setSelected(position == selectPos);
        mTextView.setText(deviceNames[position]);
        return convertView;
    }
}
