/*
 * Turns on the up arrow when a support action bar exists, and treats a tap on that arrow as
 * closing the screen.
 */
package app.screens

import android.os.Bundle
import android.view.MenuItem

open class ToolbarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val supportActionBar = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // This call goes through BaseActivity.finish, so destroy listeners are notified here,
            // before onDestroy.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
