/*
 * Registers a page-change listener that forwards only page selections; each call adds another
 * listener.
 */
package app.util3

import androidx.viewpager.widget.ViewPager

fun ViewPager.addPageSelectedListener(func: (index: Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) = func(position)
    })
}
