/*
 * Shows a loading indicator: an animated GIF loaded through Glide, plus an optional tip text taken
 * from the dlvText XML attribute, on a rounded dark background. Unless the parent gives exact
 * sizes for both dimensions, the view forces itself to the fixed dp_142 by dp_92 size.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.belvirex.lib_common_ui.R

/**
 * 默认加载视图
 */
class DefaultLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.layout_loading, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultLoadingView)
        // A missing attribute becomes an empty string, which hides the tip below.
        val text = typeArray.getString(R.styleable.DefaultLoadingView_dlvText) ?: ""
        // The typed array is recycled at once, so it must not be read after this line.
        typeArray.recycle()

        val tvTip: TextView = findViewById(R.id.loading_tv)
        // GONE rather than INVISIBLE, so an empty tip takes no space in the layout.
        tvTip.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        tvTip.text = text

        val ivGif: ImageView = findViewById(R.id.loading_iv)
        Glide.with(context).asGif().load(R.drawable.loading_new_icon).into(ivGif)

        setBackgroundResource(R.drawable.bg_r8_000000)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // The parent's size is kept only when both modes are EXACTLY; for example, an exact width
        // with an AT_MOST height goes to the else branch, and both dimensions are replaced.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val viewWidth = resources.getDimensionPixelSize(R.dimen.dp_142)
            val viewHeight = resources.getDimensionPixelSize(R.dimen.dp_92)
            super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY))
        }
    }
}
