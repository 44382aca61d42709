package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.coroutines.setDebouncedClickListener
import app.databinding.TwoTextBinding
import instagram.video.downloader.story.saver.R

/** Shown after a failed parse when remote config asks for it: a VPN may be needed. OK closes it. */
class VpnTipDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private val binding: TwoTextBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_need_vpn, null, false)

    init {
        setContentView(binding.root)
        // itemSubtitle1 is the layout's tvOK.
        binding.itemSubtitle1.setDebouncedClickListener { dismiss() }
    }
}
