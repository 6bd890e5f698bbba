/*
 * List adapter over CallAccountOrDeviceInfo rows; it behaves according to the mode fixed at
 * construction. In check mode, tapping a row flips its isCheck flag, redraws the list and reports
 * the position and new state. In remove mode, tapping the mark sets isDelete and reports the
 * position; the list itself is left for the owner to change. The list passed in is kept rather
 * than copied, so flags set here are visible to whoever holds it, and getListCount counts the
 * ticked rows.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts and devices a key of a device with a screen calls. Type 0 only lists them; type 3
 * lets them be ticked (for adding); other types let each one be removed.
 */
public class AddAccountsAdapter extends BaseAdapter {

    public static final int TYPE_SHOW = 0;
    public static final int TYPE_CHECK = 3;

    private final Context mContext;
    private List<CallAccountOrDeviceInfo> mList;
    private final int mType;
    private onItemClick mOnItemClick;

    public interface onItemClick {
        void onCheckClick(int position, boolean isCheck);

        void onDeleteClick(int position);
    }

    public AddAccountsAdapter(Context context, List<CallAccountOrDeviceInfo> list, int type) {
        mContext = context;
        // A null list becomes an empty one, so getCount and getListCount return 0 instead of
        // throwing.
        mList = list == null ? new ArrayList<>() : list;
        mType = type;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setStringList(List<CallAccountOrDeviceInfo> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including any isCheck or isDelete flags set by taps.
     */
    public List<CallAccountOrDeviceInfo> getStringList() {
        return mList;
    }

    /** How many rows are ticked. */
    public int getListCount() {
        int count = 0;
        for (CallAccountOrDeviceInfo info : mList) {
            if (info.isCheck()) {
                count++;
            }
        }
        return count;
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
        // The row id is just its position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. mType never changes, so the recycled row always went through
        // the same branch as before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_single_check, parent, false);
        CallAccountOrDeviceInfo info = mList.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(info.getAccount() != null ? info.getAccount() : info.getDevice_name());
        ImageView mark = view.findViewById(R.id.iv_check);
        if (mType == TYPE_SHOW) {
            mark.setVisibility(View.GONE);
            view.setOnClickListener(null);
        } else if (mType == TYPE_CHECK) {
            // INVISIBLE rather than GONE keeps the mark's space on unticked rows.
            mark.setVisibility(info.isCheck() ? View.VISIBLE : View.INVISIBLE);
            view.setOnClickListener(v -> {
                // The click handler captures this bind's info and position. notifyDataSetChanged
                // rebinds every row, so the captures are refreshed after each tap.
                info.setCheck(!info.isCheck());
                notifyDataSetChanged();
                if (mOnItemClick != null) {
                    mOnItemClick.onCheckClick(position, info.isCheck());
                }
            });
        } else {
            mark.setVisibility(View.VISIBLE);
            mark.setOnClickListener(v -> {
                // This only sets the flag. The row stays in mList and on screen until the
                // listener's owner removes it.
                info.setDelete(true);
                if (mOnItemClick != null) {
                    mOnItemClick.onDeleteClick(position);
                }
            });
        }
        return view;
    }
}
