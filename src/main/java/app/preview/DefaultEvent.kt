package app.preview

import app.preview2.PlayerEvent

/**
 * Toggles the video player between playing and paused.
 */
object DefaultEvent : PlayerEvent()
