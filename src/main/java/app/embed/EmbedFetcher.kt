/*
 * Builds a request for the embed/captioned page of an Instagram post or reel URL, then parses the
 * response into post data. detect checks the URL, gets the request from fetchEmbed and runs it
 * through AppSupport. It tries EmbedParser on the response body first and InsPostParser on the
 * same body second. A reel that answers 404 is retried once under the /p/ path. Outcomes are
 * reported as analytics events, which are skipped when no context is set.
 */
package app.embed

import analytics.EventSenderHolder
import android.os.Bundle
import app.core.BundleUtils
import app.ins.model.InsPostData
import app.ins.parser.EmbedParser
import app.ins.parser.InsPostParser
import app.support.AppSupport
import instagram.url.POST_OR_TV_PATTERN
import instagram.url.REEL_PATH_PATTERN
import instagram.url.isPostUrl
import instagram.url.isReelUrl
import instagram.url.isStoryUrl
import network2.ParseResult2 as ParseResult
import okhttp3.Request
import okhttp3.RequestBody

object EmbedFetcher {

    /**
     * Build the embed/captioned HTTP request for a URL.
     * For post and reel URLs the second group of the matching pattern is removed first,
     * then /embed/captioned/ is put in front of the query.
     */
    @JvmStatic
    fun fetchEmbed(
        embedFetcher: EmbedFetcher?,
        url: String,
        body: RequestBody?,
        mask: Int
    ): Request {
        var basePath = url
        // Only non-empty, non-story URLs are rewritten. matches() needs the whole URL to fit a
        // pattern, and the reel pattern is tried only when the post pattern fails.
        if (basePath.isNotEmpty() && !isStoryUrl(basePath) && POST_OR_TV_PATTERN.matcher(basePath).matches()) {
            // A fresh matcher makes find() start again at the beginning. replace drops every copy
            // of the group-2 text, and any exception leaves basePath unchanged.
            val m = POST_OR_TV_PATTERN.matcher(basePath)
            if (m.find() && m.groupCount() >= 2) {
                try {
                    basePath = basePath.replace(m.group(2), "")
                } catch (e: Exception) {
                }
            }
        } else if (basePath.isNotEmpty() && !isStoryUrl(basePath) && REEL_PATH_PATTERN.matcher(basePath).matches()) {
            val m = REEL_PATH_PATTERN.matcher(basePath)
            if (m.find() && m.groupCount() >= 2) {
                try {
                    basePath = basePath.replace(m.group(2), "")
                } catch (e: Exception) {
                }
            }
        }

        // Stripping an existing suffix first stops it from being added twice.
        basePath = basePath.replace("embed/captioned/", "")
        // Every "?" gets the suffix, and a URL without "?" gets it at the end. For example, "/p/abc/?x=1"
        // and "/p/abc?x=1" both become "/p/abc/embed/captioned/?x=1".
        val embedUrl = if (!basePath.contains("?")) {
            // Both "/p/abc" and "/p/abc/" become "/p/abc/embed/captioned/".
            if (basePath.endsWith("/")) basePath + "embed/captioned/" else basePath + "/embed/captioned/"
        } else if (basePath.contains("/?")) {
            basePath.replace("?", "embed/captioned/?")
        } else {
            basePath.replace("?", "/embed/captioned/?")
        }

        return Request.Builder()
            .url(embedUrl)
            .header("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36")
            .header("sec-ch-prefers-color-scheme", "dark")
            .header("sec-fetch-dest", "document")
            .header("sec-fetch-mode", "navigate")
            .header("sec-fetch-site", "none")
            .header("sec-fetch-user", "?1")
            .header("authority", "www.instagram.com")
            .build()
    }

    /**
     * Fetch the embed page of a post or reel URL and parse it into post data.
     */
    fun detect(url: String): ParseResult<InsPostData>? {
        val support = AppSupport(1)
        val isPost = isPostUrl(url)
        val isReel = isReelUrl(url)

        // Post URLs always go ahead, and reel URLs go ahead only while the host hooks do not block
        // embeds. Any other URL returns null without sending a request.
        if (!isPost && (!isReel || HostHooks.instance.isEmbedBlocked())) {
            return null
        }

        // InsPostParser runs only when EmbedParser returns null.
        val result = support.executeRequest(fetchEmbed(this, url, null, 2)) { body: String ->
            EmbedParser.parseEmbedHtml(body, isPost, isReel, true)
                ?: InsPostParser.parsePostPage(url, body, isPost, true)
        }

        // Code 2000 is the only success. Any other code falls through to the reel retry or to the
        // failure event.
        if (result.code == 2000) {
            val params = BundleUtils.createBundle("site", url)
            params.putString("species", if (isPost) "post" else "reel")
            sendEvent("tech_embed_detect_success", params)
            return result
        }

        // 404 fallback for reels — try as post
        if (isReel && url.contains("/reel/") && result.code == 404) {
            // Every "/reel/" becomes "/p/" and the reel flag is forced on, while InsPostParser
            // still receives the original URL.
            sendEvent("tech_reel_404_embed_detect")
            val fallbackResult = support.executeRequest(fetchEmbed(this, url.replace("/reel/", "/p/"), null, 2)) { body: String ->
                EmbedParser.parseEmbedHtml(body, isPost, true, true)
                    ?: InsPostParser.parsePostPage(url, body, isPost, true)
            }

            if (fallbackResult.code == 2000) {
                val params = BundleUtils.createBundle("site", url)
                sendEvent("tech_reel_404_embed_success", params)
                return fallbackResult
            }

            // The general failure event below is still sent, so a failed retry logs two failure
            // events.
            val params = BundleUtils.createBundle("site", url)
            sendEvent("tech_reel_404_embed_fail", params)
        }

        val params = BundleUtils.createBundle("site", url)
        params.putString("species", if (isPostUrl(url)) "post" else "reel")
        sendEvent("tech_embed_detect_fail", params)
        return null
    }

    /**
     * A missing context or sender drops the event silently.
     */
    private fun sendEvent(name: String, params: Bundle) {
        val context = EventSenderHolder.context ?: return
        EventSenderHolder.sender?.send(context, name, params)
    }

    private fun sendEvent(name: String) {
        val context = EventSenderHolder.context ?: return
        EventSenderHolder.sender?.send(context, name, null)
    }
}
