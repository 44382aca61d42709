/*
 * A looping ad banner built on ViewPager2, with a row of radio-button dots as its indicator. The
 * position arithmetic assumes the adapter's itemCount is its dataCount plus one edge copy on each
 * side, so pager position 1 is the first real item. When scrolling settles on an edge copy,
 * PageChangeListener jumps without animation to the matching real page, and computeNextIndex maps
 * pager positions to dot indexes. AutoScrollTask moves one page every loopTime milliseconds by
 * reposting itself; a touch pauses it and releasing restarts it. setAdapter must be called before
 * setData, which otherwise does nothing.
 */
package selnevia.instagram.video.downloader.photo.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import adapters.BannerAdapter
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.family.FamilyAdInfo
import instagram.video.downloader.story.saver.R
import java.lang.ref.WeakReference

class Banner(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0) {
    private lateinit var mViewPager2: ViewPager2
    private var adapter: BannerAdapter? = null
    /**
     * Used only to look up the shown item for onShowListener; the adapter holds its own copy in
     * data.
     */
    private var items: List<FamilyAdInfo>? = null
        private set
    private var showIndicator = true
    private lateinit var mIndicatorContainer: RadioGroup
    /**
     * The touch-down point is compared on ACTION_MOVE to decide whether the gesture is a
     * horizontal swipe.
     */
    private var downX = 0f
    private var downY = 0f
    private var touchSlop = 0
    private var disallowIntercept = false
    val infinite = true
    private val autoLoop = true
    private var loopTime: Long = 2000
    /**
     * The pager position of the first real item, used after setAdapter and setData and when
     * jumping from the right edge copy.
     */
    val startPosition = 1

    private var onShowListener: ((FamilyAdInfo) -> Unit)? = null

    private var autoScrollTask: AutoScrollTask

    /**
     * The banner is held through a WeakReference, so a posted task doesn't keep a detached view
     * reachable. Each run moves one page and reposts itself, so the loop continues until
     * removeCallbacks cancels it.
     */
    class AutoScrollTask(banner: Banner) : Runnable {
        val bannerRef: WeakReference<Banner>

        init {
            bannerRef = WeakReference(banner)
        }

        override fun run() {
            val banner = bannerRef.get()
            if (banner != null) {
                val count = banner.getItemCount()
                if (count == 0) return
                // Wraps modulo itemCount; with 5 pager items, position 4 moves to 0.
                val nextItem = (banner.getCurrentItem() + 1) % count
                banner.setCurrentItem(nextItem)
                banner.postDelayed(banner.autoScrollTask, banner.loopTime)
            }
        }
    }

