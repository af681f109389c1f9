package app.home

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val viewModel: HomeViewModel,
) {
    /**
     * Each call adds a new adapter, so calling it twice stacks two observers on the lifecycle.
     */
    suspend fun invoke() {
        owner.lifecycle.addObserver(
            LifecycleObserverAdapter(viewModel, 3)
        )
    }
}
