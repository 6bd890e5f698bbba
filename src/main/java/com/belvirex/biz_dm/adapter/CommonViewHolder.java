package com.belvirex.biz_dm.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that only keeps its view; the adapters bind through itemView.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
