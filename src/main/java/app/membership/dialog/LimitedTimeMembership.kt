/*
 * Composables for the limited-time membership offers. LimitedTimeMembershipScreen draws a paywall
 * page from PaywallViewModel's stateFlow and operationState, with a countdown from
 * CountdownViewModel. Its close, continue and link taps go through ExitCallback,
 * StayTimeClickAction with ActionCallback, and SubscriptionLinkAction, all over the same view
 * model. RetainDialog draws an overlay from SubscriptionViewModel's first plans2 entry and leaves
 * both buttons to the caller. showCountdownBadge shows the remaining time only while it is above
 * zero. formatCountdown and OfferPrice are shared by these views.
 */
package app.membership.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.directory3.DirectoryOperationScreen
import app.subscription.SubscriptionViewModel
import app.subscription.getPlanTypeLabel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import subscription.view.FooterLinkText
import subscription.view.PremiumSuccessDialog
import java.util.Locale

/** Seconds as HH:MM:SS; a spent countdown shows zeros. */
private fun formatCountdown(seconds: Int): String {
    // Negative input is clamped to 0 and shows 00:00:00. Hours do not wrap, so 100000 gives
    // 27:46:40 and 3725 gives 01:02:05.
    val s = seconds.coerceAtLeast(0)
    // Locale.US keeps the digits ASCII whatever the device locale is.
    return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
}

/** The plan's price, with the regular price struck through when the plan has one. */
@Composable
private fun OfferPrice(plan: SubscriptionPlan2, color: Color) {
    // The rows are aligned at the bottom, so the small struck price sits level with the foot of
    // the 26sp price. A null firstPrice shows as empty text.
    Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = plan.firstPrice.orEmpty(), color = color, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        plan.secondPrice?.let {
            Text(text = it, color = Color.Gray, fontSize = 14.sp, textDecoration = TextDecoration.LineThrough)
        }
    }
}

/**
 * The limited-time offer of OldUserGuideActivity: the time left, the chosen plan and a continue button that orders it
 * (ActionCallback); the close button leaves (ExitCallback). After a purchase the success dialog closes the page.
 */
@Composable
fun LimitedTimeMembershipScreen(viewModel: PaywallViewModel, countdownViewModel: CountdownViewModel, startTime: Long) {
    // The State object itself is kept, not a delegated value, because ActionCallback is given the
    // State and reads it when clicked.
    val state = viewModel.stateFlow.collectAsState()
    val operation by viewModel.operationState.collectAsState()
    val remainingSeconds by countdownViewModel.remainingSecondsFlow.collectAsState()
    val context = LocalContext.current
    // getOrNull gives null when plans is empty or selectIndex is out of range. Then the plan label
    // and price are hidden and the discount title is chosen.
    val plan = state.value.plans.getOrNull(state.value.selectIndex)
    // Keyed on Unit, so SubtitleMessage runs once when the screen enters composition and not on
    // each recomposition.
    LaunchedEffect(Unit) { SubtitleMessage() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF333333), Color(0xFF1A1A1A))))
            .systemBarsPadding()
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_subscription_close),
            contentDescription = "Close",
            modifier = Modifier
                .padding(16.dp)
                .size(30.dp)
                .clickable(onClick = ExitCallback(startTime, viewModel, 0))
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A plan whose periodNum is above 0 gets the free-trial title. A null plan counts as 0
            // and gets the discount title.
            Text(
                text = stringResource(
                    if ((plan?.periodNum ?: 0) > 0) R.string.unlocked_limited_time_free_trial_access
                    else R.string.you_ve_unlocked_a_limited_time_discount
                ),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // This text recomposes on each new remainingSecondsFlow value.
            Text(
                text = formatCountdown(remainingSeconds),
                color = Color(0xFFFF8A15),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            if (plan != null) {
                Text(text = getPlanTypeLabel(context, plan.type), color = Color.White, fontSize = 16.sp)
                OfferPrice(plan, Color.White)
            }
            // The button logs its own stay time and click before the order (StayTimeClickAction, then ActionCallback).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable { StayTimeClickAction(ActionCallback(0, startTime, viewModel, state), startTime, 2).invoke() },
                content = LimitedTimeContinueButtonOne
            )
            val links = operation.footerLinks
            // The footer appears only when there are more than two links, because it reads
            // links[0] and links[2]. links[1] is not shown.
            if (links.size > 2) {
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    FooterLinkText(stringResource(links[0].text), Color.White, SubscriptionLinkAction(viewModel, 0))
                    FooterLinkText(stringResource(links[2].text), Color.White, SubscriptionLinkAction(viewModel, 1))
                }
            }
        }
        // The dialog is shown while isShowSuccessDialog is set. Its dismiss is
        // SubscriptionLinkAction with the number 2.
        PremiumSuccessDialog(
            modifier = Modifier.wrapContentSize(),
            onDismiss = SubscriptionLinkAction(viewModel, 2),
            showDialog = state.value.isShowSuccessDialog
        )
        // Drawn last, so it lies over the whole page. It is given the paywall view model.
        DirectoryOperationScreen(viewModel)
    }
}

/**
 * The retention offer of the membership page (SubscriptionScreen shows it while isShowRetainDialog is set): the first
 * plan of the retention list, a continue button that buys it and an exit that leaves the page.
 */
@Composable
fun RetainDialog(viewModel: SubscriptionViewModel, onContinue: () -> Unit, onExit: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    // Only the first retention plan is offered. With an empty plans2 the dialog shows the discount
    // title and no price.
    val plan = uiState.plans2.firstOrNull()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .width(312.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = stringResource(
                    if ((plan?.periodNum ?: 0) > 0) R.string.unlocked_limited_time_free_trial_access
                    else R.string.you_ve_unlocked_a_limited_time_discount
                ),
                color = Color(0xFF262626),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            if (plan != null) OfferPrice(plan, Color(0xFF262626))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable(onClick = onContinue),
                content = LimitedTimeContinueButtonTwo
            )
            // Cancel does not dismiss the dialog itself. It calls onExit, which the caller
            // supplies.
            Text(
                text = stringResource(R.string.text_cancel),
                modifier = Modifier.clickable(onClick = onExit),
                color = Color.Gray,
                fontSize = 14.sp
            )
        }
    }
}

/** The time left on the limited-time offer, shown in the tab headers while the offer runs; a tap calls [onClick]. */
@Composable
fun showCountdownBadge(modifier: Modifier, onClick: () -> Unit) {
    // viewModel() returns the CountdownViewModel of the nearest ViewModelStoreOwner, so badges
    // under the same owner share one countdown.
    val countdownViewModel: CountdownViewModel = viewModel()
    val remainingSeconds by countdownViewModel.remainingSecondsFlow.collectAsState()
    // Nothing is drawn once the countdown reaches 0 or below, so the badge disappears when the
    // offer ends.
    if (remainingSeconds > 0) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Brush.horizontalGradient(listOf(Color(0xFFEB5041), Color(0xFFFF8A15))))
                .clickable(onClick = onClick)
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Text(
                text = formatCountdown(remainingSeconds),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.W700
            )
        }
    }
}
