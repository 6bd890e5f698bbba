/*
 * Turns touch events on a video view into single taps, double taps, long presses, one-finger drags
 * and two-finger pinch zoom, and keeps drags and zoom in a Matrix that is passed to
 * monitor.setTransform. The init block installs onTouch as the view's touch listener. onTouch runs
 * a tap-only path when the four-picture or gun-ball flags ask for it, and otherwise hands the
 * event to onTouchHandler, which feeds the ScaleGestureDetector before it handles taps and
 * panning. Tap detection keeps clickCount, firstClick, secondClick and isDoubleClick across
 * events, and each scale or pan is followed by a translation that pulls the mapped view rectangle
 * back into place.
 */
package com.belvirex.jp2p.camera

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.raldatro.lib_video.ijk.TextureRenderView
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Building this replaces any touch listener already set on monitor. onDoubleClick may be null, and
 * then a double tap only resets the click counters.
 */
class TouchHelper(
    val monitor: TextureRenderView,
    val onDoubleClick: (() -> Unit)?
) {
    /**
     * Runs on the second DOWN of a quick pair. It cancels the single-click task the first tap
     * posted, so only the double-click callback fires, and it sets isDoubleClick so the following
     * UP neither posts a single click nor counts as one.
     */
    private fun mDoubleClickTask() {
        Log.e(TAG, "双击")
        isDoubleClick = true
        clickCount = 0
        firstClick = 0
        secondClick = 0
        monitor.removeCallbacks(mSingleClickTask)
        onDoubleClick?.invoke()
    }

    companion object {
        const val TAG = "TouchHelper"
        /**
         * Movement in pixels on either axis beyond which a gesture counts as a drag rather than a
         * tap.
         */
        private const val TOUCH_SLOP = 20
        /**
         * Largest gap in milliseconds between two DOWN events that still counts as a double tap.
         */
        const val TOTAL_TIME = 500L
        /**
         * Delay before a lone tap is delivered, which leaves room for a second DOWN to cancel it.
         */
        const val MAX_SINGLE_CLICK_TIME = 220L
        /**
         * How long a finger must stay down without moving before mIsLongPressed is set.
         */
        const val MAX_LONG_PRESS_TIME = 400L
    }

    /**
     * Built lazily, on the first event that reaches onTouchHandler.
     */
    private val scaleGestureDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(monitor.context, onScaleGestureListener)
    }

    //记录点击的数量
    private var clickCount = 0
    /**
     * Timestamps in milliseconds of the first and second DOWN in a possible double tap. Zero means
     * none is recorded.
     */
    private var firstClick: Long = 0
    private var secondClick: Long = 0
    /**
     * Set on each pan to say whether the content overflows that axis. clampTranslateToEdges snaps
     * an axis to the view edges only when its flag is true.
     */
    private var canScrollX = false
    private var canScrollY = false

    //是否双击
    private var isDoubleClick = false
    private var isLongFirst = false
    private var lastDownTime: Long = 0
    private var eventTime: Long = 0
    /**
     * Lets onTouchHandler notice when a finger is added or lifted, so the pan baseline is reset
     * instead of jumping.
     */
    private var lastPointerCount = 0
    /**
     * Set by the long-press runnable. On the tap-only path it stops a single click from being
     * posted on UP.
     */
    private var mIsLongPressed = false
    /**
     * Touch position at DOWN, used to measure how far the finger has travelled against the slop.
     */
    private var lastX = 0F
    private var lastY = 0F
    private var lastFingerDis = 0.0
    /**
     * Average pointer position from the previous event. The pan delta is measured from it.
     */
    private var lastAvgX = 0F
    private var lastAvgY = 0F
    private var isMove = false

    //monitor matrix
    var matrix: Matrix = Matrix()
        set(value) {
            field = value
            monitor.setTransform(value)
        }

    /**
     * These flags choose between the tap-only path and the gesture path in onTouch.
     */
    private var mIsFourPicture = false
    private var mIsFourPictureStatus = false
    private var mIsGunBallClickSwitchFlow = false

    /**
     * Position of the first pointer at DOWN, used for the second movement check in ACTION_MOVE.
     */
    private val pointF: PointF by lazy {
        PointF()
    }

    /**
     * 缩放手势监听
     *
     * @property onScaleGestureListener ScaleGestureDetector.SimpleOnScaleGestureListener
     */
    private val onScaleGestureListener: ScaleGestureDetector.SimpleOnScaleGestureListener by lazy {
        object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            /**
             * Keeps both scales between 1 and 5. For example, at scale 4 with factor 1.5 the
             * product is 6, so factor becomes 1.25 and the zoom lands at exactly 5. The outer test
             * lets only zoom-in below 5 and zoom-out above 1 through. Returning true marks each
             * event handled, so the detector reports each factor relative to the previous event
             * instead of accumulating it.
             */
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                var scale = getScaleValue()
                var factor = detector.scaleFactor
                var scaleY = getScaleYValue()
                var factorY = detector.scaleFactor
                if (scale < 5.0f && factor > 1.0f || scale > 1.0f && factor < 1.0f) {
                    // 最小缩放到1倍
                    if (scale * factor < 1.0f) {
                        factor = (1.0f / scale)
                    }
                    // 最大缩放到5倍
                    if (scale * factor > 5.0f) {
                        factor = (5.0f / scale)
                    }
                    // 最小缩放到1倍
                    if (scaleY * factorY < 1.0f) {
                        factorY = (1.0f / scaleY)
                    }
                    // 最大缩放到5倍
                    if (scaleY * factorY > 5.0f) {
                        factorY = (5.0f / scaleY)
                    }
                    Log.i(TAG, "factor = $factor , scale = $scale")
                    // Scales about the pinch focus, then matrixTranslate removes gaps or recentres
                    // before the result is applied.
                    matrix.postScale(factor, factorY, detector.focusX, detector.focusY)
                    matrixTranslate()
                    monitor.setTransform(matrix)
                }
                return true
            }
        }
    }

    /**
     * Matrix的值数组
     *
     * @property matrixValues FloatArray
     */
    private val matrixValues: FloatArray by lazy {
        // A buffer reused by the getScale methods, so reading the scale allocates nothing.
        FloatArray(9)
    }

    //获取矩阵的RectF表示
    private fun getMatrixRectF(): RectF {
        // Maps the view bounds through the matrix to find where the content is drawn. For example,
        // a 100×100 view scaled 2× about its centre maps to (-50,-50,150,150).
        val m: Matrix = matrix
        val rectF = RectF()
        rectF.set(0f, 0f, monitor.width.toFloat(), monitor.height.toFloat())
        m.mapRect(rectF)
        return rectF
    }

    /**
     * Called after each pan. Only axes marked scrollable by the last move are snapped to the
     * edges.
     */
    fun constrainMatrix() {
        clampTranslateToEdges()
    }


    /**
     * matrix位移
     *
     */
    internal fun matrixTranslate() {
        // On each axis where the content is at least as large as the view, this removes any gap at
        // the edges. Where the content is smaller, it centres it instead. For example, with a view
        // 100 wide and the rect at 10..60, deltaX = (50-60)+25 = 15, which moves the rect to
        // 25..75.
        val matrixF = getMatrixRectF()
        var deltaX = 0F
        var deltaY = 0F
        val surviseWidth = monitor.width
        val surviseHeight = monitor.height
        if (matrixF.width() >= surviseWidth) {
            if (matrixF.left > 0) {
                deltaX = -matrixF.left
            }
            if (matrixF.right < surviseWidth) {
                deltaX = surviseWidth - matrixF.right
            }
        }
        if (matrixF.height() >= surviseHeight) {
            if (matrixF.top > 0) {
                deltaY = -matrixF.top
            }

            if (matrixF.bottom < surviseHeight) {
                deltaY = surviseHeight - matrixF.bottom
            }
        }
        if (matrixF.width() < surviseWidth) {
            deltaX = ((surviseWidth * 0.5F) - matrixF.right) + (matrixF.width() * 0.5F)
        }
        if (matrixF.height() < surviseHeight) {
            deltaY = ((surviseHeight * 0.5F) - matrixF.bottom) + matrixF.height() * 0.5F
        }
        matrix.postTranslate(deltaX, deltaY)
    }

    private fun clampTranslateToSafeArea() {
        val matrixF = getMatrixRectF()
        var deltaX = 0F
        var deltaY = 0F
        val surviseWidth = monitor.width.toFloat()
        val surviseHeight = monitor.height.toFloat()
        if (matrixF.top > surviseHeight * 0.1F) {
            deltaY = surviseHeight * 0.1F - matrixF.top
        }
        if (matrixF.bottom < surviseHeight * 0.9F) {
            deltaY = surviseHeight * 0.9F - matrixF.bottom
        }
        if (matrixF.left > 0) {
            deltaX = -matrixF.left
        }
        if (matrixF.right < surviseWidth) {
            deltaX = surviseWidth - matrixF.right
        }
        matrix.postTranslate(deltaX, deltaY)
    }

    /**
     * Shifts the content so no gap shows at a view edge, but only on the axes allowed by
     * canScrollX and canScrollY. For example, left = 20 with canScrollX true gives deltaX = -20.
     */
    private fun clampTranslateToEdges() {
        val matrixF = getMatrixRectF()
        var deltaX = 0F
        var deltaY = 0F
        val surviseWidth = monitor.width.toFloat()
        val surviseHeight = monitor.height.toFloat()
        if (matrixF.top > 0 && canScrollY) {
            deltaY = -matrixF.top
        }
        if (matrixF.bottom < surviseHeight && canScrollY) {
            deltaY = surviseHeight - matrixF.bottom
        }
        if (matrixF.left > 0 && canScrollX) {
            deltaX = -matrixF.left
        }
        if (matrixF.right < surviseWidth && canScrollX) {
            deltaX = surviseWidth - matrixF.right
        }
        matrix.postTranslate(deltaX, deltaY)
    }

    /**
     * 获取缩放倍数
     *
     * @return Float
     */
    fun getScaleYValue(): Float {
        // Because this class only scales and translates, the scale entry is the current zoom, and
        // it is 1 after a reset.
        matrix.getValues(matrixValues)
        return matrixValues[Matrix.MSCALE_Y]
    }

    /**
     * 获取缩放倍数
     *
     * @return Float
     */
    fun getScaleValue(): Float {
        matrix.getValues(matrixValues)
        return matrixValues[Matrix.MSCALE_X]
    }

    /**
     * 计算两个手指之间的距离
     *
     * @param event MotionEvent
     * @return Double
     */
    private fun distanceBetweenFingers(event: MotionEvent): Double {
        // Straight-line distance between pointer indexes 0 and 1, so the event must hold at least
        // two pointers. The callers check for exactly two.
        val disX = abs(event.getX(0) - event.getX(1))
        val disY = abs(event.getY(0) - event.getY(1))
        return sqrt((disX * disX + disY * disY).toDouble())
    }

    /**
     * Posted on a tap's UP and removed by any later DOWN, so it runs only when no second tap
     * follows. It performs a click on monitor's parent, so monitor must be attached to a parent
     * View.
     */
    private val mSingleClickTask: Runnable by lazy {
        Runnable {
            clickCount = 0
            Log.e(TAG, "单击--onSingleClick")
            (monitor.parent as View).performClick()
        }
    }

    /**
     * Returns to the identity matrix, so the scale is 1 and there is no offset. postInvalidate
     * asks for a redraw and can be called from any thread.
     */
    fun resetMatrix() {
        Log.i(TAG, "重置Matrix")
        matrix.reset()
        monitor.setTransform(matrix)
        monitor.postInvalidate()
    }

    /**
     * 电子放大的效果
     * @param electronicZoom Float
     */
    fun setElectronicZoom(electronicZoom: Float) {
        // Zooms relative to the current scale, about the view centre. For example, at scale 2 a
        // target of 3 gives factor 1.5. Unlike onScale, the target is not clamped to 1..5, and
        // matrixTranslate then removes gaps or recentres.
        if (getScaleValue() == electronicZoom) {
            return //已经放大到当前倍数，直接不处理
        }
        // 获取当前缩放比例
        val currentScale = getScaleValue()
        // 计算相对于当前缩放比例的放大倍数
        val factor = electronicZoom / currentScale

        // 获取预览图像的中心点坐标
        val centerX = monitor.width / 2f
        val centerY = monitor.height / 2f

        // 放大预览图像
        matrix.postScale(
            factor,
            factor,
            centerX,
            centerY
        )
        matrixTranslate()
        monitor.setTransform(matrix)
    }

    init {
        monitor.setOnTouchListener { v, event -> onTouch(v, event) }
    }


    /**
     * Posted at DOWN and removed on move, UP or cancel, so it runs only when the finger stays put
     * for MAX_LONG_PRESS_TIME.
     */
    private val runnable = Runnable {
        Log.i(TAG, "长按事件")
        mIsLongPressed = true
    }

    /**
     * 处理视频窗口触屏事件
     *
     * @param view
     * @param event
     * @return
     */
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // Always returns true, so the view keeps receiving the whole event stream of each gesture.
        val x = event.x
        val y = event.y
        //如果是电子球或者4图显示按照原来的处理方式
        if ((mIsFourPicture && mIsFourPictureStatus) || mIsGunBallClickSwitchFlow) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mIsLongPressed = false
                    monitor.removeCallbacks(mSingleClickTask)
                    if (!isDoubleClick) {
                        monitor.postDelayed(runnable, MAX_LONG_PRESS_TIME)
                    }
                    // For example, a DOWN at t=1000 records firstClick. A DOWN at t=1300 is 300 ms
                    // later, under 500, so it is a double tap. A DOWN at t=1700 instead becomes
                    // the new first click, with clickCount 1.
                    clickCount++
                    if (1 == clickCount) {
                        firstClick = System.currentTimeMillis()
                    } else if (2 == clickCount) {
                        secondClick = System.currentTimeMillis()
                        if (secondClick - firstClick < TOTAL_TIME) {
                            mDoubleClickTask()
                            clickCount = 0
                            firstClick = 0
                        } else {
                            firstClick = secondClick
                            clickCount = 1
                        }
                        secondClick = 0
                    }
                    lastDownTime = System.currentTimeMillis()
                    isMove = false
                    lastX = x
                    lastY = y
                }

                MotionEvent.ACTION_MOVE -> {
                    eventTime = System.currentTimeMillis()
                    val disX = lastX - x
                    val disY = lastY - y
                    if (abs(disX) > 20 || abs(disY) > 20) {
                        isMove = true
                        monitor.removeCallbacks(runnable)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isLongFirst = false
                    val y = event.y
                    val touchY = lastY - y
                    //这个判断条件说明按下和抬起具有相同的位置。
                    if (touchY == 0F && !isDoubleClick && !isMove) {
                        if (!mIsLongPressed) {
                            //如果不是短时间内第一次点击，而且在2次点击的时间内
                            //延时一段时间，如果没再次点击则是第一次单机
                            monitor.postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME)
                        }
                    }
                    if (isMove) {
                        clickCount = 0
                    }
                    if (isDoubleClick) {
                        isDoubleClick = false
                    }
                    monitor.removeCallbacks(runnable)
                }

                MotionEvent.ACTION_CANCEL -> {
                    monitor.removeCallbacks(runnable)
                }
            }
        }
        //如果不是电子球或者4图模式直接走新的手势逻辑
        if (!mIsFourPictureStatus && !mIsGunBallClickSwitchFlow) {
            // Every return path of onTouchHandler gives true, so its result is not needed here.
            onTouchHandler(view, event)
        }
        return true
    }

    /**
     * 处理视频窗口触屏事件
     *
     * @param view
     * @param event
     * @return
     */
    private fun onTouchHandler(view: View?, event: MotionEvent): Boolean {
        //把手势交给缩放手势识别类处理，这样就可以识别多点
        scaleGestureDetector.onTouchEvent(event)
        val actionMasked = event.actionMasked
        val pointerCount = event.pointerCount

        var currentAvgX = 0f
        var currentAvgY = 0f
        // A MotionEvent always carries at least one pointer, so the division below never divides
        // by zero.
        for (i in 0 until pointerCount) {
            //获取多个手指所有x和y坐标的总和
            currentAvgX += event.getX(i)
            currentAvgY += event.getY(i)
        }
        //计算多个手指的x,y平均值
        currentAvgX /= pointerCount
        currentAvgY /= pointerCount

        // For example, with one finger at x=100, a second finger landing at x=300 moves the
        // average to 200. Resetting the baseline here stops that from becoming a 100-pixel pan.
        if (pointerCount != lastPointerCount) {
            //当多点触控移动过程中，有手指释放或按下时，需要把标志位重置
            lastAvgX = currentAvgX
            lastAvgY = currentAvgY
        }
        lastPointerCount = pointerCount

        val matrixRectF = getMatrixRectF()
        when (actionMasked) {

            MotionEvent.ACTION_POINTER_DOWN -> {
                //多点按下后，add手指就记录的间距变量值
                if (event.pointerCount == 2) {
                    //两个手指时
                    //计算2个手指间的距离
                    lastFingerDis = distanceBetweenFingers(event)
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // When zoomed, the parent is told not to intercept, so a drag pans the video
                // instead of being taken by the parent.
                if (matrixRectF.width() > monitor.width || matrixRectF.height() > monitor.height) {
                    //请求父控件不拦截事件，否则会显示多张图片
                    monitor.parent.requestDisallowInterceptTouchEvent(true)
                }
                monitor.removeCallbacks(mSingleClickTask)
                if (!isDoubleClick) {
                    monitor.postDelayed(runnable, MAX_LONG_PRESS_TIME)
                }
                // Same double-tap counting as the tap-only path: a second DOWN within TOTAL_TIME
                // fires mDoubleClickTask.
                clickCount++
                if (1 == clickCount) {
                    firstClick = System.currentTimeMillis()
                } else if (2 == clickCount) {
                    secondClick = System.currentTimeMillis()
                    if (secondClick - firstClick < TOTAL_TIME) {
                        mDoubleClickTask()
                        clickCount = 0
                        firstClick = 0
                    } else {
                        firstClick = secondClick
                        clickCount = 1
                    }
                    secondClick = 0
                }
                lastDownTime = System.currentTimeMillis()
                isMove = false
                lastX = currentAvgX
                lastY = currentAvgY
                pointF.set(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing this makes the next gesture start from a fresh pan baseline. CANCEL is
                // handled exactly like UP, so it can also post a single click.
                lastPointerCount = 0
                val pointerCount1 = event.pointerCount
                Log.i(TAG, "ACTION_UP  ,pointerCount = $pointerCount1")
                //如果一个手指一直捏着屏幕不放，而另一只手指抬起，抬起手指的View的拖动事件就结束了
                if (!isMove) {
                    if (pointerCount1 == 1) {
                        Log.i(TAG, "isDoubleClick = $isDoubleClick")
                        if (!isDoubleClick) {
                            //如果不是短时间内第一次点击，而且在2次点击的时间内
                            //延时一段时间，如果没再次点击则是第一次单机
                            monitor.postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME)
                        }
                        if (isDoubleClick) {
                            isDoubleClick = false
                        }
                    }
                } else {
                    // A drag ends any pending double-tap sequence.
                    clickCount = 0
                }
                lastFingerDis = 0.0
            }
            // A finger lifting while others stay down. Resetting lastFingerDis and clearing
            // clickCount after a drag keeps the multi-finger gesture from counting as a tap.
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerCount1 = event.pointerCount
                Log.i(TAG, "ACTION_UP  ,pointerCount = $pointerCount1")
                if (!isMove) {
                    if (pointerCount1 == 1) {
                        Log.i(TAG, "isDoubleClick = $isDoubleClick")
                        if (!isDoubleClick) {
                            //如果不是短时间内第一次点击，而且在2次点击的时间内
                            //延时一段时间，如果没再次点击则是第一次单机
                            monitor.postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME)
                        }
                        if (isDoubleClick) {
                            isDoubleClick = false
                        }
                    }
                } else {
                    clickCount = 0
                }
                lastFingerDis = 0.0
            }


            MotionEvent.ACTION_MOVE -> {
                // 判断是否移动来区分点击事件还是滑动事件
                val dx = lastX - currentAvgX
                val dy = lastY - currentAvgY
                // Compares the current average with the DOWN position. Passing the slop marks a
                // drag and cancels the long-press timer.
                if (abs(dx) > TOUCH_SLOP || abs(dy) > TOUCH_SLOP) {
                    isMove = true
                    monitor.removeCallbacks(runnable)
                }

                // With two fingers the pinch is left to the scale detector, so no pan happens.
                if (event.pointerCount == 2) {
                    //双指时只记录2个手指间的距离
                    lastFingerDis = distanceBetweenFingers(event)
                    return true
                }
                // Compares exactly to 1F, so any zoom slightly above 1, for example from
                // setElectronicZoom, still allows panning.
                if (getScaleValue() == 1F) {
                    //放大倍数等于1时，无需拖动
                    return true
                }
                val rectF = matrixRectF


                if (rectF.width() > monitor.width || rectF.height() > monitor.height) {
                    //请求父控件不拦截事件，否则会显示多张图片
                    monitor.parent.requestDisallowInterceptTouchEvent(true)
                }

                var distanceX = currentAvgX - lastAvgX
                var distanceY = currentAvgY - lastAvgY
                // Both axes start scrollable, and an axis is locked when the content doesn't cover
                // the view on that axis.
                canScrollY = true
                canScrollX = true
                //如果水平方向还未填满屏幕宽度，则不允许水平移动
                if (rectF.width() < monitor.width) {
                    distanceX = 0F
                    canScrollX = false
                }

                //如果垂直方向还未填满屏幕高度，则不允许垂直移动
                if (rectF.height() < monitor.height) {
                    distanceY = 0F
                    canScrollY = false
                }
                //移动的比例，可根据实际情况调节
                var value = getScaleValue()
                if (value > 2) {
                    value = 2F
                } else if (value < 0.5F) {
                    value = 0.5F
                }
                distanceX *= value
                distanceY *= getScaleYValue()
                //这里使用Matrix的postTranslate
                matrix.postTranslate(distanceX, distanceY)
                // Runs after the translation, using the canScroll flags set just above.
                constrainMatrix()
                monitor.setTransform(matrix)
                lastAvgX = currentAvgX
                lastAvgY = currentAvgY
                val event1 = PointF()
                event1.set(event.x, event.y)
                //当第一次down以及双击消息出现事
                //松手后会走move事件中一次判断，会大概率出现移动距离超过20从而进入move操作
                //这里详细计算一下手指坐标的移动偏差，如果偏差大才通过move处理事件
                val deltaX: Int = event1.x.toInt() - pointF.x.toInt()
                val deltaY: Int = event1.y.toInt() - pointF.y.toInt()
                if (abs(deltaX.toDouble()) > TOUCH_SLOP || abs(deltaY.toDouble()) > TOUCH_SLOP) {
                    isMove = true
                }
            }
        }
        return true
    }
}
