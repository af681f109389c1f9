/*
 * Draws the paywall for returning users with Jetpack Compose. SplashOldUserScreen collects the
 * view model's page state and user type, shows nothing until the page is flagged visible, and then
 * picks OldUserScreenContent or oldUserTrialScreen. OldUserScreenContent holds the selected plan
 * index as local state seeded from the model, and derives three things from it: the free-trial
 * switch, the price tip under the plan list and the purchase button label. Clicks are handed to
 * action objects that take the page's start time, the state and the view model. toBenefitType maps
 * a page name to a PaywallScene by substring.
 */
@file:JvmName("SplashOldUserScreenKt")

package app.splash.olduser

import analytics.PaywallScene
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import app.image.painter.rememberAsyncImagePainter
import app.membership.dialog.ActionCallback
import app.membership.dialog.FooterLinkClickAction
import app.membership.dialog.oldUserTrialScreen
import app.newuser.PageExitAction
import app.subscription.SubscriptionModel
import app.ui.base.ImageLoad
import kotlin.collections.getOrNull
import app.utils.typeMatches

/**
 * Renders the old-user page from a SubscriptionModel snapshot. The selected index drives the trial
 * switch, the price tip and the button label, and it is shared with each plan row and with
 * TrialSwitchAction.
 */
@Composable
fun OldUserScreenContent(viewModel: SubscriptionViewModel, state: SubscriptionModel, context: Context) {
    // Seeded from state.selectIndex, and seeded again when the view model picks another index
    // (the plans arriving); between those the user's choice stays.
    val selectedIndex = remember(state.selectIndex) { mutableIntStateOf(state.selectIndex) }
    // Remembered without keys, so it holds the time of first composition for as long as this
    // composable stays in the tree. The back and purchase actions both receive it; without
    // remember, every recomposition would reset it.
    val startTime = remember { System.currentTimeMillis() }


    // Keyed on Unit, so it runs once per entry into composition. It uses the state as it was at
    // that moment, and later state changes do not run it again.
    LaunchedEffect(Unit) {
        PageSceneTracker(state)()
    }

    val productPlans = state.plans
    // True when at least one plan has periodNum above zero. It is recomputed only when the plans
    // list changes by equality.
    val hasFreeTrialPlan = remember(productPlans) { productPlans.any { it.periodNum > 0 } }

    // Index handed to the purchase click, refreshed when the selection or the plans change
    val selectedIndexValue = remember(selectedIndex.intValue, productPlans) { selectedIndex.intValue }

    // A new state holder is made whenever the index, the plans or the trial flag change, so the
    // label follows them. For example, with periodNum values [3, 0], index 0 gives
    // subscription_btn formatted with 3 and index 1 gives the continue text. An index past the end
    // makes getOrNull return null, which also gives the continue text. Without any trial plan the
    // label is always the continue text.
    var buttonText = remember(selectedIndex.intValue, productPlans, hasFreeTrialPlan) {
        if (hasFreeTrialPlan) {
            val selectPlan = productPlans.getOrNull(selectedIndex.intValue)
            mutableStateOf(
                when {
                    selectPlan == null -> context.getString(R.string.continue_guide_but_text)
                    selectPlan.periodNum > 0 -> context.getString(R.string.subscription_btn, selectPlan.periodNum)
                    else -> context.getString(R.string.continue_guide_but_text)
                }
            )
        } else mutableStateOf(context.getString(R.string.continue_guide_but_text))
    }

    // The background image is drawn first and the content column is stacked over it from the
    // top-start corner.
    Box(contentAlignment = Alignment.TopStart) {

        Image(
            painter = rememberAsyncImagePainter(R.drawable.icon_old_user_view_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )


        // Fills the screen so the weighted spacer further down can push the plan section to the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Places the back icon at the top-end corner, below a 46dp top gap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 46.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                // Used with indication = null, so tapping the back icon shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = rememberAsyncImagePainter(R.drawable.icon_back_old_user_view),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = remember(state, viewModel) {
                                // Rebuilt only when state or viewModel change. startTime never
                                // changes, so the value captured here stays correct.
                                ActionCallback(2, startTime, state, viewModel)
                            }

                        )
                )
            }

            // When the model has no page data, the title and illustration are skipped and only the
            // plans and buttons show.
            val typedPage = state.data
            if (typedPage != null) {
                // Substrings are checked in a fixed order and the first match wins, so a name
                // containing both "ad_free" and "cloud_storage" gets the ad-free title. A null
                // name or no match falls back to the page's own title.
                val title = when {
                    typedPage.name?.contains("unlimited_speed") == true -> stringResource(R.string.unlimited_transfer_speeds)
                    typedPage.name?.contains("ad_free") == true -> stringResource(R.string.go_ad_free_with_membership)
                    typedPage.name?.contains("cloud_storage") == true -> stringResource(R.string.unlock_6tb_instantly_with_membership)
                    else -> typedPage.title
                }


                Text(
                    text = title,
                    color = Color(0xFF262626),
                    modifier = Modifier.padding(horizontal = 39.dp),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Uses the same match order as the title. This local drawable is shown while the
                // network image loads and also when it fails.
                val imageRes = when {
                    typedPage.name?.contains("unlimited_speed") == true -> R.drawable.ic_old_user_1
                    typedPage.name?.contains("ad_free") == true -> R.drawable.ic_old_user_3
                    typedPage.name?.contains("cloud_storage") == true -> R.drawable.ic_old_user_2
                    else -> R.drawable.ic_old_user_1
                }

                // Loads imageUrl into a fixed 273×283dp box, so the layout does not shift when the
                // image arrives.
                ImageLoad.showNetworkImage(
                    url = typedPage.imageUrl,
                    label = "",
                    modifier = Modifier
                        .width(273.dp)
                        .height(283.dp),
                    placeHolder = imageRes,
                    errorHolder = imageRes)
            }

            // Takes all remaining vertical space in the column, which keeps the section below
            // against the bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The switch row appears only when some plan offers a trial, matching the case in
                // which the label can differ from the continue text.
                if (hasFreeTrialPlan) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .border(
                                width = 1.5.dp,
                                color = Color(0xFF636363),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.enable_free_trial),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.sp,
                            lineHeight = 16.sp
                        )

                        // Derived from the label instead of stored on its own. The switch is on
                        // exactly when the selected plan has periodNum above zero, because only
                        // then does the label differ from the continue text.
                        val checked = !buttonText.value.equals(stringResource(R.string.continue_guide_but_text))
                        Switch(
                            checked = checked,
                            onCheckedChange = remember(state) {
                                // Receives the same index holder the plan rows use. Any index it
                                // writes flows back into the label and the checked state through
                                // the remember keys above.
                                TrialSwitchAction(state, selectedIndex)
                            },
                            modifier = Modifier
                                .width(51.dp)
                                .height(31.dp),

                            thumbContent = {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(Color.White, CircleShape)
                                )
                            },

                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.Transparent,
                                checkedTrackColor = Color(0xFF34C759),
                                uncheckedThumbColor = Color.Transparent,
                                uncheckedTrackColor = Color(0x29787880),
                                uncheckedBorderColor = Color.Transparent
                            ),

                            )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The content lambda is remembered on state and context and adds one item per
                // plan. Each item gets the shared index holder, so selecting a row updates the tip
                // and the button below.
                LazyColumn(content = remember(state, context) {
                    { items(state.plans.size) { index -> with(PlanItemContent(state, context, selectedIndex)) { Content(index) } } }
                })

                Spacer(modifier = Modifier.height(4.dp))

                // The tip appears only when the index points at a real plan and both of its prices
                // are present.
                val selectPlan = productPlans.getOrNull(selectedIndex.intValue)
                if (selectPlan != null) {
                    if (selectPlan.firstPrice != null && selectPlan.secondPrice != null) {
                        // Billing periods are tested in the order year, month, week. Any other
                        // type falls back to the first-month wording.
                        var tipResId = when {
                            typeMatches(selectPlan, "year") -> {
                                R.string.subscription_first_year_price
                            }

                            typeMatches(selectPlan, "month") -> {
                                R.string.subscription_first_month_price
                            }

                            typeMatches(selectPlan, "week") -> {
                                R.string.subscription_first_week_price
                            }

                            else -> {
                                R.string.subscription_first_month_price
                            }
                        }

                        // firstPrice and secondPrice fill the format arguments of the chosen
                        // string in that order.
                        val tip = stringResource(tipResId, selectPlan.firstPrice, selectPlan.secondPrice)
                        Text(
                            text = tip,
                            color = Color(0xFF989898),
                            fontSize = 12.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(11.dp))

                // The whole 62dp-high strip is the tap target, not just the drawn button image.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(62.dp)
                        .padding(horizontal = 16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(state, selectedIndexValue, viewModel) {
                                // Keyed on selectedIndexValue, so the action is rebuilt with the
                                // current index each time the selection changes.
                                PageExitAction(startTime, state, selectedIndexValue, viewModel)
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The button artwork is centred behind the label text and keeps its own width.
                    Image(
                        painter = rememberAsyncImagePainter(R.drawable.icon_button_try_for_free_bg),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .align(Alignment.Center)
                    )

                    Text(
                        text = buttonText.value,
                        color = Color(0xFF924700),
                        modifier = Modifier
                            .padding(horizontal = 14.dp)
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .align(Alignment.Center),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(modifier = Modifier.height(11.dp))

                // Remembered per view model, so the footer links keep the same action objects
                // across recompositions.
                val onFirstLinkClick = remember(viewModel) { FooterLinkClickAction(viewModel, 2) }
                val onSecondLinkClick = remember(viewModel) { FooterLinkClickAction(viewModel, 3) }
                SimpleUnderlinedText({ onFirstLinkClick() }, { onSecondLinkClick() })
            }
        }
    }
}

/**
 * Lays out two underlined links joined by a plain, non-clickable connecting text. Only the first
 * and third texts react to taps.
 */
@Composable
fun SimpleUnderlinedText(
    onAgreementClick: () -> Unit,
    onTermsOfUse: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.membership_agreement),
            color = Color(0xFF262626),
            fontSize = 10.sp,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable(onClick = onAgreementClick)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.agreement_and_terms),
            color = Color(0xFF262626),
            fontSize = 10.sp
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.subscription_terms_of_use),
            color = Color(0xFF262626),
            fontSize = 10.sp,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable(onClick = onTermsOfUse)
        )
    }
}

