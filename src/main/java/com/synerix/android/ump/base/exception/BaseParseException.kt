package com.synerix.android.ump.base.exception

/**
 * A parse failure carrying the result code that AppSupport.executeRequest reports for it.
 */
open class BaseParseException(val code: Int) : Exception("parse failed: $code")
