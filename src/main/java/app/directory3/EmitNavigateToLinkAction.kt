/*
 * Suspend action that emits a NavigateToBOTSave event carrying the link on the view model's event
 * channel.
 */
package app.directory3

import kotlinx.coroutines.CoroutineScope

class EmitNavigateToLinkAction(
  private val link: String,
  private val viewModel: DirectoryViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.eventChannel.emit(NavigateToBOTSave(link))
  }
}
