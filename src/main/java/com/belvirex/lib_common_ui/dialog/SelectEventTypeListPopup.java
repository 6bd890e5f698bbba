/*
 * Bottom popup that lists beans in a RecyclerView and keeps one of them marked as selected.
 * Selection lives in two places: the select flag on each bean in the list shared with the adapter,
 * and the selected state of the last tapped row view. oldSelectView tracks that row so the
 * previous one can be cleared. showAndSelect sets the flags before showing, and every show
 * refreshes the adapter so rows redraw from the flags.
 */
package com.belvirex.lib_common_ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.EventTypeListPopupAdapter;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class SelectEventTypeListPopup<T extends BottomListBean> extends MyAutoBottomPopup{

    private OnItemClickListener<T> onItemClickListener;
    private final EventTypeListPopupAdapter<T> adapter;
    private View oldSelectView = null;
    private final List<T> mDatas;

    public SelectEventTypeListPopup(Context context, List<T> list) {
        super(context, R.style.MyBotDialog);
        this.mDatas = list;

        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_event_type, null);

        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });

        adapter = new EventTypeListPopupAdapter<T>(list);
        RecyclerView rcy_date = contentView.findViewById(R.id.rcy_date);
        rcy_date.setAdapter(adapter);

        // A tap clears every bean's flag and then marks the tapped one, so a single bean stays
        // selected even if several were set before. The outside listener is told only after this
        // state is updated.
        adapter.setOnItemClickListener((v, position, entity) -> {

            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            list.get(position).setSelect(true);
            if(oldSelectView != null){
                oldSelectView.setSelected(false);
            }
            v.setSelected(true);
            oldSelectView = v;

            if(onItemClickListener != null){
                onItemClickListener.onClick(v,position, entity);
            }

        });

        this.setRadius(QMUIDisplayHelper.dp2px(context,16));
        this.setCanceledOnTouchOutside(true);

        addContentView(contentView);
    }

    public void showAndSelect(int position) {
        // Flags are set before showing; the adapter is then notified both here and in show().
        selectPosition(position);
        super.show();
    }

    private void selectPosition(int position){
        for (T bean : mDatas) {
            bean.setSelect(false);
        }
        // A position outside the list throws IndexOutOfBoundsException, after all flags have
        // already been cleared.
        mDatas.get(position).setSelect(true);

        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show() {
        super.show();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
