/*
 * Shows a swipeable guide for new users with a subscription Continue button and a price line, and
 * maps the selected plan and feature keys to enum values. NewUserScreen and NewUserContent read
 * the view model's state flow. The pager and the view model's currentPage are kept in sync in both
 * directions: swipes are sent as OnPageChanged intents, and state changes animate the pager.
 * ShowButton and getPlanDetails both pick the first plan marked isUsed. When no plan is selected,
 * both fall back to "--" prices and a "week" period.
 */
@file:JvmName("NewUserScreenKt")

package app.newuser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.results.GuidePageDatabase
import app.common.ContinueClickAction
import app.modifier.clickAction
import app.splash.olduser.UserType
import app.theme.LocalAppColors
import analytics.FeatureCategory
import analytics.PriceMode
import analytics.SubscriptionPeriod

@Composable
fun NewUserScreen(viewModel: NewUserViewModel) {
    val state by viewModel.state.collectAsState()
    // Both branches show the same content; uiType is still read in ShowButton for its padding and
    // price line.
    when (state.uiType) {
        UserType.NEW -> {
            NewUserScreenContent(viewModel)
        }

        UserType.OLD -> {
            NewUserScreenContent(viewModel)
        }
    }
}

@Composable
fun NewUserScreenContent(viewModel: NewUserViewModel) {
    // The State object is kept as well as the delegated value, because it is passed to
    // NewUserPageContent so each page reads state itself.
    val stateHolder = viewModel.state.collectAsState()
    val state by stateHolder
    val colorScheme = LocalAppColors.current
    val context = LocalContext.current
    // Remembered across recompositions and reset below whenever currentPage changes, so it holds
    // the time the current page was entered.
    val pageStartTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

    LaunchedEffect(state.currentPage) {
    }

    LaunchedEffect(state.currentPage) {
        pageStartTime.value = System.currentTimeMillis()
    }

    LaunchedEffect(Unit) {
    }

    DisposableEffect(Unit) {
        onDispose { }
    }

    Box(
        Modifier.fillMaxSize().background(colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        // pageCount is a lambda, so the pager follows changes in dataList's size; an empty list
        // gives zero pages.
        val pagerState = rememberPagerState(pageCount = { state.dataList.size })

        LaunchedEffect(pagerState) {
            // snapshotFlow emits the pager's currentPage, starting with the first value and then
            // each distinct change, and each one is sent to the view model as an intent.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                viewModel.onGuideIntent(NewUserIntent.OnPageChanged(page, false))
            }
        }
        // Drives the pager from state, for example when something other than a swipe changes
        // currentPage.
        LaunchedEffect(state.currentPage) {
            val targetIndex = state.currentPage
            // The equality check stops a loop with the collector above. For example, a swipe to
            // page 2 sets currentPage to 2, and this effect then finds the pager already on 2 and
            // does nothing.
            if (pagerState.currentPage != targetIndex) {
                // A programmatic scroll is skipped while a drag is running so it does not fight
                // the user's gesture.
                if (!pagerState.isScrollInProgress) {
                    pagerState.animateScrollToPage(targetIndex)
                }
            }
        }
        Box(Modifier.fillMaxWidth()) {
            // beyondViewportPageCount = 1 composes one page on each side off screen, so
            // neighbouring pages are ready before they are swiped in.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                beyondViewportPageCount = 1
            ) { page ->
                NewUserPageContent(stateHolder, viewModel, colorScheme)(this, page)
            }
        }
    }
}

