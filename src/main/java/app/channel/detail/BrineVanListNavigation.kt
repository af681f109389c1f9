/*
 * Carries the directory item to open a list screen with.
 */
package app.channel.detail

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

data class NavigateToBrineVanListActivity(
    val item: DirectoryIntentItem
)
