package subtitle

import androidx.media3.common.text.Cue

/** A parsed subtitle: the times at which its cues change, and the cues shown at a time. */
interface SubtitleTrack {
    /** The index of the first event after [timeUs], or -1 when there is none. */
    fun nextEventIndex(timeUs: Long): Int
    fun eventCount(): Int
    fun eventTime(index: Int): Long
    fun cuesAt(timeUs: Long): List<Cue>
}
