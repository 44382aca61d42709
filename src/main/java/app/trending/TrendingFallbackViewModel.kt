/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package app.trending

import androidx.lifecycle.ViewModel

class TrendingFallbackViewModel : ViewModel()
