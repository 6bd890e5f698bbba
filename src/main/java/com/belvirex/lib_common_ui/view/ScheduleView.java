/*
 * Draws a weekly schedule chart: a corner header, seven weekday labels down the left, an hour
 * scale from 0 to 24 across the top, and a horizontal bar for each time range of each day. draw
 * runs the four drawing steps in a fixed order. drawWeekText computes the chart origin
 * (progress_start_w, progress_start_h) and leaves textPaint set to normal size and left alignment,
 * and drawTimeScale and drawProgress then use both. Every horizontal position comes from the
 * mWidth recorded in onMeasure. setWeek_lists swaps in new data and requests a redraw.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belvirex.lib_common_ui.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleView extends View {
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private int TEXT_SIZE_SMALL;
    private int TEXT_SIZE_NORMAL;
    private float PROGRESS_HIGHT;
    private int PROGRESS_MARGIN_LEFT;
    private float PROGRESS_MARGIN_RIGHT;
    private float WEEK_TEXT_MARGIN_TOP;
    private float ITEM_HIGHT;//单元格高
    private float MARGIN_LEFT;
    private float TIME_SCALE_HIGHT;
    /**
     * Pixels per second of the day; drawProgress recomputes it on every draw.
     */
    float secondWith;
    /**
     * Widest weekday label measured so far; nothing resets it, so it only grows, and it decides
     * where the bars begin.
     */
    float maxWeekstrsWith;
    private float progress_start_w;//进度条区域左上角x的坐标
    private float progress_start_h;//进度条区域左上角y的坐标
    /**
     * Hour labels for the top scale; nine values give eight equal intervals across the bar area.
     */
    private int[] timeScale = {0, 3, 6, 9, 12, 15, 18, 21, 24};
    /**
     * Filled from string resources when the view is constructed; seven entries, one per row, drawn
     * top to bottom in index order.
     */
    private String[] weekstrs = getStrWeek();
    /**
     * One inner list per weekday row, indexed like weekstrs; each string is a range split on "-"
     * into two times, each split on ":" into hour, minute and second.
     */
    List<List<String>> week_lists = new ArrayList<>();

    private String[] getStrWeek() {
        String weekstrs[] = new String[7];

        weekstrs[0] = getResources().getString(R.string.language_code_978);
        weekstrs[1] = getResources().getString(R.string.language_code_979);
        weekstrs[2] = getResources().getString(R.string.language_code_980);
        weekstrs[3] = getResources().getString(R.string.language_code_981);
        weekstrs[4] = getResources().getString(R.string.language_code_982);
        weekstrs[5] = getResources().getString(R.string.language_code_983);
        weekstrs[6] = getResources().getString(R.string.language_code_984);
        return weekstrs;
    }

    /**
     * Keeps the given list by reference and triggers a redraw; a null list draws no bars.
     */
    public void setWeek_lists(List<List<String>> week_lists) {
        this.week_lists = week_lists;

        invalidate();

    }

    Paint paint = new Paint();
    TextPaint textPaint = new TextPaint();

    public ScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initHeight();
    }

    public ScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initHeight();
    }

    public ScheduleView(Context context) {
        super(context);
        mContext = context;
        initHeight();
    }


    /**
     * Converts the fixed sizes to pixels once, for the display metrics current at construction.
     */
    private void initHeight() {
        TEXT_SIZE_SMALL = sp2px(8);
        TEXT_SIZE_NORMAL = sp2px(12);
        PROGRESS_HIGHT = sp2px(12);
        PROGRESS_MARGIN_LEFT = sp2px(26);
        PROGRESS_MARGIN_RIGHT = sp2px(12);
        ITEM_HIGHT = dp2px(34);
        MARGIN_LEFT = dp2px(12);
        TIME_SCALE_HIGHT = dp2px(20);
        WEEK_TEXT_MARGIN_TOP = dp2px(4);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawHead(canvas);
        drawWeekText(canvas);
        drawTimeScale(canvas);
        drawProgress(canvas);
    }

    /**
     * Draws the top-left corner: a diagonal line from (12,10) dp to (26,24) dp, one small label to
     * the right of its upper part, and the week label centred at its lower-left end.
     */
    private void drawHead(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.C_E8_E8_E8));
        paint.setStrokeWidth(dp2px(1));
        textPaint.setColor(getResources().getColor(R.color.black_title2));
        textPaint.setTextSize(TEXT_SIZE_SMALL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawLine(dp2px(12), dp2px(10), dp2px(26), dp2px(24), paint);
        canvas.drawText(getResources().getString(R.string.language_code_2040), dp2px(19), dp2px(14), textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getResources().getString(R.string.week), dp2px(12), dp2px(24), textPaint);
    }

    private void drawWeekText(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(TEXT_SIZE_NORMAL);
        paint.setColor(getResources().getColor(R.color.bg_gray));
        textPaint.setTextAlign(Paint.Align.LEFT);
        RectF rectF = new RectF();
        for (int i = 0; i < weekstrs.length; i++) {
            float width = textPaint.measureText(weekstrs[i]);
            maxWeekstrsWith = Math.max(maxWeekstrsWith, width);
            // Row i is ITEM_HIGHT tall and starts below the time scale; only its vertical centre
            // is used, to place the text baseline.
            rectF.set(MARGIN_LEFT, TIME_SCALE_HIGHT + WEEK_TEXT_MARGIN_TOP + i * ITEM_HIGHT, mWidth, TIME_SCALE_HIGHT + WEEK_TEXT_MARGIN_TOP + (i + 1) * ITEM_HIGHT);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Subtracting half of top plus bottom centres the glyphs on the row; top is negative,
            // so top -14 and bottom 4 put the baseline at centreY + 5.
            float yCoordinate = rectF.centerY() - (fontMetricsInt.bottom + fontMetricsInt.top) / 2;
            canvas.drawText(weekstrs[i], MARGIN_LEFT, yCoordinate, textPaint);
        }
        // Bars start PROGRESS_MARGIN_LEFT past the widest label; drawTimeScale and drawProgress
        // read these values, so this method must run before them.
        progress_start_w = PROGRESS_MARGIN_LEFT + maxWeekstrsWith;
        progress_start_h = TIME_SCALE_HIGHT + WEEK_TEXT_MARGIN_TOP;
    }

    private void drawTimeScale(Canvas canvas) {
        // Width of one scale interval: the bar area split into timeScale.length - 1 parts, so 800
        // px gives 100 px per three hours.
        float progress_xWidth = (mWidth - progress_start_w - PROGRESS_MARGIN_RIGHT) / (timeScale.length - 1);
        for (int i = 0; i < timeScale.length; i++) {
            float t_width = Layout.getDesiredWidth(String.valueOf(timeScale[i]), textPaint);
            // The first label starts at its tick, the last ends at its tick and the others are
            // centred on theirs, so no label extends past the bar area.
            if (i == 0) {
                canvas.drawText(String.valueOf(timeScale[i]), progress_start_w + i * progress_xWidth, dp2px(20), textPaint);
            } else {
                if (i == timeScale.length - 1) {
                    canvas.drawText(String.valueOf(timeScale[i]), progress_start_w + i * progress_xWidth - t_width, dp2px(20), textPaint);
                } else {
                    canvas.drawText(String.valueOf(timeScale[i]), progress_start_w + i * progress_xWidth - t_width / 2, dp2px(20), textPaint);
                }
            }
        }
    }

    private void drawProgress(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.top_titlebar));
        // The 86400 seconds of a day map across the bar area, from progress_start_w to
        // PROGRESS_MARGIN_RIGHT short of the right edge.
        secondWith = (mWidth - progress_start_w - PROGRESS_MARGIN_RIGHT) / 86400F;
        if (week_lists != null) {
            for (int i = 0; i < week_lists.size(); i++) {
                List<String> mList = week_lists.get(i);
                if (mList != null && mList.size() > 0) {
                    for (int j = 0; j < mList.size(); j++) {
                        // Ranges that do not split into exactly two parts are skipped without
                        // error.
                        String[] item = mList.get(j).split("-");
                        if (item.length == 2) {
                            // Seconds since midnight: "08:30:00" gives 8*3600 + 30*60 + 0 = 30600;
                            // an endpoint without three numeric colon-separated fields makes the
                            // helpers throw.
                            long startTime = getIntHourFromTimeStr(item[0]) * 60 * 60 + getIntMinuteFromTimeStr(item[0]) * 60 + getIntSecondFromTimeStr(item[0]);
                            long endTime = getIntHourFromTimeStr(item[1]) * 60 * 60 + getIntMinuteFromTimeStr(item[1]) * 60 + getIntSecondFromTimeStr(item[1]);
                            if (endTime >= startTime) {
                                // Each bar is PROGRESS_HIGHT tall and vertically centred in row i;
                                // equal start and end times give a zero-width rectangle.
                                canvas.drawRect(progress_start_w + startTime * secondWith, progress_start_h + i * ITEM_HIGHT + (ITEM_HIGHT - PROGRESS_HIGHT) / 2,
                                        progress_start_w + endTime * secondWith, progress_start_h + i * ITEM_HIGHT + (ITEM_HIGHT - PROGRESS_HIGHT) / 2 + PROGRESS_HIGHT, paint);
                            } else {
                                // Range wraps past midnight: draw to the end of the day, then from its start
                                canvas.drawRect(progress_start_w + startTime * secondWith, progress_start_h + i * ITEM_HIGHT + (ITEM_HIGHT - PROGRESS_HIGHT) / 2,
                                        progress_start_w + 86400L * secondWith, progress_start_h + i * ITEM_HIGHT + (ITEM_HIGHT - PROGRESS_HIGHT) / 2 + PROGRESS_HIGHT, paint);
                                // "22:00:00-02:00:00" gives start 79200 and end 7200, so the first
                                // rectangle covers 79200 to 86400 and this one covers 0 to 7200.
                                canvas.drawRect(progress_start_w + 0L * secondWith, progress_start_h + i * ITEM_HIGHT + (ITEM_HIGHT - PROGRESS_HIGHT) / 2,
                                        progress_start_w + endTime * secondWith, progress_start_h + i * ITEM_HIGHT + (ITEM_HIGHT - PROGRESS_HIGHT) / 2 + PROGRESS_HIGHT, paint);
                            }

                        }
                    }
                }

            }
        }
    }

    /**
     * Fields 0, 1 and 2 of the colon-split string are hour, minute and second; Integer.parseInt
     * throws on text that is not a number.
     */
    private int getIntHourFromTimeStr(String t_text) {
        String hourStr = t_text.split(":")[0];
        return Integer.parseInt(hourStr);
    }

    private int getIntMinuteFromTimeStr(String t_text) {
        String minuteStr = t_text.split(":")[1];
        return Integer.parseInt(minuteStr);
    }

    private int getIntSecondFromTimeStr(String t_text) {
        String secondStr = t_text.split(":")[2];
        return Integer.parseInt(secondStr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size offered by the parent spec, whatever its mode, before super applies its
        // own sizing.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The cast truncates: 12 sp at a scale of 1.5 gives 18 px, and 8 sp at 1.75 gives 14 px.
     */
    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics());
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
