package app.kotlin.support

/** A function with statically known number of arguments. */
interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
