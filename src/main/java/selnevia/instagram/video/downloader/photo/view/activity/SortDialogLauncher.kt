package selnevia.instagram.video.downloader.photo.view.activity

/** Takes the order chosen in the sort dialog and shows the history list in it. */
class SortDialogLauncher(val activity: DownloadHistoryActivity) : (Int) -> Unit {
    override fun invoke(sortBy: Int) {
        activity.historyFragment.mSortBy = sortBy
        activity.historyFragment.applySort()
    }
}
