/*
 * Emits the CloseEvent object on the owner's event channel when invoked.
 */
package app.directory3

class SingletonEmitLambda(val owner: DirectoryViewModel) {
    suspend operator fun invoke() {
        owner.eventChannel.emit(CloseEvent)
    }
}
