/*
 * A zero-argument lambda object that, when invoked, builds a log message containing the jump URL.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import kotlin.jvm.internal.Lambda

 class JumpUrlMessage(private val jumpUrl: String?) : Lambda<Any?>(0), () -> Any? {
        override fun invoke(): Any {
            return "MainT:: resultLauncher: jumpUrl: $jumpUrl"
        }
    }
