/*
 * Runs an UploadDispatchLoop for the owner task, returning only after its child coroutines
 * complete.
 */
package app.upload2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class UploadCoroutineLambda(
    private val owner: UploadTask
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        coroutineScope { UploadDispatchLoop(owner).run(this) }
    }
}
