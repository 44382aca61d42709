/*
 * Ad formats a factory can be asked to create, plus UNKNOWN.
 */
package ads

enum class AdType {
    UNKNOWN, INTERSTITIAL, NATIVE, REWARD, BANNER, APP_OPEN
}
