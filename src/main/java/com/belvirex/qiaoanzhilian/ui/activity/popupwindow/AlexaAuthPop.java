/*
 * Builds a popup from pop_alexa_auth_layout that matches the parent in both width and height and
 * is anchored at the bottom, with two tappable texts whose taps go to one LinkListener. The
 * constructor inflates and configures the window. The caller then registers a listener with
 * setOnLinkListener and shows the popup with showPop. Tapping link_state_tv only notifies the
 * listener. Tapping see_again_tv dismisses the popup first and then notifies.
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
 * description: Alexa绑定
 * <p/>
 */
public class AlexaAuthPop extends PopupWindow {


    private Context context;
    private TextView linkText;

    private TextView cancelText;
    private LinkListener linkListener;


    public AlexaAuthPop(Context context) {
        super(context);
        this.context = context;
        init();

    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_alexa_auth_layout, null);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height matches the parent, so the popup covers the whole parent area instead of wrapping
        // its layout.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so key and soft-input events stay with the window underneath.
        setFocusable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        linkText = contentView.findViewById(R.id.link_state_tv);
        linkText.setOnClickListener(onClickListener);

        cancelText = contentView.findViewById(R.id.see_again_tv);
        cancelText.setOnClickListener(onClickListener);

    }

    public interface LinkListener {
        void onLinkClick();

        void onCancelListener();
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
                // The listener is called without a null check, so setOnLinkListener must run
                // before the popup can be tapped. The popup stays open after this callback.
                linkListener.onLinkClick();


            } else if (i == R.id.see_again_tv) {
                dismiss();
                linkListener.onCancelListener();

            }

        }

    };
}
