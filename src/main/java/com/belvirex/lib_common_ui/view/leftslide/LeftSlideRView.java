/*
 * A swipe-to-reveal row that inflates a layout holding a content container and a right-hand menu
 * container, then scrolls itself sideways to expose the menu. onInterceptTouchEvent decides, from
 * touch slop and which axis dominates, whether a drag belongs to this row or to the parent
 * RecyclerView, ViewPager or CardView. onTouchEvent turns raw X movement into a scrollTo clamped
 * to the menu width. On release, upAnim snaps the row open or closed with a ValueAnimator and
 * reports the state to the listener. Both handlers share mInitX and the single mValueAnimator. In
 * right-to-left layouts the open offset is negative.
 */
package com.belvirex.lib_common_ui.view.leftslide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.ailabs.tg.utils.ScreenUtils;
import com.belvirex.lib_common_ui.R;

public class LeftSlideRView extends RelativeLayout {
    public static final String TAG = "LeftSlideRView";
    private View mContentView;

    /**
     * Menu width in dp; init converts it once into mRightCanSlide pixels, so changing it later has
     * no effect.
     */
    private int mDelLength = 102;
    private int mAnimDuring = 200;
    /**
     * Holds raw X plus the current scrollX at ACTION_DOWN, so mInitX - rawX is the absolute scroll
     * target rather than a delta.
     */
    private float mInitX; //init x position
    private float mInitY; //init y position
    private int mTouchSlop; //the value of system view touch slop
    private Context mContext;
    /**
     * Pixel width of the menu, and also the largest scroll offset the row can reach.
     */
    private int mRightCanSlide;  //can be slide length
    private OnDelViewStatusChangeLister mStatusChangeLister; //listener for del view status

    private View mMenuView;
    private ValueAnimator mValueAnimator;
    private LinearLayout llContent;
    private LinearLayout llRightView;

    /**
     * Makes the RecyclerView disallow flag be set only once per gesture; it is re-armed to true on
     * ACTION_UP/ACTION_CANCEL.
     */
    private boolean isReCompute = true;
    /**
     * When false, onTouchEvent consumes every event without scrolling.
     */
    private boolean isOnTouch = true;
    /**
     * Read only once in init, so a later layout-direction change is not picked up.
     */
    private boolean isRight2Left = false;
    private ViewPager mViewPager;
    private CardView mCardView;
    private RecyclerView mRecyclerView;

    public void setOnTouch(boolean onTouch) {
        isOnTouch = onTouch;
    }

    public LeftSlideRView(Context context) {
        this(context, null);
    }

    public LeftSlideRView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here; mContext must be assigned before init runs because init reads
     * it.
     */
    public LeftSlideRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    /**
     * The order matters: mRightCanSlide must exist before addMenuView sizes the menu, and initView
     * must inflate the containers before addContentView or addMenuView run.
     */
    private void init() {
        isRight2Left = isRtl(getResources());

        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mRightCanSlide = DPIUtil.dip2px(mContext, mDelLength);
        this.setBackgroundColor(0x0);
        initView();
    }

    /**
     * 是否是从右向左布局:false 从左向右 ： true 从右向左
     */
    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * add contentView
     */
    public void addContentView(View contentView) {
        // Any earlier view tagged "contentView" in this tree is removed from llContent, so
        // repeated calls replace the content instead of stacking it.
        View v = findViewWithTag("contentView");
        if (v != null) {
            llContent.removeView(v);
        }
        mContentView = contentView;
        contentView.setTag("contentView");
        contentView.setId(View.generateViewId());

        // The content is as wide as the screen, so it fills the row and pushes the menu past the
        // right edge, where scrolling reveals it.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        llContent.addView(mContentView, params);
    }

    /**
     * add menuView
     *
     * @param menuView menuView layout
     */
    public void addMenuView(View menuView) {
        // The tag is set before the lookup; a previously added "menuView" found in this tree is
        // detached from llRightView first.
        mMenuView = menuView;
        menuView.setTag("menuView");
        View v = findViewWithTag("menuView");
        if (v != null) {
            llRightView.removeView(v);
        }

        // Right-to-left layouts get a different background drawable from left-to-right ones.
        if (isRight2Left) {
            mMenuView.setBackgroundResource(R.drawable.bg_rotate_r12_ff2929);
        } else {
            mMenuView.setBackgroundResource(R.drawable.bg_r12_ff2929);
        }

        // The menu width equals mRightCanSlide, so a full scroll shows exactly the whole menu.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mRightCanSlide, ViewGroup.LayoutParams.MATCH_PARENT);
        llRightView.addView(mMenuView, params);
    }

    /**
     * 块滑动时候取消viewpager监听
     *
     * @param viewPager viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    /**
     * 块滑动时候取消recyclerview监听
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * 块滑动时候取消CardView监听
     */
    public void setCardView(CardView mCardView) {
        this.mCardView = mCardView;
    }

    /**
     * set the del view status listener
     *
     * @param l the listener for del view status
     */
    public void setStatusChangeLister(OnDelViewStatusChangeLister l) {
        mStatusChangeLister = l;
    }

