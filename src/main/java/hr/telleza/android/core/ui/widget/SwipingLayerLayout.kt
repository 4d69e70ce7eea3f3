/*
 * Implements a swipe-to-reveal row: child 0 is a back layer and child 1 a front layer that slides
 * over it by at most the back layer's measured width, leftwards, or rightwards when rtl is true. A
 * DOWN on the front layer is intercepted and sets STATE_DRAGGING. Later MOVE events either slide
 * the layer (STATE_OPENING) or, when the movement is mostly vertical, return the gesture to the
 * parent and close. On release, an unmoved drag becomes a click on the child under the finger, and
 * a swipe settles open or closed with animation. The first slide of each swipe closes the other
 * layouts in the listener's group.
 */
package hr.telleza.android.core.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import selection.SwipeStateListener
import viewanimation.ViewAnimations
import adapters.ButtonStyleAdapter
import widgetlisteners.OnSwipeStateChangedListener
import widgetlisteners.SwipeAnimationListener

class SwipingLayerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Touch states held in state. Idle is closed; dragging runs from an intercepted DOWN until
         * the direction is known; opening means the front layer follows the finger; open means it
         * was left revealed.
         */
        const val STATE_OPEN: Int = 4
        const val STATE_OPENING: Int = 3
        const val STATE_DRAGGING: Int = 2
        const val STATE_IDLE: Int = 1
        private const val OPEN_CLOSE_ANIMATION_DURATION: Long = 150

        // Performs a click on the topmost clickable view under the given point, descending into child groups.
        fun dispatchClickAt(viewGroup: ViewGroup, x: Int, y: Int): Boolean {
            var x = x
            var y = y
            val childCount = viewGroup.childCount
            val hitRect = Rect()

            // Children are checked from last to first because later children draw on top, so the
            // topmost hit wins. A non-clickable group under the point is searched in turn, and
            // false means nothing clickable was found.
            for (i in childCount - 1 downTo 0) {
                val child = viewGroup.getChildAt(i)
                child.getHitRect(hitRect)

                if (hitRect.contains(x, y)) {
                    if (child.isClickable) {
                        child.performClick()
                        return true
                    }

                    if (child is ViewGroup) {
                        // Hit rects are in the parent's coordinates, so the point is shifted into
                        // the child's: (120, 40) over a child whose rect starts at (100, 30)
                        // becomes (20, 10).
                        val childX = x - hitRect.left
                        val childY = y - hitRect.top

                        if (dispatchClickAt(child, childX, childY)) {
                            return true
                        }
                    }
                }
            }

            return false
        }
    }

    private var state: Int = 1
    private val touchSlop: Int
    private var downX: Float = 0f
    private var downY: Float = 0f

    private val hitRect: Rect = Rect()
    private var moved: Boolean = true
    private val rtl: Boolean = ButtonStyleAdapter.isRtl(this)
    /**
     * Counts slide steps that moved the front layer during the current swipe. Only the first step
     * closes the other layouts, and the count resets when an opening swipe is released.
     */
    private var swipeStartCount: Int = 0

    var swipeEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                setOpen(false, false)
            }
        }

    val isClosed: Boolean
        get() = frontView.translationX == 0f

    /**
     * Both children are fetched once, on first use, so by then the layout must hold the back and
     * front views in that order.
     */
    private val backView by lazy { getChildAt(0) }

    private val frontView by lazy { getChildAt(1) }

    init {
        this.touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun setOpen(open: Boolean, animated: Boolean) {
        // Opening targets the back layer's measured width: with a 240 px back layer, LTR
        // translates the front layer to -240 and RTL to 240, while closing targets 0. The animated
        // path sets neither state nor back-layer visibility itself.
        val openWidth = (if (open) backView.measuredWidth else 0).toFloat()

        if (animated) {
            val animation = ViewAnimations.animate(frontView)
            val viewRef = animation.viewRef
            (viewRef.get() as View?)?.animate()?.translationX(if (rtl) openWidth else -openWidth)
            animation.setListener(SwipeAnimationListener(this))
            animation.setDuration(OPEN_CLOSE_ANIMATION_DURATION)
            (viewRef.get() as View?)?.animate()?.start()
        } else {
            frontView.translationX = if (rtl) openWidth else -openWidth
            backView.visibility = if (open) View.VISIBLE else View.INVISIBLE
            setState(if (open) STATE_OPEN else STATE_IDLE)
        }
    }

    internal fun setState(state: Int) {
        if (this.state != state) {
            this.state = state
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (swipeEnabled && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            frontView.getHitRect(hitRect)

            // Only touches that start on the front layer are claimed. Ancestors are told not to
            // intercept, so a scrolling parent cannot take the swipe, and returning true routes
            // this DOWN and later events to onTouchEvent.
            if (hitRect.contains(ev.x.toInt(), ev.y.toInt())) {
                parent.requestDisallowInterceptTouchEvent(true)
                setState(STATE_DRAGGING)
                return true
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the back layer invisible whenever the front layer rests at 0, so it cannot show
        // behind a closed row.
        backView.visibility = if (isClosed) View.INVISIBLE else View.VISIBLE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (swipeEnabled) {
            val x = event.x
            val y = event.y

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A DOWN is handled only after the intercept has set STATE_DRAGGING; its point
                    // becomes the reference for the first MOVE.
                    if (state == STATE_DRAGGING) {
                        downX = x
                        downY = y
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    when (state) {
                        STATE_DRAGGING, STATE_OPENING -> {
                            val diffX = x - downX
                            val diffXAbs = Math.abs(diffX)
                            val diffYAbs = Math.abs(y - downY)

                            // With a touch slop of 16, dx 20 and dy 5 slides the layer, dx 5 and
                            // dy 20 takes the vertical branch, and dx 10 and dy 10 stays under the
                            // slop and keeps the current state.
                            val moving =
                                diffXAbs > touchSlop || diffYAbs > touchSlop

                            val currentState = when {
                                // Horizontal drag, or a swipe already in progress: move the front view
                                moving && diffXAbs > diffYAbs || state == STATE_OPENING -> {
                                    val openWidth = backView.measuredWidth
                                    // The position is clamped between closed and fully open. In
                                    // LTR with a 240 px back layer, a translation of -100 plus a
                                    // diffX of -200 gives -300, which is clamped to -240.
                                    val offset = if (rtl) {
                                        minOf(openWidth.toFloat(), maxOf(0f, frontView.translationX + diffX))
                                    } else {
                                        maxOf(-openWidth.toFloat(), minOf(0f, frontView.translationX + diffX))
                                    }

                                    val delta = Math.abs(offset - frontView.translationX)
                                    // A step that cannot move because the layer sits at a limit
                                    // keeps the previous value. Dragging against the fully open
                                    // edge therefore still counts as moved, and this flag decides
                                    // at release whether the layer opens.
                                    moved = delta > 0f || (delta == 0f && moved)

                                    if (delta > 0f) {
                                        swipeStartCount++

                                        if (swipeStartCount == 1) {
                                            // The listener must be a SwipeStateListener or null;
                                            // any other type fails this cast.
                                            val swipeGroupListener = onSwipeStateChangedListener as SwipeStateListener?
                                            swipeGroupListener?.let { listener ->
                                                listener.biometricsListener.swipeLayers
                                                    .filter { it != this }
                                                    .forEach { layout ->
                                                        layout.setOpen(false, true)
                                                    }
                                            }
                                        }
                                    }

                                    backView.visibility = if (offset != 0f) View.VISIBLE else View.INVISIBLE
                                    frontView.translationX = offset
                                    // The reference point moves on every step, so diffX is the
                                    // change since the last MOVE rather than since the DOWN.
                                    downX = x
                                    downY = y
                                    STATE_OPENING
                                }

                                // Vertical movement: give the gesture back to the parent and close
                                moving -> {
                                    val newState = if (isClosed) STATE_IDLE else STATE_OPEN
                                    parent.requestDisallowInterceptTouchEvent(false)
                                    setOpen(false, true)
                                    newState
                                }

                                else -> state
                            }

                            setState(currentState)
                            return currentState == STATE_DRAGGING || currentState == STATE_OPENING
                        }

                        else -> return super.onTouchEvent(event)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    when (state) {
                        STATE_DRAGGING -> {
                            // Still being in STATE_DRAGGING at release means the finger never slid
                            // the layer, so the gesture counts as a tap. Because this layout
                            // intercepted the DOWN, its children got no events, and the click is
                            // passed to the child under the finger. A cancel ends the gesture
                            // without a click.
                            state = if (isClosed) STATE_IDLE else STATE_OPEN
                            if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                                return true
                            }
                            return dispatchClickAt(this, x.toInt(), y.toInt())
                        }

                        STATE_OPENING -> {
                            // The counter resets so the next swipe again closes the other layouts.
                            // A released swipe that moved and is not fully closed opens
                            // completely: stopping at -60 of a 240 px layer animates to -240.
                            swipeStartCount = 0
                            setOpen(moved && !isClosed, true)
                            return false
                        }

                        else -> return super.onTouchEvent(event)
                    }
                }

                else -> return super.onTouchEvent(event)
            }
        }

        return super.onTouchEvent(event)
    }

    var onSwipeStateChangedListener: OnSwipeStateChangedListener? = null
}
