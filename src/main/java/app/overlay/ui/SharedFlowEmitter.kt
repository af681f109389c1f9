/*
 * Sends a DismissEvent through the owner's events from a coroutine.
 */
package app.overlay.ui

import app.editpdf.DismissEvent

class SharedFlowEmitter(private val owner: EditPdfViewModel) {

    suspend fun emit() {
        owner.events.emit(DismissEvent)
    }

}
