/*
 * A NavigationAction that carries the H5IntentItem to navigate with.
 */
package app.home

import com.cloud.sophon.android.android.models.intent.H5IntentItem

data class NavigationToH5(val item: H5IntentItem) : NavigationAction() {
}
