package com.quadetec.book.jinnatkabadsha.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat

/**
 * A WebView that reports its vertical drags as nested scrolls, so a CoordinatorLayout parent (and
 * its AppBarLayout) moves with the page. The NestedScrollingChild members are View's own.
 */
class NestedScrollWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs), NestedScrollingChild {

    private var lastY = 0
    private var nestedOffsetY = 0
    private val consumed = IntArray(2)
    private val offset = IntArray(2)

    init {
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val event = MotionEvent.obtain(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        val y = ev.y.toInt()
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        val handled = when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                var deltaY = lastY - y
                lastY = y
                // The parent takes its share first (the app bar collapses or expands).
                if (dispatchNestedPreScroll(0, deltaY, consumed, offset)) {
                    deltaY -= consumed[1]
                    lastY -= offset[1]
                    event.offsetLocation(0f, -offset[1].toFloat())
                    nestedOffsetY += offset[1]
                }
                val oldScrollY = scrollY
                val result = super.onTouchEvent(event)
                val scrolled = scrollY - oldScrollY
                // What the page could not scroll goes back to the parent.
                if (dispatchNestedScroll(0, scrolled, 0, deltaY - scrolled, offset)) {
                    nestedOffsetY += offset[1]
                    lastY -= offset[1]
                }
                result
            }
            else -> {
                stopNestedScroll()
                super.onTouchEvent(event)
            }
        }
        event.recycle()
        return handled
    }
}
