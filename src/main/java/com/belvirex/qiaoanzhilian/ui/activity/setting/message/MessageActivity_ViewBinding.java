/*
 * Connects MessageActivity's four view fields to their ids and sends return_back clicks to
 * onClickBack through a debouncing listener. unbind later clears all of these links. Each lookup
 * is a required one, so the layout must already contain every id when the binding is built.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view7f090873;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.recycler_view_message_device = Utils.findRequiredViewAsType(source, R.id.recycler_view_message_device, "field 'recycler_view_message_device'", RecyclerView.class);
    target.iv_not_data = Utils.findRequiredViewAsType(source, R.id.iv_not_data, "field 'iv_not_data'", RelativeLayout.class);
    target.iv_data_err = Utils.findRequiredViewAsType(source, R.id.iv_data_err, "field 'iv_data_err'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClickBack'");
    // Stored so that unbind can remove the click listener from the return_back view.
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.recycler_view_message_device = null;
    target.iv_not_data = null;
    target.iv_data_err = null;

    view7f090873.setOnClickListener(null);
    view7f090873 = null;
  }
}
