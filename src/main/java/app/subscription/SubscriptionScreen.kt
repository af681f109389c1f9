/*
 * Builds the subscription page in Compose: a full-screen Box stacks a blurred background, a
 * scrolling content list with a plan picker pinned under it, a close button, a success dialog, a
 * directory overlay and, when the state asks for it, a retention dialog. Data flows one way. The
 * composables collect viewModel.uiState and draw it, and every click goes back to the view model
 * through SubscriptionClickHandler or SelectionChangeHandler, each built with the view model and a
 * small integer code. Plan type enums are grouped into weekly, monthly and yearly, both for
 * display labels and for analytics.
 */
package app.subscription

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType
import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import analytics.AnalyticsPage
import analytics.PriceMode
import analytics.SubscriptionPeriod
import analytics.AnalyticsTracker
import app.directory3.DirectoryOperationScreen
import app.theme.LocalAppColors
import app.ui.base.FullScreenLoading
import subscription.view.BlurredBackgroundImage
import subscription.view.FooterLinks
import subscription.view.PremiumSuccessDialog
import subscription.view.SubscriptionJoinBtn
import app.ui.modifier.customClickable

/**
 * Stateless plan panel: it draws whatever plans, footer links and selected index it is given and
 * only reports clicks upward. The cards sit in a two-column grid, with the join button and footer
 * links below.
 */
