/*
 * Nested scroll callbacks share one direction flag: the pre-scroll overrides set it, and
 * onNestedFling reads it, so a pre-scroll must come before a fling for the flag to mean anything.
 * The typed pre-scroll and onNestedScroll pass their vertical delta to stopNestedScrollAtEdge.
 * That method compares the behavior's current offset with the app bar's scroll range.
 */
package com.briribex.movieshows.utils.helperUtils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import androidx.core.view.ViewCompat

/**
 * AppBarLayout behavior that stops non-touch nested scrolling at the app bar's edges
 * and adjusts the fling direction to the last scroll direction.
 */
class FixAppBarLayoutBehavior(context: Context, attrs: AttributeSet) :
        AppBarLayout.Behavior(context, attrs) {

    /**
     * Starts false and is set from dy > 0, so a zero delta counts as not downward.
     */
    private var scrollingDown = false
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // Only touch pre-scrolls update the flag, so momentum scrolls cannot overwrite the
        // direction that a later fling is checked against.
        if (type == ViewCompat.TYPE_TOUCH) scrollingDown = dy > 0
        stopNestedScrollAtEdge(dy, child, target, type)
    }

    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        var vy: Float
        // Flips the sign when the fling opposes the last scroll. For example, velocityY 1200 with
        // scrollingDown false gives vy -1200, and -800 with scrollingDown true gives 800. Zero or
        // a matching sign passes through unchanged.
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown
        ) {
            vy = velocityY * -1
        } else vy = velocityY

        var flingConsumed = consumed
        // For an upward fling on a RecyclerView, consumed is replaced by whether the adapter
        // position of its first child exceeds 3.
        if (target is RecyclerView && vy < 0) {
            flingConsumed = target.getChildAdapterPosition(target.getChildAt(0)) > 3
        }

        // Only the vertical velocity is adjusted; the horizontal one goes to the superclass as
        // received.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, vy, flingConsumed)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
        // Unlike the typed overload, this one updates the flag for every pre-scroll.
        scrollingDown = dy > 0
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(
            coordinatorLayout, child, target, dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed, type
        )
        // Uses the leftover delta the target could not consume, which is what would push past the
        // app bar's edge.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type)
    }

    private fun stopNestedScrollAtEdge(
        dy: Int,
        child: AppBarLayout,
        target: View,
        type: Int
    ) {
        // Only non-touch (fling) nested scrolls are stopped
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // The offset is 0 when the bar is fully expanded and -totalScrollRange when fully
            // collapsed. For example, with a range of 300, an offset of -300 and a dy of 10, the
            // fling is stopped.
            val currOffset = this.topAndBottomOffset
            if (dy < 0 && currOffset == 0 ||
                dy > 0 && currOffset == -child.totalScrollRange
            ) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
            }
        }
    }
}
