package app.preview

import app.preview2.PlayerEvent

/**
 * Asks the video page for a short vibration, as the hint for fast-forward.
 */
object VibrateEvent : PlayerEvent()
