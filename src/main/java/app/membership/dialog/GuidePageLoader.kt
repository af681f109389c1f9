/*
 * Fetches the user guide and stores one of its pages as data in the SubscriptionModel state: the
 * only page if there is one, a random page if there are several, and null if there are none. A
 * null guide leaves the state unchanged.
 */
package app.membership.dialog

import app.subscription.SubscriptionModel
import app.download.UserGuideRepository

/**
 * 引导页加载器 Lambda 类
 */
class GuidePageLoader(
    private val viewModel: PaywallViewModel
) {
    suspend fun load() {
        val guide = UserGuideRepository.getUserGuide()
        if (guide != null) {
            val guidePage = if (guide.guidePages.isNotEmpty()) {
                if (guide.guidePages.size == 1) {
                    guide.guidePages.first()
                } else {
                    guide.guidePages.random()
                }
            } else null
            val currentState = viewModel.uiState.value as SubscriptionModel
            viewModel.uiState.value = currentState.copy(
                data = guidePage
            )
        }
    }
}
