/*
 * Emits ShowTransferManagerToast for one preview item and suspends until the screenEvents
 * collectors take it.
 */
package app.evnonia

import com.cloud.sophon.android.android.models.intent.PreviewListItem

class PreviewItemEmitter(
    private val viewModel: EvnoNiaViewModel,
    private val item: PreviewListItem
) {

    suspend operator fun invoke() {
        viewModel.screenEvents.emit(ShowTransferManagerToast(item))
    }
}
