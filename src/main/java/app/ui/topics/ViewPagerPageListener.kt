/*
 * Page-change callback whose page-selected handler does nothing.
 */
package app.ui.topics

import androidx.viewpager2.widget.ViewPager2

class ViewPagerPageListener : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(value: Int) {
    }
}
