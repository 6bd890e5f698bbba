/*
 * Lists the users a device is shared with, one row per entry, showing a phone or alias. Each row's
 * click and long click pass the entry object itself to the listener, which can tell the platform
 * by its type. upDateAdapter replaces the whole list and redraws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a device is shared with. Own-platform devices hold
 * QueryDeviceShareUsersResponse.DeviceShareInfo entries, IoT-platform devices
 * ShareListResponse.ShareInfo entries; the listener gets the entry itself.
 */
public class ShareDeviceAdapter extends BaseAdapter {

    /**
     * Both methods get the row's raw entry, which the listener must cast to the platform's type.
     */
    public interface onItemClickListener {
        void onItemClick(View view, Object object);

        void onItemLongClick(View view, Object object);
    }

    private final Context mContext;
    private final String mSolution;
    /**
     * Holds entries of either platform type and is never null.
     */
    private List<?> mList;
    private onItemClickListener mListener;

    public ShareDeviceAdapter(Context context, List<?> list, String solution) {
        this.mContext = context;
        // A null list becomes an empty one, so getCount returns 0 rather than failing.
        this.mList = list == null ? new ArrayList<>() : list;
        this.mSolution = solution;
    }

    public void upDateAdapter(List<?> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setListener(onItemClickListener listener) {
        this.mListener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its text and listeners are replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_device_user, parent, false);
        }
        final Object item = mList.get(position);
        TextView account = convertView.findViewById(R.id.tv_share_user);
        account.setText(accountOf(item));
        // Listeners are set again on every bind so a recycled row reports the item now at its
        // position, not the one it first showed.
        convertView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item);
            }
        });
        convertView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onItemLongClick(v, item);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        return convertView;
    }

    private String accountOf(Object item) {
        if (item instanceof QueryDeviceShareUsersResponse.DeviceShareInfo) {
            return ((QueryDeviceShareUsersResponse.DeviceShareInfo) item).getShare_user_phone();
        }
        // Anything that is not a DeviceShareInfo is cast to ShareInfo, so the list may hold only
        // these two types.
        ShareListResponse.ShareInfo info = (ShareListResponse.ShareInfo) item;
        // Accounts of the IoT platform may have no phone; their alias is shown instead.
        return TextUtils.isEmpty(info.getShare_user_phone()) ? info.getIdentityAlias() : info.getShare_user_phone();
    }
}
