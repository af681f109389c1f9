package billing

/** A product offered for purchase. */
class BillingProduct
