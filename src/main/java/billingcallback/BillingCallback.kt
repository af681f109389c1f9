package billingcallback

/** Told how a purchase flow ended. */
interface BillingCallback
