/*
 * Emits the fixed SignatureListEvent on the view model's events stream, ignoring the scope it
 * receives.
 */
package app.overlay.ui

import app.editpdf.SignatureListEvent
import kotlinx.coroutines.CoroutineScope

internal class EmitSignatureEventAction(
    private val viewModel: EditPdfViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(SignatureListEvent)
    }
}
