/*
 * Navigation event carrying the title resource and URL of the talent center page.
 */
package app.mainme

import com.cloud.sophon.android.android.models.intent.H5IntentItem

data class NavigateToTalentCenter(val item: H5IntentItem): NavigationEvent()
