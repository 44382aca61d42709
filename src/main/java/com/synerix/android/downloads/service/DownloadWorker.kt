/*
 * Runs one queued download in the background: it reads the source key and user name from the input
 * data, starts the matching scheduled task, then removes it from the pending map.
 */
package com.synerix.android.downloads.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.download.DownloadHelper
import task.DownloadTask2
import download.schedule.DownloadScheduler

class DownloadWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val item = inputData.getString("source")
        val appID = inputData.getString("userName")
        val map = DownloadScheduler.pendingData
        // A DownloadTask2 must already be stored under this key; a missing entry makes the cast
        // throw.
        val task = map[item] as DownloadTask2
        DownloadHelper.getInstance(applicationContext).startDownload(task,appID)
        map.remove(item)
        return Result.success()
    }
}
