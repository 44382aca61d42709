/*
 * Glide target that receives the loaded thumbnail bitmap and passes it, with the same context,
 * prefix, item, shared list and task reference, to ThumbSaveCoroutine on an IO coroutine, so JPEG
 * writing and storage work run off the thread Glide calls back on.
 */
package app.audio.extract

import android.content.Context
import android.graphics.Bitmap
import app.data2.LinkInfo
import app.data2.MediaInfo
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class ThumbTarget(
    private val context: Context,
    private val prefix: String,
    private val item: LinkInfo,
    private val items: ArrayList<LinkInfo>,
    private val taskRef: Ref.ObjectRef<MediaInfo>,
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val config = Dispatchers.IO
        // The GlobalScope job is tied to no lifecycle, so the save keeps running after the
        // requesting screen is gone.
        GlobalScope.launch(config) {
            ThumbSaveCoroutine(context, prefix, item, items, taskRef, resource).invokeSuspend()
        }
    }
}
