/*
 * Binds the title, the recycler view, the record icon and text and the record area of
 * NewVoiceWarmActivity from the given root view. The back button calls returnBack through a
 * debounced click listener. The record area instead gets a raw touch listener that forwards every
 * MotionEvent to record, so record sees presses and releases, not just clicks. unbind clears all
 * five fields and both listeners, and it throws if called twice.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of NewVoiceWarmActivity and routes the annotated clicks to its
 * handlers.
 */
public class NewVoiceWarmActivity_ViewBinding implements Unbinder {
  private NewVoiceWarmActivity target;

  private View backImgBtnViewRef;

  /**
   * Kept so that unbind can remove the touch listener.
   */
  private View clRecordViewRef;

  public NewVoiceWarmActivity_ViewBinding(NewVoiceWarmActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public NewVoiceWarmActivity_ViewBinding(final NewVoiceWarmActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tv_title'", TextView.class);
    target.voice_warm_recycleView = Utils.findRequiredViewAsType(source, R.id.voice_warm_recycleView, "field 'voice_warm_recycleView'", RecyclerView.class);
    target.iv_record = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'iv_record'", ImageView.class);
    target.tx_record = Utils.findRequiredViewAsType(source, R.id.tx_record, "field 'tx_record'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImgBtn, "method 'returnBack'");
    backImgBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_record, "field 'cl_record' and method 'record'");
    // The same view is both stored in cl_record and given the touch listener. castView throws if
    // the layout's view is not a ConstraintLayout.
    target.cl_record = Utils.castView(view, R.id.cl_record, "field 'cl_record'", ConstraintLayout.class);
    clRecordViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The return value of record goes back to Android: true consumes the touch, and false lets
        // the view handle it itself.
        return target.record(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    NewVoiceWarmActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.voice_warm_recycleView = null;
    target.cl_record = null;
    target.iv_record = null;
    target.tx_record = null;

    backImgBtnViewRef.setOnClickListener(null);
    backImgBtnViewRef = null;
    clRecordViewRef.setOnTouchListener(null);
    clRecordViewRef = null;
  }
}
