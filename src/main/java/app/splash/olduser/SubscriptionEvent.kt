package app.splash.olduser

/** One-off events of the old-user paywall that StartedLifecycleLauncher carries out. */
abstract class SubscriptionEvent
