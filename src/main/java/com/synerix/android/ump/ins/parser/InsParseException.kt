package com.synerix.android.ump.ins.parser

import com.synerix.android.ump.base.exception.BaseParseException

/**
 * Thrown by the Instagram parsers with their failure code (e.g. 1101 not logged in, 2201 private).
 */
class InsParseException(code: Int) : BaseParseException(code)
