package subtitle

/** Where output starts (C.TIME_UNSET for the beginning) and whether the cues before it follow. */
data class OutputOptions(val startTimeUs: Long, val outputAllCues: Boolean)
