/*
 * A full-width popup whose only content is a white ListView. The caller supplies a MyAdapter for
 * the rows, a listener and, optionally, a height fitted to an anchor view. A row tap first closes
 * the popup through setup and then passes the tapped position to the listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * The players' device switcher dropped down under the title: a list of the user's devices; a
 * tap reports the row and closes it.
 */
public class SpinnerPopWindow extends PopupWindow {

    public interface MItemSelectListener {
        void onItemClick(int pos);
    }

    private final Activity activity;
    private final List<NewDeviceInfo> devices;
    private final ListView listView;
    private MItemSelectListener itemSelectListener;

    public SpinnerPopWindow(Activity activity, List<NewDeviceInfo> devices) {
        super(activity);
        this.activity = activity;
        this.devices = devices;
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a background drawable, let a touch
        // outside the popup dismiss it; the drawable itself is fully transparent.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setup();
            if (itemSelectListener != null) {
                itemSelectListener.onItemClick(position);
            }
        });
    }

    public void setAdapter(MyAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setItemSelectListener(MItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /** Rows of 48 dp, at most as high as the screen below the anchor. */
    public void setHeight(Activity activity, View anchor) {
        // Height is 48 dp per device, capped by the space from the anchor's bottom to the screen
        // bottom. For example, 3 devices at 96 px need 288 px, cut to 200 px if only 200 px
        // remain; with no space below, the full height is used.
        int row = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int below = activity.getResources().getDisplayMetrics().heightPixels - location[1] - anchor.getHeight();
        int wanted = row * (devices == null ? 0 : devices.size());
        setHeight(below > 0 ? Math.min(wanted, below) : wanted);
    }

    /** Closes the list. */
    public void setup() {
        // Dismisses only while showing and only while the activity is not finishing.
        if (isShowing() && !activity.isFinishing()) {
            super.dismiss();
        }
    }
}
