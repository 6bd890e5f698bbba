/*
 * Shows a row of toggleable day buttons, one for each WeekBean in a caller-owned list. Binding
 * picks each button's label from its position and its style from the bean's flag. A tap flips the
 * flag on the shared bean itself and restyles the button. This lets the caller read the current
 * choice back through getSelectWeeks without any callback.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.R;
import com.belvirex.common.bean.base.WeekBean;

import java.util.List;

public class WeekSelectAdapter extends RecyclerView.Adapter<WeekSelectAdapter.ViewHolder> {

    /**
     * Shared with the caller: taps change these beans directly rather than copies.
     */
    List<WeekBean> selectWeeks;
    private Context context;

    public WeekSelectAdapter(Context context, List<WeekBean> selectWeeks){
        this.context = context;
        this.selectWeeks = selectWeeks;
    }

    public List<WeekBean> getSelectWeeks() {
        return selectWeeks;
    }

    /**
     * Swaps the list reference without notifying the adapter, so rows already on screen keep their
     * old binding until they are bound again.
     */
    public void setSelectWeeks(List<WeekBean> selectWeeks) {
        this.selectWeeks = selectWeeks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_week_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final WeekBean weekBean = selectWeeks.get(position);

        // Selected days get the blue circle with white text, the rest the gray circle with black
        // text. Each bind sets both states, so a recycled view never keeps a stale style.
        if(weekBean.isSelect()){
            holder.tx_week.setBackgroundResource(R.drawable.btn_bg_blue_circle);
            holder.tx_week.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tx_week.setBackgroundResource(R.drawable.btn_bg_gray_circle);
            holder.tx_week.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Labels come only from the position, not from the bean, so the list is expected to hold
        // days in this fixed order. Positions 0 to 5 use strings 1426 to 1431 and position 6 uses
        // 1425. Any position past 6 gets no new text here.
        switch (position){
            case 0:
                holder.tx_week.setText(R.string.language_code_1426);
                break;
            case 1:
                holder.tx_week.setText(R.string.language_code_1427);
                break;
            case 2:
                holder.tx_week.setText(R.string.language_code_1428);
                break;
            case 3:
                holder.tx_week.setText(R.string.language_code_1429);
                break;
            case 4:
                holder.tx_week.setText(R.string.language_code_1430);
                break;
            case 5:
                holder.tx_week.setText(R.string.language_code_1431);
                break;
            case 6:
                holder.tx_week.setText(R.string.language_code_1425);
                break;
        }

        // The click works on the bean captured at bind time, so it flips that bean's flag even if
        // the list is later swapped.
        holder.tx_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(weekBean.isSelect()){
                    weekBean.setSelect(false);
                }else{
                    weekBean.setSelect(true);
                }

                // Restyles the button in place instead of asking the adapter to rebind, using the
                // same two styles as binding.
                if(weekBean.isSelect()){
                    holder.tx_week.setBackgroundResource(R.drawable.btn_bg_blue_circle);
                    holder.tx_week.setTextColor(context.getResources().getColor(R.color.white));
                }else{
                    holder.tx_week.setBackgroundResource(R.drawable.btn_bg_gray_circle);
                    holder.tx_week.setTextColor(context.getResources().getColor(R.color.black));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return selectWeeks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private View itemView;
        private TextView tx_week;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            tx_week = (TextView) itemView.findViewById(R.id.tx_week);
        }
    }
}