/**
 * Entry point that reads the view model flows and chooses which paywall to draw for the user type.
 */
@Composable
fun SplashOldUserScreen(viewModel: SubscriptionViewModel) {
    // collectAsState recomposes this function on each emission of either flow.
    val pageState = viewModel.pageStateFlow.collectAsState()
    val skuFlow = viewModel.userTypeFlow.collectAsState()
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Until isShowScreen is true, only the white full-size background is drawn.
        if (pageState.value.isShowScreen) {
            when (skuFlow.value) {
                UserType.OLD -> OldUserScreenContent(viewModel, pageState.value, context)
                UserType.NEW -> oldUserTrialScreen(viewModel)
            }
        }
    }
}

/**
 * Draws one plan card as a rounded, clickable surface, with an optional badge that overlaps its
 * top edge. A selected card gets a thicker and darker border.
 */
@Composable
fun SubscriptionOption(
    title: String,
    price: String,
    selected: Boolean,
    onSelected: () -> Unit,
    modifier: Modifier,
    subtitle: String?
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onSelected),
            shape = RoundedCornerShape(12.dp),
            color = Color.Transparent,
            border = BorderStroke(
                width = if (selected) 1.5.dp else 1.dp,
                color = if (selected) Color(0xFF636363) else Color(0xFFC2C2C2)
            )
        ) {
            // Price and title are drawn inside the card by SubscriptionOptionContent, which also
            // receives the selection flag.
            SubscriptionOptionContent(selected, price, title).Content()
        }

        // A null or empty subtitle draws no badge at all.
        if (subtitle != null && subtitle.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-30).dp, y = (-8).dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(Color(0xFFFF4924), Color(0xFFFB8D06)),
                            start = Offset(0f, 0f),
                            end = Offset(100f, 100f)
                        ),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = subtitle,
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }
    // Emitted after the Box, so it adds 16dp below each option in the caller's layout, not inside
    // the card.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Checks cloud_storage before ad_free, the reverse of the title order above. So
 * "ad_free_cloud_storage" gives CLOUD_STORAGE here even though the screen shows the ad-free title.
 * A null or unmatched name gives UNLIMITED_SPEED.
 */
fun String?.toBenefitType() = when {
    this?.contains("unlimited_speed") == true -> PaywallScene.UNLIMITED_SPEED
    this?.contains("cloud_storage") == true -> PaywallScene.CLOUD_STORAGE
    this?.contains("ad_free") == true -> PaywallScene.AD_FREE
    else -> PaywallScene.UNLIMITED_SPEED
}
