package com.belvirex.qiaoanzhilian.databinding.viewadapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

/**
 * Binding adapters for the enabled state of a view and for loading an image from its URL, called
 * from the generated executeBindings() of the binding classes.
 */
public class CustomBindAdapter {

    @BindingAdapter(value = {"viewSetEnable"}, requireAll = false)
    public static void viewSetEnable(View view, boolean enable) {
        view.setEnabled(enable);
    }

    @BindingAdapter(value = {"imageUrl"}, requireAll = false)
    public static void imageUrl(AppCompatImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
