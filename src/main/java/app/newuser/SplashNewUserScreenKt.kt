/*
 * Renders a new-user subscription screen in Compose: a background image, a header with a back
 * control, an animated hero image and title block, an optional free-trial switch, a lazy list of
 * plans, a price note, a pulsing action button and footer links. Plan data comes from
 * viewModel.state, collected as Compose state, while a local selectState index decides which plan
 * is current. That index drives the switch, the price note and the button label. A timed
 * LaunchedEffect flips booleans that animateFloatAsState turns into alpha and translation values.
 * Taps go back to the view model through onGuideIntent, PageExitAction and
 * SubscriptionFooterLinkClick.
 */
@file:JvmName("SplashNewUserScreenKt")

package app.newuser

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.splash.olduser.SimpleUnderlinedText
import app.utils.typeMatches
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.delay

/**
 * All local state is held with remember, so leaving and re-entering composition restarts the
 * entrance animations, resets the selection to uiState.selectIndex and restarts the stay timer.
 */
@Composable
fun SplashNewUserScreen(viewModel: NewUserViewModel) {
    val ctx = LocalContext.current
    // The State holder is kept alongside the delegated uiState so PlanItemContent and
    // PageExitAction can receive the holder itself and read the current value when they run,
    // rather than a snapshot taken at composition.
    val uiStateHolder = viewModel.state.collectAsState()
    val uiState by uiStateHolder
    val firstList = remember { mutableStateOf(false) }
    val secondList = remember { mutableStateOf(false) }
    val thirdList = remember { mutableStateOf(false) }
    // Captured once on first composition; the action button passes it to PageExitAction, so the
    // value is the moment the screen first appeared.
    val stayStartTime = remember { System.currentTimeMillis() }

    LaunchedEffect(Unit) {
    }
    // Runs once per entry into composition and is cancelled if the screen leaves it. Timeline:
    // firstList turns true at 500 ms, secondList at 1500 ms and thirdList at 2500 ms after start.
    LaunchedEffect(Unit) {
        delay(500)
        firstList.value = true
        delay(1000)
        secondList.value = true
        delay(1000)
        thirdList.value = true
    }

    // Goes from 0 to 1 over 800 ms once firstList flips, and is used as the hero image's alpha.
    val commonObjectScale by animateFloatAsState(
        targetValue = if (firstList.value) 1f else 0f,
        animationSpec = tween(800, easing = LinearEasing))
    // Goes from 50 to 0 over 1000 ms and is used as translationY in pixels, so the hero image
    // rises 50 px while fading in.
    val otherObjectScale by animateFloatAsState(
        targetValue = if (firstList.value) 0f else 50f,
        animationSpec = tween(1000, easing = FastOutSlowInEasing)
    )
    // Starts at 1500 ms when secondList flips and fades the title column in over 500 ms.
    val tittleTextAlpha by animateFloatAsState(
        targetValue = if (secondList.value) 1f else 0f,
        animationSpec = tween(500)
    )
    // Despite its name, this feeds translationY of the title column: it moves from 50 px to 0 in
    // step with the fade.
    val teamTextAlpha by animateFloatAsState(
        targetValue = if (secondList.value) 0f else 50f,
        animationSpec = tween(500)
    )

    // remember has no key here, so later changes to uiState.selectIndex do not overwrite the
    // user's choice; only the first value is taken.
    val selectState = remember { mutableIntStateOf(uiState.selectIndex) }

    // Recomputed only when the plans list changes. It is true if any plan has a positive
    // periodNum, and it gates both the switch row and the trial label.
    val hasFreeTrial = remember(uiState.plans) {
        uiState.plans.any { plan -> plan.periodNum > 0 }
    }

    // Selected index captured for the action button
    val index = remember(selectState.intValue, uiState.plans) { selectState.intValue }
    // The trial label needs both a trial in the list and a selected plan with periodNum > 0. An
    // index outside the list yields null from getOrNull and falls back to the continue text.
    // Example: periodNum values [0, 3, 0] with index 1 format subscription_btn with 3.
    fun getActionText(): String {
        return if (hasFreeTrial) {
            val currentPlan = uiState.plans.getOrNull(selectState.intValue)
            if (currentPlan != null && currentPlan.periodNum > 0) {
                ctx.getString(R.string.subscription_btn, currentPlan.periodNum)
            } else {
                ctx.getString(R.string.continue_guide_but_text)
            }
        } else {
            ctx.getString(R.string.continue_guide_but_text)
        }
    }

    // Rebuilt whenever the selection, the plans or hasFreeTrial change, so the button label and
    // the switch follow the current index.
    val actionText =
        remember(selectState.intValue, uiState.plans, hasFreeTrial) { mutableStateOf(getActionText()) }

    // Stacks the full-width background image under the content column, both anchored at the top
    // start.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = app.image.rememberAsyncImagePainter(R.drawable.icon_old_user_view_bg), contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),

            )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The empty text is the first child of a SpaceBetween row, which pushes the back
                // control to the far end.
                Text(
                    text = "",
                    color = Color(0xFF989898),
                    fontSize = 12.sp,
                )
                // A 48 dp touch area around a 25 dp icon, with no ripple because indication is
                // null. A tap sends AudioProgressBarScopeUpdate to the view model.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                viewModel.onGuideIntent(AudioProgressBarScopeUpdate)
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = app.image.rememberAsyncImagePainter(R.drawable.icon_back_old_user_view),
                        contentDescription = "Back",
                        modifier = Modifier.size(25.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))

            // The animated values are read inside graphicsLayer, so each animation frame updates
            // only the layer and does not recompose the image.
            Image(
                painter = app.image.rememberAsyncImagePainter(R.drawable.icon_new_user_1), contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .wrapContentHeight()
                    .graphicsLayer {
                        alpha = commonObjectScale
                        translationY = otherObjectScale
                    }
            )
            Spacer(modifier = Modifier.height(11.dp))
            Column(
                modifier = Modifier.graphicsLayer {
                    alpha = tittleTextAlpha
                    translationY = teamTextAlpha
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.subscrip_title_002),
                        color = Color(0xFF262626),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.W700
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))

                // The gradient spans only the first 100 px horizontally. Brush.linearGradient
                // clamps by default, so text beyond that uses the end colour.
                Text(
                    text = stringResource(R.string.subscription_feature_Pro),
                    style = TextStyle(
                        brush = Brush.linearGradient(
                            colors = listOf(Color(0xFFE0CC61), Color(0xFFEF6A3A)),
                            start = Offset(0f, 0f),
                            end = Offset(100f, 0f)
                        ),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.W700,
                    )
                )
                Spacer(modifier = Modifier.height(5.dp))

                Text(
                    text = stringResource(R.string.subscription_title_05),
                    color = Color(0xFF989898),
                    fontSize = 18.sp,
                )


            }
            // Inside the Column, the weighted spacer takes the leftover height and pins the plan
            // section to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Shown only when some plan offers a trial period.
                if (hasFreeTrial) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .border(1.5.dp, Color(0xFF636363), RoundedCornerShape(8.dp))
                            .padding(16.dp, 12.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.enable_free_trial),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.sp,
                            lineHeight = 16.sp,
                        )
                        // checked is derived by comparing the label with the continue string, so
                        // the switch is on exactly when the selected plan has a trial. Switching
                        // on selects the second-to-last plan and switching off selects the last.
                        // With 3 plans, on picks index 1 and off picks 2. With a single plan, on
                        // gives -1, which getOrNull treats as no plan.
                        Switch(
                            checked = actionText.value != stringResource(R.string.continue_guide_but_text),
                            onCheckedChange = {
                                val targetIndex: Int
                                if (!it) {
                                    targetIndex = uiState.plans.size -1
                                } else {
                                    targetIndex = uiState.plans.size -2
                                }
                                selectState.intValue = targetIndex
                            },
                            modifier = Modifier
                                .width(51.dp)
                                .height(31.dp),
                            thumbContent = {},
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.Transparent,
                                checkedTrackColor = Color(0xFF34C759),
                                uncheckedThumbColor = Color.Transparent,
                                uncheckedTrackColor = Color(0x29787880),
                                uncheckedBorderColor = Color.Transparent,
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Each row is built by PlanItemContent from its index. Every row receives the same
                // uiStateHolder and selectState as the rest of the screen.
                LazyColumn {
                    itemsIndexed(uiState.plans) { itemIndex, item ->
                        PlanItemContent(ctx, uiStateHolder, selectState)(this, itemIndex)
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))

                // The note appears only when the selected plan has both firstPrice and
                // secondPrice. The first typeMatches check that succeeds, in the order year,
                // month, week, picks the string, and month is the fallback. The two prices fill
                // its format arguments.
                val plan = uiState.plans.getOrNull(selectState.intValue)
                if (plan != null) {
                    if (plan.firstPrice != null && plan.secondPrice != null) {
                        Text(
                            text = stringResource(
                                when {
                                    typeMatches(plan, "year") -> R.string.subscription_first_year_price
                                    typeMatches(plan, "month") -> R.string.subscription_first_month_price
                                    typeMatches(plan, "week") -> R.string.subscription_first_week_price
                                    else -> R.string.subscription_first_month_price
                                },
                                plan.firstPrice, plan.secondPrice
                            ),
                            color = Color(0xFF989898),
                            fontSize = 12.sp,

                            )
                    }
                }
                Spacer(modifier = Modifier.height(11.dp))
                // A tap builds a PageExitAction from the stay start time, the remembered index,
                // the view model and the state holder, then invokes it straight away.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(62.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                PageExitAction(stayStartTime, index, viewModel, uiStateHolder)()
                            }),
                    contentAlignment = Alignment.TopStart,
                )
                {
                    // Scales the button image and its label from 1 to 1.05 and back, 1000 ms each
                    // way, for as long as the button is composed.
                    val infiniteTransition = rememberInfiniteTransition(label = "")
                    val animatedScale by infiniteTransition.animateFloat(
                        initialValue = 1f,
                        targetValue = 1.05f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1000, easing = FastOutSlowInEasing),
                            repeatMode = RepeatMode.Reverse
                        ), label = ""
                    )
                    Image(
                        painter = app.image.rememberAsyncImagePainter(R.drawable.icon_button_try_for_free_bg),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .scale(animatedScale)
                    )

                    // The label spans the padded width and is centred inside it, so long text
                    // wraps within 14 dp of each side while scaling with the image.
                    Text(
                        text = actionText.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp)
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .align(Alignment.Center)
                            .scale(animatedScale),
                        color = Color(0xFF924700),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                }
                Spacer(modifier = Modifier.height(11.dp))
                // The agreement link passes 0 and the terms link passes 2 to
                // SubscriptionFooterLinkClick, and each is invoked as soon as it is built.
                SimpleUnderlinedText(
                    onAgreementClick = { SubscriptionFooterLinkClick(viewModel, 0).invoke() },
                    onTermsOfUse = { SubscriptionFooterLinkClick(viewModel, 2).invoke() })
            }
        }
    }
}
