/*
 * Navigation event that carries a list of RentaFenIntentItem values to the receiver.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem

data class NavigateToRentaFenList(val list: List<RentaFenIntentItem>) : NavigationEvent()