    private var pageChangeListener = PageChangeListener()

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_banner, this, true)
        mViewPager2 = findViewById<ViewPager2>(R.id.bannerPage)
        // The pager's own position isn't saved and restored with the view state; position comes
        // only from scrollToPage calls.
        mViewPager2.isSaveEnabled = false
        mViewPager2.setOffscreenPageLimit(1)
        mViewPager2.registerOnPageChangeCallback(pageChangeListener)
        mIndicatorContainer = findViewById<RadioGroup>(R.id.indicatorContainer)
        // Half the scaled slop lets a horizontal swipe claim the gesture sooner than the system
        // default.
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop / 2
        autoScrollTask = AutoScrollTask(this)
    }

    fun getOnShowListener(): ((FamilyAdInfo) -> Unit)? {
        return onShowListener
    }

    /**
     * SETTLING is also reported for animated setCurrentItem calls, so auto-scroll page changes
     * count as dragging here. The idle handler clears userDragging before its unanimated jump, so
     * any selection that jump reports is skipped.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        var lastPage: Int = -1
        var userDragging: Boolean = false

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    userDragging = false

                    // Jump from the edge copies back to the matching real page
                    if (this.lastPage != -1 && infinite) {
                        if (this.lastPage == 0) {
                            scrollToPage(realCount, false)
                        } else if (this.lastPage == getItemCount() - 1) {
                            scrollToPage(startPosition, false)
                        }
                    }
                }

                ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                    userDragging = true
                }
            }
        }

        override fun onPageSelected(position: Int) {
            if (userDragging) {
                this.lastPage = position
                val i = computeNextIndex(this@Banner.infinite, position, realCount)
                // The bounds check covers a dot row that is empty or shorter than the list, as
                // when indicators are hidden or the list has one item.
                if (i > -1 && i < mIndicatorContainer.getChildCount()) {
                    try {
                        mIndicatorContainer.check(mIndicatorContainer[i].getId())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val list = items

                if (list != null) {
                    // The item is looked up by its real index. Positions past the list give no
                    // call.
                    list.getOrNull(i)?.let {
                        val listener = this@Banner.onShowListener
                        listener?.invoke(it)
                    }
                }
            }
        }
    }

    fun setOnShowListener(listener: ((FamilyAdInfo) -> Unit)?) {
        onShowListener = listener
    }

    /**
     * A null adapter is ignored and any previous adapter stays in place.
     */
    fun setAdapter(adapter: BannerAdapter?) {
        if (adapter == null) return
        this.adapter = adapter
        mViewPager2.setAdapter(adapter)
        this.scrollToPage(startPosition, false)
    }

    /**
     * Without an adapter the list is dropped and items isn't set. Otherwise the adapter's data is
     * replaced in place, the pager returns to startPosition and auto-scroll restarts. Dots are
     * rebuilt only when showIndicator is true and the list has more than one item, and the first
     * dot is then checked.
     */
    fun setData(list: List<FamilyAdInfo>?) {
        val adapter = this.adapter
        if (adapter == null) return
        this.items = list
        adapter.data.clear()
        if (list != null) {
            adapter.data.addAll(list)
        }
        adapter.notifyDataSetChanged()
        this.scrollToPage(startPosition, false)
        this.startAutoScroll()
        if (this.showIndicator) {
            if (list == null) {
                mIndicatorContainer.removeAllViews()
                return
            }
            this.mIndicatorContainer.removeAllViews()
            if (list.size > 1) {
                val size = list.size
                var i = 0
                while (i < size) {
                    // Each dot is 4dp square, rounded to pixels: at density 2.0, 4 × 2 + 0.5 = 8.5
                    // gives 8 px. Every dot after the first gets an 8dp left margin, which is 16
                    // px at that density.
                    val layoutParams = RadioGroup.LayoutParams(
                        (4 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt(),
                        (4 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
                    )
                    layoutParams.setMargins(
                        (if (i > 0) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt() else 0),
                        0,
                        0,
                        0
                    )
                    val radioButton = RadioButton(getContext())
                    radioButton.setButtonDrawable(null)
                    radioButton.setBackgroundResource(R.drawable.circler_green_selector)
                    radioButton.setLayoutParams(layoutParams)
                    mIndicatorContainer.addView(radioButton)
                    i++
                }
                val id = mIndicatorContainer[0].getId()
                mIndicatorContainer.check(id)
            }
            return
        }
    }

    /**
     * Always clears the dots and shows the container only when showIndicator is true. setData
     * rebuilds them only when showIndicator is true.
     */
    fun setBannerConfig(showIndicator: Boolean) {
        this.showIndicator = showIndicator
        mIndicatorContainer.removeAllViews()
        mIndicatorContainer.setVisibility(if (showIndicator) VISIBLE else GONE)
    }

    /**
     * Scrolls with animation; AutoScrollTask advances pages through this call.
     */
    fun setCurrentItem(position: Int) {
        scrollToPage(position, true)
    }

    fun getCurrentItem(): Int {
        return mViewPager2.getCurrentItem()
    }

    fun getItemCount(): Int {
        return adapter?.itemCount?:0
    }

    /**
     * The number of real items without the edge copies, or 0 when there is no adapter.
     */
    val realCount: Int
        get() = adapter?.dataCount?:0

    fun setLoopTime(time: Long) {
        loopTime = time
    }

    fun stopAutoScroll() {
        // After this, the edge jumps and indicator updates stop. startAutoScroll registers the
        // callback again.
        mViewPager2.unregisterOnPageChangeCallback(pageChangeListener)
        removeCallbacks(autoScrollTask)
    }

    /**
     * Exceptions from setCurrentItem are reported to Crashlytics instead of being thrown.
     */
    fun scrollToPage(p: Int, isUI: Boolean) {
        try {
            mViewPager2.setCurrentItem(p, isUI)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Unregistering first keeps the callback from being registered twice. Removing any pending
     * task before posting leaves at most one scheduled run, delayed by a full loopTime.
     */
    fun startAutoScroll() {
        mViewPager2.unregisterOnPageChangeCallback(pageChangeListener)
        mViewPager2.registerOnPageChangeCallback(pageChangeListener)
        if (autoLoop) {
            removeCallbacks(autoScrollTask)
            postDelayed(autoScrollTask, loopTime)
        }
    }

    /**
     * Keeps horizontal swipes from the parent. On down, the parent is blocked from intercepting;
     * on move it stays blocked only if the horizontal distance exceeds both touchSlop and the
     * vertical distance, so dx 20 and dy 5 with a slop of 8 keeps it. Up or cancel releases it.
     * The whole check is skipped when the pager's user input is disabled.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!mViewPager2.isUserInputEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.getX()
                downY = ev.getY()
                getParent().requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.getX()
                val dy = ev.getY()
                if (Math.abs(downX - dx) > touchSlop && Math.abs(
                        downX - dx
                    ) > Math.abs(downY - dy)
                ) {
                    disallowIntercept = true
                } else {
                    disallowIntercept = false
                }
                getParent().requestDisallowInterceptTouchEvent(disallowIntercept)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> getParent()
                .requestDisallowInterceptTouchEvent(false)

            else -> {}
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * A finger down pauses auto-scroll; up, cancel or outside restarts it with a full loopTime
     * delay.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!mViewPager2.isUserInputEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.getActionMasked()) {
            MotionEvent.ACTION_DOWN -> removeCallbacks(autoScrollTask)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> startAutoScroll()
            else -> {}
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Auto-scroll runs only while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.startAutoScroll()
    }

    /**
     * Detaching removes the pending task but leaves the page callback registered.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoScrollTask)
    }

    companion object {
        // Maps a pager position to its indicator index when the first and last pages are loop copies
        fun computeNextIndex(infinite: Boolean, curr: Int, dataCount: Int): Int {
            // Without edge copies, the pager position is the dot index.
            if (!infinite) {
                return curr
            }
            // Example with dataCount 3: position 0 maps to 2, 4 maps to 0, and 2 maps to 1.
            if (curr == 0){
                return dataCount - 1
            }
            if (curr == dataCount + 1){
                return 0
            }
            return curr - 1
        }
    }
}
