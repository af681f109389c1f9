/*
 * Lays out the subscription sheet body as a full-width, bottom-arranged column: header, pager,
 * then the plan list and footer. The selected plan index lives in the caller's MutableIntState.
 * The bottom view reads it for display, and its plan callback writes it. Its continue callback
 * reads it at click time to pick the plan passed to onPlanSelected.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2

@Composable
internal fun ColumnScope.SubscriptionSheetContent(
    colors: AppColors,
    dialogItem: SubscriptionDialogItem,
    onPlanSelected: (SubscriptionPlan2) -> Unit,
    onFooterClick: (SubscriptionFooterLinks) -> Unit,
    selectedIndex: MutableIntState,
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(color = colors.sheetBackground),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SubscriptionDialogHeader(dialogType = dialogItem.dialogType)
        SubscriptionHorizontalPager(dialogItem.dialogType, 0L)
        // onContinue reads intValue when clicked, not when remembered, so it uses the latest
        // selection; for example, after plan 1 is tapped, Continue passes plans[1]. The index must
        // lie within plans or the lookup throws.
        SubscriptionBottomView(
            plans = dialogItem.plans,
            footerLinks = dialogItem.footerLinks,
            selectedIndex = selectedIndex.intValue,
            onContinue =
                remember(dialogItem, onPlanSelected) {
                    { onPlanSelected(dialogItem.plans[selectedIndex.intValue]) }
                },
            onPlanSelected =
                remember {
                    { index: Int -> selectedIndex.intValue = index }
                },
            onFooterClick = onFooterClick,
        )
    }
}
