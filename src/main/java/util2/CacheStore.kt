/*
 * Holds one process-wide mutable map from string keys to values of any type.
 */
package util2

object CacheStore {

    val cache: HashMap<String, Any> = HashMap()
}
