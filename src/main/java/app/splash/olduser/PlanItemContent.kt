/*
 * Renders one row of a lazy plan list as a SubscriptionOption showing the plan's type label and
 * first price. The shared selectedIndex marks the chosen row, and each row gets a PageClickTracker
 * as its selection callback. The selected row may also show a savings percentage, worked out
 * against the first plan in the list taken as the baseline.
 */
package app.splash.olduser

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscription.SubscriptionModel
import app.subscription.getPlanTypeLabel
import app.transfer.PageClickTracker
import app.utils.typeMatches
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType

class PlanItemContent(
    private val state: SubscriptionModel,
    private val context: android.content.Context,
    private val selectedIndex: androidx.compose.runtime.MutableIntState
) {
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.Content(index: Int) {
        val plan = state.plans[index]
        val title = getPlanTypeLabel(context, plan.type)
        val subtitle = plan.firstPrice.toString()
        val isSelected = selectedIndex.intValue == index
        // The tracker is remembered per index, state and plan, so a new one is built only when one
        // of these changes.
        val then = remember(index, state, plan) { PageClickTracker(index, state, plan, selectedIndex) }

        val modifier = Modifier.padding(horizontal = 16.dp)
        
        // Savings text appears only on the selected row and only when there are at least two
        // plans; otherwise the subtitle is null.
        val saveText = if (selectedIndex.intValue == index && state.plans.size > 1) {
            val baseMonthlyPlan = state.plans.first()
            val baseMonthlyPriceStr = baseMonthlyPlan.firstPrice ?: "0"
            // Everything but digits and dots is stripped before parsing, so "$4.99" becomes 4.99.
            // A null or unparsable price counts as 0.
            val baseMonthlyPriceVal = baseMonthlyPriceStr.replace(Regex("[^0-9.]"), "").toDoubleOrNull() ?: 0.0
            val currentPlanPriceStr = plan.firstPrice ?: "0"
            val currentPlanPriceVal = currentPlanPriceStr.replace(Regex("[^0-9.]"), "").toDoubleOrNull() ?: 0.0

            if (typeMatches(plan, "year")) {
                // Scales the baseline price to a year: weekly kinds times 52, monthly kinds times
                // 12, any other kind times 1.
                val multiplier: Int = when (baseMonthlyPlan.type) {
                    SubscriptionPlanType.WEEKLY, SubscriptionPlanType.WEEK_SALE, 
                    SubscriptionPlanType.WEEKLY_FREETRIAL, SubscriptionPlanType.WEEKLY_1,
                    SubscriptionPlanType.WEEKLY_2, SubscriptionPlanType.WEEKLY_3,
                    SubscriptionPlanType.WEEKLY_4, SubscriptionPlanType.WEEKLY_5 -> 52
                    SubscriptionPlanType.MONTHLY, SubscriptionPlanType.MONTHLY_1,
                    SubscriptionPlanType.MONTHLY_2, SubscriptionPlanType.MONTHLY_3,
                    SubscriptionPlanType.MONTHLY_4, SubscriptionPlanType.MONTHLY_5 -> 12
                    else -> 1
                }
                val fullYearOriginalPrice = baseMonthlyPriceVal * multiplier
                // Example: a weekly baseline of 1.99 gives 103.48 a year, and a yearly price of
                // 39.99 gives (103.48 - 39.99) / 103.48 * 100 = 61.35, truncated to 61. A zero on
                // either side, or a negative result, shows no text.
                val savingsPct = if (fullYearOriginalPrice > 0 && currentPlanPriceVal > 0) {
                    (((fullYearOriginalPrice - currentPlanPriceVal) / fullYearOriginalPrice) * 100).toInt()
                } else 0
                if (savingsPct > 0) stringResource(R.string.splash_save, savingsPct) else null
            } else if (typeMatches(plan, "month")) {
                // This list covers fewer weekly kinds than the yearly branch, so a WEEK_SALE or
                // WEEKLY_FREETRIAL baseline yields no monthly savings.
                val isBaseWeekly = baseMonthlyPlan.type == SubscriptionPlanType.WEEKLY ||
                                   baseMonthlyPlan.type == SubscriptionPlanType.WEEKLY_1 ||
                                   baseMonthlyPlan.type == SubscriptionPlanType.WEEKLY_2 ||
                                   baseMonthlyPlan.type == SubscriptionPlanType.WEEKLY_3 ||
                                   baseMonthlyPlan.type == SubscriptionPlanType.WEEKLY_4 ||
                                   baseMonthlyPlan.type == SubscriptionPlanType.WEEKLY_5
                // A month counts as four weeks: a baseline of 2.50 gives 10.00, so a monthly price
                // of 7.00 shows 30.
                val fullMonthOriginalPrice = baseMonthlyPriceVal * 4
                val savingsPct = if (isBaseWeekly && fullMonthOriginalPrice > 0 && currentPlanPriceVal > 0) {
                    (((fullMonthOriginalPrice - currentPlanPriceVal) / fullMonthOriginalPrice) * 100).toInt()
                } else 0
                if (savingsPct > 0) stringResource(R.string.splash_save, savingsPct) else null
            } else null
        } else null

        SubscriptionOption(
            title = title,
            price = subtitle,
            selected = isSelected,
            onSelected = then,
            modifier = modifier,
            subtitle = saveText
        )
    }
}
