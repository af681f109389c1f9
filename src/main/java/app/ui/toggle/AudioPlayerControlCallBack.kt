/*
 * Bundles the player's transport, play-mode and dialog toggle handlers. None has a default, so
 * each must be supplied.
 */
package app.ui.toggle

data class AudioPlayerControlCallBack(
    val onPreviousClick: () -> Unit,
    val onNextClick: () -> Unit,
    val onPlayPauseClick: () -> Unit,
    val onPlayModeClick: () -> Unit,
    val showPlayerListDialog: (Boolean) -> Unit,
    val showSpeedPlayerMenu: (Boolean) -> Unit
)
