/*
 * Shows each NewDeviceInfo held by SpinnerAdapter as one text row with its nick name. The row at
 * position is coloured blue and the others dark grey; setPosition moves the highlight and
 * refreshes the rows.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Rows of the players' device switcher: the device names, the current device highlighted.
 */
public class MyAdapter extends SpinnerAdapter<NewDeviceInfo> {
    private final Activity activity;
    private int position;

    public MyAdapter(Activity activity, List<NewDeviceInfo> devices, int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
        refreshData(devices);
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is a TextView, otherwise builds a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 48 dp in pixels for the current density, e.g. 144 px at density 3. The side padding is a
        // third of that, 48 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(height / 3, 0, height / 3, 0);
        view.setText(getItem(index).getNickName());
        view.setTextColor(index == position ? Color.rgb(0x2e, 0x7d, 0xff) : Color.DKGRAY);
        return view;
    }
}