    private void initView() {
        View.inflate(mContext, R.layout.left_slide_message_view, this);
        llContent = findViewById(R.id.ll_content);
        llRightView = findViewById(R.id.ll_right_view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        Log.e(TAG, "onInterceptTouchEvent: actionMasked = " + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Adding getScrollX lets a drag on an already open row continue from its current
                // offset. Example, LTR and open at 300: a down at rawX 500 gives mInitX 800;
                // moving to 600 gives a target of 200, so the row partly closes.
                mInitX = ev.getRawX() + getScrollX();
                mInitY = ev.getRawY();
                // Stops any snap animation in progress so the finger takes over.
                clearAnim();
                if (null != mViewPager) {
                    // Asks these ancestors not to steal the gesture, so horizontal drags reach
                    // this row.
                    mViewPager.requestDisallowInterceptTouchEvent(true);
                }
                if (null != mCardView) {
                    mCardView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "mInitX:" + mInitX + ",ev.rawX:" + ev.getRawX() + ",mInitX - ev.getRawX()= " + (mInitX - ev.getRawX()));

                float translationX = mInitX - ev.getRawX();
                // A negative difference in LTR (positive in RTL) means the finger moved toward or
                // past the closed side. The event is not intercepted, and the RecyclerView may
                // intercept again.
                if ((isRight2Left && translationX > 0) || (!isRight2Left && translationX < 0)) {
                    //向关闭方向滑动时不拦截
                    Log.d(TAG, "滑动拦截：右向左布局：" + isRight2Left);
                    if (null != mRecyclerView && isReCompute) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(false);
                        isReCompute = false;
                    }
                    if (mViewPager != null) {
                        mViewPager.requestDisallowInterceptTouchEvent(true);

                    }
                    return false;
                }
                // The horizontal term, mInitX - rawX - scrollX, is the finger's own displacement
                // since down; for example 800 - 790 - 300 = -290, abs 290. Once vertical travel
                // passes the slop and beats it, the list may scroll and the row stays passive.
                if (Math.abs(ev.getRawY() - mInitY) >= mTouchSlop &&
                        Math.abs(ev.getRawY() - mInitY) > Math.abs(mInitX - ev.getRawX() - getScrollX())) {
                    if (null != mRecyclerView && isReCompute) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(false);
                        isReCompute = false;
                    }
                    return false;
                } else if (Math.abs(mInitX - ev.getRawX() - getScrollX()) >= mTouchSlop
                        && Math.abs(ev.getRawY() - mInitY) <= Math.abs(mInitX - ev.getRawX() - getScrollX())) {
                    if (null != mRecyclerView && isReCompute) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(true);
                        isReCompute = false;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Release hands interception back to the RecyclerView and re-arms isReCompute for the
            // next gesture.
            case MotionEvent.ACTION_CANCEL:
                if (null != mRecyclerView) {
                    mRecyclerView.requestDisallowInterceptTouchEvent(false);
                    isReCompute = true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled row still returns true, so it swallows the gesture without moving.
        if (!isOnTouch) return true;

        int action = event.getActionMasked();
        switch (action) {
            // Repeats the down setup from onInterceptTouchEvent, so mInitX is valid whichever
            // handler sees the down.
            case MotionEvent.ACTION_DOWN:
                mInitX = event.getRawX() + getScrollX();
                mInitY = event.getRawY();
                clearAnim();
                if (null != mViewPager) {
                    mViewPager.requestDisallowInterceptTouchEvent(true);
                }
                if (null != mCardView) {
                    mCardView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Runs the same parent negotiation as onInterceptTouchEvent, but never returns
                // early, so the scroll below is still computed.
                float tempX = mInitX - event.getRawX();
                if ((isRight2Left && tempX > 0) || (!isRight2Left && tempX < 0)) {
                    Log.d(TAG, "onTouchEvent 滑动拦截：右向左布局：" + isRight2Left);
                    if (null != mRecyclerView && isReCompute) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(false);
                        isReCompute = false;
                    }

                    if (null != mViewPager) {
                        mViewPager.requestDisallowInterceptTouchEvent(true);
                        isReCompute = false;
                    }
                }
                if (Math.abs(event.getRawY() - mInitY) >= mTouchSlop &&
                        Math.abs(event.getRawY() - mInitY) > Math.abs(mInitX - event.getRawX() - getScrollX())) {
                    if (null != mRecyclerView && isReCompute) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(false);
                        isReCompute = false;
                    }
                }
                if (Math.abs(mInitX - event.getRawX() - getScrollX()) >= mTouchSlop
                        && Math.abs(event.getRawY() - mInitY) <= Math.abs(mInitX - event.getRawX() - getScrollX())) {
                    if (null != mRecyclerView && isReCompute) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(true);
                        isReCompute = false;
                    }
                }

                float translationX = mInitX - event.getRawX();
                Log.d(TAG, "translationX:" + translationX + ",mRightCanSlide:" + mRightCanSlide + "mInitX:" + mInitX);
                // On overshoot, mInitX is rebased to sit exactly one menu width away. Example, LTR
                // width 300: mInitX 800 and rawX 400 gives 400, so mInitX becomes 700, and moving
                // back to 450 yields 250 at once.
                if (Math.abs(translationX) > mRightCanSlide) {
                    mInitX = event.getRawX() + (isRight2Left ? -mRightCanSlide : mRightCanSlide);
                }

                Log.d(TAG, "translationX:" + translationX + ",mRightCanSlide:" + mRightCanSlide + "mInitX:" + mInitX);
                // After dragging past the closed side, the start point moves to the finger, so
                // reversing direction starts opening from zero with no dead zone.
                if ((isRight2Left && translationX > 0) || (!isRight2Left && translationX < 0)) {
                    mInitX = event.getRawX();
                }

                // Clamps the target to ±mRightCanSlide, negative in RTL.
                if (Math.abs(translationX) > mRightCanSlide) {
                    translationX = isRight2Left ? -mRightCanSlide : mRightCanSlide;
                }
                // Any target on the closed side becomes 0.
                if ((isRight2Left && translationX > 0) || (!isRight2Left && translationX < 0)) {
                    translationX = 0;
                }

                // Scrolls only for offsets on the opening side: positive in LTR, negative and
                // within range in RTL.
                if ((Math.abs(translationX) <= mRightCanSlide && isRight2Left && translationX < 0) || (!isRight2Left && translationX > 0)) {
                    Log.d(TAG, "scrollTo:" + translationX);
                    scrollTo((int) translationX, 0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (null != mRecyclerView) {
                    mRecyclerView.requestDisallowInterceptTouchEvent(false);
                    isReCompute = true;
                }
                // The final offset is settled by snapping rather than left where the finger
                // stopped.
                upAnim();
                return true;
        }
        return true;
    }

    /**
     * end() jumps a running animator to its final value, which triggers the listener's scrollTo,
     * before it is discarded. An interrupted snap therefore lands on its target first.
     */
    private void clearAnim() {
        if (null == mValueAnimator) {
            return;
        }
        mValueAnimator.end();
        mValueAnimator.cancel();
        mValueAnimator = null;
    }

    /**
     * Only positions strictly between closed (0) and mRightCanSlide are animated. Example with
     * width 300: scrollX 160 is at least 150, so it animates to 300 and reports open; 140 animates
     * to 0 and reports closed. The listener fires when the animation starts, not when it ends.
     */
    private void upAnim() {
        int scrollX = getScrollX();
        if (scrollX != mRightCanSlide && scrollX != 0) {
            clearAnim();
            Log.d(TAG, "upAnim: scrollX:" + scrollX);
            if (Math.abs(scrollX) >= mRightCanSlide / 2) {
                mValueAnimator = ValueAnimator.ofInt(scrollX, isRight2Left ? -mRightCanSlide : mRightCanSlide);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int slidePath = (Integer) animation.getAnimatedValue();
                        scrollTo(slidePath, 0);
                    }
                });
                mValueAnimator.setDuration(mAnimDuring);
                mValueAnimator.start();
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(true);
                }
            } else {
                mValueAnimator = ValueAnimator.ofInt(scrollX, 0);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int slidePath = (Integer) animation.getAnimatedValue();
                        scrollTo(slidePath, 0);
                    }
                });
                mValueAnimator.setDuration(mAnimDuring);
                mValueAnimator.start();
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(false);
                }
            }
        } else if (mStatusChangeLister != null) {
            // An already settled row is reported open only when scrollX equals the positive menu
            // width.
            mStatusChangeLister.onStatusChange((scrollX == mRightCanSlide));
        }
    }

    /**
     * Animates toward the full menu width, negated for RTL, and reports open immediately without
     * waiting for the animation to finish.
     */
    public void scrollToValue() {
        mValueAnimator = ValueAnimator.ofInt(mRightCanSlide);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int slidePath = (Integer) animation.getAnimatedValue();
                if (isRight2Left) {
                    scrollTo(-slidePath, 0);
                } else {
                    scrollTo(slidePath, 0);
                }
            }
        });
        mValueAnimator.setDuration(mAnimDuring);
        mValueAnimator.start();
        if (mStatusChangeLister != null) {
            mStatusChangeLister.onStatusChange(true);
        }
    }

    /**
     * reset the del view status
     */
    public void resetDelStatus() {
        int scrollX = getScrollX();
        if (scrollX == 0) {
            return;
        }
        clearAnim();
        mValueAnimator = ValueAnimator.ofInt(scrollX, 0);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int slidePath = (Integer) animation.getAnimatedValue();
                scrollTo(slidePath, 0);
            }
        });
        mValueAnimator.setDuration(mAnimDuring);
        mValueAnimator.start();
    }

    /**
     * Closes instantly with no animation and no listener call, after stopping any running
     * animator.
     */
    public void resetDelStatus2() {
        if (getScrollX() == 0) {
            return;
        }
        clearAnim();
        scrollTo(0, 0);
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Receives true when the row settles or starts animating toward open, false toward closed.
     */
    public interface OnDelViewStatusChangeLister {
        void onStatusChange(boolean isOpen);
    }
}
