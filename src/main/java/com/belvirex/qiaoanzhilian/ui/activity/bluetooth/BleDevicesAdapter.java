/*
 * Backs a list widget of Bluetooth devices. It keeps its own list of BLEDevice, renders each row
 * through a reused view holder, and calls notifyDataSetChanged after changes so the widget
 * redraws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

public class BleDevicesAdapter extends BaseAdapter {

    private Context context;
    private List<BLEDevice> list;

    public BleDevicesAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public int getCount() {
        // The constructor sets the list, so these null checks matter only if it is ever
        // reassigned.
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        if (list == null) {
            return null;
        } else {
            return list.get(position);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder = null;
        // A new row inflates the layout and stores its holder in the tag, and recycled rows fetch
        // that holder back instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_main_page_ble_devices_item, null);
            holder = new DeviceViewHolder();
            holder.tvDeviceName = convertView.findViewById(R.id.tv_ble_name);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        BLEDevice device = list.get(position);
        // The label comes from getJlBlueName first, then the system Bluetooth name, and is the
        // literal "NULL" when both are empty.
        if (!TextUtils.isEmpty(device.getJlBlueName())) {
            holder.tvDeviceName.setText(device.getJlBlueName());
        }else if(!TextUtils.isEmpty(device.getBluetoothDevice().getName())){
            holder.tvDeviceName.setText(list.get(position).getBluetoothDevice().getName());
        }else {
            holder.tvDeviceName.setText("NULL");
        }
        return convertView;
    }

    public void addAllDevice(List<BLEDevice> list) {
        // Replaces the contents rather than appending, copying the given elements into the
        // adapter's own list.
        if (null != this.list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addDevice(BLEDevice device) {
        if (list == null) {
            return;
        }
        // Duplicates are judged through contains, which uses BLEDevice equality, and the widget is
        // refreshed even when nothing was added.
        if (list.contains(device) == false) {
            list.add(device);
        }
        notifyDataSetChanged();
    }

    public void removeDevice(BLEDevice device) {
        if (list != null && !list.isEmpty()) {
            list.remove(device);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list, so changes made through it skip notifyDataSetChanged.
     */
    public List<BLEDevice> getList() {
        return list;
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    class DeviceViewHolder {
        TextView tvDeviceName;

    }

}
