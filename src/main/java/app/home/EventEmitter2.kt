/*
 * Sends HomeViewModel.ActivityRecordHandler into owner's mutableEvents from a suspending call, so
 * it runs in a coroutine.
 */
package app.home

class EventEmitter2(
    private val owner: HomeViewModel
) {
    suspend fun emit() {
        owner.mutableEvents.emit(HomeViewModel.ActivityRecordHandler)
    }
}
