package app.kotlin.support

import xn.c_2

/** A declaration container that exposes the Java class behind it. */
interface JvmClassHolder : c_2 {

    public fun getJavaClass(): Class<*>
}
