/*
 * A blank view whose measured height is the system status bar height, read from the platform
 * status_bar_height dimension, so a layout can reserve that space above its content.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class StatusBarPlaceHolder extends View {

    private static final String TAG = "StatusBarPlaceHolder";

    private Context context;

    public StatusBarPlaceHolder(Context context) {
        super(context);
        this.context = context;
    }

    public StatusBarPlaceHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // the status bar height is used as the height spec
        int height = getStatusBarHeight();
        super.onMeasure(widthMeasureSpec, height);

        //获取宽度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //获取高度
        int heightMode = MeasureSpec.getMode(height);
        int heightSize = MeasureSpec.getSize(height);
        //计算实际宽度
        int resultWidth = 0;
        // Width falls back to 10 px under AT_MOST and is at least 10 px under EXACTLY; for example
        // EXACTLY 1080 gives 1080, while EXACTLY 0 gives 10.
        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED:
                resultWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                resultWidth = 10;
                break;
            case MeasureSpec.EXACTLY:
                resultWidth = Math.max(10, widthSize);
                break;
        }
        //计算实际高度
        int result = 0;
        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
                result = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                result = height;
                break;
            case MeasureSpec.EXACTLY:
                result = Math.max(heightSize, height);
                break;
        }

        Log.i(TAG, "getStatusBarHeight():" + getStatusBarHeight());
        Log.i(TAG, "heightMeasureSpec:" + height + " heightSize:" + heightSize + " heightResult:" + result);
        //设置布局大小
        setMeasuredDimension(resultWidth, result);
    }

    /**
     * Returns 0 when the platform has no status_bar_height resource, which makes the view zero
     * pixels tall.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
