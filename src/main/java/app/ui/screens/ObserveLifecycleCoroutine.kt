/*
 * Adds a LifecycleObserverAdapter wrapping the view model to the owner's lifecycle and returns
 * without suspending.
 */
package app.ui.screens

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter

suspend fun ObserveLifecycleCoroutine(lifecycleOwner: LifecycleOwner, viewModel: TransferUnzipViewModel) {
    lifecycleOwner.lifecycle.addObserver(
        LifecycleObserverAdapter(viewModel, 2),
    )
}
