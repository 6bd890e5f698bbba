/*
 * Stand-in for EasyPopup (com.zyyoona7.popup), which the registry does not serve: a PopupWindow
 * built by a chain and shown beside an anchor view.
 */
package com.zyyoona7.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private final PopupWindow popupWindow;

    /** vertGravity of showAtAnchorView: above, over, below the anchor, its top or bottom edge. */
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int CENTER = 0;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    private EasyPopup() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public EasyPopup setContentView(View view) {
        popupWindow.setContentView(view);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        popupWindow.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup apply() {
        return this;
    }

    /** Shows the popup above (1), over (0) or below (2) the anchor, moved by xOff / yOff. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int xOff, int yOff) {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int y;
        if (vertGravity == ABOVE) {
            y = -(anchor.getHeight() + content.getMeasuredHeight());
        } else if (vertGravity == BELOW) {
            y = 0;
        } else {
            y = -(anchor.getHeight() + content.getMeasuredHeight()) / 2;
        }
        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        popupWindow.showAsDropDown(anchor, x + xOff, y + yOff);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
