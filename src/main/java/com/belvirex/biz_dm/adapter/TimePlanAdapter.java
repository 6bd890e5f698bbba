/*
 * Shows time plans as rows, each with a time range, a list of weekday labels and a delete icon.
 * getLayoutId names the row layout, and dataBinding fills each row. Row taps and delete taps go to
 * the optional onItemClick listener along with the row position and bean.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.biz_dm.R;
import com.belvirex.common.bean.base.TimePlanBean;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;

import java.util.List;

public class TimePlanAdapter extends CommonBaseAdapter<TimePlanBean> {

    private Context context;
    private onItemClick listener;

    public TimePlanAdapter(Context context, List<TimePlanBean> mList) {
        super(context, mList);
        // mList is a field inherited from CommonBaseAdapter, and it is assigned again here after
        // the super call.
        this.mList = mList;
        this.context = context;
    }

    public void setList(List<TimePlanBean> mList) {
        // Swaps the list without triggering a refresh, so the rows change only after the caller
        // refreshes the adapter.
        this.mList = mList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_time_plan;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, final int position, final TimePlanBean timePlanBean) {
        TextView timeTx = holder.getView(R.id.tx_time);
        TextView weekTx = holder.getView(R.id.tx_week);
        try {
            // Each time is cut before its last colon, so "08:30:00" and "18:00:00" show as
            // "08:30-18:00". A time with no colon gives substring(0, -1). The resulting
            // StringIndexOutOfBoundsException is caught below, and the time text is left
            // unchanged.
            timeTx.setText(timePlanBean.getStartTime().substring(0, timePlanBean.getStartTime().lastIndexOf(":"))
                    + "-" + timePlanBean.getEndTime().substring(0, timePlanBean.getEndTime().lastIndexOf(":")));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        weekTx.setText(getWeekStr(timePlanBean));
        ImageView deleteBtu = holder.getView(R.id.iv_delete);
        deleteBtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position and timePlanBean are captured on each bind, so each listener
                    // reports the row it was bound for.
                    listener.onDeleteClick(position, timePlanBean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModifyClick(position, timePlanBean);
                }
            }
        });
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    public interface onItemClick {
        void onModifyClick(int position, TimePlanBean timePlanBean);
        void onDeleteClick(int position, TimePlanBean timePlanBean);
    }

    /**
     * Joins the labels for values 1 to 7 with a separator between consecutive entries; for [1, 3]
     * the result is the language_code_978 string, the separator, then the language_code_980
     * string. A value outside 1 to 7 adds no label but still gets its separator. An empty week
     * gives an empty string.
     */
    private String getWeekStr(TimePlanBean timePlanBean) {
        String weekStr = "";
        for (int i = 0; i < timePlanBean.getWeek().size(); i++) {
            if (timePlanBean.getWeek().get(i) == 1) {
                weekStr += context.getString(R.string.language_code_978);
            }
            if (timePlanBean.getWeek().get(i) == 2) {
                weekStr += context.getString(R.string.language_code_979);
            }
            if (timePlanBean.getWeek().get(i) == 3) {
                weekStr += context.getString(R.string.language_code_980);
            }
            if (timePlanBean.getWeek().get(i) == 4) {
                weekStr += context.getString(R.string.language_code_981);
            }
            if (timePlanBean.getWeek().get(i) == 5) {
                weekStr += context.getString(R.string.language_code_982);
            }
            if (timePlanBean.getWeek().get(i) == 6) {
                weekStr += context.getString(R.string.language_code_983);
            }
            if (timePlanBean.getWeek().get(i) == 7) {
                weekStr += context.getString(R.string.language_code_984);
            }
            if(i < timePlanBean.getWeek().size()-1){
                weekStr += "、";
            }
        }
        return weekStr;
    }
}
