// Stand-in for the maker's ad SDK error (aderror, not served).
package aderror

data class AdError(val code: Int, val message: String)
