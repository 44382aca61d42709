/*
 * Pages a fixed list of fragment instances in a ViewPager2. Each fragment's hashCode serves as its
 * item id and as its view type.
 */
package app.preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PreviewPageAdapter(activity: FragmentActivity, var fragments: List<Fragment>) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    override fun createFragment(position: Int) = fragments[position]
    override fun getItemCount() = fragments.size

    /**
     * containsItem matches on the same hash, so fragments missing from a replaced list are treated
     * as gone. A position outside the list gives 0.
     */
    override fun getItemId(position: Int): Long {
        return fragments.getOrNull(position)?.hashCode()?.toLong() ?: 0L
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    override fun getItemViewType(position: Int): Int {
        return fragments.getOrNull(position)?.hashCode() ?: 0
    }
}
