/*
 * Turns a NavigateToDirectoryOperation2 event into a NavigateToDirectoryOperation on eventChannel
 * with the same item. Any other event type throws ClassCastException.
 */
package app.directory3

internal class EmitPageEventLambda(
    private val owner: DirectoryViewModel,
    private val event: SelectionEvent
) {
    suspend operator fun invoke() {
        owner.eventChannel.emit(
            NavigateToDirectoryOperation(
                item = (event as NavigateToDirectoryOperation2).item
            )
        )
    }
}
