/*
 * Keeps the cursor time in seconds of the day and maps any second to a pixel as centre + (second -
 * currentTime) / secondsPerPx, so dragging shifts the whole ruler. Parts are held in eight lists,
 * one for recordings and seven for event colours. Each list is replaced whole by its setter or
 * emptied by its clear method, and each change redraws. Touch moves the time and reports it to the
 * listener; setCurrentTime from outside is ignored during a drag, so playback updates do not fight
 * the finger. The scaling flag turns touch off altogether.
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
 * The 24-hour ruler of the SD playback screens: recorded parts (grey-blue) and event parts in
 * their colours, a cursor at the centre showing the current second of the day, dragged to seek.
 * Dragging past midnight at either end asks for the previous or next day.
 */
public class NewTimeRuleView extends View {
    /**
     * 86 400; the cursor is clamped to the range 0 to DAY_SECONDS, both ends included.
     */
    public static final int DAY_SECONDS = 24 * 3600;

    public interface OnTimeChangedListener {
        void onTimeChanged(long time);

        void onTimeChangeEnd(long time);

        void beforeDayClick();

        void afterDayClick();
    }

    public static class TimePart {
        /** seconds of the day */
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

    private static final int COLOR_RECORD = Color.rgb(0x5c, 0x8d, 0xff);
    private final List<TimePart> parts = new ArrayList<>();
    private final List<TimePart> greenParts = new ArrayList<>();
    private final List<TimePart> orangeParts = new ArrayList<>();
    private final List<TimePart> gunRedParts = new ArrayList<>();
    private final List<TimePart> redParts = new ArrayList<>();
    private final List<TimePart> deepRedParts = new ArrayList<>();
    private final List<TimePart> pinkParts = new ArrayList<>();
    private final List<TimePart> purpleParts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Second of the day under the centre line.
     */
    private int currentTime;
    /** seconds shown per pixel */
    private float secondsPerPx = 30f;
    private boolean scaling;
    /** false while a filter shows only the parts of one event type: the recorded parts are not drawn. */
    private boolean isAllVideo = true;
    private boolean landscape;
    private float lastX;
    private boolean dragging;
    private OnTimeChangedListener listener;

    public NewTimeRuleView(Context context) {
        this(context, null);
    }

    public NewTimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long time) {
        setCurrentTime((int) time);
    }

    /** Moves the cursor (kept within the day) unless the user is dragging. */
    public void setCurrentTime(int time) {
        if (dragging) {
            return;
        }
        // E.g. 90000 becomes 86400 and -5 becomes 0.
        currentTime = Math.max(0, Math.min(DAY_SECONDS, time));
        invalidate();
    }

    /** True while the player loads: the ruler is not dragged then. */
    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        secondsPerPx = landscape ? 20f : 30f;
        invalidate();
    }

    private void set(List<TimePart> target, List<TimePart> source) {
        // Copies the entries into the view's own list, so later changes to the caller's list only
        // show after the setter is called again.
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
        set(parts, list);
        setCurrentTime(time);
    }

    public void setIsAllVideo(boolean isAllVideo) {
        this.isAllVideo = isAllVideo;
        invalidate();
    }

    public void setTimePartGreenList(List<TimePart> list) {
        set(greenParts, list);
    }

    public void setTimePartOrangeList(List<TimePart> list) {
        set(orangeParts, list);
    }

    public void setTimePartGunRedList(List<TimePart> list) {
        set(gunRedParts, list);
    }

    public void setTimePartRedList(List<TimePart> list) {
        set(redParts, list);
    }

    public void setTimePartDeepRedList(List<TimePart> list) {
        set(deepRedParts, list);
    }

    public void setTimePartPinkList(List<TimePart> list) {
        set(pinkParts, list);
    }

    public void setTimePartPurpleList(List<TimePart> list) {
        set(purpleParts, list);
    }

    public void clearTimePartLists() {
        set(parts, null);
    }

    public void clearTimeGreenPartLists() {
        set(greenParts, null);
    }

    public void clearTimeOrangePartLists() {
        set(orangeParts, null);
    }

    public void clearTimeGunRedPartLists() {
        set(gunRedParts, null);
    }

    public void clearTimePartDeepRedList() {
        set(deepRedParts, null);
    }

    public void clearTimePinkPartLists() {
        set(pinkParts, null);
    }

    public void clearTimePurplePartLists() {
        set(purpleParts, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the player loads, touch is refused, so the ruler cannot be dragged.
        if (scaling) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger right moves back in time: at 30 s/px, a 10 px move to the
                // right subtracts 300 s.
                int time = currentTime - (int) ((event.getX() - lastX) * secondsPerPx);
                lastX = event.getX();
                currentTime = Math.max(0, Math.min(DAY_SECONDS, time));
                if (listener != null) {
                    listener.onTimeChanged(currentTime);
                }
                invalidate();
                // The unclamped time decides the day change. Once a move would pass midnight,
                // dragging ends and the listener is asked for the previous or next day. Because
                // dragging is then false, the following UP does not call onTimeChangeEnd.
                if (time < 0 && listener != null) {
                    dragging = false;
                    listener.beforeDayClick();
                } else if (time > DAY_SECONDS && listener != null) {
                    dragging = false;
                    listener.afterDayClick();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onTimeChangeEnd fires only for a drag that is still in progress.
                if (dragging && listener != null) {
                    listener.onTimeChangeEnd(currentTime);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float centre = w / 2;
        // Recorded parts are drawn first, so the event colours are painted over them.
        if (isAllVideo) {
            drawParts(canvas, parts, COLOR_RECORD, centre, h);
        }
        drawParts(canvas, greenParts, Color.rgb(0x3c, 0xc8, 0x64), centre, h);
        drawParts(canvas, orangeParts, Color.rgb(0xff, 0x98, 0x00), centre, h);
        drawParts(canvas, gunRedParts, Color.rgb(0xf4, 0x43, 0x36), centre, h);
        drawParts(canvas, redParts, Color.rgb(0xff, 0x52, 0x52), centre, h);
        drawParts(canvas, deepRedParts, Color.rgb(0xb7, 0x1c, 0x1c), centre, h);
        drawParts(canvas, pinkParts, Color.rgb(0xff, 0x80, 0xab), centre, h);
        drawParts(canvas, purpleParts, Color.rgb(0x9c, 0x27, 0xb0), centre, h);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1f);
        // Ticks fall every half hour in landscape and every hour in portrait; e.g. at currentTime
        // 3600 in portrait, the 7200 tick is 120 px right of centre.
        int step = landscape ? 1800 : 3600;
        for (int t = 0; t <= DAY_SECONDS; t += step) {
            float x = centre + (t - currentTime) / secondsPerPx;
            if (x >= 0 && x <= w) {
                canvas.drawLine(x, 0, x, h / 4, paint);
            }
        }
        paint.setColor(Color.rgb(0x2e, 0x7d, 0xff));
        paint.setStrokeWidth(3f);
        // The cursor line is drawn last, so it stays above the parts and the ticks.
        canvas.drawLine(centre, 0, centre, h, paint);
    }

    private void drawParts(Canvas canvas, List<TimePart> list, int color, float centre, float h) {
        paint.setColor(color);
        for (TimePart part : list) {
            // Uses the same mapping as the ticks; the bars fill the lower two thirds of the view,
            // below the ticks, which take the top quarter.
            float left = centre + (part.startTime - currentTime) / secondsPerPx;
            float right = centre + (part.endTime - currentTime) / secondsPerPx;
            canvas.drawRect(left, h / 3, right, h, paint);
        }
    }
}
