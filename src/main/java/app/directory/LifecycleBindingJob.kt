package app.directory

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter
import kotlinx.coroutines.awaitCancellation

class LifecycleBindingJob(private val lifecycleOwner: LifecycleOwner, private val actions: DirectoryListViewModel) {
    suspend fun run() {
        // Every run call adds a new adapter for actions to this lifecycle, removed again when the
        // calling coroutine is cancelled.
        val observer = LifecycleObserverAdapter(target = actions, index = 1)
        lifecycleOwner.lifecycle.addObserver(
            observer
        )
        try {
            awaitCancellation()
        } finally {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
