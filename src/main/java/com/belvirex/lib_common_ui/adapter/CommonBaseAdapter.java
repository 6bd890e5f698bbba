package com.belvirex.lib_common_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: a subclass names the row layout and fills each row.
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mList;

    public CommonBaseAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public CommonBaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Replaces the rows' list (no refresh). */
    public void setmList(List<T> list) {
        this.mList = list;
    }

    /** The layout of one row. */
    public abstract int getLayoutId();

    /** Fills the row at position with item. */
    public abstract void dataBinding(BaseViewHolder holder, int position, T item);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        dataBinding(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
