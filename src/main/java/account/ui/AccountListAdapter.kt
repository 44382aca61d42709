/*
 * Binds a list of UserAccount items into card views in a RecyclerView, showing each account's
 * picture, user name, tag and a save path, with two icons visible only for the current account.
 * The rows are read from `accounts` on every bind, and a null list yields no rows. Each view
 * holder remembers the account it last bound and wires debounced clicks on its views to a new
 * AccountMenuListener built with the holder, this adapter and a selector of 0, 1 or 2.
 * DeleteAccountAction stores the confirm dialog it builds in `deleteDialog`.
 */
package account.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.databinding.ContentCardBaseBinding
import app.dialog2.ConfirmDialog
import app.dialog2.DeleteAccountPopup
import app.dialog2.RenameDialog
import com.bumptech.glide.Glide
import transform.AvatarTransformation
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount

internal class AccountListAdapter(@JvmField val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property with no setter logic, so assigning a new list does not refresh the rows;
     * the caller must notify the adapter. Null means zero rows.
     */
    var accounts: List<UserAccount>? = null
    @JvmField var onAccountClick: RenameDialog? = null
    @JvmField var onMoreClick: DeleteAccountPopup? = null
    /**
     * Set by DeleteAccountAction to the last confirm dialog it built, replacing any earlier one.
     */
    @JvmField var deleteDialog: ConfirmDialog? = null

    override fun getItemCount(): Int = accounts?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates AccountViewHolder, so the cast holds; any other holder
        // type would throw ClassCastException.
        holder as AccountViewHolder
        // getOrNull skips binding when the list is null or shorter than position, which leaves a
        // recycled holder showing its previous account.
        accounts?.getOrNull(position)?.let { item ->
            holder.account = item
            // Each bind starts a new Glide load into ivExtra, which replaces any pending load for
            // that view when the holder is recycled.
            Glide.with(context).load(item.profilePicUrl).transform(AvatarTransformation())
                .into(holder.binding.ivExtra)
            holder.binding.tvQuaternary.setText(item.userName)
            holder.binding.tvPrimary.setText(item.tag)
            // The format argument is "Movies/" plus AccountManager.buildTag(item); if buildTag
            // returns "x", the argument is "Movies/x".
            holder.binding.tvTertiary.setText(context.getString(R.string.save_path, StringBuilder().apply {
                append("Movies/")
                append(AccountManager.buildTag(item))
            }.toString()))
            // Both icons follow isCurrent, so they are shown only on the current account's row.
            holder.binding.ivLeftIcon.setVisibility(item.isCurrent.toVisibility())
            holder.binding.ivAvatar.setVisibility(item.isCurrent.toVisibility())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AccountViewHolder(
            ContentCardBaseBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    inner class AccountViewHolder(@JvmField val binding: ContentCardBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The account from the last onBindViewHolder for this holder, null before the first bind.
         * The holder passes itself to AccountMenuListener on each click.
         */
        @JvmField var account: UserAccount? = null

        init {
            // A click on the card root builds AccountMenuListener with selector 0.
            binding.root.setDebouncedClickListener { view ->
                when (view) {
                    null -> Unit
                    binding.root -> AccountMenuListener(this, this@AccountListAdapter, 0).onClick(view)
                    binding.tvSecondary -> AccountMenuListener(this, this@AccountListAdapter, 1).onClick(view)
                    binding.ivRightIcon -> AccountMenuListener(this, this@AccountListAdapter, 2).onClick(view)
                }
            }
            // tvSecondary and ivRightIcon get their own debounced listeners, using selectors 1 and
            // 2. A new listener object is made on every click.
            binding.tvSecondary.setDebouncedClickListener {
                AccountMenuListener(this, this@AccountListAdapter, 1).onClick(it)
            }
            binding.ivRightIcon.setDebouncedClickListener {
                AccountMenuListener(this, this@AccountListAdapter, 2).onClick(it)
            }
        }

    }
}
