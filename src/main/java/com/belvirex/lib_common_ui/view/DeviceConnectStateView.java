/*
 * Shows two-step device setup progress in a compound view inflated from view_device_connect_state:
 * a connection row and a binding row, each with a text, a result image and a progress spinner.
 * Callers drive it only through updateProgressUi, passing one of the TYPE_ constants and one of
 * the STATE_ constants. The view keeps no state beyond the child views it looks up once at
 * construction. A bind update first redraws the connection row as succeeded, so binding is always
 * shown as the step after a completed connection.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

public class DeviceConnectStateView extends LinearLayout {

    /**
     * These values are compared with equals in updateProgressUi. An unknown type changes nothing.
     * An unknown state still sets the row visibility but leaves the text, image and spinner as
     * they were.
     */
    public static final String TYPE_CONNECT = "connect";
    public static final String TYPE_BIND = "bind";

    public static final String STATE_SUCCESS = "success";
    public static final String STATE_FAIL = "fail";
    public static final String STATE_EXECUTING = "executing";

    private RelativeLayout deviceStateRl;
    private TextView deviceStateTv;
    private ImageView deviceStateImg;
    private ProgressBar deviceStatePro;

    private RelativeLayout deviceBindingRl;
    private TextView deviceBindingTv;
    private ImageView deviceBindingImg;
    private ProgressBar deviceBindingPro;

    public DeviceConnectStateView(Context context) {
        this(context, null);
    }

    public DeviceConnectStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * The other constructors chain to this one, so initView runs exactly once whichever
     * constructor is used.
     */
    public DeviceConnectStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_device_connect_state, this);
        deviceStateRl = findViewById(R.id.device_state_rl);
        deviceStateTv = findViewById(R.id.device_state_text);
        deviceStateImg = findViewById(R.id.device_state_image);
        deviceStatePro = findViewById(R.id.device_state_progress);
        deviceBindingRl = findViewById(R.id.device_binding_rl);
        deviceBindingTv = findViewById(R.id.device_binding_text);
        deviceBindingImg = findViewById(R.id.device_binding_image);
        deviceBindingPro = findViewById(R.id.device_binding_progress);
        // The binding image starts as an animated GIF loaded by Glide for this view.
        // updateProgressUi clears that load before setting a static result icon, so the running
        // GIF request does not replace the icon afterwards.
        Glide.with(this).asGif().load(R.drawable.icon_connecting_loading).into(deviceBindingImg);
    }

    /**
     * type and state must be non-null, since equals is called on them directly. Example: ("bind",
     * "executing") shows the top row as connected with the success icon, and the binding row with
     * its text and spinner and no image.
     */
    public void updateProgressUi(String type, String state) {

        if (type.equals(TYPE_CONNECT)) {
            deviceStateRl.setVisibility(View.VISIBLE);
            deviceBindingRl.setVisibility(View.GONE);
            if (state.equals(STATE_SUCCESS)) {
                deviceStateTv.setText(getResources().getString(R.string.language_code_2266));
                deviceStateImg.setVisibility(View.VISIBLE);
                deviceStateImg.setImageResource(R.drawable.device_state_success);
                // INVISIBLE rather than GONE keeps the spinner's space reserved in the connection
                // row's layout.
                deviceStatePro.setVisibility(View.INVISIBLE);
            } else if (state.equals(STATE_FAIL)) {
                deviceStateTv.setText(getResources().getString(R.string.language_code_2379));
                deviceStateImg.setVisibility(View.VISIBLE);
                deviceStateImg.setImageResource(R.drawable.device_state_fail);
                deviceStatePro.setVisibility(View.INVISIBLE);
            } else if (state.equals(STATE_EXECUTING)) {
                deviceStateTv.setText(getResources().getString(R.string.language_code_371));
                deviceStateImg.setVisibility(View.GONE);
                deviceStatePro.setVisibility(View.VISIBLE);
            }
        } else if (type.equals(TYPE_BIND)) {
            // This recursive call sets the top row to success but also hides the binding row, so
            // the two visibility lines after it must come after the call.
            updateProgressUi(TYPE_CONNECT, STATE_SUCCESS);
            deviceStateRl.setVisibility(View.VISIBLE);
            deviceBindingRl.setVisibility(View.VISIBLE);
            // Cleared through the application's manager, which also reaches a load started for
            // the screen and still works once the screen is destroyed.
            Glide.with(getContext().getApplicationContext()).clear(deviceBindingImg);
            if (state.equals(STATE_SUCCESS)) {
                deviceBindingTv.setText(getResources().getString(R.string.language_code_340));
                deviceBindingImg.setVisibility(View.VISIBLE);
                deviceBindingImg.setImageResource(R.drawable.device_state_success);
                deviceBindingPro.setVisibility(View.GONE);
            } else if (state.equals(STATE_FAIL)) {
                deviceBindingTv.setText(getResources().getString(R.string.language_code_381));
                deviceBindingImg.setVisibility(View.VISIBLE);
                deviceBindingImg.setImageResource(R.drawable.device_state_fail);
                deviceBindingPro.setVisibility(View.GONE);
            } else if (state.equals(STATE_EXECUTING)) {
                deviceBindingTv.setText(getResources().getString(R.string.language_code_1637));
                // Only the spinner marks progress here; the GIF from initView was cleared above
                // and is not reloaded.
                deviceBindingImg.setVisibility(View.GONE);
                deviceBindingPro.setVisibility(View.VISIBLE);
            }
        }
    }

}
