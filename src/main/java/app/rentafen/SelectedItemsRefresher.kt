package app.rentafen

import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem

class SelectedItemsRefresher(
    private val viewModel: RentaFenViewModel,
    private val list: List<RentaFenIntentItem>
) {
    /**
     * Emits the same SaveFileId event as SelectedItemsEmitter, using the list given at
     * construction.
     */
    suspend fun emit() {
        viewModel.mutableEvents.emit(
            RentaFenViewAction.SaveFileId(list)
        )
    }

    /** The same as emit(), under the name that RentaFenShareJob calls. */
    suspend fun run() = emit()
}
