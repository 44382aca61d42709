package selnevia.instagram.video.downloader.photo.account.ui

import account.ui.AccountClickListener
import account.ui.AccountListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountManager
import app.databinding.BaseAccountListBinding
import app.screens.BaseActivity
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount

/**
 * Account management: lists the stored accounts (AccountListAdapter), back closes, "add account"
 * runs AccountClickListener's add flow. The list is refreshed whenever the current account changes.
 */
class AccountActivity : BaseActivity() {

    private val adapter by lazy { AccountListAdapter(this) }
    private val accountObserver = Observer<UserAccount?> {
        adapter.accounts = AccountManager.accounts
        adapter.notifyDataSetChanged()
    }

    companion object {
        /** Same extras as LoginActivity.start, which redirects here when accounts exist. */
        fun start(fromActivity: Activity, redirectUrl: String?, fromTag: String) {
            val intent = Intent(fromActivity, AccountActivity::class.java)
            intent.putExtra("login_redirect_url", redirectUrl)
            intent.putExtra("from_tag", fromTag)
            fromActivity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<BaseAccountListBinding>(this, R.layout.activity_account)
        adapter.accounts = AccountManager.accounts
        binding.rvAccount.layoutManager = LinearLayoutManager(this)
        binding.rvAccount.adapter = adapter
        binding.ivBack.setOnClickListener(AccountClickListener(this, 0))
        binding.llAddAccount.setOnClickListener(AccountClickListener(this, 2))
        AccountManager.accountFlow.observeForever(accountObserver)
    }

    override fun onDestroy() {
        AccountManager.accountFlow.removeObserver(accountObserver)
        super.onDestroy()
    }
}
