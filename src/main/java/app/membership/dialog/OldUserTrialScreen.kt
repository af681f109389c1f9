package app.membership.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.splash.olduser.OldUserScreenContent
import app.splash.olduser.SubscriptionViewModel

/** The old-user paywall in its trial layout (the retained guide's Google Pay style): the plans page of the paywall. */
@Composable
fun oldUserTrialScreen(viewModel: SubscriptionViewModel) {
    val pageState = viewModel.pageStateFlow.collectAsState()
    OldUserScreenContent(viewModel, pageState.value, LocalContext.current)
}
