/*
 * Runs an extract-all request for the items selected in the view model's operation state, keeping
 * isOperationLoading true while it runs. A success code shows a toast, refreshes the directory and
 * launches a navigation to the unzip transfer page; any other code goes to postResult. Exceptions
 * other than cancellation go to postError, and the finally block clears the loading flag on every
 * path.
 */
package app.directory3

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.toArchiveExtractRequest
import app.download.FileRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExtractArchiveJob(
    private val viewModel: DirectoryViewModel,
) {
    suspend fun run() {
        // copy leaves every other operation state field as it was and changes only the loading
        // flag.
        viewModel.operationState.value = viewModel.operationState.value
            .copy(
                isOperationLoading = true
            )

        try {
            // Map the selected directory items to extract-all request DTOs
            val items = with(DirectoryListViewItem) { viewModel.operationState.value.selectDirectoryItems.toDirectoryCompressExtractAllRequestDtoList() }

            val response = FileRepository.getExtractAll(
                request = items.toArchiveExtractRequest()
            )

            val responseCode = ResponseCode.fromCode(response.code)

            if (responseCode == ResponseCode.SUCCESS) {
                viewModel.showToast(R.string.add_to_extract_successful)

                // Reload the directory to reflect changes
                viewModel.refresh()

                // Navigate to the unzip transfer page on the main dispatcher
                CoroutineScope(Dispatchers.Main).launch {
                    // The new scope is not a child of the caller, so this emission is not
                    // cancelled with run and may happen after run returns.
                    TransferPageEmitter(
                        viewModel,
                        TransferPageType.UN_ZIP
                    ).run()
                }

            } else {
                viewModel.postResult(response)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported by the
            // general catch below.
            throw e
        } catch (e: Exception) {
            // Any other failure is reported through postError and never rethrown; loading still clears.
            e.printStackTrace()

            viewModel.postError(
                "Rename",
                e
            )
        } finally {
            viewModel.operationState.value = viewModel.operationState.value
                .copy(
                    isOperationLoading = false
                )
        }
    }
}
