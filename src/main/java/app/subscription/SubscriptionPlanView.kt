package app.subscription

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import subscription.view.SubscriptionRowView2

/**
 * One plan cell of the membership page's grid: its name, its price and, below, the regular price per period. A tap
 * selects it ([onPlanClick] with its [index]); the selected cell gets the gradient border and names what the join
 * button starts ([btnText]: a free trial, or the upgrade).
 */
@Composable
fun SubscriptionPlanView(
    plan: SubscriptionPlan2,
    colors: AppColors,
    index: Int,
    selectIndex: Int,
    onPlanClick: (Int) -> Unit,
    context: Context,
    btnText: MutableState<String>
) {
    val selected = index == selectIndex
    if (selected) {
        LaunchedEffect(plan) {
            btnText.value = context.getString(
                if (plan.periodNum > 0) R.string.enable_free_trial else R.string.subsctiption_upgrade_now
            )
        }
    }
    SubscriptionRowView2(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .clickable { onPlanClick(index) },
        type = plan.type,
        itemBorderBrush = if (selected) {
            Brush.horizontalGradient(listOf(colors.gradientStart, colors.gradientCenter, colors.gradientStart))
        } else {
            SolidColor(colors.surface)
        },
        itemSelectBrush = SolidColor(colors.cardBackground),
        selectedColor = Color(0xFFFF8A15),
        highlightColor = Color(0xFFEB5041),
        name = getPlanTypeLabel(context, plan.type),
        highlighted = plan.discount != null,
        highlightText = plan.firstPrice,
        price = plan.secondPrice,
        selected = selected
    )
}
