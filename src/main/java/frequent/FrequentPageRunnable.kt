package frequent

import app.home.ui.FrequentFragment

/**
 * Posted on the frequently-visited page's grid: kind 0 puts the ad item into the user grid, any
 * other kind (the user became VIP) takes it out again.
 */
class FrequentPageRunnable(private val page: FrequentFragment, private val kind: Int) : Runnable {
    override fun run() {
        val adapter = page.frequentAdapter
        if (kind == 0) {
            adapter.addAdItem()
        } else if (adapter.users.removeAll { adapter.isAdUser(it) }) {
            adapter.notifyDataSetChanged()
        }
    }
}
