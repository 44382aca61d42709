/*
 * Classifies URLs by regular expression. The is checks test for Instagram post, reel or story
 * paths or the picuki host, and classifyUrl tries them in a fixed order before falling back to
 * profile, homepage or other.
 */
package instagram.url

import java.util.regex.Pattern

val INSTAGRAM_PATTERN = Pattern.compile("https?://.*instagram\\.com/.*")
val REEL_AUDIO_PATTERN = Pattern.compile("https?://.*instagram\\.com/reels/audio/.*")
private val PICUKI_PATTERN = Pattern.compile("https?://.*picuki\\.com/.*")

private val POST_PATTERN = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?(p|tv)/.*")
private val REEL_PATTERN = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?reel/.*")
private val STORY_PATTERN =
    Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?(stories|s)/.*")
private val PROFILE_PATTERN = Pattern.compile("https?://(www\\.)?instagram\\.com/.*")

fun isPostUrl(url: String?): Boolean {
    // Story URLs are ruled out first, because a path like /stories/x/p/1 also matches the lazy
    // optional prefix of POST_PATTERN.
    return url?.takeIf { it.isNotEmpty() && !isStoryUrl(url) }
        ?.let {
            POST_PATTERN.matcher(url).matches()
        } ?: false
}

fun isReelUrl(url: String?): Boolean {
    return url?.takeIf { it.isNotEmpty() && !isStoryUrl(url) }
        ?.let {
            REEL_PATTERN.matcher(url).matches()
        } ?: false
}

fun isStoryUrl(url: String?): Boolean {
    return url?.let {
        it.isNotEmpty() && STORY_PATTERN.matcher(url).matches()
    } ?: false
}

fun isPicukiUrl(url: String?): Boolean {
    return url?.let {
        PICUKI_PATTERN.matcher(url).matches()
    } ?: false
}

fun isHomepage(url: String?): Boolean {
    val clean = url!!.substringAfter("instagram.com/", ".com/").substringBefore("/?")
    return !clean.contains("/")
}

val POST_OR_TV_PATTERN =
    Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)(p|tv)/.*")
val REEL_PATH_PATTERN = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)reel/.*")

fun classifyUrl(url: String): String {
    return when {
        isPostUrl(url) -> "post"
        isReelUrl(url) -> "reel"
        isStoryUrl(url) -> "story"
        isPicukiUrl(url) -> "picuki"
        !isStoryUrl(url) &&
                !isPostUrl(url) &&
                !isReelUrl(url) &&
                url.isNotEmpty() &&
                PROFILE_PATTERN.matcher(url).matches() -> "profile"

        isHomepage(url) -> "homepage"
        else -> "other"
    }
}
