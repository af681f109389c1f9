package app.preparefile

import mvi.UiIntent

/**
 * What the prepare screen sends its view model besides the download events: Cancel when the
 * activity is destroyed (stops the download), Retry from the error screen (starts it again).
 */
sealed interface PrepareFileEvent : UiIntent {
    object Cancel : PrepareFileEvent
    object Retry : PrepareFileEvent
}
