/*
 * Sends HomeViewModel.AudioSessionTask into owner's mutableEvents from a suspending call, so it
 * runs in a coroutine.
 */
package app.home

class EventEmitter3(
    private val owner: HomeViewModel
) {
    suspend fun emit() {
        owner.mutableEvents.emit(HomeViewModel.AudioSessionTask)
    }
}
