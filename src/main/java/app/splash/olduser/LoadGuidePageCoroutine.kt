/*
 * Fetches the user guide from its repository and stores one of its pages as the page state's data,
 * leaving the other state fields unchanged. Each run replaces the data again.
 */
package app.splash.olduser

import app.download.UserGuideRepository

class LoadGuidePageCoroutine (private val viewModel: SubscriptionViewModel) {
    public suspend fun run() {
        val userGuideRepository = UserGuideRepository
        val guide = userGuideRepository.getUserGuide()
        // When no guide comes back, the page state is not touched, so any earlier data stays.
        if (guide != null) {
            when(guide.guidePages.size) {
                0 -> {
                    viewModel.pageState.value =
                        viewModel.pageState.value.copy(
                            data = null
                        )
                }
                1 -> {
                    viewModel.pageState.value =
                        viewModel.pageState.value.copy(
                            data = guide.guidePages.first()
                        )
                }
                else -> {
                    // With two or more pages a random one is picked on each run, so repeated runs
                    // can show different pages.
                    viewModel.pageState.value =
                        viewModel.pageState.value.copy(
                            data = guide.guidePages.random()
                        )
                }
            }
            
        }
    }
}
