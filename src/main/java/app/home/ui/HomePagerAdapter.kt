package app.home.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The home tab's pages. A page's index is its stable item id, so pages kept across a new list
 * keep their fragments.
 */
class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    var totalPage: List<BaseFragment> = emptyList()

    override fun getItemCount(): Int = totalPage.size

    override fun containsItem(itemId: Long): Boolean = totalPage.any { it.index.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = totalPage[position]

    override fun getItemId(position: Int): Long = totalPage.getOrNull(position)?.index?.toLong() ?: RecyclerView.NO_ID
}
