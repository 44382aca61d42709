package core

import android.content.Context

/**
 * When the VIP guide was last shown, under the key VipGuideHelper reads; 0 means never.
 */
object ShowTimeStore {
    fun setShowTime(context: Context?, time: Long) {
        context?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)?.edit()
            ?.putLong("last_show_vip_guid_time", time)?.apply()
    }
}
