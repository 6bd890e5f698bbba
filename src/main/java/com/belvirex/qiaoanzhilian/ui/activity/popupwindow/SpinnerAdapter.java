/*
 * Keeps the rows of a list adapter in mObjects and answers count, item and id from it, so
 * subclasses only supply getView.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the device picker lists: holds the rows; subclasses draw them.
 */
public abstract class SpinnerAdapter<T> extends BaseAdapter {
    protected final LayoutInflater mInflater;
    protected List<T> mObjects = new ArrayList<>();

    public SpinnerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void refreshData(List<T> objects) {
        // Keeps the given list itself rather than a copy. A null list becomes an empty one, so
        // getCount returns 0.
        mObjects = objects == null ? new ArrayList<>() : objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
