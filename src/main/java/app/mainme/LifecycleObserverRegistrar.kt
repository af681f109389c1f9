package app.mainme

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter

class LifecycleObserverRegistrar(private val owner: LifecycleOwner, private val viewModel: MainMeViewModel) {
    /**
     * Each call adds a new adapter, so calling it twice registers two observers.
     */
    fun register() {
        this.owner.lifecycle.addObserver(LifecycleObserverAdapter(this.viewModel,4))
    }
}
