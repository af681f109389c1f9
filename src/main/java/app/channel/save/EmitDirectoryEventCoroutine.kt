/*
 * Emits a navigation action for the given directory item on the view model's action flow.
 */
package app.channel.save

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

suspend fun emitDirectoryEventCoroutine(
    item: DirectoryIntentItem,
    viewModel: SaveViewModel
) {
    viewModel.screenActions.emit(NavigateToBrineVanListActivity(item))
}
