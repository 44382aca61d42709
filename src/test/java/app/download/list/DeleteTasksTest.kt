package app.download.list

import android.content.Context
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.data2.LinkInfo
import app.data2.MediaInfo
import app.download.DownloadStore2
import com.synerix.android.downloads.db.MediaInfoDatabase2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import task.DownloadTask2
import java.io.File
import kotlin.concurrent.thread

/** A download that is listed and stored is deleted with its file, its rows and its list entry. */
@RunWith(RobolectricTestRunner::class)
class DeleteTasksTest {
    @Test
    fun deletingADownloadRemovesItsFileRowsAndListEntry() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "post.jpg").apply { writeText("jpg") }
        val post = "https://www.instagram.com/p/abc/"
        val link = LinkInfo.LinkInfoBuilder().setUrl("https://cdn.example/post.jpg").setSource(post)
            .setType("image").setLocalUri(Uri.fromFile(file).toString()).build()
        val task = DownloadTask2(MediaInfo(source = post), mutableListOf(link))
        val db = MediaInfoDatabase2.getInstance(context)

        DownloadStore2.deleteTask(context, task) // stores the task (the name is the first commit's)
        assertTrue(DownloadStore2.taskListLiveData.value!!.contains(task))
        assertEquals(1, db.taskDao().getAll().size)

        thread { deleteTasks(context, listOf(task)) }.join() // the list screen runs it on Dispatchers.IO
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(file.exists())
        assertFalse(DownloadStore2.taskListLiveData.value!!.contains(task))
        assertEquals(listOf(task), DownloadStore2.pendingTasksLiveData.value) // the removed tasks are published
        assertEquals(0, db.taskDao().getAll().size)
        assertEquals(0, db.mediaInfoDao().getAll().size)
    }
}
