/*
 * Gathers four usage counters and publishes them to the view model's memberData flow as member
 * statistic cards. The ad-block count is read from the "common_sp" shared preferences, and the
 * other three counts come from UsageRecorder. Each card pairs a background, an icon and a title
 * resource with its count and the text_times unit string.
 */
package app.member.ui

import android.content.Context
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean
import stats.UsageRecorder

fun loadMemberDataCoroutine(viewModel: MemberCenterViewModel) {
    val context: Context? = App.instance
    // With a null App.instance the elvis operator supplies "0". With the key absent, getString
    // returns the empty default, which the check below turns into "0". Mode 0 is MODE_PRIVATE.
    var ensureBlockAdTimes =
        context?.getSharedPreferences("common_sp", 0)?.getString("block_ad_times", "") ?: "0"
    if (ensureBlockAdTimes.isEmpty()) {
        ensureBlockAdTimes = "0"
    }

    // Each UsageRecorder value gets the same blank-to-"0" fallback, so no card carries an empty
    // count.
    var recordTimesByKind = UsageRecorder.getPlayedTimes(App.instance)
    if (recordTimesByKind.isEmpty()) {
        recordTimesByKind = "0"
    }
    var totalTimes = UsageRecorder.getNoLoginDownloadTimes(App.instance)
    if (totalTimes.isEmpty()) {
        totalTimes = "0"
    }
    var bulkTimes = UsageRecorder.getBulkDownloadTimes(App.instance)
    if (bulkTimes.isEmpty()) {
        bulkTimes = "0"
    }

    // A single assignment to the MutableStateFlow emits the whole list at once. Collectors receive
    // the cards in this order: removed ads, played, no-login downloads, bulk downloads.
    viewModel.memberData.value = listOf(
        MemberDataBean(
            R.drawable.bg_member_data_remove_ad,
            R.drawable.ic_member_total_removed_ad,
            R.string.remove_ads,
            ensureBlockAdTimes,
            R.string.text_times
        ),
        MemberDataBean(
            R.drawable.bg_member_data_played,
            R.drawable.ic_member_total_played,
            R.string.text_member_played,
            recordTimesByKind,
            R.string.text_times
        ),
        MemberDataBean(
            R.drawable.bg_member_data_no_login,
            R.drawable.ic_member_total_no_login,
            R.string.download_without_login,
            totalTimes,
            R.string.text_times
        ),
        MemberDataBean(
            R.drawable.bg_member_data_bulk,
            R.drawable.ic_member_total_bulk_download,
            R.string.text_member_bulk_download,
            bulkTimes,
            R.string.text_times
        )
    )
}
