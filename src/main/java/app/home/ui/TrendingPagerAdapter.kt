/*
 * Pages a list of tab fragments in a ViewPager2. Both the item id and the view type are the
 * fragment's tabId. This keeps getItemId and containsItem consistent, so FragmentStateAdapter can
 * match, keep or drop pages when the list is replaced.
 */
package app.home.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

class TrendingPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    var fragments: List<BaseTabFragment>? = null

    override fun getItemCount(): Int {
        return fragments?.size ?: 0
    }

    /**
     * This must agree with getItemId; otherwise pages for removed tabs would not be detected and
     * dropped.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments?.any { it.tabId.toLong() == itemId } ?: false
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the very instance held in the list rather than creating a new fragment.
        return fragments!![position]
    }

    /**
     * Out-of-range positions or an unset list give NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return fragments?.getOrNull(position)?.tabId?.toLong() ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        return fragments?.getOrNull(position)?.tabId ?: RecyclerView.INVALID_TYPE
    }
}
