/*
 * Passes each view model effect to handleEffect; a newer effect cancels an unfinished handler.
 */
package app.scanner

import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentRecognizedActivity.collectStateCoroutine() {
    viewModel.effectFlow.collectLatest { handleEffect(it) }
}
