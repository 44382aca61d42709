// Stands in for Glide's com.bumptech.glide.load.Transformation: changes a loaded resource for a target size;
// updateDiskCacheKey tells apart results made with different transformations.
package com.bumptech.glide.load

import android.content.Context
import java.security.MessageDigest

interface Transformation<T> {
    fun transform(context: Context, resource: T, outWidth: Int, outHeight: Int): T

    fun updateDiskCacheKey(messageDigest: MessageDigest)
}
