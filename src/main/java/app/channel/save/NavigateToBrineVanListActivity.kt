/*
 * Screen action that carries the directory item to open next.
 */
package app.channel.save

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

data class NavigateToBrineVanListActivity(val item: DirectoryIntentItem) : SaveScreenAction()
