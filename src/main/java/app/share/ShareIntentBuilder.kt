package app.share

/** What ShareUtils.toIntentBuilder hands back: the share request, for the caller to fill in. */
class ShareIntentBuilder(@JvmField val request: ShareRequest)
