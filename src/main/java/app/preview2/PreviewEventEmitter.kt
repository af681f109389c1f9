/*
 * Emits a StartPreparePlay event for the held item into the view model's _event, so it must be
 * called from a coroutine.
 */
package app.preview2

import com.cloud.sophon.android.android.models.intent.PreviewListItem

class PreviewEventEmitter(private val viewModel: PreviewPlayerViewModel, private val item: PreviewListItem) {
    suspend fun emitStartPlay(){
        viewModel._event.emit(StartPreparePlay(item))
    }
}
