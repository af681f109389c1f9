/*
 * Suspend action that emits PickAllFileEvent on the view model's event channel.
 */
package app.directory3

import kotlinx.coroutines.CoroutineScope

class PostEventAction(
  private val viewModel: DirectoryViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.eventChannel.emit(PickAllFileEvent)
  }
}
