package app.splash.olduser

import analytics.AnalyticsTracker
import androidx.compose.runtime.MutableIntState
import app.subscription.SubscriptionModel

/**
 * The free-trial switch of the old-user paywall (the job of app/dao/SwitchLambda kind 15, which stays out of the
 * build): switching on selects the first plan with a trial period, switching off the first without one, and each
 * is logged under the page's benefit type. With no such plan the selection stays.
 */
class TrialSwitchAction(
    private val model: SubscriptionModel,
    private val selectedTab: MutableIntState
) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        val benefitType = (model.data?.name ?: "").toBenefitType()
        val suffix = if (isOpen) "_olduser_page2_click_trial_switch_open" else "_olduser_page2_click_trial_switch_close"
        AnalyticsTracker.logEvent(benefitType.name.lowercase() + suffix, mapOf("content" to ""))
        val index = if (isOpen) model.plans.indexOfFirst { it.periodNum > 0 } else model.plans.indexOfFirst { it.periodNum <= 0 }
        if (index != -1) {
            selectedTab.intValue = index
        }
    }
}
