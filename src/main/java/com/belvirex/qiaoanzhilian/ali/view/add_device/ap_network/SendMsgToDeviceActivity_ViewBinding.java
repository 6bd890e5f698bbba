/*
 * Looks up the activity's progress circle, title and connection-state view and wires the img_out
 * button, debounced, to exitPage. unbind() clears these fields and the listener again and throws
 * if called a second time.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.lib_common_ui.view.DeviceConnectStateView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.CircleProgressView;

/**
 * Binds the annotated views of SendMsgToDeviceActivity and routes the annotated clicks to its
 * handlers.
 */
public class SendMsgToDeviceActivity_ViewBinding implements Unbinder {
  private SendMsgToDeviceActivity target;

  /**
   * Kept only so unbind can remove the click listener from img_out, which has no field on the
   * activity.
   */
  private View imgOutViewRef;

  public SendMsgToDeviceActivity_ViewBinding(SendMsgToDeviceActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SendMsgToDeviceActivity_ViewBinding(final SendMsgToDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'circleProgressView'", CircleProgressView.class);
    // The title field is bound to title_tv2, not title_tv; a layout without title_tv2 throws here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv2, "field 'titleTv'", TextView.class);
    target.deviceConnectStateView = Utils.findRequiredViewAsType(source, R.id.device_connect_view, "field 'deviceConnectStateView'", DeviceConnectStateView.class);
    view = Utils.findRequiredView(source, R.id.img_out, "method 'exitPage'");
    imgOutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitPage();
      }
    });
  }

  @Override
  public void unbind() {
    SendMsgToDeviceActivity target = this.target;
    // A second call finds target already null and throws; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressView = null;
    target.titleTv = null;
    target.deviceConnectStateView = null;

    imgOutViewRef.setOnClickListener(null);
    imgOutViewRef = null;
  }
}
