/*
 * Handles a continue or exit click for one of several screens, picked by kind, with target and
 * source cast to whatever that kind uses. Each branch logs the seconds since startTime and a click
 * event, then hands off: kinds 0 and 1 start an order for the selected plan, and any other kind
 * requests the purchase URL.
 */
package app.membership.dialog

import androidx.compose.runtime.State
import analytics.AnalyticsTracker
import app.directory3.CheckSelectedProductToCreateOrder2
import app.splash.olduser.SubscriptionViewModel
import app.splash.olduser.toBenefitType
import app.subscription.SubscriptionModel

/**
 * Click handler shared by several screens; [kind] selects which one it serves.
 */
class ActionCallback(
    private val kind: Int,
    private val startTime: Long,
    private val target: Any,
    private val source: Any
) : () -> Unit {
    /**
     * The casts are made per kind, so passing the wrong object types for a kind throws
     * ClassCastException only when the click happens.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // Integer division truncates, so a click 2,999 ms after startTime logs 2 seconds.
                val dur = (System.currentTimeMillis() - startTime) / 1000
                AnalyticsTracker.logMotivateStayTime(dur)
                AnalyticsTracker.logEvent("olduser_page1_motivate_click_continue", mapOf("content" to ""))
                val s = ((source as State<*>).value as SubscriptionModel).plans.indexOfFirst { plan -> plan.isUsed }
                // indexOfFirst gives -1 when no plan has isUsed, and then no order is started.
                if (s != -1) (target as PaywallViewModel).handleIntent(CheckSelectedProductToCreateOrder2(s))
            }
            1 -> {
                val dur = (System.currentTimeMillis() - startTime) / 1000
                AnalyticsTracker.logMotivateStayTime(dur)
                AnalyticsTracker.logEvent("olduser_page1_motivate_click_continue", mapOf("content" to ""))
                val s = ((source as State<*>).value as SubscriptionModel).plans.indexOfFirst { plan -> plan.isUsed }
                if (s != -1) (target as SubscriptionViewModel).handleIntent(CheckSelectedProductToCreateOrder2(s))
            }
            else -> {
                val dur = (System.currentTimeMillis() - startTime) / 1000
                // A null guide page passes an empty name to toBenefitType.
                val benefitType = ((target as SubscriptionModel).data?.name ?: "").toBenefitType()
                AnalyticsTracker.logOldUserPageStayTime(benefitType, dur)
                AnalyticsTracker.logEvent("${benefitType.name.lowercase()}_olduser_page2_click_exit", mapOf("content" to ""))
                (source as SubscriptionViewModel).loadPurchaseUrl()
            }
        }
    }
}
