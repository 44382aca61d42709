package network2

// Result of a request: source, status code, message and payload.
class ParseResult2<R>(val source: String, var code: Int, var message: String, val data: R?)
