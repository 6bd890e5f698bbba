/*
 * Gives a popup list one centred TextView per string. The row whose text equals the selected text
 * is coloured blue and the others white. setSelectText only changes the highlight of rows drawn
 * after it, since getView reads selectText each time it builds a row.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the playback speed popup (e.g. "1X", "2X"); the selected one is highlighted.
 */
public class PopupWindowAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> items;
    /**
     * Compared with equals against each row's text, so null highlights no row.
     */
    private String selectText;

    public PopupWindowAdapter(Activity activity, List<String> items, String selectText) {
        this.activity = activity;
        this.items = items;
        this.selectText = selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public String getSelectText() {
        return selectText;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView call items directly and assume a list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 35 dp in pixels for this display, for example 105 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, activity.getResources().getDisplayMetrics());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        String text = items.get(position);
        view.setText(text);
        view.setTextColor(text.equals(selectText) ? Color.rgb(0x2e, 0x7d, 0xff) : Color.WHITE);
        return view;
    }
}
