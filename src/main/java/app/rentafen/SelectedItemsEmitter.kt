package app.rentafen

import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem

class SelectedItemsEmitter(
    private val viewModel: RentaFenViewModel,
    private val list: List<RentaFenIntentItem>
) {
    /**
     * Emits SaveFileId with the list given at construction. It must be called from a coroutine.
     */
    suspend fun emit() {
        viewModel.mutableEvents.emit(
            RentaFenViewAction.SaveFileId(list)
        )
    }

    /** The same as emit(), under the name that RentaFenShareJob calls. */
    suspend fun run() = emit()
}
