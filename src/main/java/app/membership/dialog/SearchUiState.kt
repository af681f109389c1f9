package app.membership.dialog

import app.subscription.SubscriptionModel
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity

/** The offer page's view model, as its lifecycle collectors read it. */
fun OldUserGuideActivity.getViewModel(): PaywallViewModel = viewModel

/**
 * Follows the offer's state while the page is started (GuideLifecycleLambda): the first time a plan is chosen, the
 * offer's show event is reported with that plan's period and price mode (reportPlan).
 */
class SearchUiState(private val activity: OldUserGuideActivity) : suspend (SubscriptionModel) -> Unit {
    private var reported = false

    override suspend fun invoke(state: SubscriptionModel) {
        val plan = state.plans.getOrNull(state.selectIndex) ?: return
        if (reported) return
        reported = true
        reportPlan(
            plan.type.value,
            plan.firstPrice ?: "--",
            plan.secondPrice ?: "--",
            state.plans.any { it.periodNum > 0 },
            plan.periodNum
        )
    }
}
