package app.newuser

import analytics.AnalyticsTracker
import com.cloud.sophon.android.models.results.GuidePageDatabase

/**
 * The close button of the new-user guide's last page (the job of ActionRunner kind 20, a shrinker-merged class that
 * stays out of the build): logs "<category>_newuser_page1_click_exit" for the page's feature and leaves the guide.
 */
class GuideCloseAction(
    private val data: GuidePageDatabase,
    private val viewModel: NewUserViewModel
) : () -> Unit {
    override fun invoke() {
        val pageName = featureCategoryOf(data.name).name.lowercase()
        AnalyticsTracker.logEvent("${pageName}_newuser_page1_click_exit", mapOf("content" to ""))
        viewModel.handleIntent(OnboardingStep)
    }
}
