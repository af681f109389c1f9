/*
 * Calling observe registers a LifecycleObserverAdapter built from the view model on the owner's
 * lifecycle.
 */
package lorbera

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter

class ObserveLifecycle(private val owner: LifecycleOwner, private val viewModel: LorbeRaViewModel) {
    fun observe() {
        owner.lifecycle.addObserver(LifecycleObserverAdapter(viewModel, 5))
    }
}
