/*
 * Turns touches on a round pad into WheelTouch calls. Each down or move point is put in the centre
 * or one of four sides, and a call is made only when that area differs from the stored one.
 * Holding still or sliding within an area therefore sends nothing more. Up, cancel or an outside
 * call to actionUp sends upTurn once if something was pressed, then resets to NONE.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Round PTZ pad: a press reports the direction of its quarter (or the centre), a move into
 * another quarter reports that one, and lifting the finger reports the release.
 */
public class SteeringWheelView extends FrameLayout {
    private static final int NONE = -1;
    private static final int CENTRE = 0;
    private static final int UP = 1;
    private static final int DOWN = 2;
    private static final int LEFT = 3;
    private static final int RIGHT = 4;
    private WheelTouch wheelTouch;
    /**
     * NONE matches no area, so the first down always reports.
     */
    private int pressed = NONE;

    public SteeringWheelView(Context context) {
        this(context, null);
    }

    public SteeringWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelTouch(WheelTouch wheelTouch) {
        this.wheelTouch = wheelTouch;
    }

    /** Ends a press from outside (e.g. when the screen turns). */
    public void actionUp() {
        // upTurn only fires while a press is stored, so a second actionUp or a cancel after up
        // sends nothing.
        if (pressed != NONE && wheelTouch != null) {
            wheelTouch.upTurn();
        }
        pressed = NONE;
        setPressed(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int area = area(event.getX(), event.getY());
                if (area != pressed) {
                    pressed = area;
                    setPressed(true);
                    report(area);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                actionUp();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The centre is a disc of a third of the radius (squares compared against r²/9): a 300x300
     * view has radius 150 and a centre disc of radius 50. Outside it, the larger of |dx| and |dy|
     * picks the axis, and ties go vertical. Points beyond the circle still map to a side.
     */
    private int area(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (dx * dx + dy * dy < radius * radius / 9f) {
            return CENTRE;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? LEFT : RIGHT;
        }
        // Screen y grows downward, so a negative dy is the upper side.
        return dy < 0 ? UP : DOWN;
    }

    private void report(int area) {
        if (wheelTouch == null) {
            return;
        }
        switch (area) {
            case UP:
                wheelTouch.upperTurn();
                break;
            case DOWN:
                wheelTouch.lowerTurn();
                break;
            case LEFT:
                wheelTouch.leftTurn();
                break;
            case RIGHT:
                wheelTouch.rightTurn();
                break;
            default:
                // Reached for CENTRE, the only area without its own case.
                wheelTouch.MTurn();
                break;
        }
    }
}
