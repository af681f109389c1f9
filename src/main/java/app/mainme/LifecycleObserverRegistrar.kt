package app.mainme

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter
import kotlinx.coroutines.awaitCancellation

class LifecycleObserverRegistrar(private val owner: LifecycleOwner, private val viewModel: MainMeViewModel) {
    /**
     * Each call adds a new adapter that stays on the lifecycle until the calling coroutine is cancelled.
     */
    suspend fun register() {
        val observer = LifecycleObserverAdapter(this.viewModel,4)
        this.owner.lifecycle.addObserver(observer)
        try {
            awaitCancellation()
        } finally {
            this.owner.lifecycle.removeObserver(observer)
        }
    }
}
