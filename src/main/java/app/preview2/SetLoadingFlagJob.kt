/*
 * Replaces playerState with a copy whose isPlaying equals enabled; any exception from that write
 * is printed and swallowed.
 */
package app.preview2

// Sets the player state's isPlaying flag.
class SetLoadingFlagJob(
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
