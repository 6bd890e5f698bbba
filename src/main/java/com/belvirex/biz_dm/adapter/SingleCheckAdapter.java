/*
 * Shows the time zones of mList as rows of name and offset text, with a tick on the row whose
 * index equals mSelectItem. setSelectItem moves the tick and redraws the list.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.util.List;

/**
 * The time zone list: each zone with its offset, the chosen one ticked.
 */
public class SingleCheckAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TimeZoneClass> mList;
    /**
     * Index into mList of the ticked row; a value outside 0 to size-1, such as -1, ticks none.
     */
    private int mSelectItem;

    public SingleCheckAdapter(Context context, List<TimeZoneClass> list, int selectItem) {
        mContext = context;
        mList = list;
        mSelectItem = selectItem;
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when there is one; the texts and the tick are set again on every
        // call, so no old row's state remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_single_check, parent, false);
        // The tick uses INVISIBLE rather than GONE, keeping its space so that ticked and unticked
        // rows line up.
        TimeZoneClass zone = mList.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(zone.getName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(zone.getTime());
        ((ImageView) view.findViewById(R.id.iv_check)).setVisibility(position == mSelectItem ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
