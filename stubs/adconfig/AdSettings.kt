// Stand-in for the maker's ad SDK settings (adconfig, not served): the options a platform starts with.
package adconfig

object AdSettings {
    class Options
}
