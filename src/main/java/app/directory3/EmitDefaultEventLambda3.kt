/*
 * Suspending call that emits CheckClipboardEvent on the owner's eventChannel.
 */
package app.directory3

internal class EmitDefaultEventLambda3(
    private val owner: DirectoryViewModel
) {
    suspend operator fun invoke() {
        owner.eventChannel.emit(CheckClipboardEvent)
    }
}
