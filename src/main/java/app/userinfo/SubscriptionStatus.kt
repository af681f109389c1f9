package app.userinfo

/** Whether the account holds a running subscription, which must be cancelled before the account is deleted. */
enum class SubscriptionStatus {
    ACTIVE,
    INACTIVE
}
