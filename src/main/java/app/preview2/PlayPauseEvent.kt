package app.preview2

/**
 * Toggles the player between playing and paused.
 */
object PlayPauseEvent : PlayerEvent()
