package persistent.set

/**
 * An element's neighbours in insertion order: prev is the element before it, next the one after.
 */
class SetLink(val prev: Any?, val next: Any?)
