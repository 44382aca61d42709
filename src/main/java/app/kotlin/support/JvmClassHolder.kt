package app.kotlin.support

import kotlin.reflect.KDeclarationContainer

/** A declaration container that exposes the Java class behind it. */
interface JvmClassHolder : KDeclarationContainer {

    public fun getJavaClass(): Class<*>
}
