/*
 * Unlocks the owner's mutex; invoke it only from a coroutine.
 */
package app.gesture

class MutexUnlockFallbackLambda(private val owner: PressFeedback) {

    suspend operator fun invoke() {
        owner.mutex.unlock()
    }
}
