package app.directory

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter

class LifecycleBindingJob(private val lifecycleOwner: LifecycleOwner, private val actions: DirectoryListViewModel) {
    fun run() {
        // Every run call adds a new adapter for actions to this lifecycle.
        lifecycleOwner.lifecycle.addObserver(
            LifecycleObserverAdapter(target = actions, index = 1)
        )
    }
}
