/*
 * A LinearLayout showing an image and a text label inflated from a layout, with their initial
 * text, image and color read from the horizontal_text_img attributes. initTypeValue must run
 * before init, which applies the stored values to the inflated views.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class VerticalTextImgView extends LinearLayout {

    private Context context;
    private TextView textTv;
    private ImageView imgIv;
    private String mText;
    private int mImg;
    private int mColor;

    /**
     * Only the attribute constructor exists, so the view is built from XML or with an explicit
     * AttributeSet.
     */
    public VerticalTextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTypeValue(context, attrs);
        init();
    }

    public void setImageResource(final int resId) {
        imgIv.setImageResource(resId);
    }

    /**
     * 设置字体颜色
     *
     * @param color 颜色字符串 如 #A1F1A3
     */
    public void setTextColor(final String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        textTv.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setText(final String text) {
        textTv.setText(text);
    }

    /*
     * 红 色 文 本 #EF4340， 默 认 #3A3A3A
     */
    public void setRedColor() {
        textTv.setTextColor(Color.parseColor("#EF4340"));
    }

    public void setNormalColor() {
        textTv.setTextColor(Color.parseColor("#3A3A3A"));
    }

    /**
     * 选择（仅作用于文本）
     */
    @Override
    public void setSelected(boolean selected) {
        // The base class is not called, so this layout's own selected state stays unchanged.
        textTv.setSelected(selected);
    }

    public void initTypeValue(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.horizontal_text_img);
        mText = a.getString(R.styleable.horizontal_text_img_text);
        // 0 when the image attribute is absent.
        mImg = a.getResourceId(R.styleable.horizontal_text_img_img, 0);
        // The fallback color applies when the color attribute is absent.
        mColor = a.getColor(R.styleable.horizontal_text_img_color, -12961222);
        a.recycle();
    }

    private void init() {
        // With this as the root, the inflated views are attached here and v is this view.
        View v = LayoutInflater.from(context).inflate(R.layout.vertical_text_img_view, this);
        imgIv = v.findViewById(R.id.img_iv);
        textTv = v.findViewById(R.id.text_tv);
        textTv.setText(mText);
        textTv.setTextColor(mColor);
        imgIv.setImageResource(mImg);
    }

}
