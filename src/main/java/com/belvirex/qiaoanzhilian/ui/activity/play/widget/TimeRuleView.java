/*
 * Draws a horizontal 24-hour ruler centred on currentTime, in seconds of the day, with four lists
 * of time parts as coloured bars and a cursor line at the centre. Callers fill the lists through
 * the set and clear methods, each of which copies the given list and redraws. Horizontal drags
 * move currentTime at 30 seconds per pixel. Each change and the final value go to the listener,
 * which is also told when a drag runs before 0 or past the end of the day.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The older 24-hour ruler: recorded parts and a centre cursor, dragged to seek; dragging past
 * midnight asks for the previous or next day.
 */
public class TimeRuleView extends View {
    /**
     * Clamp range of currentTime is 0 to 86400 inclusive, so the end of the day is itself a valid
     * value.
     */
    private static final int DAY_SECONDS = 24 * 3600;
    /**
     * Scale of the ruler: 30 seconds per pixel, so one hour spans 120 px.
     */
    private static final float SECONDS_PER_PX = 30f;

    public interface OnTimeChangedListener {
        void onTimeChanged(long time);

        void onTimeChangeEnd(long time);

        void beforeDayClick();

        void afterDayClick();
    }

    public static class TimePart {
        public int startTime;
        public int endTime;

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }

    private final List<TimePart> parts = new ArrayList<>();
    private final List<TimePart> redParts = new ArrayList<>();
    private final List<TimePart> gunRedParts = new ArrayList<>();
    private final List<TimePart> greenParts = new ArrayList<>();
    /** false while a filter shows only the parts of one event type: the recorded parts are not drawn. */
    private boolean isAllVideo = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTime;
    private float lastX;
    private OnTimeChangedListener listener;

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the target's contents with the source's elements, and a null source just clears it.
     * Later changes to the caller's list do not reach the view until the list is set again.
     */
    private void set(List<TimePart> target, List<TimePart> source) {
        target.clear();
        if (source != null) {
            target.addAll(source);
        }
        invalidate();
    }

    public void setTimePartList(List<TimePart> list) {
        set(parts, list);
    }

    public void setTimePartListAndCurrentTime(List<TimePart> list, int time) {
        setTimePartList(list);
        setCurrentTime(time);
    }

    public void setTimePartRedList(List<TimePart> list) {
        set(redParts, list);
    }

    public void setTimePartGunRedList(List<TimePart> list) {
        set(gunRedParts, list);
    }

    public void setTimePartGreenList(List<TimePart> list) {
        set(greenParts, list);
    }

    public void clearTimePartLists() {
        set(parts, null);
    }

    public void clearTimeGunRedPartLists() {
        set(gunRedParts, null);
    }

    public void clearTimeGreenPartLists() {
        set(greenParts, null);
    }

    public void setIsAllVideo(boolean isAllVideo) {
        this.isAllVideo = isAllVideo;
        invalidate();
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int time) {
        // Clamps to 0..86400, e.g. -120 becomes 0 and 90000 becomes 86400.
        currentTime = Math.max(0, Math.min(DAY_SECONDS, time));
        invalidate();
    }

    public void setCurrentTime(long time) {
        // Clamps while the value is still a long, so the int cast cannot wrap a large value.
        setCurrentTime((int) Math.max(0, Math.min(DAY_SECONDS, time)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the touch x so each move applies only the distance since the last
                // event.
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Dragging right moves back in time: a 10 px move right gives currentTime - 300.
                // time stays unclamped here so the day checks below can see it leave the day.
                int time = currentTime - (int) ((event.getX() - lastX) * SECONDS_PER_PX);
                lastX = event.getX();
                setCurrentTime(time);
                if (listener != null) {
                    // Reports the clamped value. It then asks for the previous day if the raw time
                    // went below 0, or the next day if it went past 86400; exactly 86400 asks for
                    // neither.
                    listener.onTimeChanged(currentTime);
                    if (time < 0) {
                        listener.beforeDayClick();
                    } else if (time > DAY_SECONDS) {
                        listener.afterDayClick();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTimeChangeEnd(currentTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        // Later draws cover earlier ones, so red parts lie over gun-red, green and recorded parts,
        // and the cursor line lies over all of them.
        if (isAllVideo) {
            drawParts(canvas, parts, Color.rgb(0x5c, 0x8d, 0xff), centre);
        }
        drawParts(canvas, greenParts, Color.rgb(0x3c, 0xc8, 0x64), centre);
        drawParts(canvas, gunRedParts, Color.rgb(0xf4, 0x43, 0x36), centre);
        drawParts(canvas, redParts, Color.rgb(0xff, 0x52, 0x52), centre);
        paint.setColor(Color.BLUE);
        canvas.drawLine(centre, 0, centre, getHeight(), paint);
    }

    private void drawParts(Canvas canvas, List<TimePart> list, int color, float centre) {
        paint.setColor(color);
        for (TimePart part : list) {
            // x = centre + (time - currentTime) / 30. For example, currentTime 36000 and startTime
            // 36600 put the left edge 20 px right of the cursor. Bars fill the lower two thirds of
            // the height.
            canvas.drawRect(centre + (part.startTime - currentTime) / SECONDS_PER_PX, getHeight() / 3f,
                    centre + (part.endTime - currentTime) / SECONDS_PER_PX, getHeight(), paint);
        }
    }
}
