package mediautil

import subtitle.TimedCues

/** Receives the timed cues that a subtitle is cut into. */
fun interface ResultConsumer {
    fun accept(cues: TimedCues)
}
