/*
 * Suspends a coroutine until a Lifecycle reaches STARTED by registering an index-0
 * LifecycleObserverAdapter, whose onStart resumes the continuation.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class LifecycleAwaiter {
    companion object {
        @JvmStatic
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

            // Held outside the suspending block so that the finally clause can remove it after
            // either a resume or a cancellation.
            var observer: LifecycleObserverAdapter? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val adapter = LifecycleObserverAdapter(cont, 0)
                    observer = adapter
                    lifecycle.addObserver(adapter)
                }
            } finally {
                observer?.let { obs -> lifecycle.removeObserver(obs) }
            }
        }
    }
}
