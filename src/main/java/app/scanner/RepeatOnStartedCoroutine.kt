/*
 * Observes state and effects while the activity is started; repeatOnLifecycle cancels them on stop
 * and restarts them on start.
 */
package app.scanner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity

suspend fun DocumentRecognizedActivity.repeatOnStartedCoroutine() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeScopeCoroutine(this@repeatOnStartedCoroutine)
    }
}
