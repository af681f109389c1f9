/*
 * Serves as one click callback for two kinds of selector: transfer tabs and subscription plans.
 * Each public constructor fixes a mode and packs its arguments into untyped slots, and invoke
 * casts them back by that mode. A slot therefore only works with the mode that filled it. Tab mode
 * scrolls a pager and logs a tab event, and plan mode stores an index and logs a plan event named
 * after the benefit type.
 */
package app.transfer

import analytics.AnalyticsTracker

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.utils.typeMatches
import app.splash.olduser.toBenefitType
import app.subscription.SubscriptionModel

/**
 * Mode 0 is a tab click and 1 is a plan choice. In plan mode, scope holds the SubscriptionModel,
 * pageType the plan and pagerState the selected-index state.
 */
class PageClickTracker private constructor(
    private val mode: Int,
    private val page: Int,
    private val scope: Any?,
    private val pageType: Any?,
    private val pagerState: Any?,
) : () -> Unit {
    // Selecting a subscription plan: stores the index and tracks the plan type
    constructor(page: Int, model: SubscriptionModel, plan: SubscriptionPlan2, selectedIndex: MutableIntState) :
        this(1, page, model, plan, selectedIndex)

    // Clicking a transfer tab: scrolls the pager and tracks the tab type
    constructor(scope: CoroutineScope, pageType: TransferPageType, pagerState: PagerState, page: Int) :
        this(0, page, scope, pageType, pagerState)

    override operator fun invoke() {
        when (mode) {
            0 -> {
                (scope as CoroutineScope).launch { (pagerState as PagerState).animateScrollToPage(page) }
                val tag = when (pageType as TransferPageType) {
                    TransferPageType.UPLOAD -> "click_upload_list_button"
                    TransferPageType.DOWNLOAD -> "click_download_list_button"
                    TransferPageType.UN_ZIP -> "click_upload_list_unzip"
                }
                AnalyticsTracker.logEvent(tag, mapOf("content" to ""))
            }
            else -> {
                (pagerState as MutableIntState).intValue = page
                // A null data or name becomes an empty string before toBenefitType runs.
                val benefitType = (scope as SubscriptionModel)
                    .data?.name.orEmpty().toBenefitType()
                // Checks run in the order week, month, year, and the first match logs its event. A
                // plan matching none of them logs nothing, though the index was already stored.
                when {
                    typeMatches(pageType as SubscriptionPlan2, "week") ->
                        AnalyticsTracker.logEvent("${benefitType.name.lowercase()}_olduser_page2_click_select_weekly", mapOf("content" to ""))
                    typeMatches(pageType, "month") ->
                        AnalyticsTracker.logEvent("${benefitType.name.lowercase()}_olduser_page2_click_select_monthly", mapOf("content" to ""))
                    typeMatches(pageType, "year") ->
                        AnalyticsTracker.logEvent("${benefitType.name.lowercase()}_olduser_page2_click_select_annyally", mapOf("content" to ""))
                }
            }
        }
    }
}
