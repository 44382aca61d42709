package app.share

/** A share request with one file, for callers that fill in the rest before ShareUtils.share. */
class ShareIntentBuilder(@JvmField val request: ShareRequest)
