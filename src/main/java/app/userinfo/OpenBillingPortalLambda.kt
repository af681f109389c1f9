/*
 * Emits one navigation event carrying the URL to event collectors.
 */
package app.userinfo

@Suppress("FunctionName")
internal suspend fun UserInfoViewModel.OpenBillingPortalLambda(billingPortalUrl: String) {
    mutableEvents.emit(NavigateToSubscriptionManagerActivity(billingPortalUrl))
}
