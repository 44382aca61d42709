/*
 * ViewPager that ignores all swipes until pageScrollEnabled is set to true.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyViewPager : ViewPager {
    var pageScrollEnabled = false

    constructor(context: Context) : super(context) {}

    /**
     * The && short-circuits, so while paging is disabled the superclass never sees the event and
     * false is returned.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = pageScrollEnabled && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent) = pageScrollEnabled && super.onTouchEvent(event)
}
