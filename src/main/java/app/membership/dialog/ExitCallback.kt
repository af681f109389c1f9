/*
 * Handles the exit click for one of several screens, picked by kind, and logs the seconds since
 * startTime and an exit event before handing off to the view model that target is cast to. Kind 0
 * runs the paywall's exit handling, kind 1 requests the purchase URL, and any other kind moves
 * onboarding to its exit step.
 */
package app.membership.dialog

import analytics.AnalyticsTracker
import app.directory3.DirectoryViewModel
import app.newuser.NewUserViewModel
import app.newuser.OnboardingStep
import app.splash.olduser.SubscriptionViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Exit click handler shared by several screens; [kind] selects which one it serves.
 */
class ExitCallback(
    private val startTime: Long,
    private val target: DirectoryViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val dur = (System.currentTimeMillis() - startTime) / 1000
                AnalyticsTracker.logMotivateStayTime(dur)
                AnalyticsTracker.logEvent("olduser_page1_motivate_click_exit", mapOf("content" to ""))
                val viewModel = target as PaywallViewModel
                // dispatchInit suspends, so it needs a coroutine; it then calls handleExit on the
                // main dispatcher.
                viewModel.viewModelScope.launch { viewModel.dispatchInit() }
            }
            1 -> {
                val dur = (System.currentTimeMillis() - startTime) / 1000
                AnalyticsTracker.logMotivateStayTime(dur)
                AnalyticsTracker.logEvent("olduser_page1_motivate_click_exit", mapOf("content" to ""))
                (target as SubscriptionViewModel).loadPurchaseUrl()
            }
            else -> {
                val dur = (System.currentTimeMillis() - startTime) / 1000
                // Unlike the other branches, the stay time is sent as a string event parameter,
                // not through a stay-time logger.
                AnalyticsTracker.logEvent("newuser_page2_stay_time", mapOf("stay_time_seconds" to dur.toString()))
                AnalyticsTracker.logEvent("newuser_page2_click_exit", mapOf("content" to ""))
                (target as NewUserViewModel).go2Pay(OnboardingStep.EXIT)
            }
        }
    }
}
