/*
 * ListView adapter over a list of SSID strings that it holds by reference. Each row is a plain
 * TextView showing one SSID. currentWifi stores one SSID and refreshes the list, so rows equal to
 * it are drawn selected and the others are not.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The Wi-Fi networks around, to pick the one the camera joins; the one typed in is marked selected. */
public class SelectWifiAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mSsids;
    private String mCurrent;

    public SelectWifiAdapter(Context context, List<String> ssids) {
        this.mContext = context;
        this.mSsids = ssids;
    }

    /** Marks the network with this SSID. */
    public void currentWifi(String ssid) {
        // Passing null leaves no row selected. If SSIDs are duplicated, every matching row is
        // marked.
        mCurrent = ssid;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSsids.size();
    }

    @Override
    public Object getItem(int position) {
        return mSsids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView only when it is a TextView; otherwise it builds a new one. Text,
        // selection and padding are all set on every call, so a reused row keeps nothing from its
        // last position.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        String ssid = mSsids.get(position);
        view.setText(ssid);
        // equals is called on the list entry, so entries must be non-null. A null mCurrent simply
        // compares as false.
        view.setSelected(ssid.equals(mCurrent));
        // Converts 12 dp to pixels: at density 2.0 that is 24 px on each side.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
