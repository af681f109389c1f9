/*
 * Gates the one-time attach of a saved-state registry to its owner's lifecycle and holds restore
 * data (restoredState, components, restored) for other code. attach() must run while the lifecycle
 * is still INITIALIZED; it calls onAttach first, then registers a WebViewLifecycleObserver bound
 * to this restarter.
 */
package app.savedstate2

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.savedstate.SavedStateRegistryOwner
import app.tasks.SavedStateController
import browser.webview.WebViewLifecycleObserver

class SavedStateRestarter (internal val owner: SavedStateRegistryOwner, internal val onAttach: () -> Unit) {

    private val controller = SavedStateController(1)

    internal var restoredState: Bundle? = null

    private var attached = false

    var attachEnabled = true

    @PublishedApi
    internal val components = LinkedHashMap<String, Any>()

    @PublishedApi
    internal var restored = false

    fun attach() {
        // Casting owner.lifecycle to LifecycleRegistry throws ClassCastException for any other
        // Lifecycle implementation.
        check((owner.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        onAttach()
        owner.lifecycle.addObserver(WebViewLifecycleObserver(this, 2))
        attached = true
    }
}
