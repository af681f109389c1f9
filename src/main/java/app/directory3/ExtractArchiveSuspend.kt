/*
 * Sends an extract-all request for an archive item and keeps the view model's loading flag raised
 * for the whole call. On a success code it shows a toast and opens the unzip transfer page. Any
 * other code goes to postResult, and a thrown exception goes to postError.
 */
package app.directory3

import app.download.FileRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressExtractAllRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun DirectoryViewModel.extractArchiveSuspend(
    it: DirectoryListViewItem,
    password: String,
) {
    operationState.value = operationState.value.copy(
        isOperationLoading = true,
    )
    // The local copy of the state holder means the try and finally blocks update the same object.
    val operationState = operationState
    try {
        val dateSource = DirectoryCompressExtractAllRequestDto(
            it.fileId,
            password,
            operationState.value.isSetCompressPasswordDialogRememberPassword,
        )
        val baseResult: BaseResult<*> = FileRepository.getExtractAll(dateSource.toArchiveExtractRequest())

        // fromCode maps the raw result code, and only SUCCESS counts as done.
        if (ResponseCode.SUCCESS == ResponseCode.fromCode(baseResult.code)) {
            showToast(R.string.add_to_extract_successful)
            // The page emitter runs on the main dispatcher in its own scope, outside the caller's
            // coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                TransferPageEmitter(this@extractArchiveSuspend, TransferPageType.UN_ZIP).run()
            }
        } else {
            postResult(baseResult)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        postError("Rename", e)
    } finally {
        // The finally block clears the loading flag on every exit path, so the flag set at the top
        // cannot stay on.
        operationState.value = operationState.value.copy(
            isOperationLoading = false,
        )
    }
}
