package app.subscription

/** The subscription page's one-off events (SubscriptionViewModel.eventFlow), carried out by PlanFlowObserver. */
abstract class SubscriptionEvent

/** The events that PlanFlowObserver acts on besides MainMeNavigationResult, which leaves the page. */
sealed class PlanFlowState : SubscriptionEvent() {
    /** Ask Google Pay whether it can pay (PaymentResultHandler sets isCanUsedGooglePay). */
    object IdleState : PlanFlowState()

    /** Open the Google Pay sheet (GooglePayEvent). */
    object GooglePayState : PlanFlowState()

    /** The page was closed. */
    object ClosedState : PlanFlowState()
}
