/*
 * Popup window listing devices in a ListView fed by a DevicesAdapter set through setAdapter.
 * Tapping a row moves the adapter's selection, tells the MItemSelectListener the position, then
 * closes the popup. Every close, including an overridden dismiss(), goes through setUp(), which
 * sets the host activity window's alpha back to 1 before the real dismiss. The host context must
 * be a NewMainDeviceListActivity, because setAlpha casts to it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

public class DevicesPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context mContext;
    private ListView mListView;
    private List<NewDeviceInfo>   mList;
    private DevicesAdapter devicesAdapter;
    private MItemSelectListener mItemSelectListener;

    public DevicesPopWindow(Context context,  List<NewDeviceInfo>  list) {
        super(context);
        mContext = context;
        mList = list;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.devices_popwindow, null);
        setContentView(contentView);
        mListView = (ListView) contentView.findViewById(R.id.spinner_list);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Five or more devices cap the height at 228dp so the list scrolls; fewer devices wrap
        // their content. mList must be non-null here.
        if(mList.size() >= 5){
            setHeight(QMUIDisplayHelper.dpToPx(228));
        }else {
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        // A zero ColorDrawable is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));   // 透明背景

        this.setOutsideTouchable(false);
        mListView.setOnItemClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity even when the popup closes by a path that skips
                // setUp().
                setAlpha(1f);
            }
        });
    }

    @Override
    public void dismiss() {
        // Routes external dismiss calls through setUp() so the window alpha is always restored
        // before the popup closes.
        setUp();
    }

    public void setAlpha(float alpha) {
        if (mContext == null) {
            return;
        }
        // A context that is not a NewMainDeviceListActivity throws ClassCastException here.
        Window window = ((NewMainDeviceListActivity) mContext).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        ((NewMainDeviceListActivity) mContext).getWindow().setAttributes(layoutParams);
    }
    public void setAdapter(DevicesAdapter Adapter) {
        devicesAdapter = Adapter;
        mListView.setAdapter(devicesAdapter);
    }

    /**
     * setNotify and onItemClick both use devicesAdapter, so setAdapter must be called before
     * either.
     */
    public void setNotify() {
        devicesAdapter.notifyDataSetChanged();
    }

    public void setItemSelectListener(MItemSelectListener itemSelectListener) {
        mItemSelectListener = itemSelectListener;

    }

    public void setUp() {
        setAlpha(1f);
        super.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
        // The selection is updated before the listener runs, so the listener sees the adapter
        // already pointing at the tapped row.
        devicesAdapter.setSelectPos(postion);
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(postion);
        }
        setUp();
    }

    public interface MItemSelectListener {
        void onItemClick(int position);
    }
}
