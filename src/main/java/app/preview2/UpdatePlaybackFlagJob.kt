/*
 * Writes enabled into playerState.isPlaying through a copy of the current state; an exception from
 * that write is printed, not rethrown.
 */
package app.preview2

// Sets the player state's isPlaying flag.
class UpdatePlaybackFlagJob(
    private val viewModel: PreviewPlayerViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        try {
            viewModel.playerState.value = viewModel.playerState.value.copy(isPlaying = enabled)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
