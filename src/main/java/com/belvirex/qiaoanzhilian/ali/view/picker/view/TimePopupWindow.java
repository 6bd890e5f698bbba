/*
 * Shows a choice of time periods at the bottom of the screen. setData puts each TimeModel into
 * mData and its bankName into the adapter at the same position, so a tapped row maps back to its
 * model. A tap tells the listener, if one is set, and closes the popup; "cancel" only closes it.
 * The popup is focusable, full width and as tall as its content.
 */
package com.belvirex.qiaoanzhilian.ali.view.picker.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of time periods popping up from the bottom of the screen; choosing one tells the listener
 * and closes the list, "cancel" closes it without a choice.
 */
public class TimePopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final ArrayAdapter<String> mAdapter;
    private final List<TimeModel> mData = new ArrayList<>();
    private OnBankSelectListener mListener;

    public interface OnBankSelectListener {
        void onBankSelect(TimeModel model);
    }

    public TimePopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_time_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        // With a background set and setOutsideTouchable on, a touch outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        ListView listView = view.findViewById(R.id.lv_time);
        mAdapter = new ArrayAdapter<>(activity, R.layout.item_time_select, R.id.tv_time);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, item, position, id) -> {
            if (mListener != null) {
                // position indexes mData, which holds because setData fills mData and the adapter
                // in the same order.
                mListener.onBankSelect(mData.get(position));
            }
            dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setData(List<TimeModel> data) {
        // Both lists are cleared together so they keep the same length; null data leaves the list
        // empty.
        mData.clear();
        mAdapter.clear();
        if (data != null) {
            mData.addAll(data);
            for (TimeModel model : data) {
                mAdapter.add(model.bankName);
            }
        }
    }

    public void setOnBankSelectListener(OnBankSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        // The decor view serves only as the anchor window; Gravity.BOTTOM with offsets 0 puts the
        // list at the screen's bottom edge.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
