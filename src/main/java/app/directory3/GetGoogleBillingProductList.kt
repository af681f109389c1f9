package app.directory3

// Покупки
data class GetGoogleBillingProductList(val productIds: List<String>) : NavigationEvent()