@Composable
internal fun ShowButton(viewModel: NewUserViewModel, isNewUser: Boolean, navController: GuidePageDatabase) {

    val state by viewModel.state.collectAsState()

    getPlanDetails(state)

    val plan = state.plans.firstOrNull { it.isUsed }
    val price_one = plan?.firstPrice ?: "--"
    val price_two = plan?.secondPrice ?: "--"
    // This checks every plan for a trial period, while usePeriod_num comes only from the selected
    // plan; the trial text below needs both to be true.
    val usePeriod = state.plans.any { it.periodNum > 0 }
    val usePeriod_num = plan?.periodNum ?: 0
    val usePeriod_itme = plan?.type?.value ?: "week"

    Box(Modifier.fillMaxWidth().wrapContentHeight().padding(14.dp), contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, modifier = Modifier) {

            // The bottom gap is 9dp when the price line is shown below the button, and 50dp
            // otherwise.
            val continueModifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = if (isNewUser && state.uiType == UserType.NEW) 9.dp else 50.dp).height(62.dp)
            (continueModifier.clickAction(
                ContinueClickAction(
                    navController, isNewUser, viewModel, state
                )
            ).background(Color(0xFFF9D83B), RoundedCornerShape(32.dp))).let { modifier ->
                Box(modifier, contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(R.string.continue_guide_but_text),
                        color = Color(0xFF242424),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Box(Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 27.dp, vertical = 0.dp), contentAlignment = Alignment.CenterEnd) {
                        Text(text = ">", color = Color(0xFF242424), fontSize = 18.sp, fontWeight = FontWeight.Bold  )
                    }
                }
            }


            if (isNewUser && state.uiType == UserType.NEW) {
                // Trial example: with periodNum 3 and firstPrice "$4.99", the text is built from 3
                // and "$4.99".
                val cancelAnyTimeDescribe = if (usePeriod && usePeriod_num > 0) {
                    stringResource(R.string.free_trial_with_full_access, usePeriod_num, price_one)
                } else {
                    when {
                        // A second price of "--" means there is none, so the one-price "no_free"
                        // string is used. Otherwise firstPrice is passed twice, followed by
                        // secondPrice. A type other than year, month or week gives empty text.
                        usePeriod_itme.equals("year", ignoreCase = true) ->  if(price_two.equals("--", ignoreCase = true)){
                            stringResource(R.string.any_time_year_no_free, price_one)
                        }else{
                            stringResource(R.string.any_time_year, price_one, price_one, price_two)
                        }
                        usePeriod_itme.equals("month", ignoreCase = true) -> if(price_two.equals("--", ignoreCase = true)){
                            stringResource(R.string.any_time_month_no_free, price_one)
                        }else{
                            stringResource(R.string.any_time_month, price_one, price_one, price_two)
                        }
                        usePeriod_itme.equals("week", ignoreCase = true) -> if(price_two.equals("--", ignoreCase = true)){
                            stringResource(R.string.any_time_week_no_free, price_one)
                        }else{
                            stringResource(R.string.any_time_week, price_one, price_one, price_two)
                        }
                        else -> ""
                    }
                }
                Text(
                    text = cancelAnyTimeDescribe,
                    color = Color(0x4F262626),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(330),
                )
            }
        }
    }
}

/**
 * Keys are matched ignoring case; any unknown key falls back to TRANSFER_SPEED, the same result as
 * "upload_download".
 */
internal fun featureCategoryOf(s: String): FeatureCategory {
    return when {
        s.equals("upload_download", ignoreCase = true) -> FeatureCategory.TRANSFER_SPEED
        s.equals("cloud_download", ignoreCase = true) -> FeatureCategory.CLOUD_DOWNLOAD
        s.equals("social_backup", ignoreCase = true) -> FeatureCategory.SOCIAL_MEDIA
        s.equals("channel", ignoreCase = true) -> FeatureCategory.GROUP_SHARE
        s.equals("pdf", ignoreCase = true) -> FeatureCategory.PDF_TOOLBOX
        else -> {
            FeatureCategory.TRANSFER_SPEED
        }
    }

}

/**
 * Uses the same selection and fallbacks as ShowButton, so the returned period and mode describe
 * the same plan as the shown text.
 */
internal fun getPlanDetails(state: NewUserModel): Pair<SubscriptionPeriod, PriceMode> {
    val plan = state.plans.firstOrNull { it.isUsed }
    val usePeriod = state.plans.any { it.periodNum > 0 }
    val usePeriod_num = plan?.periodNum ?: 0
    val price_one = plan?.firstPrice ?: "--"
    val price_two = plan?.secondPrice ?: "--"
    val usePeriod_item = plan?.type?.value ?: "week"

    // Only "year" and "month" are matched; any other type, or no plan at all, gives WEEKLY.
    val period = when {
        usePeriod_item.equals("year", ignoreCase = true) -> SubscriptionPeriod.YEARLY
        usePeriod_item.equals("month", ignoreCase = true) -> SubscriptionPeriod.MONTHLY
        else -> SubscriptionPeriod.WEEKLY
    }

    // A trial takes priority. DISCOUNT needs a real second price that differs from the first:
    // "9.99" and "4.99" give DISCOUNT, while "9.99" and "9.99" give ORIGINAL.
    val mode = if (usePeriod && usePeriod_num > 0) {
        PriceMode.FREE_TRIAL
    } else if(price_two != "--" && price_two != price_one){
        PriceMode.DISCOUNT
    }else {
        PriceMode.ORIGINAL
    }
    return period to mode
}
