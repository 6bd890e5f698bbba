/*
 * A frame holding one square marker that the user drags over the picture. Touches move the marker,
 * which is clamped inside the view. When the finger lifts, the marker's centre in view pixels goes
 * to the ResultListener. LinkageOnTouchListener hears when a touch starts and ends, and whether
 * the marker sits in the lower or upper half. changeCheckIvPos places the marker at the top or
 * bottom centre after layout and reports that side. Both listeners are optional and are checked
 * for null before each call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Overlay of the gun (wide) picture for linkage: the user moves a marker to a point; on release
 * the point's position in the view is reported, so the ball camera can be turned to it.
 */
public class LinkageView extends FrameLayout {

    public interface LinkageOnTouchListener {
        void onLinkageTouchListener(boolean isOnTouch);

        void linkagePicIsOnBottom(boolean bottom);
    }

    public interface ResultListener {
        void onTouchUp(int x, int y);
    }

    /**
     * Side of the square marker in raw pixels, not dp; it sets the marker's layout size and is
     * also used for clamping and centring.
     */
    private static final int MARKER_PX = 60;
    private final View marker;
    private LinkageOnTouchListener linkageOnTouchListener;
    private ResultListener resultListener;

    public LinkageView(Context context) {
        this(context, null);
    }

    public LinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker = new View(context);
        marker.setBackgroundColor(Color.argb(0x99, 0x2e, 0x7d, 0xff));
        addView(marker, new LayoutParams(MARKER_PX, MARKER_PX));
    }

    public void setLinkageOnTouchListener(LinkageOnTouchListener listener) {
        this.linkageOnTouchListener = listener;
    }

    public void setmResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void hideView() {
        setVisibility(GONE);
    }

    /** Puts the marker at the bottom (true) or top centre of the view. */
    public void changeCheckIvPos(boolean bottom) {
        // Posted so that getWidth and getHeight hold their values after layout; before layout they
        // would be 0. Example: a height of 400 with bottom true gives a centre y of 370, and
        // moveMarker puts the marker's top at 340.
        post(() -> moveMarker(getWidth() / 2f, bottom ? getHeight() - MARKER_PX / 2f : MARKER_PX / 2f));
        if (linkageOnTouchListener != null) {
            linkageOnTouchListener.linkagePicIsOnBottom(bottom);
        }
    }

    public void updateBgHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (linkageOnTouchListener != null) {
                    linkageOnTouchListener.onLinkageTouchListener(true);
                }
                moveMarker(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveMarker(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // CANCEL is handled like UP here: it moves the marker and reports the touch end
                // and the side, but only a real UP sends the point (see the check below).
                moveMarker(event.getX(), event.getY());
                // Centre of the clamped marker, so the point is always at least 30 px inside the
                // view. Example: lifting at x 5 in a 300 px wide view leaves the marker at 0 and
                // reports cx 30.
                int cx = (int) (marker.getX() + MARKER_PX / 2f);
                int cy = (int) (marker.getY() + MARKER_PX / 2f);
                if (linkageOnTouchListener != null) {
                    linkageOnTouchListener.onLinkageTouchListener(false);
                    // Lower half means the centre is below half the height, using integer
                    // division: at height 401, cy 201 counts as bottom and cy 200 does not.
                    linkageOnTouchListener.linkagePicIsOnBottom(cy > getHeight() / 2);
                }
                if (resultListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    resultListener.onTouchUp(cx, cy);
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveMarker(float x, float y) {
        float half = MARKER_PX / 2f;
        // Keeps the whole marker inside the view. If the view is smaller than 60 px, the inner min
        // goes negative and the max pins the marker at 0.
        marker.setX(Math.max(0, Math.min(getWidth() - MARKER_PX, x - half)));
        marker.setY(Math.max(0, Math.min(getHeight() - MARKER_PX, y - half)));
    }
}
