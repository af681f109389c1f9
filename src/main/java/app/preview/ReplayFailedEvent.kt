package app.preview

import app.preview2.PlayerEvent

/**
 * Plays the video again from its start.
 */
object ReplayFailedEvent : PlayerEvent()
