/*
 * Sends HomeViewModel.AudioProgressBarScopeUpdate into owner's mutableEvents from a suspending
 * call, so it runs in a coroutine.
 */
package app.home

class EventEmitter1(
    private val owner: HomeViewModel
) {
    suspend fun emit() {
        owner.mutableEvents.emit(HomeViewModel.AudioProgressBarScopeUpdate)
    }
}
