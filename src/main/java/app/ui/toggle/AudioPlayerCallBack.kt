/*
 * Groups the player-list and speed-menu toggles. The speed handler defaults to doing nothing.
 */
package app.ui.toggle

data class AudioPlayerCallBack(
    val showPlayerListDialog: (Boolean) -> Unit,
    val showSpeedPlayerMenu : (Boolean) -> Unit = {},
)
