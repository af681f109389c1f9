package app.preview

import app.preview2.PlayerEvent

/**
 * Asks the video page to enter picture-in-picture.
 */
object NetworkRecoveredEvent : PlayerEvent()
