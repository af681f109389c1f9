/*
 * Navigation event holding one directory intent item, which data class equality compares.
 */
package app.search2

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

data class NavigateToBrineVanListActivity(val item: DirectoryIntentItem) : NavigationEvent()
