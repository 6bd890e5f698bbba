/*
 * A ConstraintLayout that clips its children to a rounded rectangle with a 12 dp corner radius.
 * onSizeChanged rebuilds the clip path for each new size, and dispatchDraw applies the path before
 * the children draw while cornerEnable is true.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aliyun.iot.link.ui.component.wheelview.DimensionUtil;

public class RoundCornerConstraintLayout extends ConstraintLayout {
    private float radius = DimensionUtil.dip2px(12.0F);
    private boolean cornerEnable = true;
    /**
     * path stays null until the first size change, so any draw before layout skips clipping.
     */
    private Path path;

    public RoundCornerConstraintLayout(Context context) {
        super(context);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enableCorner(boolean enable){
        this.cornerEnable = enable;
        // postInvalidate lets this toggle be called from any thread; the next draw applies or
        // drops the clip.
        postInvalidate();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = new Path();
        RectF rectF = new RectF(0,0,w,h);
        path.addRoundRect(rectF,radius,radius, Path.Direction.CW);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if(cornerEnable && path != null){
            // The clip affects only the children, because this layout's own background is drawn
            // before dispatchDraw runs.
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }
}
