/*
 * Runs a search screen: it binds the layout to a SearchViewModel, shows results in a four-column
 * user grid and lets a tapped user open PersonalFeedActivity. Tab changes are written into the
 * view model's tabPosition, and the refresh button passes the current query text to search. A text
 * watcher keeps the clear button in step with the field, and finish hides the soft keyboard before
 * the screen closes.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.tabs.TabLayout

import instagram.video.downloader.story.saver.R

import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity

import app.databinding.TagFlowBinding

import app.screens.BaseActivity
import common.SearchEditorActionListener

import feed.PrefetchFlags

import adapters.UserListAdapter as UserGridAdapter

import viewmodels.SearchViewModel

class SearchActivity : BaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    TextWatcher {

    /**
     * Stays null until onCreate sets it, so every callback reaches views and the view model
     * through safe calls and does nothing if it is missing.
     */
    var binding: TagFlowBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        binding?.apply {
            lifecycleOwner = this@SearchActivity
            viewModel = this@SearchActivity.run {
                ViewModelProvider(this)[SearchViewModel::class.java]
            }
            ivBack?.setOnClickListener(this@SearchActivity)
            ivClose?.setOnClickListener(this@SearchActivity)
            tvRefresh?.setOnClickListener(this@SearchActivity)
            rvTags?.apply {
                adapter = UserGridAdapter("search") { user ->
                    startActivity(Intent(this@SearchActivity, PersonalFeedActivity::class.java).apply {
                        putExtra("username", user.userName)
                        putExtra("profilePicUrl", user.profilePicUrl)
                        putExtra("userId", user.ownerId)
                        putExtra("from", "search")
                        PrefetchFlags.justPrefetch.set(true)
                    })
                }
            }
            rvTags?.layoutManager = GridLayoutManager(this@SearchActivity, 4)

            // VERTICAL orientation draws a line below each item. If the custom drawable cannot be
            // loaded, the decoration keeps its default one.
            val dividerDecoration = DividerItemDecoration(this@SearchActivity, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(this@SearchActivity, R.drawable.user_grid_vertical_divider)?.let {
                dividerDecoration.setDrawable(it)
            }
            rvTags?.addItemDecoration(dividerDecoration)

            tabLayout?.apply {
                addOnTabSelectedListener(this@SearchActivity)
            }

            etSearch?.apply {
                setOnEditorActionListener(SearchEditorActionListener(this@SearchActivity))
                addTextChangedListener(this@SearchActivity)
                // Focuses the field as soon as the screen opens, so typing can start at once.
                requestFocus()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is stored as position 0, the first tab.
        binding?.viewModel?.tabPosition?.value = tab?.position ?: 0
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivClose -> {
                // Clearing the text fires afterTextChanged, which then hides this button.
                binding?.etSearch?.setText("")
            }
            R.id.tvRefresh -> {
                // Only a null text is skipped; an empty field still calls search with an empty
                // string.
                binding?.etSearch?.text?.toString()?.let {
                    binding?.viewModel?.search(it)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The clear button is only shown while there is text to clear
        binding?.ivClose?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun finish() {
        binding?.let {
            // The keyboard is hidden with the field's window token before super.finish. If the
            // field is missing, the screen still closes.
            it.etSearch?.let { et ->
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    et.windowToken,
                    0
                )
            }
        }
        super.finish()
    }
}
