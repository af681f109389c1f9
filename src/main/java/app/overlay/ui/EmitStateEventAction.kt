/*
 * Emits whichever EditPDFEvent it was constructed with on the view model's events stream; the
 * scope parameter is unused.
 */
package app.overlay.ui

import app.editpdf.EditPDFEvent
import kotlinx.coroutines.CoroutineScope

internal class EmitStateEventAction(
    private val viewModel: EditPdfViewModel,
    private val event: EditPDFEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(event)
    }
}
