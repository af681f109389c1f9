/*
 * Runs processUploadsLoop inside coroutineScope, which returns only after its children complete.
 */
package app.download

import kotlinx.coroutines.coroutineScope

internal object CoroutineScopeLambda {
    suspend fun execute() {
        coroutineScope {
            processUploadsLoop()
        }
    }
}
