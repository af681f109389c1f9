package app.preview.audio

import app.preview2.PlayerEvent

/**
 * Asks the audio screen to close its bottom sheet.
 */
object DismissSheetEvent : PlayerEvent()
