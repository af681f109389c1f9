/*
 * Saves the current item's local file through FileDownloadSaver on the IO dispatcher. On success
 * it opens a preview of that item; on failure it posts a save-failed message. Any exception is
 * logged and posted as an error, and the loading flag is cleared on every path.
 */
package app.evnonia

import com.cloud.sophon.android.android.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads4.FileDownloadSaver

class SaveFileCoroutine(private val viewModel: EvnoNiaViewModel) {
    suspend operator fun invoke() {
        try {
            val sourceFile        = File(viewModel.state.value.currentItem.localFilePath)
            val preferredFileName = viewModel.state.value.currentItem.fileName

            val success = withContext(Dispatchers.IO) {
                FileDownloadSaver(this, sourceFile, preferredFileName).save()
            }

            if (success) {
                val documentReference = viewModel.state.value.currentItem

                // Uses a separate main-thread scope, so invoke returns without waiting for the
                // preview emission.
                CoroutineScope(Dispatchers.Main).launch {
                   PreviewItemEmitter(viewModel, documentReference)()
                }

            } else {
                viewModel.postValue(R.string.save_failed)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Verification Send", e)
        } finally {
            // Sits in finally, so isLoading is reset even after a failed save or a thrown
            // exception.
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(isLoading = false)
        }
    }
}
