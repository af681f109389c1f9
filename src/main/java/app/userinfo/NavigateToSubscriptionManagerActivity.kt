/*
 * A RefreshIntent subclass that carries the billing portal URL for navigation.
 */
package app.userinfo

data class NavigateToSubscriptionManagerActivity(val url: String) : RefreshIntent()
