/*
 * Emits the LoginEvent object on the owner's event channel when invoked.
 */
package app.directory3

class ResetEmitLambda(
    val owner: DirectoryViewModel
) {
    suspend operator fun invoke() {
        owner.eventChannel.emit(LoginEvent)
    }
}
