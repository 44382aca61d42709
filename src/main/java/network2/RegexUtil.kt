/*
 * Regex helper that returns one capture group from the first match, or null when nothing matches
 * or an error occurs.
 */
package network2

import java.util.regex.Pattern

object RegexUtil {
    /**
     * 正则匹配单个group
     *
     * @param pattern 正则表达式
     * @param content 待匹配的内容
     * @param groupIndex 组索引，默认1
     * @return 匹配结果，失败返回null
     */
    fun extractGroup(pattern: String?, content: String, groupIndex: Int = 1): String? {
        // A null or invalid pattern throws inside Pattern.compile; the exception is caught and its
        // trace printed.
        try {
            val regex = Pattern.compile(pattern)
            val matcher = regex.matcher(content)
            // groupCount guards the index: pattern "(a)" with groupIndex 2 gives null.
            return if (matcher.find() && matcher.groupCount() >= groupIndex) {
                matcher.group(groupIndex)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
