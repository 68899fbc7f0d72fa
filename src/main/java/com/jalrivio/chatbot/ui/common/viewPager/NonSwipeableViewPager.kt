/*
 * ViewPager that ignores user touch, so pages change only from code. It animates page changes over
 * 350 ms once its scroller swap succeeds. At construction it uses reflection to replace
 * ViewPager's private mScroller field with an inner Scroller that overrides any requested
 * duration.
 */
package com.jalrivio.chatbot.ui.common.viewPager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * The !! throws if a null context is passed.
 */
class NonSwipeableViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    init {
        setFixedScroller()
    }

    fun setFixedScroller() {
        try {
            // Get the Class object of ViewPager
            val viewpager = ViewPager::class.java
            // Gets the private field "mScroller" of the ViewPager
            val scroller = viewpager.getDeclaredField("mScroller")
            // Allow access to private fields
            scroller.isAccessible = true
            // Set the field value
            scroller[this] = FixedDurationScroller(this.context)
        } catch (e: Exception) {
            // If the field is missing or cannot be set, the pager keeps its stock scroller and
            // timing.
            e.printStackTrace()
        }
    }

    /**
     * Returning false here and in onInterceptTouchEvent means no touch is consumed, so swipes
     * never move pages.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    inner class FixedDurationScroller(context: Context) :
        Scroller(context, DecelerateInterpolator()) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Discards the duration ViewPager computed from distance and velocity, so a jump of
            // any number of pages takes 350 ms.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
