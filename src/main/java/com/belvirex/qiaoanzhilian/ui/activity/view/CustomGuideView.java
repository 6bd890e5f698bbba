/*
 * Lays a translucent shade over the whole activity window, cuts a hole in it over one target view,
 * and places a caller-supplied guide view next to that hole. The Builder fills the private fields
 * and hands back its single instance. show() attaches that instance to the window's decor view,
 * moves the guide view into it and positions it after layout. onDraw measures the hole again from
 * the target's current screen position on every draw. With showOnce set, a preference flag keyed
 * by the tag blocks later show() calls, and setOnclickExit(true) lets a click anywhere call
 * hide().
 */
package com.belvirex.qiaoanzhilian.ui.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

/**
 * Guide overlay: a shaded layer over the screen with a hole around the target view and the
 * guide's own view placed beside it (direction + offset). With "show once" it is shown a single
 * time per tag.
 */
public class CustomGuideView extends FrameLayout {
    /**
     * Preference keys are this prefix plus the tag, so tag "home" gives "custom_guide_view_home";
     * show() and hasShown() read the same key.
     */
    private static final String PREFS_PREFIX = "custom_guide_view_";

    /**
     * Side of the target where placeGuide puts the guide view; END_TOP and END_BOTTOM line up the
     * right edges of guide and target and sit above or below it.
     */
    public enum Direction {
        TOP, BOTTOM, LEFT, RIGHT, END_TOP, END_BOTTOM
    }

    public enum MyShape {
        RECTANGULAR, CIRCULAR
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private View guideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private float offsetX;
    private float offsetY;
    private float radius;
    /**
     * Default shade is black at alpha 0x99, which is 153 of 255.
     */
    private int bgColor = Color.argb(0x99, 0, 0, 0);
    /**
     * Only the value 2 changes anything, and only in the TOP and BOTTOM cases of placeGuide.
     */
    private int calcMode;
    private boolean onClickExit;
    private boolean showOnce;
    private String onceTag;

    private CustomGuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw unless this is cleared, and the shade is drawn in onDraw.
        setWillNotDraw(false);
        // A software layer gives the CLEAR paint in onDraw a buffer of this view's own to erase
        // into, so the hole shows the screen beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Setting a listener makes the overlay take every click; it removes itself only when
        // setOnclickExit(true) was given.
        setOnClickListener(v -> {
            if (onClickExit) {
                hide();
            }
        });
    }

    /** Whether the guide with this tag has been shown already (a target not yet laid out counts as shown). */
    public static boolean hasShown(Context context, View targetView, String tag) {
        return targetView == null || SharedPrefsManager.getBoolean(PREFS_PREFIX + tag, false);
    }

    public void showOnce(boolean once, String tag) {
        this.showOnce = once;
        this.onceTag = tag;
    }

    /**
     * Order matters here. The once-flag is checked before anything is attached and written only
     * after the overlay was added. A second call while attached returns early because getParent()
     * is already set.
     */
    public void show() {
        if (showOnce && onceTag != null && SharedPrefsManager.getBoolean(PREFS_PREFIX + onceTag, false)) {
            return;
        }
        Activity activity = activityOf(getContext());
        if (activity == null || targetView == null || getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (guideView != null) {
            // A view can have only one parent, so the guide view is taken out of its current one
            // before addView.
            if (guideView.getParent() instanceof ViewGroup) {
                ((ViewGroup) guideView.getParent()).removeView(guideView);
            }
            addView(guideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Deferred until after layout, because the guide view's width and height are still 0
            // right after addView.
            post(this::placeGuide);
        }
        if (showOnce && onceTag != null) {
            SharedPrefsManager.putBoolean(PREFS_PREFIX + onceTag, true);
        }
    }

    public void hide() {
        if (guideView != null) {
            removeView(guideView);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Converts the target's screen position into this overlay's coordinates. A target at screen
     * (100, 500) under an overlay at (0, 60) gives a rect that starts at (100, 440).
     */
    private RectF targetRect() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationOnScreen(target);
        getLocationOnScreen(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        return new RectF(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    /** Places the guide view beside the hole; calc mode 2 aligns it with the target's far edge. */
    private void placeGuide() {
        // Example: target from x 100 to 300 with bottom 540, guide 120 wide. BOTTOM gives x = 200
        // - 60 = 140, or x = 100 with calc mode 2, and y = 540. The offsets are added last.
        RectF rect = targetRect();
        float x;
        float y;
        switch (direction) {
            case TOP:
                x = calcMode == 2 ? rect.left : rect.centerX() - guideView.getWidth() / 2f;
                y = rect.top - guideView.getHeight();
                break;
            case LEFT:
                x = rect.left - guideView.getWidth();
                y = rect.top;
                break;
            case RIGHT:
                x = rect.right;
                y = rect.top;
                break;
            case END_TOP:
                x = rect.right - guideView.getWidth();
                y = rect.top - guideView.getHeight();
                break;
            case END_BOTTOM:
                x = rect.right - guideView.getWidth();
                y = rect.bottom;
                break;
            case BOTTOM:
            default:
                x = calcMode == 2 ? rect.left : rect.centerX() - guideView.getWidth() / 2f;
                y = rect.bottom;
                break;
        }
        guideView.setX(x + offsetX);
        guideView.setY(y + offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The whole canvas is shaded first and the hole is then erased from it.
        canvas.drawColor(bgColor);
        if (targetView == null) {
            return;
        }
        RectF rect = targetRect();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (shape == MyShape.CIRCULAR) {
            // The radius is half the longer side, so a 200 x 100 target gets a circle of radius
            // 100 centred on the target.
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, paint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // Cleared so the shared paint keeps no CLEAR mode outside this erase.
        paint.setXfermode(null);
    }

    /**
     * Walks down the chain of base contexts until it reaches an Activity. It returns null when
     * there is none, and show() then attaches nothing.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Builds through the private constructor. Each setter writes straight into the one view, and
     * build() returns that same instance every time.
     */
    public static class Builder {
        private final CustomGuideView view;

        private Builder(Context context) {
            view = new CustomGuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            view.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View guide) {
            view.guideView = guide;
            return this;
        }

        public Builder setDirction(Direction direction) {
            view.direction = direction;
            return this;
        }

        /**
         * Offsets are in pixels and are added to the position placeGuide computes.
         */
        public Builder setOffset(float x, float y) {
            view.offsetX = x;
            view.offsetY = y;
            return this;
        }

        public Builder setShape(MyShape shape) {
            view.shape = shape;
            return this;
        }

        /**
         * Corner radius of the hole; only the RECTANGULAR shape uses it.
         */
        public Builder setRadius(float radius) {
            view.radius = radius;
            return this;
        }

        public Builder setBgColor(int color) {
            view.bgColor = color;
            return this;
        }

        public Builder setCalcMode(int mode) {
            view.calcMode = mode;
            return this;
        }

        public Builder setOnclickExit(boolean exit) {
            view.onClickExit = exit;
            return this;
        }

        public Builder showOnce(boolean once, String tag) {
            view.showOnce(once, tag);
            return this;
        }

        public CustomGuideView build() {
            return view;
        }
    }
}
