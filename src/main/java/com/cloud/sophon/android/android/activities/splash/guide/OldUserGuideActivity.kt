package com.cloud.sophon.android.android.activities.splash.guide

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.membership.dialog.ActivityFinishCoroutine
import app.membership.dialog.CountdownViewModel
import app.membership.dialog.ExitCallback
import app.membership.dialog.GuideLifecycleLambda
import app.membership.dialog.LimitedTimeMembershipScreen
import app.membership.dialog.PaywallViewModel
import app.membership.dialog.loadPurchase
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * The returning user's limited-time offer, opened from the main screen when the old-user guide is due: the offer's
 * countdown, its plan and a continue button that buys it through Google Play Billing (DirectoryOperationActivity
 * carries out the billing events). Closing it, or the success dialog after a purchase, finishes the page.
 */
class OldUserGuideActivity : DirectoryOperationActivity() {

    override val viewModel: PaywallViewModel by viewModels()

    private val countdownViewModel: CountdownViewModel by viewModels()

    /** When the offer opened; its stay-time events count from here. */
    private val startTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        countdownViewModel.loadPurchase()
        onBackPressedDispatcher.addCallback(this) { ExitCallback(startTime, viewModel, 0).invoke() }
        lifecycleScope.launch { GuideLifecycleLambda(this@OldUserGuideActivity).run() }
    }

    @Composable
    override fun ProvideContent() {
        LimitedTimeMembershipScreen(viewModel, countdownViewModel, startTime)
    }

    /** The offer's events while the page is started: either one finishes it. */
    suspend fun collectStateFlow(viewModel: PaywallViewModel) {
        viewModel.eventFlow.collect { ActivityFinishCoroutine(this)(it) }
    }

    /**
     * The view model's navigation events (the offer's terms and privacy pages open through them): DirectoryOperationActivity
     * collects them from onCreate for the page's whole life, so this only holds its place until the page stops.
     */
    suspend fun collectBrowserFlow(viewModel: PaywallViewModel): Nothing = awaitCancellation()
}
