package com.galvetia.devbariacollege

import android.os.Handler
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * Advances the pager every interval ms and wraps around. With 3 pages it shows 0, 1, 2, 0, …
 * until the pager is detached from its window.
 */
fun ViewPager.autoScroll(interval: Long) {

    val scrollHandler = Handler()
    var scrollPosition = 0

    val runnable = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // Without pages there is nothing to scroll to; keep polling
            if (count > 0) {
                setCurrentItem(scrollPosition++ % count, true)
            }
            scrollHandler.postDelayed(this, interval)
        }
    }

    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // After a manual swipe to page 4, the next automatic step goes to 5 % count.
            scrollPosition = position + 1
        }
    })
    // The pager leaves its window when its screen is destroyed: the scrolling stops with it.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            scrollHandler.removeCallbacks(runnable)
        }
    })
    scrollHandler.post(runnable)
}
