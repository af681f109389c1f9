package app.gesture

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

/**
 * The press state of a tap gesture, handed to the press callback: a press holds [mutex] until it is
 * released, and tryAwaitRelease waits for that.
 */
class PressFeedback(density: Density) : PressGestureScope, Density by density {
    val mutex = Mutex(locked = false)
    private var isReleased = false

    /** true begins a new press; false releases it. */
    suspend fun setValue(pressed: Boolean) {
        if (pressed) {
            perform()
        } else {
            isReleased = true
            if (mutex.isLocked) mutex.unlock()
        }
    }

    /** Begins a new press: takes the lock until the press is released. */
    suspend fun perform() {
        mutex.lock()
        isReleased = false
    }

    override suspend fun awaitRelease() {
        tryAwaitRelease()
    }

    override suspend fun tryAwaitRelease(): Boolean {
        if (!isReleased) {
            mutex.lock()
            mutex.unlock()
        }
        return isReleased
    }
}
