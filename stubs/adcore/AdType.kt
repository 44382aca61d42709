// Stand-in for the maker's ad SDK core (adcore, not served): the ad formats its platforms hold.
package adcore

enum class AdType { Banner, AppOpen }
