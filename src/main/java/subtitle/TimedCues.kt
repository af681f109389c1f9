package subtitle

import androidx.media3.common.text.Cue

/** Cues with the time they start and how long they show. */
data class TimedCues(val cues: List<Cue>, val startTimeUs: Long, val durationUs: Long)
