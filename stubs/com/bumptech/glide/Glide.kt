// Stands in for Glide's com.bumptech.glide.Glide (not served on Maven Central): the entry point,
// Glide.with(context / view / fragment) gives the RequestManager that starts loads.
package com.bumptech.glide

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

class Glide private constructor() {
    companion object {
        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager(context)

        @JvmStatic
        fun with(view: View): RequestManager = RequestManager(view.context)

        @JvmStatic
        fun with(fragment: Fragment): RequestManager = RequestManager(fragment.requireContext())
    }
}
