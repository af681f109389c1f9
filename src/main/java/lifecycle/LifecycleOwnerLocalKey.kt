package lifecycle

import androidx.lifecycle.compose.LocalLifecycleOwner

/** The composition's lifecycle owner. */
object LifecycleOwnerLocalKey {
    val ownerLocal = LocalLifecycleOwner
}
