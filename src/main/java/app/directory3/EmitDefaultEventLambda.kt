/*
 * Suspending call that emits FeedbackEvent on the owner's eventChannel.
 */
package app.directory3

internal class EmitDefaultEventLambda(
    private val owner: DirectoryViewModel
) {
    suspend operator fun invoke() {
        owner.eventChannel.emit(FeedbackEvent)
    }
}
