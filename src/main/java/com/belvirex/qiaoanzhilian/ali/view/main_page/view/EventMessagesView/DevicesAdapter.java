/*
 * Spinner adapter for the device list. Each row shows a device's nick name, and the row at
 * mPosition gets the selected background, a visible check image and a selected text state. setData
 * and setSelectPos replace the list or the selection and refresh the list.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

public class DevicesAdapter extends SpinnerAdapter<NewDeviceInfo> {
    private List<NewDeviceInfo>  mNewDeviceInfo;
    /**
     * Index of the highlighted row; an index outside the list highlights no row.
     */
    private int mPosition;

    public DevicesAdapter(Context context,   List<NewDeviceInfo>  deviceInfoList, int posi) {
        super(context);

        this.mNewDeviceInfo = deviceInfoList;
        mPosition = posi;
    }

    public void setData( List<NewDeviceInfo>  deviceInfoList) {
        this.mNewDeviceInfo = deviceInfoList;
        notifyDataSetChanged();
    }

    public void setSelectPos(int positi) {
        mPosition = positi;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated rows keep their views in a Holder tag, so a recycled convertView skips
            // findViewById.
            convertView = mInflater.inflate(R.layout.item_devices_list_selected, null);
            holder = new Holder();
            holder.itemLayout = convertView.findViewById(R.id.item_layout);
            holder.textView = convertView.findViewById(R.id.tv_cameras_name);
            holder.imageView = convertView.findViewById(R.id.img_camera_not_selected);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // position must be a valid index into mNewDeviceInfo; a list shorter than the shown row
        // count throws here.
        holder.textView.setText(mNewDeviceInfo.get(position).getNickName());
        // Both branches set every styled property, so a recycled row never keeps the highlight
        // from the row it showed before.
        if (mPosition == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_item_device);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.textView.setSelected(true);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_event_devices);
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setSelected(false);
        }

        return convertView;
    }

    /**
     * Unlike setSelectPos, this does not call notifyDataSetChanged, so visible rows change only at
     * the next refresh.
     */
    public void setPosition(int position2) {
        mPosition = position2;
    }

    private static class Holder {
        public RelativeLayout itemLayout;
        public TextView textView;
        public ImageView imageView;
    }
}
