/*
 * Draws one cell of a two-column subscription plan grid, picked by index, in one of two styles
 * chosen by the variant flag. The class holds the plan list, palette, selected index, click
 * callback and a shared button-label state, and the grid calls its invoke once per item. When a
 * cell composes as the selected usable plan, it writes that plan's label into buttonText, so the
 * screen's button follows the selection. Each cell forwards clicks to onPlanClick with its own
 * plan and draws itself through SubscriptionRowView with colors for its variant.
 */
package app.sheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2

import app.theme.AppColors
import app.log.LogTags
import app.subscription.getPlanTypeLabel
import app.subscription.trackBannerClick
import app.ui.clickable
import subscription.view.SubscriptionRowView
import json.JsonSerializer

/**
 * Styling checks variant == 0, and everything else falls to the second branch, while tracking
 * checks variant == 1; a value such as 2 gets the second style but no trackBannerClick call.
 */
class SubscriptionPlanGridItems(
    private val plans: List<SubscriptionPlan2>,
    private val palette: AppColors,
    private val selectedIndex: Int,
    private val onPlanClick: (SubscriptionPlan2) -> Unit,
    private val context: Context,
    private val buttonText: MutableState<String>,
    private val variant: Int // 0 = SubscriptionPlanView logic, 1 = SubscriptionPlanItemView logic
) {

    /**
     * The operator lets an instance be called like a function from a lazy grid's item lambda,
     * given the item index.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // index must lie in 0 until plans.size, or this throws IndexOutOfBoundsException.
        val plan = plans[index]

        // Debug log
        val tag = if (variant == 0) "SubscriptionPlanView" else "SubscriptionPlanItemView"
        // Serializes the whole plan on every composition of this cell and logs it with the
        // variant's tag.
        LogTags.log(tag, JsonSerializer(1).toJson(plan), "SubscriptionPlan")

        // The outer box takes half the available width, so two cells fill a row.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .background(if (variant == 0) palette.surface else palette.itemSurface)
        ) {
            // A cell is selected only when its plan is usable and its index matches; if
            // selectedIndex points at an unused plan, no cell is highlighted and buttonText is
            // left unchanged.
            val isSelected = plan.isUsed && selectedIndex == index
            // Parity of the index decides horizontal placement: indices 0 and 2 align to the
            // start, 1 and 3 to the end.
            val isEvenRow = index % 2 == 0

            // --- Button text ---
            if (isSelected) {
                // A positive period count is formatted into the label, for example 3 gives the
                // subscription_btn string with 3; zero or negative uses the upgrade label.
                buttonText.value = if (plan.periodNum > 0) {
                    stringResource(R.string.subscription_btn, plan.periodNum)
                } else {
                    stringResource(R.string.subsctiption_upgrade_now)
                }

                if (variant == 1) {
                    // Only variant 1 reports the selected index
                    trackBannerClick(index)
                }
            }

            // The lambda is remembered against plan, callback and index, so the same instance is
            // reused across recompositions until one of them changes.
            val onClick = remember(plan, onPlanClick, index) { { onPlanClick(plan) } }

            // Even items sit at the start of their half, odd ones at the end
            val rowModifier = clickable(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .background(if (variant == 0) palette.surface else palette.itemSurface)
                    .align(if (isEvenRow) Alignment.CenterStart else Alignment.CenterEnd),
                onClick = onClick
            )

            // In this style, selection switches the border gradient to the accent pair and the
            // background to the three highlight stops; otherwise both stay flat.
            if (variant == 0) {
                // SubscriptionPlanView logic
                SubscriptionRowView(
                    type = plan.type,
                    selectedGradient = Brush.linearGradient(
                        listOf(
                            if (isSelected) palette.accentStart else palette.inactiveGradient,
                            if (isSelected) palette.accentEnd else palette.inactiveGradient
                        )
                    ),
                    selectedBackground = Brush.verticalGradient(
                        colors = listOf(
                            if (isSelected) palette.highlightTop else palette.surface,
                            if (isSelected) palette.highlightMiddle else palette.surface,
                            if (isSelected) palette.highlightBottom else palette.surface
                        ),
                        tileMode = TileMode.Clamp
                    ),
                    selectedTextColor = palette.planText,
                    priceTextColor = palette.priceText,
                    bodyText = getPlanTypeLabel(context, plan.type),
                    isPlanUsable = plan.isUsed,
                    originalPrice = plan.firstPrice,
                    currentPrice = plan.secondPrice,
                    isSelected = isSelected,
                    modifier = rowModifier
                )
            } else {
                // SubscriptionPlanItemView logic
                val selectedTextColor = if (isSelected)
                    // A two-stop gradient with the same color at both ends, as in the unselected
                    // case, draws as a solid color.
                    Brush.linearGradient(
                        colors = listOf(
                            palette.accentStart,
                            palette.accentEnd
                        )
                ) else  Brush.linearGradient(
                    colors = listOf(palette.itemInactive, palette.itemInactive)
                )

                // Here the background is always a flat itemInactive, whether or not the plan is
                // selected, and both text colors use palette.surface.
                SubscriptionRowView(
                    type = plan.type,
                    selectedGradient = selectedTextColor,
                    selectedBackground = Brush.linearGradient(
                        colors = listOf(
                            palette.itemInactive,
                            palette.itemInactive
                        )
                    ),
                    selectedTextColor = palette.surface,
                    priceTextColor = palette.surface,
                    bodyText = getPlanTypeLabel(context, plan.type),
                    isPlanUsable = plan.isUsed,
                    originalPrice = plan.firstPrice,
                    currentPrice = plan.secondPrice,
                    isSelected = isSelected,
                    modifier = rowModifier
                )
            }
        }
    }
}
