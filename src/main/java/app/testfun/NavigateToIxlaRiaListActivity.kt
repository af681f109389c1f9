/*
 * A navigation event whose only payload is an IxlaRiaIntentItem.
 */
package app.testfun

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem

data class NavigateToIxlaRiaListActivity (val item: IxlaRiaIntentItem) : NavigationEvent()
