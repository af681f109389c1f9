package app.membership.dialog

/**
 * One-off events of the limited-time offer (PaywallViewModel.eventFlow). OldUserGuideActivity finishes on either
 * (ActivityFinishCoroutine).
 */
sealed class DownloadTask2

/** The offer was left through its close button or back (PaywallViewModel.handleExit). */
object AudioProgressBarScopeUpdate : DownloadTask2()

/** The offer closes after its success dialog (SubscriptionLinkAction, dispatchEmit). */
object AnalyticsBackend : DownloadTask2()
