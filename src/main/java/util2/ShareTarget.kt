/*
 * Lists four share targets: post, browse, more and home.
 */
package util2

enum class ShareTarget {
    POST,
    BROWSE,
    MORE,
    HOME;
}
