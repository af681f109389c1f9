package app.userinfo

/** The account's subscription as UserRepository.getUserSubscription reports it. */
data class UserSubscription(val subscriptionStatus: SubscriptionStatus)
