/*
 * Shows a full-width popup from pop_alexa_confirm_layout at the bottom of a parent view, sized to
 * its content, with a link text and a cancel text. The link tap goes to an optional LinkListener
 * and leaves the popup open. The cancel tap only dismisses it and notifies no one.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * <p>
 * description: Alexa 来绑定
 * <p/>
 */
public class AlexaConfirmPop extends PopupWindow {


    private Context context;
    private TextView linkText;

    private TextView cancelText;
    private LinkListener linkListener;


    public AlexaConfirmPop(Context context) {
        super(context);
        this.context = context;
        init();

    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_alexa_confirm_layout, null);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height wraps the layout, so the area above the popup stays uncovered. Touches there
        // count as outside the content, and because a background is set and outside touch is
        // enabled, they dismiss the popup.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        linkText = contentView.findViewById(R.id.link_state_tv);
        linkText.setOnClickListener(onClickListener);

        cancelText = contentView.findViewById(R.id.see_again_tv);
        cancelText.setOnClickListener(onClickListener);

    }

    /**
     * Only the link tap is reported; the cancel text has no callback here.
     */
    public interface LinkListener {
        void onLinkClick();

    }

    public void setOnLinkListener(LinkListener listener) {
        this.linkListener = listener;
    }

    public void showPop(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.link_state_tv) {
                // With this guard the popup works with no listener set; a link tap then does
                // nothing.
                if (linkListener != null) {
                    linkListener.onLinkClick();
                }


            } else if (i == R.id.see_again_tv) {
                dismiss();

            }

        }

    };
}
