package app.kotlin.text

/** Base of RegexBase; its users call no members of it. */
open class RegexBaseSupport
