// Stand-in for the maker's San ad SDK (sanads, not served): the banner styles SanAdapter picks from.
package sanads

enum class BannerType { NORMAL, INNER }
