package app.events

/** An analytics event of the media session: its type and when it happened (CommonUtils.toEventBundles). */
data class ActionOpenSearch(val type: Int, val timestamp: Long)