@Composable
fun SubscriptionPlanView2(
    plans: List<SubscriptionPlan2>,
    footerLinks: List<SubscriptionFooterLinks>,
    selectIndex: Int,
    onUpgradeClick: () -> Unit,
    onPlanClick: (Int) -> Unit,
    onFooterClick: (Int) -> Unit
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // Remembered with no keys, so the string resource is read once and the same state object
    // survives recompositions. It is passed to every plan card, so a card that writes to it
    // changes the join button's label.
    val btnText = remember { mutableStateOf(context.getString(R.string.subsctiption_upgrade_now)) }
    // Only the top corners are rounded (26dp), and the bottom corners stay square.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(
                colors.cardBackground,
                shape = RoundedCornerShape(26.dp, 26.dp, 0.dp, 0.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Modifier order matters: the first padding adds a 12dp gap outside the background, and
        // the second pads the cards inside it. With Fixed(2), three plans give one full row and a
        // second row holding one card.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .background(colors.cardBackground)
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            // Each card gets its own index together with selectIndex, so it can tell whether it is
            // the selected one. onPlanClick receives an Int.
            itemsIndexed(plans) { index, plan ->
                SubscriptionPlanView(plan, colors, index, selectIndex, onPlanClick ,context , btnText)
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The gradient runs start, center, start, so both ends share one colour and only the
        // middle differs.
        SubscriptionJoinBtn(
            btnText = btnText.value,
            brush = Brush.horizontalGradient(
                colors = listOf(colors.gradientStart, colors.gradientCenter, colors.gradientStart),
            ),
            textColor = colors.buttonText,
            onJoinClick = onUpgradeClick
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The click forwards the link's id field, not its position in the list.
        FooterLinks(
            modifier = Modifier.fillMaxWidth(),
            footerLinks = footerLinks,
            onItemClick = { onFooterClick(it.id) }
        )

        Spacer(modifier = Modifier.height(50.dp))


    }
}


/**
 * Children of the Box are drawn in declaration order, and later ones sit on top. This is why the
 * close button comes after the content, so it stays tappable above it.
 */
@Composable
fun SubscriptionScreen(viewModel: SubscriptionViewModel) {
    // Every new uiState emission recomposes this function, which re-reads the dialog flags and
    // plans.
    val uiState by viewModel.uiState.collectAsState()
    val colors = LocalAppColors.current

    // A fixed dark vertical gradient is painted under the blurred background image.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF333333),
                        Color(0xFF1A1A1A)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        BlurredBackgroundImage(
            modifier = Modifier.fillMaxSize(), backgroundImageId2 = R.drawable.icon_subscription_bg
        )

        // 内容
        SubscriptionView(viewModel)

        // 关闭按钮 - 放在最上层
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 26.dp)
                .customClickable(SubscriptionClickHandler(viewModel, 0)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_subscription_close),
                contentDescription = "Close",
                modifier = Modifier.size(30.dp, 30.dp)
            )
        }

        // 订阅成功弹框
        PremiumSuccessDialog(
            modifier = Modifier
                .wrapContentSize()
                .background(colors.surface),
            showDialog = uiState.isShowSuccessDialog,
            onDismiss = SubscriptionClickHandler(viewModel , 1)
        )

        // Receives the same view model and is composed after the close button, so anything it
        // draws in this Box lies above the content.
        DirectoryOperationScreen(viewModel)

        FullScreenLoading(false)

        // 退订挽留钩子
        if (uiState.isShowRetainDialog){
            // find returns the first plan with isUsed set, or null if there is none.
            val currentPlan = uiState.plans.find { it.isUsed }
            // Every MONTHLY and YEARLY variant maps to its period. Any other type, including every
            // weekly variant and a null plan, falls to WEEKLY. For example, WEEK_SALE is logged as
            // WEEKLY.
            val period = when (currentPlan?.type) {
                SubscriptionPlanType.MONTHLY -> SubscriptionPeriod.MONTHLY
                SubscriptionPlanType.MONTHLY_1 -> SubscriptionPeriod.MONTHLY
                SubscriptionPlanType.MONTHLY_2 -> SubscriptionPeriod.MONTHLY
                SubscriptionPlanType.MONTHLY_3 -> SubscriptionPeriod.MONTHLY
                SubscriptionPlanType.MONTHLY_4 -> SubscriptionPeriod.MONTHLY
                SubscriptionPlanType.MONTHLY_5 -> SubscriptionPeriod.MONTHLY
                SubscriptionPlanType.YEARLY -> SubscriptionPeriod.YEARLY
                SubscriptionPlanType.YEARLY_1 -> SubscriptionPeriod.YEARLY
                SubscriptionPlanType.YEARLY_2 -> SubscriptionPeriod.YEARLY
                SubscriptionPlanType.YEARLY_3 -> SubscriptionPeriod.YEARLY
                SubscriptionPlanType.YEARLY_4 -> SubscriptionPeriod.YEARLY
                SubscriptionPlanType.YEARLY_5 -> SubscriptionPeriod.YEARLY
                else -> SubscriptionPeriod.WEEKLY
            }
            // A positive periodNum counts as a free trial. For example, periodNum 3 gives
            // FREE_TRIAL. A missing plan becomes 0 and gives ORIGINAL.
            val priceMode = when {
                (currentPlan?.periodNum ?: 0) > 0 -> PriceMode.FREE_TRIAL
                else -> PriceMode.ORIGINAL
            }
            // Records the retention page under the VIP center scene, using the period and price
            // mode derived above.
            AnalyticsTracker.logRetentionPageShow(
                scene = AnalyticsPage.VIP_CENTER,
                subscriptionType = period,
                subscriptionMode = priceMode
            )
            // usePlatformDefaultWidth = false lets the dialog content span the full screen width,
            // and decorFitsSystemWindows = false lets it draw behind the system bars. A dismiss
            // request does nothing: only the dialog's own buttons close it.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false
                )) {
                // SubscriptionScreenContent(viewModel) returns a function, and the trailing ()
                // calls it here to emit the dialog body.
                SubscriptionScreenContent(viewModel)()
            }
        }
    }
}

/**
 * Lays out a scrolling list of page items above the fixed plan panel. Both parts read the same
 * collected uiState.
 */
