/*
 * Renders one row of the plan list as a SubscriptionOption; tapping it writes the row index into
 * the shared selectedIndex. When more than one plan exists, the selected row also gets a savings
 * subtitle. That subtitle compares its price with the first plan's price scaled to a year or a
 * month. The row reads the list state and the selection on each composition, so a change to either
 * recomposes it.
 */
package app.newuser

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.splash.olduser.SubscriptionOption
import app.subscription.getPlanTypeLabel
import app.utils.typeMatches
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType

class PlanItemContent(private val context: Context,
    private val viewModelState: State<NewUserModel>,
    private val selectedIndex: MutableIntState) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // Indexes plans directly, so index must lie within the current list or this throws.
        val plan = viewModelState.value.plans[index]
        val type = plan.type
        val planLabel = getPlanTypeLabel(context, type)
        val price = plan.firstPrice.toString()
        val isSelected = selectedIndex.intValue == index

        // Keyed on index and plan, so the click lambda is rebuilt only when the row is rebound to
        // another plan.
        val onClick = remember(index, plan) { { selectedIndex.intValue = index } }
        val modifier = Modifier
            .padding(horizontal = 16.dp)
        var save: String? = null

        // Savings label: compares the selected plan's price with the first plan's price scaled to the same period
        if (selectedIndex.intValue == index && viewModelState.value.plans.size > 1) {
            val firstPrice = viewModelState.value.plans.first().firstPrice
            // Strips every character except digits and dots before parsing, so "$4.99" gives 4.99.
            // A null or unparseable price becomes 0.0, which later suppresses the label.
            val defaultPrice = (firstPrice?.let { Regex("[^0-9.]").replace(it, "") })?.toDoubleOrNull() ?: 0.0
            val plaPrice = plan.firstPrice
            val selPrice = plaPrice?.let { it:String -> Regex("[^0-9.]").replace(it, "") }?.toDoubleOrNull() ?: 0.0

            // Plans that match neither year nor month keep save null.
            if (typeMatches(plan, "year")) {
                // Scales the first plan's price to a year: weekly kinds times 52, monthly kinds
                // times 12, anything else unchanged. A yearly first plan compared with itself
                // therefore saves 0%.
                val multiplier = when (viewModelState.value.plans.first().type) {
                    SubscriptionPlanType.WEEKLY, SubscriptionPlanType.WEEK_SALE, SubscriptionPlanType.WEEKLY_FREETRIAL, SubscriptionPlanType.WEEKLY_1, SubscriptionPlanType.WEEKLY_2, SubscriptionPlanType.WEEKLY_3, SubscriptionPlanType.WEEKLY_4, SubscriptionPlanType.WEEKLY_5 -> 52
                    SubscriptionPlanType.MONTHLY, SubscriptionPlanType.MONTHLY_1, SubscriptionPlanType.MONTHLY_2, SubscriptionPlanType.MONTHLY_3, SubscriptionPlanType.MONTHLY_4,
                    SubscriptionPlanType.MONTHLY_5 -> 12
                    else -> 1
                }
                val defaultYearly = defaultPrice * multiplier
                // toInt truncates. A weekly first plan at 4.99 gives 259.48 a year, so a 39.99
                // yearly plan saves 84.58%, shown as 84. A zero or negative result shows no label.
                val savePercent = if (defaultYearly > 0 && selPrice > 0) {
                    ((defaultYearly - selPrice) / defaultYearly * 100).toInt()
                } else 0
                save = if (savePercent > 0) {
                     stringResource(R.string.splash_save,savePercent)
                } else {
                    null
                }
            } else if (typeMatches(plan, "month")) {
                // Only these six weekly types count here; any other first plan leaves savePercent
                // at 0.
                val isWeekly = viewModelState.value.plans.first().type == SubscriptionPlanType.WEEKLY ||
                        viewModelState.value.plans.first().type == SubscriptionPlanType.WEEKLY_1 ||
                        viewModelState.value.plans.first().type == SubscriptionPlanType.WEEKLY_2 ||
                        viewModelState.value.plans.first().type == SubscriptionPlanType.WEEKLY_3 ||
                        viewModelState.value.plans.first().type == SubscriptionPlanType.WEEKLY_4 ||
                        viewModelState.value.plans.first().type == SubscriptionPlanType.WEEKLY_5

                // Treats a month as four weeks. Weekly 4.99 gives 19.96, so a 9.99 monthly plan
                // saves 49.95%, shown as 49.
                val defaultMonthly = defaultPrice * 4
                val savePercent = if (isWeekly && defaultMonthly > 0 && selPrice > 0) {
                    ((defaultMonthly - selPrice) / defaultMonthly * 100).toInt()
                } else 0
                save = if (savePercent > 0) {
                    stringResource(R.string.splash_save,savePercent)
                } else {
                    null
                }
            }
        }
        SubscriptionOption(
            title = planLabel,
            price = price,
            selected = isSelected,
            onSelected = onClick,
            modifier = modifier,
            subtitle = save,
        )
    }
}
