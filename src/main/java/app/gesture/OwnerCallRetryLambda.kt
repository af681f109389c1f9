/*
 * Runs the owner's perform call when invoked, from a coroutine.
 */
package app.gesture

class OwnerCallRetryLambda(private val owner: PressFeedback) {

    suspend operator fun invoke() {
        owner.perform()
    }
}
