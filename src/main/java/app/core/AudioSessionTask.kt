package app.core

/** A date range as text (CommonUtils.formatDateRange): either side may be missing. */
data class AudioSessionTask(val start: String?, val end: String?)
