/*
 * Calls collectStateFlow with the activity's view model, suspending while it runs.
 */
package app.scanner

import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity

suspend fun DocumentRecognizedActivity.loadStateCoroutine() {
    collectStateFlow(viewModel)
}
