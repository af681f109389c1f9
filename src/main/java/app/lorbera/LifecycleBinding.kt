package app.lorbera

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter

 class LifecycleBinding(

    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: LorbeRaViewModel
) {

    suspend fun bind() {

        // Each call registers a new adapter, so repeated calls add duplicate observers.
        lifecycleOwner.lifecycle.addObserver(LifecycleObserverAdapter(viewModel, 5))
    }
}
