/*
 * Suspending call that emits RequestReviewEvent on the owner's eventChannel.
 */
package app.directory3

internal class EmitDefaultEventLambda2(
    private val owner: DirectoryViewModel
) {
    suspend operator fun invoke() {
        owner.eventChannel.emit(RequestReviewEvent)
    }
}
