package app.lorbera

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter
import kotlinx.coroutines.awaitCancellation

 class LifecycleBinding(

    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: LorbeRaViewModel
) {

    suspend fun bind() {

        // The adapter stays registered until the calling coroutine is cancelled, then it is removed,
        // so a screen that leaves and re-enters composition adds no duplicate observers.
        val observerAdapter = LifecycleObserverAdapter(viewModel, 5)
        lifecycleOwner.lifecycle.addObserver(observerAdapter)
        try {
            awaitCancellation()
        } finally {
            lifecycleOwner.lifecycle.removeObserver(observerAdapter)
        }
    }
}
