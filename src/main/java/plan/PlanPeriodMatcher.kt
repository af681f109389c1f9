package plan

import com.cloud.sophon.android.android.models.views.SubscriptionPlan2

/**
 * Tells a plan's billing period ("year", "month", "week") from its plan type, whose value names it
 * (com.sub.year.2 is yearly).
 */
object PlanPeriodMatcher {
    fun matches(plan: SubscriptionPlan2, period: String): Boolean =
        plan.type.value.split('.').contains(period)
}
