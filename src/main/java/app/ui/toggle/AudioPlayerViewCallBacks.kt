/*
 * Holds the share, reset-play and playback-end handlers for the player view.
 */
package app.ui.toggle

data class AudioPlayerViewCallBacks(
    val onShareClick: () -> Unit,
    val onResetPlayClick: (Boolean) -> Unit,
    val onPlayerEndCallback: () -> Unit,
)
