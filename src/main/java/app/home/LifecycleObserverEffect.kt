package app.home

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter
import kotlinx.coroutines.awaitCancellation

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val viewModel: HomeViewModel,
) {
    /**
     * Each call adds a new adapter that stays on the lifecycle until the calling coroutine is cancelled.
     */
    suspend fun invoke() {
        val observer = LifecycleObserverAdapter(viewModel, 3)
        owner.lifecycle.addObserver(
            observer
        )
        try {
            awaitCancellation()
        } finally {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
