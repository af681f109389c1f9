/*
 * Sends the clear-error intent to the reward view model when called.
 */
package ads.reward

class MissionCenterEventEmitter(
    private val viewModel: RewardAdViewModel
) {
    suspend fun emit() {
        viewModel.handleIntent(ClearErrorIntent)
    }
}
