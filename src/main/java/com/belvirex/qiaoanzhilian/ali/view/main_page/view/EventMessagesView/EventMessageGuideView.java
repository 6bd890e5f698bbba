/*
 * Guide overlay view, inflated with data binding into this ConstraintLayout. initView binds the
 * content and confirm texts and shows the single guide image that matches one of the TYPE1 to
 * TYPE4 constants, then routes taps on tvNext to the OnConfirmClickListener. The listener is read
 * at tap time, so it may be set before or after initView.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ViewEventMessageGuideBinding;

public class EventMessageGuideView extends ConstraintLayout {

    /**
     * Only these four values change the images in initView; any other type string leaves them as
     * they are.
     */
    public static final String TYPE1 = "TYPE_1";
    public static final String TYPE2 = "TYPE_2";
    public static final String TYPE3 = "TYPE_3";
    public static final String TYPE4 = "TYPE_4";

    private ViewEventMessageGuideBinding binding;
    private OnConfirmClickListener onConfirmClickListener;

    private Context context;

    public EventMessageGuideView(Context context) {
        this(context, null);
    }

    public EventMessageGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventMessageGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this view with attachToRoot true makes the guide layout this view's child,
        // so binding.getRoot() is not added again.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_event_message_guide, this, true);
    }

    public void initView(String type, String content, String confirm) {
        binding.setContent(content);
        binding.setConfirm(confirm);
        Log.i("EventMessageGuideView", "TYPE:" + type);
        // type must be non-null, since equals is called on it. Types 1 and 2 hide the other with
        // INVISIBLE, so both keep their space, while types 3 and 4 use GONE for all other images.
        if (type.equals(TYPE1)) {
            binding.imgGuide1.setVisibility(View.VISIBLE);
            binding.imgGuide2.setVisibility(View.INVISIBLE);
            binding.imgGuide3.setVisibility(View.GONE);
            binding.imgGuide4.setVisibility(View.GONE);
        } else if (type.equals(TYPE2)) {
            binding.imgGuide1.setVisibility(View.INVISIBLE);
            binding.imgGuide2.setVisibility(View.VISIBLE);
            binding.imgGuide3.setVisibility(View.GONE);
            binding.imgGuide4.setVisibility(View.GONE);
        } else if (type.equals(TYPE3)) {
            binding.imgGuide1.setVisibility(View.GONE);
            binding.imgGuide2.setVisibility(View.GONE);
            binding.imgGuide3.setVisibility(View.VISIBLE);
            binding.imgGuide4.setVisibility(View.GONE);
        } else if (type.equals(TYPE4)) {
            binding.imgGuide1.setVisibility(View.GONE);
            binding.imgGuide2.setVisibility(View.GONE);
            binding.imgGuide3.setVisibility(View.GONE);
            binding.imgGuide4.setVisibility(View.VISIBLE);
        }

        // Each initView call replaces the previous click listener, so calling it again does not
        // stack confirm callbacks.
        binding.tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
            }
        });


    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Called once per tap on tvNext; no other action happens on that tap.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
