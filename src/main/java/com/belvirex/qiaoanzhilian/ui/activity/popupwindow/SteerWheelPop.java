/*
 * Wraps a SteeringWheelView in a full-width, bottom-anchored popup and turns its gestures into
 * calls on one WheelTouchListener. The four direction gestures are reported as numeric codes
 * through onWheelTouchListener. MTurn and upTurn are passed through under the same names. The
 * caller sets the listener, shows the popup with showPop, and can forward a release with actionUp.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;

/**
 * <p>
 * description: 方向盘弹窗
 * <p/>
 */
public class SteerWheelPop extends PopupWindow {


    private Context context;
    private ImageView close;
    private SteeringWheelView steeringWheelView;
    private WheelTouchListener wheelTouchListener;
    /**
     * 0 means wrap the content height; any other value is used as the height in pixels.
     */
    private int height = 0;

    public SteerWheelPop(Context context) {
        super(context);
        this.context = context;
        init();

    }

    /**
     * A non-zero height fixes the popup height; 0 behaves like the one-argument constructor.
     */
    public SteerWheelPop(Context context, int height) {
        super(context);
        this.context = context;
        this.height = height;
        init();

    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_steer_wheel, null);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if (height == 0) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setHeight(height);
        }
        setFocusable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        close = contentView.findViewById(R.id.pop_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        steeringWheelView = contentView.findViewById(R.id.steeringWheelView);
        // Codes sent: 501 left, 502 right, 503 upper, 504 lower. There is no null check, so
        // setOnWheelTouchListener must be called before the wheel can be touched.
        steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                wheelTouchListener.onWheelTouchListener(503);
            }

            @Override
            public void lowerTurn() {
                wheelTouchListener.onWheelTouchListener(504);
            }

            @Override
            public void leftTurn() {
                wheelTouchListener.onWheelTouchListener(501);
            }

            @Override
            public void rightTurn() {
                wheelTouchListener.onWheelTouchListener(502);
            }

            @Override
            public void MTurn() {
                wheelTouchListener.MTurn();
            }

            @Override
            public void upTurn() {
                wheelTouchListener.upTurn();
            }
        });

    }

    public interface WheelTouchListener {
        void onWheelTouchListener(int x);

        void MTurn();

        void upTurn();
    }


    /**
     * Forwards a release to the wheel view, and does nothing if the view was not found in the
     * layout.
     */
    public void actionUp() {
        if (steeringWheelView != null) {
            steeringWheelView.actionUp();
        }
    }

    /**
     * Anchors the popup at the bottom of the parent's window; a call while it is already showing
     * does nothing.
     */
    public void showPop(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 方向盘触摸监听
     */
    public void setOnWheelTouchListener(WheelTouchListener listener) {
        this.wheelTouchListener = listener;
    }
}
