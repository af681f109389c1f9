/*
 * Marks isLoading, fetches one search page from ChannelRepository and logs the request with its
 * result. On a success code the page's items are mapped into directoryItems and the selection is
 * cleared. Other codes go to postResult and thrown exceptions go to postError. Cancellation is
 * rethrown unchanged, and the finally block clears isLoading on every exit.
 */
package app.search2

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the channel search for SearchViewModel and publishes the result to its state.
 */
class ChannelSearchLoader(
    private val viewModel: SearchViewModel,
    private val request: SearchListRequestDto
) {
    suspend fun load() {
        // copy keeps every other field of the current state, so only isLoading changes here.
        viewModel.state.value = viewModel.state.value.copy(isLoading = true)
        try {
            val finalResult = ChannelRepository.searchDirectories(request)
            JsonLogger.log("channelSearch", request, finalResult)

            val responseCode = ResponseCode.fromCode(finalResult.code)
            if (responseCode == ResponseCode.SUCCESS) {
                // When data is null, directoryItems, errorType and the selection stay as they were.
                val data = finalResult.data as BasePageResult<DirectoryItemDto>?
                data?.let { res ->
                    val mappedFiles = res.items?.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                    
                    // A null items list maps to null and takes the else branch, so an empty or
                    // missing list still shows an empty list with errorType NONE rather than a
                    // failure.
                    if (!mappedFiles.isNullOrEmpty()) {
                        viewModel.state.value = viewModel.state.value.copy(
                            directoryItems = mappedFiles,
                            errorType = ScreenErrorType.NONE
                        )
                    } else {
                        viewModel.state.value = viewModel.state.value.copy(
                            directoryItems = emptyList(),
                            errorType = ScreenErrorType.NONE
                        )
                    }
                    // This runs for any non-null page, even an empty one, so the selection is
                    // cleared whenever the list is replaced.
                    viewModel.onSelectionChanged(emptyList())
                }
            } else {
                // For non-success codes, postResult handles the response, and this method leaves
                // directoryItems unchanged.
                viewModel.postResult(finalResult)
            }

        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine is not reported as LOAD_FAILED; the finally block
            // still runs.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Verification Send", e)
            // After an exception, the previous directoryItems is kept and only errorType becomes
            // LOAD_FAILED.
            viewModel.state.value = viewModel.state.value.copy(
                errorType = ScreenErrorType.LOAD_FAILED
            )
        } finally {
            // This also runs after a cancellation, so isLoading is never left true.
            viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        }
    }
}
