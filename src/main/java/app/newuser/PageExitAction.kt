/*
 * Builds the continue-button click handler for the plan page in two forms, new user and old-user
 * subscription, chosen by the private type code. Each call logs how long the page was shown and
 * whether the chosen plan is a trial. It then sends CheckSelectedProductToCreateOrder2 for that
 * index to the owning view model.
 */
package app.newuser

import analytics.AnalyticsTracker
import androidx.compose.runtime.State
import app.directory3.CheckSelectedProductToCreateOrder2
import app.splash.olduser.SubscriptionViewModel
import app.splash.olduser.toBenefitType
import app.subscription.SubscriptionModel
import java.util.Locale
import unnamed.setMapEntry

/**
 * Type 0 pairs target NewUserViewModel with source State<NewUserModel>. Type 1 swaps the roles:
 * target is the SubscriptionModel and source is the SubscriptionViewModel. The casts in invoke
 * depend on this pairing.
 */
class PageExitAction private constructor(private val type: Int,
    private val startTime: Long,
    private val index: Int,
    private val target: Any?,
    private val source: Any?) : Function0<Unit> {
    constructor(startTime: Long,
        index: Int,
        target: NewUserViewModel,
        source: State<NewUserModel>) : this(0, startTime, index, target, source)

    constructor(startTime: Long, target: SubscriptionModel, index: Int, source: SubscriptionViewModel) : this(1, startTime, index, target, source)

    override fun invoke() =
        when (type) {
            0 -> {
                // Integer division drops the remainder, so a 2,999 ms stay reports 2 seconds.
                val staySeconds = (System.currentTimeMillis() - startTime) / 1000
                AnalyticsTracker.logEvent("newuser_page2_stay_time", mapOf("stay_time_seconds" to staySeconds.toString()))
                // Elvis binds tighter than the comparison, so this is (periodNum ?: 0) > 0. An
                // index past the end or a null periodNum counts as no trial.
                val isTrial = ((source as State<*>).value as NewUserModel).plans.getOrNull(index)?.periodNum ?: 0 > 0
                setMapEntry("content", "", AnalyticsTracker, if (isTrial) "newuser_page2_click_3dayaccess" else "newuser_page2_click_continue")
                (target as NewUserViewModel).handleIntent(CheckSelectedProductToCreateOrder2(index))
            }
            else -> {
                val staySeconds = (System.currentTimeMillis() - startTime) / 1000
                // A missing data name maps the empty string to a benefit type, and that type's
                // lowercase name prefixes the event names.
                val uiType = ((target as SubscriptionModel).data?.name ?: "").toBenefitType()
                AnalyticsTracker.logOldUserPageStayTime(uiType, staySeconds)
                val isTrial = target.plans.getOrNull(index)?.periodNum ?: 0 > 0
                val name = uiType.name.lowercase(Locale.ROOT)
                setMapEntry("content", "", AnalyticsTracker, if (isTrial) name + "_olduser_page2_click_3dayaccess" else name + "_olduser_page2_click_continue")
                (source as SubscriptionViewModel).handleIntent(CheckSelectedProductToCreateOrder2(index))
            }
        }
}
