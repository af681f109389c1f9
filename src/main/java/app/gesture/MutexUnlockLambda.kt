/*
 * When invoked, releases the mutex that the given owner holds.
 */
package app.gesture

class MutexUnlockLambda(private val owner: PressFeedback) {

    suspend operator fun invoke() {
        owner.mutex.unlock()
    }
}