@Composable
fun SubscriptionView(viewModel: SubscriptionViewModel) {
    // 监听 UI 状态
    val uiState by viewModel.uiState.collectAsState()
    // 使用 LazyListState 管理滚动状态
    val listState = rememberLazyListState()
    // This scope is tied to this composable's place in the composition and is cancelled when it
    // leaves. It is handed to the list items together with listState.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives the list only the height left after the plan panel is measured. The
        // panel therefore stays pinned at the bottom while the list scrolls above it.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            // The list state and scope go to the item builder, so the items can drive scrolling of
            // this same list.
            subscriptionListItems(uiState, coroutineScope, listState)
        }

        // The third positional argument is onUpgradeClick, handled by SubscriptionClickHandler
        // with code 2. Plan clicks and footer clicks share SelectionChangeHandler and are told
        // apart by codes 0 and 1.
        SubscriptionPlanView2(
            uiState.plans, uiState.footerLinks, uiState.selectIndex,
            SubscriptionClickHandler(viewModel, 2),
            onPlanClick = SelectionChangeHandler(viewModel, 0),
            onFooterClick = SelectionChangeHandler(viewModel, 1)
        )
    }
}

/**
 * Maps a plan type to a localized member label: every MONTHLY variant gives monthly, every YEARLY
 * variant gives annual, and WEEKLY, WEEK_SALE, WEEKLY_FREETRIAL and WEEKLY_1 to WEEKLY_5 give
 * weekly. Any type not listed falls to the "other" label. This differs from the analytics mapping
 * above, where unlisted types count as WEEKLY.
 */
fun getPlanTypeLabel(context:Context, type: SubscriptionPlanType): String {
    val unit = when (type) {
        SubscriptionPlanType.WEEKLY -> context.getString(R.string.plans_weekly_member)
        SubscriptionPlanType.MONTHLY -> context.getString(R.string.plans_monthly_member)
        SubscriptionPlanType.MONTHLY_1 -> context.getString(R.string.plans_monthly_member)
        SubscriptionPlanType.MONTHLY_2 -> context.getString(R.string.plans_monthly_member)
        SubscriptionPlanType.MONTHLY_3 -> context.getString(R.string.plans_monthly_member)
        SubscriptionPlanType.MONTHLY_4 -> context.getString(R.string.plans_monthly_member)
        SubscriptionPlanType.MONTHLY_5 -> context.getString(R.string.plans_monthly_member)
        SubscriptionPlanType.YEARLY -> context.getString(R.string.plans_annual_member)
        SubscriptionPlanType.YEARLY_1 -> context.getString(R.string.plans_annual_member)
        SubscriptionPlanType.YEARLY_2 -> context.getString(R.string.plans_annual_member)
        SubscriptionPlanType.YEARLY_3 -> context.getString(R.string.plans_annual_member)
        SubscriptionPlanType.YEARLY_4 -> context.getString(R.string.plans_annual_member)
        SubscriptionPlanType.YEARLY_5 -> context.getString(R.string.plans_annual_member)
        SubscriptionPlanType.WEEK_SALE -> context.getString(R.string.plans_weekly_member)
        SubscriptionPlanType.WEEKLY_FREETRIAL -> context.getString(R.string.plans_weekly_member)
        SubscriptionPlanType.WEEKLY_1 -> context.getString(R.string.plans_weekly_member)
        SubscriptionPlanType.WEEKLY_2 -> context.getString(R.string.plans_weekly_member)
        SubscriptionPlanType.WEEKLY_3 -> context.getString(R.string.plans_weekly_member)
        SubscriptionPlanType.WEEKLY_4 -> context.getString(R.string.plans_weekly_member)
        SubscriptionPlanType.WEEKLY_5 -> context.getString(R.string.plans_weekly_member)
        else -> context.getString(R.string.plans_other_member)
    }
    return unit
}

/**
 * Only index 0 (the month banner) and index 1 (the year banner) log an event. Any other index logs
 * nothing.
 */
fun trackBannerClick(index: Int) {
    if (index == 0) {
        AnalyticsTracker.logEvent("click_activity_banner_page_month", mapOf("content" to ""))
    } else if (index == 1) {
        AnalyticsTracker.logEvent("click_activity_banner_page_year", mapOf("content" to ""))
    }
}
